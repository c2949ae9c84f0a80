// Stand-in for the agent SDK's CollectionStringValue: a text column value.
package oracle.sysman.emSDK.agent.datacollection.collectionvalue;

public class CollectionStringValue implements CollectionValue
{
	private String m_value;

	public CollectionStringValue(String value)
	{
		m_value = value;
	}

	public String collectionStringValue()
	{
		return m_value;
	}
}
