// Stand-in for the agent SDK's JMXFetchletPostProcessor: the plug-in type the JMX fetchlet calls.
package oracle.sysman.emSDK.agent.fetchlet.jmx;

import java.util.ArrayList;
import java.util.Properties;

import javax.management.ObjectName;

import oracle.sysman.emSDK.agent.TargetID;
import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.fetchlet.Fetchlet;
import oracle.sysman.emSDK.agent.fetchlet.FetchletContext;

public interface JMXFetchletPostProcessor
{
	/**
	 * Turns the raw value read from an MBean into the rows of a metric.
	 */
	CollectionResult processMetricResult(ObjectName objectName,
			Object rawObj, CollectionResult currResult, Properties p,
			TargetID targetID, FetchletContext fetchletContext,
			CollectionFactory factory, ArrayList<Fetchlet.ColumnDesc> columnDesc);
}
