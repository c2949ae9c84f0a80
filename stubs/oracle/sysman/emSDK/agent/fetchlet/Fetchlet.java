// Stand-in for the agent SDK's Fetchlet: only its column types and column descriptions.
package oracle.sysman.emSDK.agent.fetchlet;

public interface Fetchlet
{
	/**
	 * The type of a metric column.
	 */
	enum ColumnType
	{
		STRING, NUMERIC
	}

	/**
	 * The description of one metric column.
	 */
	class ColumnDesc
	{
		private ColumnType m_type;

		public ColumnDesc(ColumnType type)
		{
			m_type = type;
		}

		public ColumnType getColumnType()
		{
			return m_type;
		}
	}
}
