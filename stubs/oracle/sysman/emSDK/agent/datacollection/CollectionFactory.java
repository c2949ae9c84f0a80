// Stand-in for the agent SDK's CollectionFactory: makes the rows a post-processor fills.
package oracle.sysman.emSDK.agent.datacollection;

public class CollectionFactory
{
	/**
	 * @return a new row with no column set
	 */
	public CollectionRow newCollectionRow()
	{
		return new CollectionRow();
	}
}
