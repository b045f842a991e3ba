/*
 * Stores two keys in a UTF-16 ini file and removes one by setting it to null. It then saves and
 * reloads, checking that the non-ASCII value survives and that only one key remains.
 */
package midavia.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class IniFileTest {

	@Test
	public void settingsOutliveASaveAndAFreshLoadInTheirCharset() throws Exception {
		String path = new File(Files.createTempDirectory("ini").toFile(), "test.ini").getPath();
		IniFile ini = new IniFile(path, "UTF-16");
		ini.setValue("SaleTest.url", "jdbc:midavia:file:Satış");
		ini.setValue("SaleTest.pass", "x");
		// setValue returns the value it replaces.
		assertEquals("x", ini.setValue("SaleTest.pass", null));
		ini.save();
		IniFile again = new IniFile(path, "UTF-16");
		assertEquals("jdbc:midavia:file:Satış", again.getValue("SaleTest.url"));
		assertNull("a null value removes the key", again.getValue("SaleTest.pass"));
		assertEquals(1, again.properties().size());
	}
}
