package oracle.sysman.as.wsmpostprocessor;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.TabularDataSupport;

import oracle.sysman.emSDK.agent.TargetID;
import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.datacollection.CollectionRow;
import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionNumericValue;
import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionStringValue;
import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionValue;
import oracle.sysman.emSDK.agent.fetchlet.Fetchlet;
import oracle.sysman.emSDK.agent.fetchlet.FetchletContext;
import oracle.sysman.emSDK.agent.fetchlet.jmx.JMXFetchletPostProcessor;
import oracle.sysman.emSDK.agent.logging.Logger;
import oracle.sysman.emSDK.agent.logging.LoggerFactory;

/**
 * This class post processes the JMX fetchlet data.
 * 
 * <PRE>
 * Columns listed in the objnColumn property are treated as object names;
 * in convertTheColumns they are replaced by the normalized (canonical)
 * object name as a collection string value.
 * </PRE>
 * 
 */
public class WsmmtPostProcessor implements JMXFetchletPostProcessor
{

	/**
	 *  These are property names which are read from the metric stanza
	 */
	private static String COLUMN_ORDER = "columnOrder";
	private static String METRIC = "metricName";
	private static String COLUMN_PREFIX = "Column";

	private static Logger m_log = null;

	static
	{
		// A logger failure is printed rather than thrown, so the class still loads.
		try
		{
			m_log = LoggerFactory.getLogger(WsmmtPostProcessor.class);
		} catch( Throwable t )
		{
			t.printStackTrace();
		}
	}

	/**
	 * This method post processes the fetchlet data. Steps include: 1. parsing
	 * the raw data into rows 2. decoding or compacting values where the metric
	 * requires it 3. filling the CollectionResult with the rows
	 * 
	 * For metrics other than JrfWSNameADML0, JrfWSName1 and CompactJrfWsRP the
	 * raw data is handled as a flat attribute list.
	 * 
	 * @param objectName
	 *            name of the mbean being collected
	 * @param rawObj
	 *            the raw JMX value being collected
	 * @param currResult
	 *            current CollectionResult object for fetching data
	 * @param p
	 *            Metric properties from the metric xml stanza.
	 * @param targetID
	 *            TargetID object for the Target for whom this collection called
	 * @param fetchletContext
	 *            FetchletContext info of this fetchlet
	 * @param factory
	 *            the factory object to be used for the info
	 * @param columnDesc
	 *            Column Descriptor Array
	 */
	public CollectionResult processMetricResult(ObjectName objectName,
			Object rawObj, CollectionResult currResult, Properties p,
			TargetID targetID, FetchletContext fetchletContext,
			CollectionFactory factory, ArrayList<Fetchlet.ColumnDesc> columnDesc)
	{
		String lMethd = "processMetricResult";

		AttributeList attrList = null;
		Iterator attrItr = null;

		m_log.info("Inside " + lMethd);
		if( rawObj == null )
		{
			m_log.info("rawObj null");
			return currResult;
		}

		String metricName = p.getProperty(METRIC);
		String objectNameOrder = p.getProperty("objnColumn");
		String colOrder = p.getProperty(COLUMN_ORDER);

		m_log.info(lMethd + ":metric::::" + metricName);

		CollectionResult result = currResult;

		// columnOrder is ';'-separated, and its entry count fixes the column count. Entries
		// containing '/' are paths into composite attributes.
		String[] cols = getColsFromColumnOrder(colOrder);
		HashMap<String, Object> attribMap = new HashMap<String, Object>();

		if( ("JrfWSNameADML0").equals(metricName) )
		{
			ArrayList<HashMap> attribMapList = new ArrayList<HashMap>();

			CompositeData[] cdArray = (CompositeData[]) rawObj;
			// Only the first CompositeData is read. Each entry of its "Rows" table becomes one
			// attribute map.
			CompositeDataSupport cd = (CompositeDataSupport) cdArray[0];

			if( !cd.containsKey("Rows") )
			{
				if( m_log.isDebugEnabled() )
				{
					m_log.debug("There is no key 'Rows' for this CompositeData instance.");
				}
				return currResult;
			}

			TabularDataSupport tds = (TabularDataSupport) cd.get("Rows");
			Object[] tableRows = tds.values().toArray();

			for( int i = 0; i < tableRows.length; i++ )
			{
				CompositeDataSupport rowData = (CompositeDataSupport) tableRows[i];
				Set<String> keys = rowData.getCompositeType().keySet();
				Iterator<String> it = keys.iterator();
				attribMap = new HashMap<String, Object>();
				while( it.hasNext() )
				{
					String key = it.next();
					Object value = rowData.get(key);
					attribMap.put(key, value);
				}
				// Entries without items are dropped, so there can be fewer rows than table
				// entries.
				if( attribMap.size() > 0 )
				{
					attribMapList.add(attribMap);
				}

			}// end of for

			HashMap[] metricData = parseRawData(cols, attribMapList);

			// code to decode
			String nameEncoded = null;
			String nameDecoded = null;

			m_log.info(lMethd + ":Processing parsed data for metric::::" + metricName);
			for( int i = 0; i < metricData.length; i++ )
			{
				HashMap map = metricData[i];
				// The first column holds the URL-encoded resource pattern. "a%2Fb" decodes to
				// "a/b", and '+' becomes a space.
				nameEncoded = (String) map.get(getColumnKey(cols[0], 0));
				if( nameEncoded == null )
				{
					continue;
				}
				try
				{
					nameDecoded = URLDecoder.decode(nameEncoded, "UTF-8");
					map.put(getColumnKey(cols[0], 0), nameDecoded);
				} catch( UnsupportedEncodingException e )
				{
					m_log.info("Error for decoding resource pattern " + nameEncoded);
					map.put(getColumnKey(cols[0], 0), nameEncoded);
				}
			}
			return buildCollectionResult(factory,
					metricData, cols, columnDesc, result, metricData.length);

		}
		else if( ("JrfWSName1").equals(metricName) )
		{
			// In the composite data, resource pattern is url encoded string
			// need to decode that and add it back in the row
			attrList = (AttributeList) rawObj;
			attrItr = attrList.iterator();
			while( attrItr.hasNext() )
			{
				Attribute attr = (Attribute) attrItr.next();
				attribMap.put(attr.getName(), attr.getValue());
			}

			HashMap[] metricData = parseRawData(cols, attribMap);

			// code to decode
			String nameEncoded = null;
			String nameDecoded = null;

			m_log.info(lMethd + ":Processing parsed data for metric::::" + metricName);
			for( int i = 0; i < metricData.length; i++ )
			{
				HashMap map = metricData[i];
				// For this metric the encoded pattern is in the second column.
				nameEncoded = (String) map.get(getColumnKey(cols[1], 1));
				if( nameEncoded == null )
				{
					continue;
				}
				try
				{
					nameDecoded = URLDecoder.decode(nameEncoded, "UTF-8");
					map.put(getColumnKey(cols[1], 1), nameDecoded);
				} catch( UnsupportedEncodingException e )
				{
					m_log.info("Error for decoding resource pattern " + nameEncoded);
					map.put(getColumnKey(cols[1], 1), nameEncoded);
				}
			}

			return buildCollectionResult(factory,
					metricData, cols, columnDesc, result, metricData.length);

		}
		else if( ("CompactJrfWsRP").equals(metricName) )
		{
			// In the composite data, resource pattern is url encoded string
			// need to decode and compact that and add it back in the row
			attrList = (AttributeList) rawObj;
			attrItr = attrList.iterator();
			while( attrItr.hasNext() )
			{
				Attribute attr = (Attribute) attrItr.next();
				attribMap.put(attr.getName(), attr.getValue());
			}

			HashMap[] metricData = parseRawData(cols, attribMap);

			// code to decode
			String resource = null;
			String decodedString = null;
			String reducedRP = null;

			m_log.info(lMethd + ":Processing parsed data for metric::::" + metricName);
			for( int i = 0; i < metricData.length; i++ )
			{
				HashMap map = metricData[i];
				resource = (String) map.get(getColumnKey(cols[0], 0));
				if( resource == null )
				{
					continue;
				}
				try
				{
					decodedString = URLDecoder.decode(resource, "UTF-8");
					reducedRP = getCompactRP(decodedString);
					if( reducedRP == null )
					{
						m_log.info("Error for processing resource pattern " + resource);
						map.put(getColumnKey(cols[0], 0), decodedString);
					}
					else
						map.put(getColumnKey(cols[0], 0), reducedRP);
				} catch( UnsupportedEncodingException e )
				{
					m_log.info("Error for processing resource pattern " + resource);
					map.put(getColumnKey(cols[0], 0), resource);
				}
			}
			return buildCollectionResult(factory,
					metricData, cols, columnDesc, result, metricData.length);

		}
		else
		{
			attrList = (AttributeList) rawObj;
			HashMap[] metricData = buildResultForSimpleAttributes(attrList,
					cols);
			CollectionResult parsedResult = buildCollectionResult(factory,
					metricData, cols, columnDesc, currResult, metricData.length);

			// objnColumn holds comma-separated zero-based column positions, such as "0,2". Those
			// columns are replaced by canonical object names.
			if( (objectNameOrder != null) && (objectNameOrder.length() > 0) )
			{
				// the object name columns have to be converted to
				// normalized coll string values
				convertTheColumns(parsedResult, objectNameOrder);
				return parsedResult;
			}
		}

		// buildCollectionResult adds rows to currResult and returns that same object, so result
		// already holds the rows on this path.
		return result;
	}

	private String getCompactRP(String resourcePattern)
	{
		String moduleName = null;
		String webserviceName = null;
		String portName = null;
		String WEBs = "WEBs";
		String EJBs = "EJBs";
		String WEBSERVICEs = "WEBSERVICEs";
		String SOAPSERVICEs = "SOAPSERVICEs";
		String PORTs = "PORTs";
		String SEP = "::";

		int ind_start = 0;
		int ind_end = 0;

		// For example, "/WEBs/mod/WEBSERVICEs/svc/PORTs/p" gives "mod::svc::p". The module name
		// starts one character after the marker and ends at the next '/', which is searched from
		// two characters past the marker.
		ind_start = resourcePattern.indexOf(WEBs);
		// WEBs is checked before EJBs, so WEBs wins when both appear. A module name not followed
		// by '/' makes substring throw StringIndexOutOfBoundsException.
		if( ind_start >= 0 )
		{
			ind_end = resourcePattern.indexOf("/", ind_start
					+ WEBs.length()
					+ 2);
			moduleName = resourcePattern.substring(ind_start + WEBs.length()
					+ 1,
					ind_end);
		}
		else
		{
			ind_start = resourcePattern.indexOf(EJBs);
			if( ind_start >= 0 )
			{
				ind_end = resourcePattern.indexOf("/", ind_start
						+ EJBs.length()
						+ 2);
				moduleName = resourcePattern.substring(ind_start + EJBs.length()
						+ 1,
						ind_end);
			}
			else
			{
				// null means a marker is missing, and the caller then stores the decoded string
				// unchanged.
				return null;
			}
		}

		if( resourcePattern.indexOf(PORTs) < 0 )
		{
			return null;
		}
		ind_start = resourcePattern.indexOf(WEBSERVICEs);
		if( ind_start >= 0 )
		{
			// The service name ends one character before "PORTs", so "PORTs" must come after the
			// service marker.
			ind_end = resourcePattern.indexOf(PORTs) - 1;
			webserviceName = resourcePattern.substring(ind_start
					+ WEBSERVICEs.length()
					+ 1,
					ind_end);
		}
		else
		{
			ind_start = resourcePattern.indexOf(SOAPSERVICEs);
			if( ind_start >= 0 )
			{
				ind_end = resourcePattern.indexOf(PORTs) - 1;
				webserviceName = resourcePattern.substring(ind_start
						+ SOAPSERVICEs.length()
						+ 1,
						ind_end);
			}
			else
			{
				return null;
			}
		}

		ind_start = resourcePattern.indexOf(PORTs);
		if( ind_start >= 0 )
		{
			ind_end = resourcePattern.length();
			portName = resourcePattern.substring(ind_start + PORTs.length() + 1,
					ind_end);
		}
		else
		{
			return null;
		}
		return moduleName
				+ SEP
				+ webserviceName
				+ SEP
				+ portName;
	}

	private Integer[] getColumnsToBeParsed(String objectNameOrder)
	{
		String[] positions = getTokensForCol(objectNameOrder, ",");
		Integer[] columns = new Integer[positions.length];
		int i = 0;
		for( String position : positions )
		{
			// Integer.valueOf throws NumberFormatException on any entry that is not a plain
			// integer, such as " 1" with a space, and nothing here catches it.
			columns[i++] = Integer.valueOf(position);
		}
		return columns;
	}

	/**
	 * Convert all the columns in this result according to the objectName column
	 * component sent by the user.
	 * 
	 * @param result
	 * @param objectNameOrder
	 */
	private void convertTheColumns(CollectionResult result, String objectNameOrder)
	{
		Integer[] columnsToParse = getColumnsToBeParsed(objectNameOrder);
		Iterator<CollectionRow> iterator = result.getCollectionRow();
		while( iterator.hasNext() )
		{
			CollectionRow row = iterator.next();
			for( Integer i : columnsToParse )
			{
				CollectionValue objn = row.getCollectionValueIdx(i);
				// A missing or blank value stays null.
				if( objn != null )
				{
					row.setCollectionColumn(getNormalizedObjectName(objn.collectionStringValue()), i);
				}
			}
		}
	}

	/**
	 * Converts the colOrder string to string array
	 * 
	 * @param colOrder
	 * @return
	 */
	private String[] getColsFromColumnOrder(String colOrder)
	{
		// Returns null when the property is absent.
		if( colOrder != null )
			return colOrder.split(";");
		return null;
	}

	/**
	 * This helper method creates a column name based on column index and column
	 * value
	 * 
	 * @param colName
	 * @param index
	 * @return
	 */
	private String getColumnKey(String colName, int index)
	{
		// A key combines the position in columnOrder with the name, so index 0 and "Name" give
		// "Column0Name". Two columns with the same name stay apart, and a key still points at its
		// original position after sorting.
		return COLUMN_PREFIX + index + colName;
	}

	/**
	 * Used to sort the columns in ascending order of tokens length
	 */
	private class TokenComparator implements Comparator
	{
		@Override
		public int compare(Object o1, Object o2)
		{
			int firstTokenLength = ((ColumnAndComplexity) o1).tokenLength;
			int secondTokenLength = ((ColumnAndComplexity) o2).tokenLength;

			if( firstTokenLength > secondTokenLength )
			{
				return 1;
			}
			else
				return -1;
		}

	}

	/**
	 * This method goes from simple attributes to complex ones
	 * 
	 * 
	 * @param cols
	 * @param attribMap
	 * @return
	 */
	private HashMap[] parseRawData(String[] cols, HashMap attribMap)
	{
		String lMethd = "parseRawData";
		m_log.info("Inside " + lMethd);

		ArrayList<HashMap> metricRow = new ArrayList<HashMap>();
		metricRow.ensureCapacity(100);

		int rowCount = 1;
		int resultRows = 0;

		ColumnAndComplexity[] columns = new ColumnAndComplexity[cols.length]; //to hold columns
		for( int i = 0; i < cols.length; i++ )
		{
			String[] tokens = getTokensForCol(cols[i], "/");
			ColumnAndComplexity cc = new ColumnAndComplexity();
			cc.columnName = cols[i];
			cc.index = i;
			cc.tokenLength = tokens.length;
			cc.tokens = tokens;
			columns[i] = cc;
		}
		// order simple attributes before complex ones
		Arrays.sort(columns, new TokenComparator());

		try
		{
			for( int i = 0; i < cols.length; i++ )
			{
				ColumnAndComplexity cc = columns[i];
				String[] tokens = cc.tokens;

				if( tokens.length == 0 )
				{
					continue;
				}
				else if( tokens.length == 1 )
				{
					if( attribMap.get(tokens[0]) != null )
					{
						String attrib = attribMap.get(tokens[0]).toString();
						HashMap map = null;
						if( metricRow.size() == 0 )
						{
							map = new HashMap();
							metricRow.add(map);
						}
						else
							map = metricRow.get(0);
						map.put(getColumnKey(cc.columnName, cc.index), attrib);
					}
				} // if(tokens.length==1)
				else
				{

					// Each complex column restarts at row 0 and fills the existing rows in order.
					rowCount = 0;
					if( attribMap.get(tokens[0]) != null )
					{
						CompositeData compData = (CompositeData) attribMap.get(tokens[0]);
						// A complex column has the form attribute/key/field. tokens[1] names a
						// CompositeData array inside the attribute, and tokens[2] names the field
						// read from each element. Further tokens are ignored.
						CompositeData[] compDataArray = (CompositeData[]) compData.get(tokens[1]);
						for( CompositeData data : compDataArray )
						{
							HashMap map = new HashMap();
							if( rowCount < metricRow.size() )
							{
								map = metricRow.get(rowCount);
								// The row is replaced by a shallow copy carrying the new value, so
								// rows made by copying never share one map.
								HashMap tempMap = (HashMap) map.clone();
								tempMap.put(getColumnKey(cc.columnName,
										cc.index),
										data.get(tokens[2]));
								metricRow.set(rowCount, tempMap);
							}
							else
							{
								// When this column has more elements than there are rows, each
								// extra row starts as a copy of the last row, so its values for
								// earlier columns repeat. For example, with rows A and B and 3
								// elements, the third row starts as a copy of B. With no rows yet
								// it starts empty.
								if( metricRow.size() > 0 )
								{
									map = metricRow.get(metricRow.size()
											- 1);
								}
								HashMap tempMap = (HashMap) map.clone();
								tempMap.put(getColumnKey(cc.columnName,
										cc.index),
										data.get(tokens[2]));
								metricRow.add(tempMap);
							}
							rowCount++;
						} // for(CompositeData
					} // if(attribMap.get
				}
				// The returned row count is that of the last column processed, which after sorting
				// is the last complex column. If an earlier complex column made 3 rows and the
				// last one makes 2, only the first 2 rows are returned. With only simple columns
				// the initial value of 1 is kept.
				resultRows = rowCount;
			}// for(int i=0;i<cols.length;i++)
		} // try
		catch( Exception ex )
		{
			m_log.warn(lMethd + ":::Exception occured in parsing raw data");
			ex.printStackTrace();
		}

		// No more rows than were built, so none when no column was present.
		resultRows = Math.min(resultRows, metricRow.size());
		HashMap[] metricData = new HashMap[resultRows];
		for( int i = 0; i < resultRows; i++ )
		{
			metricData[i] = metricRow.get(i);
		}
		return metricData;
	}

	/**
	 * This method builds one row per attribute map, using the simple
	 * attributes only
	 * 
	 * 
	 * @param cols
	 * @param attribMapList
	 * @return
	 */
	private HashMap[] parseRawData(String[] cols, ArrayList<HashMap> attribMapList)
	{
		String lMethd = "parseRawData";
		m_log.info("Inside " + lMethd);

		ArrayList<HashMap> metricRow = new ArrayList<HashMap>();
		metricRow.ensureCapacity(100);

		ColumnAndComplexity[] columns = new ColumnAndComplexity[cols.length]; //to hold columns

		for( int i = 0; i < cols.length; i++ )
		{
			String[] tokens = getTokensForCol(cols[i], "/");
			ColumnAndComplexity cc = new ColumnAndComplexity();
			cc.columnName = cols[i];
			cc.index = i;
			cc.tokenLength = tokens.length;
			cc.tokens = tokens;

			columns[i] = cc;
		}
		// order simple attributes before complex ones
		Arrays.sort(columns, new TokenComparator());

		HashMap attribMap = null;
		HashMap map = null;
		try
		{
			//for loop over the attribute maps of the composite data rows
			for( int row = 0; row < attribMapList.size(); row++ )
			{
				attribMap = attribMapList.get(row);
				map = new HashMap();

				// Only one-token columns are read in this overload, and complex columns yield
				// nothing.
				for( int i = 0; i < cols.length; i++ )
				{
					ColumnAndComplexity cc = columns[i];
					String[] tokens = cc.tokens;

					if( (tokens.length == 0) )
					{
						continue;
					}
					else if( tokens.length == 1 )
					{
						if( attribMap.get(tokens[0]) != null )
						{
							String attrib = attribMap.get(tokens[0]).toString();
							map.put(getColumnKey(cc.columnName, cc.index), attrib);
						}
					} // if(tokens.length==1)
				}
				// A row with no matching column is dropped.
				if( map.size() > 0 )
				{
					metricRow.add(map);
				}
			}//For Loop on row
		} // try
		catch( Exception ex )
		{
			m_log.warn(lMethd + ":::Exception occured in parsing raw data");
			ex.printStackTrace();
		}

		HashMap[] metricData = new HashMap[metricRow.size()];
		for( int i = 0; i < metricRow.size(); i++ )
		{
			metricData[i] = metricRow.get(i);
		}
		return metricData;
	}

	/**
	 * This method aims to break column to number of tokens depending on the
	 * given delimiter
	 * 
	 * @param key
	 * @param delimiter
	 * @return
	 */
	private static String[] getTokensForCol(String key, String delimiter)
	{
		// StringTokenizer skips empty tokens, so "/a//b" gives two tokens and an empty name gives
		// none, which parsing then skips.
		StringTokenizer tokens = new StringTokenizer(key, delimiter);
		String[] tokenArray = new String[tokens.countTokens()];
		int i = 0;
		while( tokens.hasMoreTokens() )
		{
			tokenArray[i] = tokens.nextToken();
			i++;
		}

		return tokenArray;
	}

	/**
	 * This method will fill the collection objects
	 * 
	 * @param factory
	 * @param metricData
	 * @param cols
	 * @param columnDesc
	 * @param result
	 * @param resultSize
	 * @return
	 */
	private CollectionResult buildCollectionResult(CollectionFactory factory,
			HashMap[] metricData, String[] cols, ArrayList<Fetchlet.ColumnDesc> columnDesc,
			CollectionResult result, int resultSize)
	{
		String lMethd = "buildCollectionResult";
		m_log.info("Inside " + lMethd + "*****");

		if( metricData == null )
		{
			m_log.warn(lMethd + ":::No metric data found");
			return result;
		}
		m_log.info(lMethd + ":::Returning " + resultSize + " collection rows");

		// resultSize must not exceed metricData.length. A missing key gives a null value for that
		// column.
		for( int i = 0; i < resultSize; i++ )
		{
			CollectionRow collRow = factory.newCollectionRow();

			for( int colIndex = 0; colIndex < cols.length; colIndex++ )
			{
				collRow.setCollectionColumn(getCollectionValueForCol(metricData[i].get(getColumnKey(cols[colIndex],
						colIndex)),
						colIndex,
						columnDesc), colIndex);
			}
			result.addCollectionRow(collRow);
		}
		return result;
	}

	/**
	 * This is helper method to get the collection value
	 * 
	 * @param val
	 * @param pos
	 * @param columnDesc
	 * @return
	 */
	private static CollectionValue getCollectionValueForCol(Object val, int pos,
			ArrayList<Fetchlet.ColumnDesc> columnDesc)
	{
		CollectionValue value = null;
		// columnDesc is indexed by position and needs at least as many entries as there are
		// columns.
		Fetchlet.ColumnDesc thisColDesc = columnDesc.get(pos);

		// Null or blank values become a null column value rather than an empty string.
		if( (val == null) || val.toString().trim().equals("") )
		{
			value = null;
		}
		else if( thisColDesc.getColumnType() == Fetchlet.ColumnType.NUMERIC )
		{
			// MathContext.UNLIMITED keeps every digit, so "0.1" stays exactly 0.1. Text that does
			// not parse is logged and the value is left null.
			try
			{
				// keep the full precision of numbers collected from jmx
				value = new CollectionNumericValue(new BigDecimal(val.toString(),
						MathContext.UNLIMITED));

			} catch( Exception e )
			{
				m_log.warn(e.getMessage());
			}
		}
		else
		{
			value = new CollectionStringValue(val.toString());
		}

		return value;
	}

	/**
	 * This method is for iterating through the flat attributes list without any
	 * complex data
	 * 
	 * @param attrList
	 * @param cols
	 * @return
	 */
	private HashMap[] buildResultForSimpleAttributes(AttributeList attrList,
			String[] cols)
	{

		Iterator attrItr = attrList.iterator();

		HashMap[] metricDataList = new HashMap[1];
		HashMap<String, Object> attribMap = new HashMap<String, Object>();
		while( attrItr.hasNext() )
		{
			Attribute attr = (Attribute) attrItr.next();
			attribMap.put(attr.getName(), attr.getValue());
		}

		// This always gives exactly one row. Attributes are matched by the whole column name
		// without splitting on '/', and missing ones become "", which later turns into a null
		// value.
		HashMap map = new HashMap();
		for( int i = 0; i < cols.length; i++ )
		{
			Object attribValue = attribMap.get(cols[i]);
			String attrib = "";
			if( attribValue != null )
			{
				attrib = attribValue.toString();
			}

			map.put(getColumnKey(cols[i], i), attrib);
		}
		metricDataList[0] = map;
		return metricDataList;
	}

	/**
	 * This private class is introduced to remember the columns with its
	 * complexity
	 */
	private class ColumnAndComplexity
	{
		String columnName;
		String[] tokens;
		int tokenLength;
		int index;
	}

	/**
	 * This helper method is for getting standard object name
	 * 
	 * @param objectName
	 * @return
	 */
	private CollectionStringValue getNormalizedObjectName(String objectName)

	{
		String normalizedObjectName = "";
		try
		{
			// The canonical name lists key properties in lexical order, so "d:type=T,name=N"
			// becomes "d:name=N,type=T". A string that is not a valid object name is kept as it
			// is.
			normalizedObjectName = (new ObjectName(objectName)).getCanonicalName();
		} catch( Exception e )
		{
			normalizedObjectName = objectName;
		}
		return new CollectionStringValue(normalizedObjectName);
	}
}
