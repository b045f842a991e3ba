package midavia.client.common;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import midavia.client.app.AppUtils;

/**
 * The client's text, settings and start-up helpers; the general ones stand in AppUtils.
 */
public class StringUtil extends AppUtils {
	public static final String aboutText = "SQL client for JDBC databases";

	/** The charset of the ini file, set by the iniFileEncoded= argument. */
	public static String iniFileEncoding = null;

	private static final String iniFileName = "ssqlDev.ini";
	private static IniFile iniFile = null;
	private static String webInstallAddress = null;
	private static ClassLoader webClassLoader = null;

	public static String errorText(Throwable ex) {
		return ex.getClass().getName() + ": " + ex.getMessage();
	}

	public static String osVersion() {
		return System.getProperty("os.version");
	}

	/**
	 * The text after the last separator; the whole text without one.
	 */
	public static String lastSegment(String text, String separator) {
		if (text == null) {
			return null;
		}
		final int index = text.lastIndexOf(separator);
		return index < 0 ? text : text.substring(index + separator.length());
	}

	public static String dropLastChar(String text) {
		if (isEmpty(text)) {
			return text;
		}
		return text.substring(0, text.length() - 1);
	}

	/**
	 * The number with that many decimals; null gives null.
	 */
	public static String formatNumber(Number number, int digits) {
		if (number == null) {
			return null;
		}
		return formatDecimal(number.doubleValue(), digits);
	}

	public static String iniFilePath() {
		return new File(System.getProperty("user.dir"), iniFileName).getAbsolutePath();
	}

	public static synchronized IniFile getIniFile() {
		if (iniFile == null) {
			try {
				iniFile = new IniFile(iniFilePath(), iniFileEncoding);
			} catch (IOException ex) {
				throw new IllegalStateException(errorText(ex), ex);
			}
		}
		return iniFile;
	}

	public static String readSetting(String key) {
		return getIniFile().getValue(key);
	}

	/**
	 * Adds the address of a jar to the class loader that getClassLoader() returns.
	 */
	public static void installFromWeb(String address) {
		webInstallAddress = address;
		webClassLoader = null;
	}

	public static synchronized ClassLoader getClassLoader() throws MalformedURLException {
		if (webInstallAddress == null) {
			return StringUtil.class.getClassLoader();
		}
		if (webClassLoader == null) {
			webClassLoader = new URLClassLoader(new URL[] { new URL(webInstallAddress) },
					StringUtil.class.getClassLoader());
		}
		return webClassLoader;
	}

	public static String parseValue(Object value) {
		return trim(toText(value));
	}

	/**
	 * Above 0, debug lines go to the log.
	 */
	public static void setTestModeLevel(String level) {
		Log.setDebugEnabled(toInt(level) > 0);
	}

	public static String logDirectoryPath() {
		return new File(System.getProperty("user.dir"), "log").getAbsolutePath();
	}

	public static void logStackTrace() {
		StringWriter text = new StringWriter();
		new Throwable("stack trace").printStackTrace(new PrintWriter(text));
		Log.getLogger("StringUtil").error(text.toString());
	}

	/**
	 * The date parsed with the pattern and written back in it.
	 */
	public static String toNativeDate(String text, String pattern) {
		if (text == null || pattern == null) {
			return text;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			return format.format(format.parse(text));
		} catch (ParseException ex) {
			return text;
		}
	}
}
