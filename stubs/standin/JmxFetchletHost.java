// Stand-in for the monitoring agent's JMX fetchlet: loads a post-processor, reads one metric's raw
// value over JMX, hands it to the post-processor and prints the rows it returns.
package standin;

import java.io.FileInputStream;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.sysman.emSDK.agent.TargetID;
import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.datacollection.CollectionRow;
import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionValue;
import oracle.sysman.emSDK.agent.fetchlet.Fetchlet;
import oracle.sysman.emSDK.agent.fetchlet.FetchletContext;
import oracle.sysman.emSDK.agent.fetchlet.jmx.JMXFetchletPostProcessor;

public class JmxFetchletHost
{
	/**
	 * Runs the metric described by a properties file and prints its rows, columns joined by '|'.
	 * 
	 * @param args
	 *            the path of the metric's properties file
	 */
	public static void main(String[] args) throws Exception
	{
		Properties p = new Properties();
		try( FileInputStream in = new FileInputStream(args[0]) )
		{
			p.load(in);
		}
		JMXFetchletPostProcessor postProcessor = (JMXFetchletPostProcessor) Class.forName(
				p.getProperty("postProcessor")).getDeclaredConstructor().newInstance();
		String serviceURL = p.getProperty("serviceURL");
		JMXConnector connector = null;
		MBeanServerConnection server = ManagementFactory.getPlatformMBeanServer();
		if( serviceURL != null )
		{
			connector = JMXConnectorFactory.connect(new JMXServiceURL(serviceURL));
			server = connector.getMBeanServerConnection();
		}
		ObjectName objectName = new ObjectName(p.getProperty("mbean"));
		String[] cols = p.getProperty("columnOrder").split(";");
		Object raw;
		if( p.getProperty("operation") != null )
		{
			raw = server.invoke(objectName, p.getProperty("operation"), null, null);
		}
		else
		{
			String[] names = new String[cols.length];
			for( int i = 0; i < cols.length; i++ )
			{
				names[i] = cols[i].split("/")[0];
			}
			raw = server.getAttributes(objectName, names);
		}
		String[] types = p.getProperty("columnTypes", "").split(";");
		ArrayList<Fetchlet.ColumnDesc> columnDescs = new ArrayList<Fetchlet.ColumnDesc>();
		for( int i = 0; i < cols.length; i++ )
		{
			boolean named = i < types.length && types[i].length() > 0;
			columnDescs.add(new Fetchlet.ColumnDesc(named ? Fetchlet.ColumnType.valueOf(types[i])
					: Fetchlet.ColumnType.STRING));
		}
		CollectionResult result = postProcessor.processMetricResult(objectName, raw,
				new CollectionResult(), p, new TargetID(), new FetchletContext(),
				new CollectionFactory(), columnDescs);
		Iterator<CollectionRow> rows = result.getCollectionRow();
		while( rows.hasNext() )
		{
			CollectionRow row = rows.next();
			StringBuilder line = new StringBuilder();
			for( int i = 0; i < cols.length; i++ )
			{
				CollectionValue value = row.getCollectionValueIdx(i);
				line.append(i > 0 ? "|" : "").append(value == null ? "" : value.collectionStringValue());
			}
			System.out.println(line);
		}
		if( connector != null )
		{
			connector.close();
		}
	}
}
