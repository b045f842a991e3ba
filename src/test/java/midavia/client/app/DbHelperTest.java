/*
 * Exercises DbHelper against the client's JDBC driver. The tests cover opening a connection by
 * driver class name and URL, closing statements and result sets that may be null, and reading
 * column and index descriptions from maps with fixed keys. The last test loads a driver class that
 * only a jar added through StringUtil.installFromWeb provides. Each database URL carries
 * System.nanoTime(), so separate runs get separate databases.
 */
package midavia.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.Test;

import midavia.client.common.StringUtil;

public class DbHelperTest {

	@Test
	public void connectsThroughTheDriverClassAndClosesNullSafely() throws Exception {
		Connection con = DbHelper.connect("midavia.jdbc.DbDriver", "jdbc:midavia:fileNewDatabase:HelperDb" + System.nanoTime(),
				"admin", null);
		Statement st = con.createStatement();
		st.execute("create table city (name varchar(20))");
		st.executeUpdate("insert into city values ('Izmir')");
		ResultSet rs = st.executeQuery("select name from city");
		assertTrue(rs.next());
		assertEquals("Izmir", rs.getString(1));
		assertTrue(DbHelper.closeResultSet(rs));
		assertTrue(DbHelper.closeStatement(st));
		// Closing null counts as success and returns true.
		assertTrue(DbHelper.closeResultSet(null));
		assertTrue(DbHelper.closeStatement(null));
		con.close();
		// connect returns null rather than throwing when the URL does not belong to the driver.
		assertNull("a URL that is not the driver's gives null",
				DbHelper.connect("midavia.jdbc.DbDriver", "jdbc:other:x", "admin", null));
	}

	@Test
	public void mapReadersTakeTheFixedKeys() {
		HashMap column = new HashMap();
		column.put("columnName", "NAME");
		column.put("columnTypeName", "VARCHAR");
		column.put("columnDisplaySize", "20");
		column.put("columnNotNull", Boolean.TRUE);
		assertEquals("NAME", DbHelper.getColumnName(column));
		assertEquals("VARCHAR", DbHelper.getColumnTypeName(column));
		// The display size is stored as the text "20" and read back as the int 20.
		assertEquals(20, DbHelper.getColumnDisplaySize(column));
		assertTrue(DbHelper.isColumnNotNull(column));
		HashMap index = new HashMap();
		index.put("indexName", "IX_NAME");
		index.put("indexColumnName", "NAME");
		assertEquals("IX_NAME", DbHelper.getIndexName(index));
		assertEquals("NAME", DbHelper.getIndexColumnName(index));
		// The map has no unique flag at all, and that reads as false.
		assertFalse("an absent flag is false", DbHelper.isIndexUnique(index));
		assertEquals(0, DbHelper.sizeOf(null));
	}

	@Test
	public void loadsADriverFromTheJarThatInstallFromWebAdds() throws Exception {
		File dir = Files.createTempDirectory("webjar").toFile();
		File source = new File(dir, "WebDriver.java");
		// Compiles a subclass of the driver against the test class path and packs its class into a
		// jar that is not on that class path.
		Files.writeString(source.toPath(), "public class WebDriver extends midavia.jdbc.DbDriver {}");
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
				System.getProperty("java.class.path"), "-d", dir.getPath(), source.getPath()));
		File jar = new File(dir, "web.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new JarEntry("WebDriver.class"));
			out.write(Files.readAllBytes(new File(dir, "WebDriver.class").toPath()));
		}
		try {
			// Before the install, the class loader cannot find WebDriver, so connect throws
			// ClassNotFoundException.
			DbHelper.connect("WebDriver", "jdbc:midavia:fileNewDatabase:x", null, null);
			fail("the class is not on the class path before the install");
		} catch (ClassNotFoundException expected) {
		}
		StringUtil.installFromWeb(jar.toURI().toURL().toString());
		try {
			Connection con = DbHelper.connect("WebDriver", "jdbc:midavia:fileNewDatabase:WebDb" + System.nanoTime(),
					"admin", "secret");
			assertFalse(con.isClosed());
			con.close();
		} finally {
			// Resetting the address to null makes getClassLoader return the class's own loader
			// again for later tests.
			StringUtil.installFromWeb(null);
		}
	}
}
