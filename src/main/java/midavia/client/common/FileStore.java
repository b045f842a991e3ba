package midavia.client.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads and writes the client's text files.
 */
public class FileStore {
	private static final FileStore instance = new FileStore();

	public static FileStore getInstance() {
		return instance;
	}

	public void saveText(String fileName, String text) throws IOException {
		try (Writer writer = new FileWriter(fileName)) {
			writer.write(text);
		}
	}

	/**
	 * At most maxBytes bytes of the stream as text; null for a null stream.
	 */
	public String readText(InputStream stream, int maxBytes) throws IOException {
		if (stream == null) {
			return null;
		}
		try (InputStream in = stream) {
			return new String(in.readNBytes(maxBytes));
		}
	}

	/**
	 * The file's lines, or null when the file is missing.
	 */
	public ArrayList readFileLines(String fileName) throws IOException {
		if (findFile(fileName) == null) {
			return null;
		}
		return readLines(new FileReader(fileName));
	}

	public ArrayList readUrlLines(String url) throws IOException {
		return readLines(new InputStreamReader(new URL(url).openStream()));
	}

	private ArrayList readLines(Reader reader) throws IOException {
		ArrayList lines = new ArrayList();
		try (BufferedReader in = new BufferedReader(reader)) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				lines.add(line);
			}
		}
		return lines;
	}

	/**
	 * The file when it exists, else null.
	 */
	public File findFile(String path) {
		File file = new File(path);
		return file.exists() ? file : null;
	}

	/**
	 * The browser that the BROWSER environment variable names, null when unset.
	 */
	public String getDefaultBrowser() {
		return System.getenv("BROWSER");
	}
}
