// Stand-in for the agent SDK's CollectionResult: the rows of one collection, in the order added.
package oracle.sysman.emSDK.agent.datacollection;

import java.util.ArrayList;
import java.util.Iterator;

public class CollectionResult
{
	private ArrayList<CollectionRow> m_rows = new ArrayList<CollectionRow>();

	/**
	 * Adds a row after the rows already held.
	 * 
	 * @param row
	 */
	public void addCollectionRow(CollectionRow row)
	{
		m_rows.add(row);
	}

	/**
	 * @return the rows, in the order added
	 */
	public Iterator<CollectionRow> getCollectionRow()
	{
		return m_rows.iterator();
	}
}
