/*
 * Keeps the settings as a Properties table, loaded in the constructor when the file exists and
 * written back whole by save(). Both loading and saving use the one charset fixed at construction,
 * and setValue changes only memory until save() runs.
 */
package midavia.client.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Properties;

/**
 * The client's settings: key=value lines in one file, read and written in one charset.
 */
public class IniFile {
	private final String path;
	private final Charset charset;
	private final Properties properties = new Properties();

	public IniFile(String path, String encoding) throws IOException {
		this.path = path;
		// An empty or null encoding falls back to the platform default charset, while an unknown
		// name makes Charset.forName throw.
		this.charset = StringUtil.isEmpty(encoding) ? Charset.defaultCharset() : Charset.forName(encoding);
		if (new File(path).exists()) {
			try (Reader reader = new InputStreamReader(new FileInputStream(path), charset)) {
				properties.load(reader);
			}
		}
	}

	public Properties properties() {
		return properties;
	}

	public String getValue(String key) {
		return properties.getProperty(key);
	}

	/**
	 * Returns the old value; a null value removes the key.
	 */
	public Object setValue(String key, String value) {
		if (value == null) {
			// Properties.remove returns the removed value, so the caller gets the old value on
			// both paths.
			return properties.remove(key);
		}
		return properties.setProperty(key, value);
	}

	public void save() throws IOException {
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), charset)) {
			properties.store(writer, null);
		}
	}
}
