/*
 * Drives WsmmtPostProcessor.processMetricResult the way the agent calls it and compares the rows
 * it returns as text. The run helper builds the properties and column descriptions for each call,
 * and rows turns the returned CollectionResult into nested string lists. The attributes and type
 * helpers build the raw JMX data each test passes in. The tests cover the per-metric cases: an
 * ADML0 table, Name1 complex columns, compact patterns, any other metric, and null raw data.
 */
package oracle.sysman.as.wsmpostprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.openmbean.ArrayType;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import oracle.sysman.emSDK.agent.TargetID;
import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.datacollection.CollectionRow;
import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionValue;
import oracle.sysman.emSDK.agent.fetchlet.Fetchlet;
import oracle.sysman.emSDK.agent.fetchlet.Fetchlet.ColumnType;
import oracle.sysman.emSDK.agent.fetchlet.FetchletContext;

import org.junit.Test;

public class WsmmtPostProcessorTest
{
	/**
	 * Short aliases keep the column type lists in the run calls readable.
	 */
	private static final ColumnType S = ColumnType.STRING;
	private static final ColumnType N = ColumnType.NUMERIC;

	/**
	 * Calls processMetricResult as the agent does, with one column description per type.
	 */
	private static CollectionResult run(String metric, String columnOrder, String objnColumn,
			Object raw, CollectionResult given, ColumnType... types) throws Exception
	{
		Properties p = new Properties();
		p.setProperty("metricName", metric);
		p.setProperty("columnOrder", columnOrder);
		// The objnColumn key is set only when one is given, so the other tests run with no such
		// key at all.
		if( objnColumn != null )
		{
			p.setProperty("objnColumn", objnColumn);
		}
		// Column descriptions follow the varargs order, so types[i] describes the i-th name in
		// columnOrder; for example, "Pattern;Hits" with S, N makes Pattern text and Hits numeric.
		ArrayList<Fetchlet.ColumnDesc> descs = new ArrayList<Fetchlet.ColumnDesc>();
		for( ColumnType t : types )
		{
			descs.add(new Fetchlet.ColumnDesc(t));
		}
		// Every call gets a new post-processor and new TargetID, FetchletContext and
		// CollectionFactory instances, so no state carries over between calls.
		return new WsmmtPostProcessor().processMetricResult(new ObjectName("d:type=Test"), raw,
				given, p, new TargetID(), new FetchletContext(), new CollectionFactory(), descs);
	}

	/**
	 * The rows of a result as text, a null column as null.
	 */
	private static List<List<String>> rows(CollectionResult result, int columns)
	{
		List<List<String>> rows = new ArrayList<List<String>>();
		Iterator<CollectionRow> it = result.getCollectionRow();
		while( it.hasNext() )
		{
			CollectionRow row = it.next();
			List<String> values = new ArrayList<String>();
			// The CollectionRow stub does not report its width, so callers pass the column count;
			// a column that was never set reads back as null.
			for( int i = 0; i < columns; i++ )
			{
				CollectionValue v = row.getCollectionValueIdx(i);
				values.add(v == null ? null : v.collectionStringValue());
			}
			rows.add(values);
		}
		return rows;
	}

	private static AttributeList attributes(Object... namesAndValues)
	{
		AttributeList list = new AttributeList();
		// Names and values alternate. An odd-length argument list throws
		// ArrayIndexOutOfBoundsException at i + 1, and a non-String name throws
		// ClassCastException.
		for( int i = 0; i < namesAndValues.length; i += 2 )
		{
			list.add(new Attribute((String) namesAndValues[i], namesAndValues[i + 1]));
		}
		return list;
	}

	private static CompositeType type(String name, String[] items, OpenType<?>... types)
			throws Exception
	{
		// The type name also serves as its description and each item name as its own description.
		return new CompositeType(name, name, items, items, types);
	}

	@Test
	public void adml0GivesOneRowPerRowsEntryWithFirstColumnDecoded() throws Exception
	{
		String[] items = { "Pattern", "Hits" };
		CompositeType rowType = type("Row", items, SimpleType.STRING, SimpleType.INTEGER);
		TabularType tableType = new TabularType("Rows", "Rows", rowType, new String[] { "Pattern" });
		TabularDataSupport table = new TabularDataSupport(tableType);
		// The keys are URL-encoded, and the expected rows show "a%2Fb" decoded to "a/b" and "x+y"
		// to "x y", while the Integer hits come out as plain numbers.
		table.put(new CompositeDataSupport(rowType, items, new Object[] { "a%2Fb", 3 }));
		table.put(new CompositeDataSupport(rowType, items, new Object[] { "x+y", 5 }));
		CompositeType outer = type("Out", new String[] { "Rows" }, tableType);
		CompositeData[] raw = { new CompositeDataSupport(outer, new String[] { "Rows" },
				new Object[] { table }) };

		CollectionResult result = run("JrfWSNameADML0", "Pattern;Hits", null, raw,
				new CollectionResult(), S, N);
		assertEquals(Arrays.asList(Arrays.asList("a/b", "3"), Arrays.asList("x y", "5")),
				rows(result, 2));

		// This composite has no Rows item, so the test expects the given result back unchanged
		// with no rows added.
		CompositeType other = type("Other", new String[] { "Count" }, SimpleType.INTEGER);
		CompositeData[] noRows = { new CompositeDataSupport(other, new String[] { "Count" },
				new Object[] { 1 }) };
		CollectionResult given = new CollectionResult();
		assertSame(given, run("JrfWSNameADML0", "Pattern;Hits", null, noRows, given, S, N));
		assertFalse(given.getCollectionRow().hasNext());
	}

	@Test
	public void name1ExpandsComplexColumnsAndDecodesSecondColumn() throws Exception
	{
		String[] items = { "pattern", "hits" };
		CompositeType itemType = type("Item", items, SimpleType.STRING, SimpleType.LONG);
		CompositeData[] list = new CompositeData[3];
		for( int i = 0; i < list.length; i++ )
		{
			list[i] = new CompositeDataSupport(itemType, items, new Object[] { "p%2F" + i,
					(long) i });
		}
		// The columnOrder path "Res/list/pattern" reads the list item of the Res attribute and
		// then the pattern field of each array element. The three elements are expected to give
		// three rows, each repeating Name "svc".
		CompositeType resType = type("Res", new String[] { "list" }, new ArrayType<CompositeData[]>(
				1, itemType));
		AttributeList raw = attributes("Name", "svc", "Res", new CompositeDataSupport(resType,
				new String[] { "list" }, new Object[] { list }));

		CollectionResult result = run("JrfWSName1", "Name;Res/list/pattern;Res/list/hits", null,
				raw, new CollectionResult(), S, S, N);
		assertEquals(Arrays.asList(Arrays.asList("svc", "p/0", "0"), Arrays.asList("svc", "p/1",
				"1"), Arrays.asList("svc", "p/2", "2")), rows(result, 3));

		// The column named Pattern is absent from the attributes, so that column is expected to
		// stay null rather than fail the row.
		result = run("JrfWSName1", "Name;Pattern", null, attributes("Name", "svc"),
				new CollectionResult(), S, S);
		assertEquals(Arrays.asList(Arrays.asList("svc", null)), rows(result, 2));
	}

	@Test
	public void compactGivesModuleServiceAndPortOrKeepsDecodedPattern() throws Exception
	{
		// A /WEBs or /EJBs path with a service and a PORTs part is expected to become
		// "module::service::port", even when it arrives URL-encoded. Any other pattern is expected
		// only to be decoded, so "+" becomes a space. The last case lacks a PORTs part and is
		// expected back unchanged.
		String[][] cases = { { "%2FWEBs%2Fmod%2FWEBSERVICEs%2Fsvc%2FPORTs%2Fp", "mod::svc::p" },
				{ "/EJBs/ejb/SOAPSERVICEs/soap/PORTs/q", "ejb::soap::q" },
				{ "%2Fplain+path", "/plain path" },
				{ "/WEBs/mod/WEBSERVICEs/svc", "/WEBs/mod/WEBSERVICEs/svc" } };
		for( String[] c : cases )
		{
			CollectionResult result = run("CompactJrfWsRP", "Pattern", null, attributes("Pattern",
					c[0]), new CollectionResult(), S);
			assertEquals(Arrays.asList(Arrays.asList(c[1])), rows(result, 1));
		}
	}

	@Test
	public void otherMetricGivesOneRowWithExactNumbersNullsAndCanonicalObjectNames()
			throws Exception
	{
		// Ratio, a double 0.1, is expected as "0.1" and Big with every digit kept. Bad ("abc") in
		// a numeric column and Blank (spaces only) are both expected as null.
		AttributeList raw = attributes("Name", "n", "Ratio", 0.1, "Big", "12345678901234567890.123456789",
				"Bad", "abc", "Blank", "  ", "Objn", "d:type=T,name=N", "Text", "not an object name");

		// The objnColumn value "4,5,6" gives the zero-based indexes of Blank, Objn and Text. A
		// parseable ObjectName is expected in canonical form, with its keys sorted (type=T,name=N
		// becomes name=N,type=T), while text that does not parse is kept as is.
		CollectionResult result = run("Other", "Name;Ratio;Big;Bad;Blank;Objn;Text", "4,5,6", raw,
				new CollectionResult(), S, N, N, N, S, S, S);
		assertEquals(Arrays.asList(Arrays.asList("n", "0.1", "12345678901234567890.123456789", null,
				null, "d:name=N,type=T", "not an object name")), rows(result, 7));
	}

	@Test
	public void nullRawValueReturnsGivenResultUnchanged() throws Exception
	{
		CollectionResult given = new CollectionResult();
		// Null raw data is expected to return the same given instance, with no rows added.
		assertSame(given, run("Other", "Name", null, null, given, S));
		assertFalse(given.getCollectionRow().hasNext());
	}
}
