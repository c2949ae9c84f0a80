// Stand-in for the agent SDK's CollectionValue: the value of one column.
package oracle.sysman.emSDK.agent.datacollection.collectionvalue;

public interface CollectionValue
{
	/**
	 * @return the value as the agent's text
	 */
	String collectionStringValue();
}
