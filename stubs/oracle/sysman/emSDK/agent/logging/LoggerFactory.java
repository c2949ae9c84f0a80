// Stand-in for the agent SDK's LoggerFactory: hands out loggers backed by java.util.logging.
package oracle.sysman.emSDK.agent.logging;

public class LoggerFactory
{
	/**
	 * @param c
	 * @return a logger named after the class
	 */
	public static Logger getLogger(Class<?> c)
	{
		return new Logger(java.util.logging.Logger.getLogger(c.getName()));
	}
}
