/*
 * Each Log carries only a name; the on and off switches are static and shared by every logger.
 * write opens the file in append mode for each line, so no file stays open between calls. When the
 * file can't be written, the same line goes to standard error instead.
 */
package midavia.client.common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends dated lines to the client's log file in StringUtil.logDirectoryPath().
 */
public class Log {
	private static boolean enabled = true;
	private static boolean debugEnabled = false;
	private final String name;

	private Log(String name) {
		this.name = name;
	}

	public static Log getLogger(String name) {
		return new Log(name);
	}

	/** The switch that turns the log off and on. */
	public static void setEnabled(boolean on) {
		enabled = on;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	static void setDebugEnabled(boolean on) {
		debugEnabled = on;
	}

	public boolean isDebugEnabled() {
		// Debug lines need both switches, so turning the log off silences them too.
		return enabled && debugEnabled;
	}

	public boolean isInfoEnabled() {
		return enabled;
	}

	public void debug(String text) {
		if (isDebugEnabled()) {
			write("DEBUG", text);
		}
	}

	public void info(String text) {
		write("INFO", text);
	}

	public void error(String text) {
		write("ERROR", text);
	}

	private synchronized void write(String level, String text) {
		if (!enabled) {
			return;
		}
		File dir = new File(StringUtil.logDirectoryPath());
		// mkdirs makes the log directory on first use and does nothing once it exists.
		dir.mkdirs();
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		try (Writer writer = new FileWriter(new File(dir, "client.log"), true)) {
			writer.write(date + " " + level + " " + name + ": " + text + StringUtil.SATIR_AYIR);
		} catch (IOException ex) {
			System.err.println(date + " " + level + " " + name + ": " + text);
		}
	}
}
