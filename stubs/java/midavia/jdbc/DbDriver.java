/*
 * Stand-in for the product's own JDBC driver, which can't be had here. It hands the work on to
 * the embedded HSQLDB database, whose files lie in the working directory:
 *   jdbc:midavia:file:NAME             opens the existing database NAME (an error when there is none)
 *   jdbc:midavia:fileNewDatabase:NAME  creates NAME (an error when it exists)
 *   jdbc:midavia:fileDropDatabase:NAME deletes NAME (an error when there is none) and returns a
 *                                      working, empty in-memory connection so the caller can report it
 * User and password pass through to HSQLDB. A new database gets the DateFromStr(text, pattern)
 * function that the client's date literals call.
 */
package midavia.jdbc;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.logging.Logger;

import org.hsqldb.jdbc.JDBCDriver;

public class DbDriver implements Driver {
	private static final String urlPrefix = "jdbc:midavia:";
	private static final String[] fileSuffixes = { ".properties", ".script", ".log", ".data", ".backup", ".lobs",
			".lck" };
	private final JDBCDriver hsqldb = new JDBCDriver();

	static {
		// HSQLDB calls only the Java methods that this property allows.
		System.setProperty("hsqldb.method_class_names", "midavia.jdbc.DbDriver.dateFromStr");
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		final String rest = url.substring(urlPrefix.length());
		final int colon = rest.indexOf(':');
		if (colon < 0)
			throw new SQLException("Unknown database URL: " + url);
		final String type = rest.substring(0, colon);
		final String name = rest.substring(colon + 1);
		final boolean exists = new File(name + ".properties").exists() || new File(name + ".script").exists();
		final Properties props = new Properties();
		props.putAll(info);
		if (props.getProperty("password") == null)
			props.setProperty("password", "");
		switch (type) {
		case "file":
			if (!exists)
				throw new SQLException("Database " + name + " does not exist");
			return open(name, ";ifexists=true", props);
		case "fileNewDatabase":
			if (exists)
				throw new SQLException("Database " + name + " already exists");
			final Connection created = open(name, "", props);
			try (Statement st = created.createStatement()) {
				st.execute("CREATE FUNCTION DateFromStr(v VARCHAR(100), f VARCHAR(100)) RETURNS TIMESTAMP"
						+ " LANGUAGE JAVA DETERMINISTIC NO SQL EXTERNAL NAME 'CLASSPATH:midavia.jdbc.DbDriver.dateFromStr'");
			}
			return created;
		case "fileDropDatabase":
			if (!exists)
				throw new SQLException("Database " + name + " does not exist");
			try (Connection con = open(name, ";ifexists=true", props); Statement st = con.createStatement()) {
				st.execute("SHUTDOWN");
			}
			for (String suffix : fileSuffixes)
				delete(new File(name + suffix));
			delete(new File(name + ".tmp"));
			return hsqldb.connect("jdbc:hsqldb:mem:dropped" + System.nanoTime() + ";shutdown=true", props);
		default:
			throw new SQLException("Unknown database URL type: " + type);
		}
	}

	public static Timestamp dateFromStr(String text, String pattern) throws ParseException {
		return new Timestamp(new SimpleDateFormat(pattern).parse(text).getTime());
	}

	private Connection open(String name, String options, Properties props) throws SQLException {
		return hsqldb.connect("jdbc:hsqldb:file:" + name + options + ";hsqldb.write_delay=false", props);
	}

	private static void delete(File file) {
		final File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		file.delete();
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(urlPrefix);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
