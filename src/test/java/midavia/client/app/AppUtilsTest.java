/*
 * Checks the static AppUtils helpers by example against literal results. The examples cover text
 * padding and splitting, number and date parsing with a comma as decimal separator, ini sections
 * read from a file path or a URL, simple XML tag and attribute lookup, and reflection calls.
 */
package midavia.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;

import org.junit.Test;

public class AppUtilsTest {

	@Test
	public void textHelpers() {
		assertEquals("ab   ", AppUtils.padRight("ab", 5));
		assertEquals("   ab", AppUtils.padLeft("ab", 5));
		assertEquals("b", AppUtils.substringBetween("[a]b[c]", "]", "["));
		assertEquals("x,y", AppUtils.replaceAllRepeated("x;y", ";", ","));
		assertEquals("ISTANBUL", AppUtils.toUpper("istanbul"));
		// Splitting "a;;b" keeps the empty piece between the two separators, which gives three
		// elements.
		assertEquals(3, AppUtils.splitToVector("a;;b", ";").size());
	}

	@Test
	public void numberAndDateHelpers() {
		assertEquals(2, AppUtils.toInt(2.9));
		assertEquals(7, AppUtils.toInt("x", 7));
		assertTrue(AppUtils.isNumeric("12,5"));
		assertFalse(AppUtils.isNumeric("abc"));
		// The expected text uses a comma as the decimal separator, as the isNumeric check above
		// does.
		assertEquals("3,14", AppUtils.formatDecimal(3.14159, 2));
		assertEquals("dd.MM.yyyy HH:mm", AppUtils.detectDatePattern("05.03.2024 14:30"));
		// Text that fits none of the known date patterns gives null.
		assertNull(AppUtils.detectDatePattern("5-3-20241"));
		Calendar date = AppUtils.toCalendar(AppUtils.parseDate("05.03.2024"));
		assertEquals(2024, date.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
		assertEquals("05.03.2024", AppUtils.formatDate(date));
	}

	@Test
	public void iniSectionsFromAFileOrAUrl() throws Exception {
		File file = Files.createTempFile("sections", ".ini").toFile();
		// The file has a key before any section, a # comment line, and a section with no keys.
		Files.writeString(file.toPath(), "skipped=1\n[db]\n#note\nurl=jdbc:x\nuser=admin\n[empty]\n");
		HashMap fromFile = AppUtils.loadIniSections(file.getPath());
		assertEquals("jdbc:x", AppUtils.getIniValue(fromFile, "[db]", "url"));
		assertNull(AppUtils.getIniValue(fromFile, "[empty]", "url"));
		// The same file read through its file: URL gives the same sections, and a missing path
		// gives null.
		HashMap fromUrl = AppUtils.loadIniSections(file.toURI().toURL().toString());
		assertEquals("admin", AppUtils.getIniValue(fromUrl, "[db]", "user"));
		assertNull(AppUtils.loadIniSections(file.getPath() + ".missing"));
	}

	@Test
	public void xmlTagsAttributesAndParameterValues() {
		String tag = AppUtils.getXmlTag("<r><item name=\"a b\" size=3/></r>", "item");
		assertEquals("<item name=\"a b\" size=3/>", tag);
		assertEquals("a b", AppUtils.getAttributeValue(tag, "name"));
		assertEquals("3", AppUtils.getAttributeValue(tag, "size"));
		assertEquals("<item a=1>", AppUtils.getXmlTag("<r><item a=1>x</item><br/></r>", "item"));
		assertEquals("x", AppUtils.getXmlElementText("<r><v> x </v></r>", "v"));
		// Only the whole key id matches, so xid=1 is passed over and the value 7 is found.
		assertEquals("7", AppUtils.getParamValue("xid=1;id=7&x=2", "id"));
	}

	@Test
	public void reflectionCallsAndDefaultBrowser() throws Exception {
		Object text = AppUtils.newInstanceOf("java.lang.StringBuilder");
		AppUtils.invokeMethod(text, "append", new Object[] { "ab" });
		// invokeMethod returns the call's result, here the builder's length after "ab" was
		// appended.
		assertEquals(2, AppUtils.invokeMethod(text, "length"));
		assertNull(AppUtils.newInstanceOrNull("no.such.Type"));
		assertEquals(System.getenv("BROWSER"), AppUtils.getDefaultBrowser());
	}
}
