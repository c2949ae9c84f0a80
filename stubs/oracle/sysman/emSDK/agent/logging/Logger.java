// Stand-in for the agent SDK's Logger: hands on to java.util.logging, debug being FINE.
package oracle.sysman.emSDK.agent.logging;

import java.util.logging.Level;

public class Logger
{
	private java.util.logging.Logger m_log;

	Logger(java.util.logging.Logger log)
	{
		m_log = log;
	}

	public void info(String msg)
	{
		m_log.info(msg);
	}

	public void debug(String msg)
	{
		m_log.fine(msg);
	}

	public void warn(String msg)
	{
		m_log.warning(msg);
	}

	public boolean isDebugEnabled()
	{
		return m_log.isLoggable(Level.FINE);
	}
}
