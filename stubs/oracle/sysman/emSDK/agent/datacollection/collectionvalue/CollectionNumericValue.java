// Stand-in for the agent SDK's CollectionNumericValue: a number column value, every digit kept.
package oracle.sysman.emSDK.agent.datacollection.collectionvalue;

import java.math.BigDecimal;

public class CollectionNumericValue implements CollectionValue
{
	private BigDecimal m_value;

	public CollectionNumericValue(BigDecimal value)
	{
		m_value = value;
	}

	/**
	 * @return the number in plain notation, with no exponent
	 */
	public String collectionStringValue()
	{
		return m_value.toPlainString();
	}
}
