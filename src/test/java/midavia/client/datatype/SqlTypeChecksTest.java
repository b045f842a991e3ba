/*
 * Checks how column types turn text into SQL literals, and how types are sorted into textual and
 * binary families.
 */
package midavia.client.datatype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SqlTypeChecksTest {

	@Test
	public void formatValueRendersALiteralByColumnType() {
		assertEquals("'Ankara'", SqlTypeChecks.formatValue("Ankara", "VARCHAR"));
		// A decimal comma becomes a point.
		assertEquals("3.5", SqlTypeChecks.formatValue("3,5", "DECIMAL"));
		assertEquals("42", SqlTypeChecks.formatValue("42", "INTEGER"));
		// Day and month are padded to two digits, and the text is wrapped in a DateFromStr call
		// with a fixed pattern.
		assertEquals("DateFromStr('05.03.2024','dd.MM.yyyy')", SqlTypeChecks.formatValue("5.3.2024", "DATE"));
		assertEquals("null", SqlTypeChecks.formatValue("abc", "BLOB"));
		// Empty text becomes null, even for VARCHAR.
		assertEquals("null", SqlTypeChecks.formatValue("", "VARCHAR"));
	}

	@Test
	public void typeChecksSortTheColumnTypes() {
		assertTrue(SqlTypeChecks.isTextual("VARCHAR"));
		assertFalse(SqlTypeChecks.isTextual("DECIMAL"));
		assertTrue(SqlTypeChecks.isBinaryFamily("BLOB"));
		assertFalse(SqlTypeChecks.isBinaryFamily(null));
	}
}
