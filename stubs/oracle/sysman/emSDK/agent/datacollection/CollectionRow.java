// Stand-in for the agent SDK's CollectionRow: one row of column values by position.
package oracle.sysman.emSDK.agent.datacollection;

import java.util.HashMap;

import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionValue;

public class CollectionRow
{
	private HashMap<Integer, CollectionValue> m_columns = new HashMap<Integer, CollectionValue>();

	/**
	 * Sets the value of the column at index, replacing any value it held.
	 * 
	 * @param value
	 * @param index
	 */
	public void setCollectionColumn(CollectionValue value, int index)
	{
		m_columns.put(index, value);
	}

	/**
	 * @param index
	 * @return the value of the column at index, or null when it was never set
	 */
	public CollectionValue getCollectionValueIdx(int index)
	{
		return m_columns.get(index);
	}
}
