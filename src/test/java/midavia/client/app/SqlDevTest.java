/*
 * Starts the whole client once through SqlDev.main and drives it as a user would. It clicks the
 * real buttons and menu items and dispatches mouse and key events on the program's components,
 * while TestUi answers each dialog in turn and records its message. Private SqlDev fields are
 * reached by reflection through get, and the ini file is read back from disk to check what the
 * program saved. Database contents are set up directly through DbDriver connections beside the
 * program's own. All tests share one frame and one connection field, so a test that runs SQL first
 * opens a fresh connection through connect or the Connect button.
 */
package midavia.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import midavia.client.common.Log;
import midavia.client.common.StringUtil;
import midavia.jdbc.DbDriver;

/**
 * Jobs 1 to 15 of SqlDev, each run as main joins it: the real frame, menus and listeners, the
 * stand-in driver, and TestUi answering the dialogs. Works in the surefire working directory.
 */
public class SqlDevTest {
	/**
	 * The separator the program puts between output lines; expected texts are built with it.
	 */
	private static final String NL = StringUtil.SATIR_AYIR;
	/**
	 * The database that startProgram creates through the fileNewDatabase: form of the URL; this
	 * file: form opens it again.
	 */
	private static final String TESTDB = "jdbc:midavia:file:TESTDB";
	/**
	 * Written to ssqlEdit.txt before start, so job01 can see the program load it into the editor.
	 */
	private static final String EDITOR_TEXT = "select ID, NAME from T order by ID";

	private static SqlDev app;
	private static JFrame frame;
	/**
	 * These hold the output, editor, driver and URL fields and the data source combo as they were
	 * right after the window opened, captured before any test can change them.
	 */
	private static String startOutput;
	private static String startEditor;
	private static String startDriver;
	private static String startUrl;
	private static List<String> startItems;
	private static Object startSelected;

	@BeforeClass
	public static void startProgram() throws Exception {
		// Removes the databases, settings and editor file that an earlier run left in the working
		// directory, so the program starts with none of them.
		for (String name : new File(".").list())
			if (name.matches("(TESTDB|NEWDB|BIGDB)\\..*|ssqlDev\\.ini|ssqlEdit\\.txt"))
				delete(new File(name));
		// another test class may have started the program in this JVM already
		Field ini = StringUtil.class.getDeclaredField("iniFile");
		ini.setAccessible(true);
		// Clearing the cached IniFile makes getIniFile read the path again, now without a file,
		// instead of reusing an old table.
		ini.set(null, null);
		System.clearProperty("targetPlatform");
		// The logging switch is static, so it is turned on before start whatever state it was left
		// in.
		Log.setEnabled(true);
		Files.write(Paths.get("ssqlEdit.txt"), EDITOR_TEXT.getBytes());
		// Builds T with a primary key, a two-column unique index and a plain index for job06 to
		// read back, plus three rows used by the run and grid tests.
		try (Connection con = db("jdbc:midavia:fileNewDatabase:TESTDB"); Statement st = con.createStatement()) {
			st.execute("create table T (ID INTEGER PRIMARY KEY, NAME VARCHAR(20), CODE VARCHAR(3))");
			st.execute("create unique index IX_T_NAME_CODE on T(NAME, CODE)");
			st.execute("create index IX_T_CODE on T(CODE)");
			st.execute("insert into T values (7, 'Bob', 'a'), (123, 'Alexandra', 'b'), (5000, 'Al', 'c')");
		}

		// Frames that existed before main are remembered so the new one can be picked out
		// afterwards.
		final List<Frame> before = Arrays.asList(Frame.getFrames());
		// The arguments cover what job01 checks: -D settings, a ? value that is not set, a bare -X
		// word, the ini encoding, a test mode level above zero and a jar address.
		SqlDev.main(new String[] { "-Dsqldev.probe=on", "-Dsqldev.ask=?", "-Xprobe", "iniFileEncoded=UTF-8",
				"testModeLevel=1", "webInstallAddress=file:/nonexistent/drivers.jar" });
		for (Frame f : Frame.getFrames())
			if (!before.contains(f) && f instanceof JFrame)
				frame = (JFrame) f;
		// The SqlDev panel is the first child of the content pane, and the reflective field reads
		// below go through it.
		app = (SqlDev) frame.getContentPane().getComponent(0);
		final JComboBox combo = get("dataSourceCombo");
		// The DataSourceListener appears on the combo once the window-opened handling has run, so
		// the captures below wait for it.
		waitFor("window opened", () -> has(combo.getActionListeners(), DataSourceListener.class));
		startOutput = app.outputArea.getText();
		startEditor = app.sqlArea.getText();
		startDriver = text("driverField");
		startUrl = text("urlField");
		startItems = items(combo.getModel());
		startSelected = combo.getSelectedItem();
	}

	@Rule
	public final Timeout timeout = Timeout.seconds(60);

	@Before
	public void clearMessages() {
		// Drops messages recorded by earlier tests, so each test reads only its own dialogs.
		TestUi.messages();
	}

	@Test
	public void job01StartReadsArgumentsOpensTheFrameAndLoadsTheEditorFile() throws Exception {
		assertEquals("on", System.getProperty("sqldev.probe"));
		assertNull("a ? value is not set", System.getProperty("sqldev.ask"));
		// A bare -X word becomes a system property whose value is the word itself.
		assertEquals("-Xprobe", System.getProperty("-Xprobe"));
		assertEquals("UTF-8", StringUtil.iniFileEncoding);
		assertTrue(Log.getLogger("probe").isDebugEnabled());
		// The jar need not exist, because getClassLoader only builds a URL loader on its address.
		assertEquals("file:/nonexistent/drivers.jar",
				((URLClassLoader) StringUtil.getClassLoader()).getURLs()[0].toString());
		assertEquals("SQL Developer, 1.3.1, 2009-2020 (c)", frame.getTitle());
		assertNotNull(frame.getIconImage());
		assertTrue(frame.isShowing());
		assertEquals(EDITOR_TEXT, startEditor);
		assertEquals("Editor file: ssqlEdit.txt loaded." + NL, startOutput);
	}

	@Test
	public void job02WindowOpenedStoresTheSampleDataSourceAndSelectsIt() throws Exception {
		final Properties ini = iniFile();
		// With no ini file at start, opening the window writes the sample data source's driver,
		// URL and user and marks it selected.
		assertEquals("MidaVia_SaleTest", ini.getProperty("SelectedDataSource"));
		assertEquals("midavia.jdbc.DbDriver", ini.getProperty("MidaVia_SaleTest.driver"));
		assertEquals("jdbc:midavia:file:SaleTest", ini.getProperty("MidaVia_SaleTest.url"));
		assertEquals("admin", ini.getProperty("MidaVia_SaleTest.user"));
		// The combo lists the stored data sources followed by the special save entry.
		assertEquals(Arrays.asList("MidaVia_SaleTest", "<SAVE_DATA_SOURCE>"), startItems);
		assertEquals("MidaVia_SaleTest", startSelected);
		assertEquals("midavia.jdbc.DbDriver", startDriver);
		assertEquals("jdbc:midavia:file:SaleTest", startUrl);
	}

	@Test
	public void job03DataSourceNamesComeFromDriverKeysSortedAndTheSaveEntryStoresTheFields() throws Exception {
		StringUtil.getIniFile().setValue("Zeta.driver", "z.Driver");
		StringUtil.getIniFile().setValue("Zeta.url", "jdbc:z");
		StringUtil.getIniFile().setValue("Alpha.driver", "a.Driver");
		StringUtil.getIniFile().setValue("Alpha.url", "jdbc:a");
		StringUtil.getIniFile().setValue("Alpha.user", "ann");
		StringUtil.getIniFile().setValue("Alpha.pass", "pa");
		// NoDriver has no .driver key, and Alpha and Zeta are added out of order; this checks how
		// names are gathered and sorted.
		StringUtil.getIniFile().setValue("NoDriver.url", "jdbc:n");
		final JComboBox combo = get("dataSourceCombo");
		field("driverField").setText("midavia.jdbc.DbDriver");
		field("urlField").setText(TESTDB);

		// Choosing the save entry asks for a name, and the answer Mine stores the current driver
		// and URL fields under it.
		TestUi.answer("Mine|OK");
		combo.setSelectedItem("<SAVE_DATA_SOURCE>");
		TestUi.await();
		// The list is rebuilt from .driver keys only, sorted, with the save entry last, so
		// NoDriver is absent.
		assertEquals(Arrays.asList("Alpha", "MidaVia_SaleTest", "Mine", "Zeta", "<SAVE_DATA_SOURCE>"),
				items(combo.getModel()));
		assertEquals("Mine", combo.getSelectedItem());
		Properties ini = iniFile();
		assertEquals(TESTDB, ini.getProperty("Mine.url"));
		assertEquals("midavia.jdbc.DbDriver", ini.getProperty("Mine.driver"));
		assertEquals("Mine", ini.getProperty("SelectedDataSource"));

		// Picking an existing entry fills the driver, URL, user and password from its keys and
		// records it as selected, all without a dialog.
		combo.setSelectedItem("Alpha");
		assertEquals("a.Driver", text("driverField"));
		assertEquals("jdbc:a", text("urlField"));
		assertEquals("ann", get("userName"));
		assertEquals("pa", get("password"));
		assertEquals("Alpha", iniFile().getProperty("SelectedDataSource"));
		// Only the name prompt was shown in the whole test.
		assertEquals(1, TestUi.messages().size());
	}

	@Test
	public void job04ConnectAsksUserAndPasswordListsCatalogsAndShowsErrors() throws Exception {
		disconnect();
		field("driverField").setText("midavia.jdbc.DbDriver");
		field("urlField").setText(TESTDB);
		// Enter closes the user prompt; its release reaches the password dialog, which waits all the same
		TestUi.answer("admin|Enter", "pw|OK");
		click(button(SqlDevConnectListener.class));
		TestUi.await();
		final List<String> asked = TestUi.messages();
		assertTrue(asked.get(0).contains("User name"));
		assertTrue(asked.get(1), asked.get(1).contains("Password?"));
		assertEquals("pw", get("password"));
		assertEquals(Arrays.asList("Catalog:PUBLIC"), items(SqlDevTest.<JList>get("catalogList").getModel()));
		// The status line shows the URL and the autocommit state at connect time.
		assertEquals("DbCon[!].url:" + TESTDB + " CONNECTED, autoCommitStart:false", status());

		// Database > Connect closes the open connection first; a wrong URL ends in an error dialog
		field("urlField").setText("jdbc:midavia:file:NOSUCHDB");
		// Four scripted answers: the notice that the old connection closed, the user prompt, the
		// password prompt and the error dialog.
		TestUi.answer("OK", "admin|OK", "pw|OK", "OK");
		click(item(SqlDevConnectListener.class));
		TestUi.await();
		final List<String> seen = TestUi.messages();
		assertTrue(seen.get(0).contains("DbCon.url:" + TESTDB + " has been CLOSED"));
		assertTrue(seen.get(3), seen.get(3).contains("Error:java.sql.SQLException: Database NOSUCHDB does not exist"));
		// After the failed connect, the connection field is null and the catalog list is empty.
		assertNull(get("connection"));
		assertEquals(0, SqlDevTest.<JList>get("catalogList").getModel().getSize());
	}

	@Test
	public void job05CatalogClickListsItsTablesAtMostAThousand() throws Exception {
		// 1001 tables, one more than the list holds, in a database of their own.
		try (Connection con = db("jdbc:midavia:fileNewDatabase:BIGDB"); Statement st = con.createStatement()) {
			for (int i = 0; i <= 1000; i++)
				st.execute("create table B" + i + " (X INT)");
		}
		connect("jdbc:midavia:file:BIGDB");
		TestUi.answer("OK");
		clickCatalog();
		TestUi.await();
		// Going over the limit shows a warning, and the list stops at 1000 entries.
		assertTrue(last(TestUi.messages()).contains("catalogOrSchema:PUBLIC has more than 1000 tables!"));
		assertEquals(1000, app.tableList.getModel().getSize());

		connect(TESTDB);
		clickCatalog();
		assertEquals(Arrays.asList("T"), items(app.tableList.getModel()));
		// TESTDB has one table, so no warning is shown.
		assertTrue(TestUi.messages().isEmpty());
	}

	@Test
	public void job06TableListRunsSelectOnDoubleClickOrEnterAndDescribesOnCtrlClick() throws Exception {
		connect(TESTDB);
		clickCatalog();
		app.tableList.setSelectedValue("T", false);
		app.sqlArea.setText("");
		// A double click on the selected table writes a select for it into the editor and runs it;
		// the three rows give RowNumber: 3.
		run(() -> mouse(app.tableList, MouseEvent.MOUSE_CLICKED, 5, 5, 2, 0));
		assertEquals("Select * from T" + NL, app.sqlArea.getText());
		assertTrue(app.outputArea.getText().contains("RowNumber: 3" + NL));
		app.outputArea.setText("");
		// Enter does the same and appends a second select line instead of replacing the editor
		// text.
		run(() -> key(app.tableList, KeyEvent.VK_ENTER, 0));
		assertEquals("Select * from T" + NL + "Select * from T" + NL, app.sqlArea.getText());
		assertTrue(app.outputArea.getText().contains("RowNumber: 3" + NL));

		// the index rows come merged into one line per index, in the driver's order
		mouse(app.tableList, MouseEvent.MOUSE_CLICKED, 5, 5, 1, InputEvent.CTRL_DOWN_MASK);
		final String text = app.outputArea.getText();
		// This is the text from the index heading on, split into lines: the heading, its
		// underline, then one line per index.
		final String[] indexLines = text.substring(text.indexOf("T Table Indexes:")).split(NL);
		assertTrue(text, text.startsWith("T Table Columns:" + NL + "================" + NL
				+ "ID INTEGER NOT NULL," + NL + "NAME VARCHAR(20)," + NL + "CODE VARCHAR(3)" + NL + NL));
		assertEquals(5, indexLines.length);
		// the stand-in gives NON_UNIQUE as "FALSE"
		assertEquals("unique index IX_T_NAME_CODE on T(NAME, CODE)", indexLines[2]);
		// The primary key's index has a generated name, so only its shape is matched.
		assertTrue(indexLines[3], indexLines[3].matches("unique index SYS_\\w+ on T\\(ID\\)"));
		assertEquals("index IX_T_CODE on T(CODE)", indexLines[4]);
	}

	@Test
	public void job07ExecuteShowsStopAndElapsedTimeWhileItRunsAndAsksCommitForUpdates() throws Exception {
		connect(TESTDB);
		app.maxRowsField.setText("1000");
		final JButton runButton = get("runButton");
		// A second connection holds an uncommitted insert on T, so the program's count waits on
		// its lock. The run stays open long enough to see the Stop button and the elapsed time.
		try (Connection lock = db(TESTDB); Statement st = lock.createStatement()) {
			lock.setAutoCommit(false);
			st.executeUpdate("insert into T values (9, 'Locked', 'z')");
			select("select count(*) from T");
			click(runButton);
			waitFor("elapsed time", () -> status().startsWith("Sql Elapsed Time:"));
			assertEquals("Stop", runButton.getText());
			// Rolling back frees the lock so the count can finish.
			lock.rollback();
		}
		waitForRun();
		// The elapsed time may use either decimal separator.
		assertTrue(status(), status().matches("Sql Elapsed Time:\\d+[.,]\\d sec\\., Row Number:1"));
		assertTrue(app.outputArea.getText().contains("RowNumber: 1"));
		// Stop gets a lock of its own: HSQLDB cancels a lock wait only once the session's open
		// transaction has run a statement, here the count above.
		try (Connection lock = db(TESTDB); Statement st = lock.createStatement()) {
			lock.setAutoCommit(false);
			st.executeUpdate("insert into T values (9, 'Locked', 'z')");
			// Clearing the status makes the wait below see this run's elapsed time, not the last
			// run's.
			status("");
			click(runButton);
			waitFor("elapsed time", () -> status().startsWith("Sql Elapsed Time:"));
			// The second click lands on the button while it reads Stop; it cancels the waiting
			// query, which ends with an error in the output.
			click(runButton);
			waitFor("stopped query", () -> app.outputArea.getText().startsWith("Error: "));
			waitFor("stop end", () -> runButton.getText().equals("Execute"));
			lock.rollback();
		}

		select("update T set CODE = 'x' where ID = 7");
		// An update asks whether to commit; No rolls it back, so CODE of row 7 stays a.
		TestUi.answer("No");
		click(item(SqlDevRunSqlListener.class));
		TestUi.await();
		waitFor("rollback", () -> runButton.getText().equals("Execute"));
		assertTrue(last(TestUi.messages()).contains("Affected Row Number: 1"));
		assertEquals("a", code(7));
		// Yes commits, and the output then shows the processed row count.
		TestUi.answer("Yes");
		click(item(SqlDevRunSqlListener.class));
		TestUi.await();
		waitFor("processed line", () -> app.outputArea.getText().equals("Processed row number:1" + NL));
		assertEquals("x", code(7));

		// An empty selection runs nothing and only asks the user to select SQL first.
		app.sqlArea.select(0, 0);
		TestUi.answer("OK");
		click(runButton);
		TestUi.await();
		assertEquals("Execute", runButton.getText());
		assertTrue(last(TestUi.messages()).contains("First select the SQL to be executed."));
	}

	@Test
	public void commentsBeforeTheFirstWordAreSkippedToPickSelectOrUpdate() throws Exception {
		connect(TESTDB);
		app.maxRowsField.setText("1000");
		// Both comment forms before the first word are skipped, so this runs as a select even
		// though the comments name update.
		select("/* update T */ -- update" + NL + "select NAME from T where ID = 7");
		run(() -> key(app.sqlArea, KeyEvent.VK_F8, 0));
		assertTrue(app.outputArea.getText().startsWith("NAME"));
		// The reverse case: comment text naming select comes before an update that matches no row.
		select("-- select" + NL + "/* select */ update T set NAME = NAME where ID = 0");
		run(() -> key(app.sqlArea, KeyEvent.VK_F8, 0));
		assertEquals("Processed row number:0" + NL, app.outputArea.getText());
	}

	@Test
	public void gridColumnsGrowToTheLongestValueAndContinuesMarksMoreRows() throws Exception {
		connect(TESTDB);
		select("select ID, NAME from T order by ID");
		app.maxRowsField.setText("2");
		run(() -> click(SqlDevTest.<JButton>get("runButton")));
		// Numbers are right-aligned and text left-aligned, and each column is followed by one
		// space. Stopping at the row limit adds the ...CONTINUES... line.
		assertEquals("  ID NAME       " + NL + "==== ========== " + NL + "   7 Bob        " + NL
				+ " 123 Alexandra  " + NL + "----" + NL + "RowNumber: 2" + NL + "...CONTINUES..." + NL,
				app.outputArea.getText());
		app.maxRowsField.setText("3");
		run(() -> click(SqlDevTest.<JButton>get("runButton")));
		// With the limit equal to the row count, no continuation line follows.
		assertTrue(app.outputArea.getText().endsWith("----" + NL + "RowNumber: 3" + NL));
		app.maxRowsField.setText("1000");
	}

	@Test
	public void job08AutoCommitCommitAndRollback() throws Exception {
		connect(TESTDB);
		final JMenuItem autoCommit = item(SqlDevAutoCommitListener.class);
		final JMenuItem commit = item(SqlDevCommitListener.class);
		// A fresh connection starts with autocommit off, shown as [-].
		assertEquals("Auto Commit [-]", autoCommit.getText());
		click(autoCommit);
		assertEquals("Auto Commit [+]", autoCommit.getText());
		assertTrue(SqlDevTest.<Connection>get("connection").getAutoCommit());
		// Commit is disabled while autocommit is on.
		assertFalse(commit.isEnabled());
		click(autoCommit);
		assertEquals("Auto Commit [-]", autoCommit.getText());
		assertTrue(commit.isEnabled());
		TestUi.answer("OK", "OK");
		click(commit);
		click(item(SqlDevRollbackListener.class));
		TestUi.await();
		List<String> seen = TestUi.messages();
		assertTrue(seen.get(0), seen.get(0).contains("Commit:" + NL + "Operation successful."));
		assertTrue(seen.get(1), seen.get(1).contains("Rollback:" + NL + "Operation successful."));

		// Without a connection, each of the three items only reports that one is needed.
		disconnect();
		TestUi.answer("OK", "OK", "OK");
		click(autoCommit);
		click(commit);
		click(item(SqlDevRollbackListener.class));
		TestUi.await();
		seen = TestUi.messages();
		assertEquals(3, seen.size());
		for (String text : seen)
			assertTrue(text, text.contains("First connect to the database."));
	}

	@Test
	public void job09NewDatabaseCreatesAndDropDatabaseDeletes() throws Exception {
		connect(TESTDB);
		// Five scripted answers: the database name, the user and password prompts, and plain OK
		// presses for the notices.
		TestUi.answer("NEWDB|OK", "OK", "admin|OK", "pw|OK", "OK");
		click(item(SqlDevNewDatabaseListener.class));
		TestUi.await();
		assertTrue(last(TestUi.messages()).contains("Database NEWDB has been generated."));
		assertTrue(new File("NEWDB.script").exists() || new File("NEWDB.properties").exists());
		assertEquals("jdbc:midavia:file:NEWDB", text("urlField"));
		// The connection stays on the creating URL, while the URL field gets the plain file: form.
		assertEquals("jdbc:midavia:fileNewDatabase:NEWDB", get("connectedUrl"));

		TestUi.answer("NEWDB|OK", "OK", "admin|OK", "pw|OK", "OK", "OK");
		click(item(SqlDevDropDatabaseListener.class));
		TestUi.await();
		final List<String> seen = TestUi.messages();
		// Dropping reports the drop, then closes the connection that the drop URL opened.
		assertTrue(seen.get(4), seen.get(4).contains("Database NEWDB has been dropped."));
		assertTrue(seen.get(5), seen.get(5).contains("fileDropDatabase:NEWDB has been CLOSED"));
		// The database files are gone from the working directory.
		assertFalse(new File("NEWDB.script").exists() || new File("NEWDB.properties").exists());
		assertEquals("jdbc:midavia:file:NEWDB", text("urlField"));
		assertNull(get("connection"));
	}

	@Test
	public void job10EditorKeysSaveReloadFindAndFindNext() throws Exception {
		final String text = "select 1 from T" + NL + "update T set CODE = 'q'" + NL + "select 2 from T";
		app.sqlArea.setText(text);
		// Ctrl+S writes the editor text to ssqlEdit.txt and reports it in the output.
		key(app.sqlArea, KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
		assertEquals(text, new String(Files.readAllBytes(Paths.get("ssqlEdit.txt"))));
		assertEquals("Editor file: ssqlEdit.txt saved." + NL, app.outputArea.getText());
		app.sqlArea.setText("changed");
		// The Save Editor menu item writes the same file.
		click(item(SqlDevSaveEditorListener.class));
		assertEquals("changed", new String(Files.readAllBytes(Paths.get("ssqlEdit.txt"))));
		Files.write(Paths.get("ssqlEdit.txt"), text.getBytes());
		// Ctrl+O reloads the file into the editor.
		key(app.sqlArea, KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK);
		assertEquals(text, app.sqlArea.getText());
		new File("ssqlEdit.txt").delete();
		// With the file missing, Ctrl+O reports it and leaves the editor text alone.
		key(app.sqlArea, KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK);
		assertTrue(app.outputArea.getText().endsWith("ssqlEdit.txt file could not be found!" + NL));
		assertEquals(text, app.sqlArea.getText());

		app.sqlArea.setCaretPosition(0);
		TestUi.answer("FROM|OK");
		// Ctrl+F asks for a word and finds it from the caret regardless of case, so FROM finds the
		// first lower-case from.
		key(app.sqlArea, KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK);
		TestUi.await();
		assertEquals(text.indexOf("from"), app.sqlArea.getCaretPosition());
		// F3 moves to the next match, here the last from; one more F3 finds none and shows a
		// message.
		key(app.sqlArea, KeyEvent.VK_F3, 0);
		assertEquals(text.lastIndexOf("from"), app.sqlArea.getCaretPosition());
		TestUi.answer("OK");
		key(app.sqlArea, KeyEvent.VK_F3, 0);
		TestUi.await();
		assertTrue(last(TestUi.messages()).contains("<FROM> could not found!"));
	}

	@Test
	public void job11OutputDoubleClickClearsAndCtrlZSwapsBack() throws Exception {
		app.outputArea.setText("grid");
		// A double click clears the output, and Ctrl+Z swaps the cleared text back in; a second
		// Ctrl+Z swaps again.
		mouse(app.outputArea, MouseEvent.MOUSE_CLICKED, 5, 5, 2, 0);
		assertEquals("", app.outputArea.getText());
		key(app.outputArea, KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
		assertEquals("grid", app.outputArea.getText());
		key(app.outputArea, KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
		assertEquals("", app.outputArea.getText());
	}

	@Test
	public void job12DividerPressAndDragResizesTheEditor() throws Exception {
		// The editor panel's second child is the divider.
		final Component divider = app.editorPanel.getComponent(1);
		mouse(divider, MouseEvent.MOUSE_ENTERED, 50, 2, 0, 0);
		assertEquals(Cursor.N_RESIZE_CURSOR, app.getCursor().getType());
		final int height = app.editorPanel.getHeight();
		// a hand's drag in several moves, at places on the screen taken before the divider follows
		final List<MouseEvent> drag = new ArrayList<>();
		// Five drag events at y 10, 18, 26, 34 and 42, all built before any of them is sent.
		for (int y = 10; y <= 42; y += 8)
			drag.add(new MouseEvent(divider, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 50, y, 0,
					false, MouseEvent.BUTTON1));
		mouse(divider, MouseEvent.MOUSE_PRESSED, 50, 2, 1, InputEvent.BUTTON1_DOWN_MASK);
		for (MouseEvent move : drag)
			divider.dispatchEvent(move);
		mouse(divider, MouseEvent.MOUSE_RELEASED, 50, 42, 1, 0);
		// The press at y 2 and the last drag at y 42 make the editor 40 pixels taller.
		assertEquals(height + 40, app.editorPanel.getHeight());
		// the release ends the drag
		mouse(divider, MouseEvent.MOUSE_DRAGGED, 50, 80, 0, InputEvent.BUTTON1_DOWN_MASK);
		assertEquals(height + 40, app.editorPanel.getHeight());
		mouse(divider, MouseEvent.MOUSE_EXITED, 50, 42, 0, 0);
		// Leaving the divider restores the default cursor.
		assertEquals(Cursor.DEFAULT_CURSOR, app.getCursor().getType());
	}

	@Test
	public void job13AboutOnDoubleClickOfTheTopPanel() throws Exception {
		// The top panel is the component that carries SqlDevAboutListener.
		final Component top = find(frame, JComponent.class, SqlDevAboutListener.class);
		TestUi.answer("OK");
		mouse(top, MouseEvent.MOUSE_CLICKED, 5, 5, 2, 0);
		TestUi.await();
		final String text = last(TestUi.messages());
		assertTrue(text, text.contains("SQL Developer, 1.3.1, 2009-2020 (c), "));
		assertTrue(text, text.contains("JavaVersion: " + System.getProperty("java.version")));
		// The about text includes the Java version and the ini file and log directory paths, both
		// under the working directory.
		assertTrue(text, text.contains("StartIniFile: " + new File("ssqlDev.ini").getAbsolutePath()));
		assertTrue(text, text.contains("LogDirectoryFile: " + new File("log").getAbsolutePath()));
	}

	@Test
	public void job14ExitAndClosingTheWindowCloseTheConnectionAndEnd() throws Exception {
		connect(TESTDB);
		final Connection connection = get("connection");
		TestUi.answer("OK");
		// Exit is expected to close the connection, report it in a dialog and end with status 0,
		// the value catchExit returns.
		assertEquals(Integer.valueOf(0), TestUi.catchExit(() -> click(item(SqlDevExitListener.class))));
		TestUi.await();
		assertTrue(connection.isClosed());
		assertTrue(last(TestUi.messages()).contains("DbCon.url:" + TESTDB + " has been CLOSED"));

		connect(TESTDB);
		TestUi.answer("OK");
		// Closing the window takes the same path and leaves the connection field null.
		assertEquals(Integer.valueOf(0), TestUi.catchExit(
				() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING))));
		TestUi.await();
		assertNull(get("connection"));
	}

	@Test
	public void job15GridToClipboardAndSwitchCase() throws Exception {
		app.outputArea.setText("ID" + NL + "== " + NL + " 7 ");
		// The export puts the output text unchanged on the system clipboard.
		click(item(SqlDevExportClipboardGridListener.class));
		assertEquals(app.outputArea.getText(),
				Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		app.sqlArea.setText("x Select a from t;");
		// Selects "Select a from t", without the leading x and the trailing semicolon.
		app.sqlArea.select(2, 17);
		click(item(SqlDevSwitchCasePrefixListener.class));
		assertEquals("x SELECT A FROM T;", app.sqlArea.getText());
		// A second use turns the selection to lower case and keeps it selected.
		click(item(SqlDevSwitchCasePrefixListener.class));
		assertEquals("x select a from t;", app.sqlArea.getText());
		assertEquals("select a from t", app.sqlArea.getSelectedText());
	}

	@Test
	public void job15PropertiesLoggingAndTextToolsMenus() throws Exception {
		TestUi.answer("OK");
		click(item(SqlDevOpenPropDialogListener.class));
		TestUi.await();
		// The message may break lines with \n or with the separator; its second line is the ini
		// path.
		final List<String> lines = Arrays.asList(last(TestUi.messages()).split("\n|" + NL));
		assertEquals(StringUtil.iniFilePath(), lines.get(1));
		assertTrue(lines.toString(), lines.contains("MidaVia_SaleTest.driver=midavia.jdbc.DbDriver"));

		// The item flips the static Log switch and shows the new state in the status line.
		click(item(SqlDevToggleLoggingListener.class));
		assertFalse(Log.isEnabled());
		assertEquals("Logging OFF", status());
		click(item(SqlDevToggleLoggingListener.class));
		assertTrue(Log.isEnabled());
		assertEquals("Logging ON", status());

		final int count = app.menuBar.getMenuCount();
		// The first use adds two menus; later uses hide and show them without adding more.
		click(item(SqlDevToggleDemoModeListener.class));
		assertEquals(count + 2, app.menuBar.getMenuCount());
		assertEquals("-TESTMOD-Islem", app.menuBar.getMenu(count).getText());
		assertTrue(app.menuBar.getMenu(count).isVisible() && app.menuBar.getMenu(count + 1).isVisible());
		click(item(SqlDevToggleDemoModeListener.class));
		assertFalse(app.menuBar.getMenu(count).isVisible() || app.menuBar.getMenu(count + 1).isVisible());
		click(item(SqlDevToggleDemoModeListener.class));
		assertEquals(count + 2, app.menuBar.getMenuCount());
		assertTrue(app.menuBar.getMenu(count).isVisible() && app.menuBar.getMenu(count + 1).isVisible());
	}

	@Test
	public void job15RecoverAutoCommitAndIdleConnection() throws Exception {
		disconnect();
		TestUi.answer("OK");
		// Without a connection, the item only asks for one.
		click(item(SqlDevRecoverAutoCommitListener.class));
		TestUi.await();
		assertTrue(last(TestUi.messages()).contains("First connect to the database."));

		connect(TESTDB);
		// With a connection, it turns autocommit on and updates the menu text to [+].
		click(item(SqlDevRecoverAutoCommitListener.class));
		assertTrue(SqlDevTest.<Connection>get("connection").getAutoCommit());
		assertEquals("Auto Commit [+]", item(SqlDevAutoCommitListener.class).getText());

		final JMenuItem idle = item(SqlDevToggleIdleConnectionListener.class);
		final Connection first = get("connection");
		// The idle item closes the connection and clears the field; the next use asks for user and
		// password and connects again.
		click(idle);
		assertNull(get("connection"));
		assertTrue(first.isClosed());
		assertEquals("DbCon.url:" + TESTDB + " has been CLOSED", status());
		TestUi.answer("admin|OK", "pw|OK");
		click(idle);
		TestUi.await();
		assertFalse(SqlDevTest.<Connection>get("connection").isClosed());
		assertTrue(status().startsWith("DbCon[!].url:" + TESTDB + " CONNECTED"));
	}

	// ---- helpers

	private static Connection db(String url) throws Exception {
		// Opens a connection directly through DbDriver, outside the program, with the same user
		// and password the tests type into its prompts.
		final Properties info = new Properties();
		info.setProperty("user", "admin");
		info.setProperty("password", "pw");
		return new DbDriver().connect(url, info);
	}

	/** A fresh connection through the Connect button. */
	private static void connect(String url) throws Exception {
		field("driverField").setText("midavia.jdbc.DbDriver");
		field("urlField").setText(url);
		// An open connection is closed first with a notice, and that notice needs one more OK.
		if (get("connection") != null)
			TestUi.answer("OK");
		TestUi.answer("admin|OK", "pw|OK");
		click(button(SqlDevConnectListener.class));
		TestUi.await();
		assertNotNull(get("connection"));
		// Clears the prompt messages so the caller's checks see only later dialogs.
		TestUi.messages();
	}

	private static void disconnect() throws Exception {
		// disconnect is private, so it is reached by reflection.
		final Method method = SqlDev.class.getDeclaredMethod("disconnect", boolean.class);
		method.setAccessible(true);
		method.invoke(app, false);
	}

	private static String code(int id) throws Exception {
		// Reads the committed value through a separate connection.
		try (Connection con = db(TESTDB); Statement st = con.createStatement();
				ResultSet rs = st.executeQuery("select CODE from T where ID = " + id)) {
			rs.next();
			return rs.getString(1);
		}
	}

	private static void clickCatalog() throws Exception {
		// Selects the first catalog, then sends the click that lists its tables.
		SqlDevTest.<JList>get("catalogList").setSelectedIndex(0);
		mouse(get("catalogList"), MouseEvent.MOUSE_CLICKED, 5, 5, 1, 0);
	}

	private static void select(String sql) {
		app.sqlArea.setText(sql);
		// Selecting all makes the whole text the SQL to run.
		app.sqlArea.selectAll();
	}

	/** Starts a run and waits until its worker and timer threads are done. */
	private static void run(Runnable start) throws Exception {
		// Clearing the status first keeps waitForRun from matching the previous run's Row Number.
		status("");
		start.run();
		waitForRun();
	}

	private static void waitForRun() throws Exception {
		final JButton runButton = get("runButton");
		// A run is over when the button reads Execute again and the status shows a row number.
		waitFor("run end", () -> runButton.getText().equals("Execute") && status().contains("Row Number:"));
	}

	private static void waitFor(String what, BooleanSupplier condition) throws Exception {
		// Polls every 20 ms for up to 1000 tries, about 20 seconds, then asserts once more so a
		// timeout reports the status.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
			Thread.sleep(20);
		assertTrue("timed out waiting for " + what + ", status: " + status(), condition.getAsBoolean());
	}

	private static String status() {
		return ((JLabel) get("statusLabel")).getText();
	}

	private static void status(String text) {
		((JLabel) get("statusLabel")).setText(text);
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(String name) {
		try {
			final Field field = SqlDev.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(app);
		} catch (ReflectiveOperationException ex) {
			throw new AssertionError(ex);
		}
	}

	private static JTextField field(String name) {
		return get(name);
	}

	private static String text(String name) {
		return field(name).getText();
	}

	private static Properties iniFile() throws Exception {
		final Properties properties = new Properties();
		// Reads the settings from disk rather than through IniFile, so only what the program saved
		// is seen.
		try (Reader reader = new FileReader("ssqlDev.ini")) {
			properties.load(reader);
		}
		return properties;
	}

	private static List<String> items(ListModel model) {
		final List<String> list = new ArrayList<>();
		for (int i = 0; i < model.getSize(); i++)
			list.add(String.valueOf(model.getElementAt(i)));
		return list;
	}

	private static String last(List<String> list) {
		return list.get(list.size() - 1);
	}

	private static void click(AbstractButton button) {
		// doClick(0) fires the button's action at once, with no press delay.
		button.doClick(0);
	}

	private static JMenuItem item(Class<?> listener) {
		// Finds the menu item by the type of its action listener; separators come back as null and
		// are skipped.
		for (int i = 0; i < app.menuBar.getMenuCount(); i++) {
			final JMenu menu = app.menuBar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++)
				if (menu.getItem(j) != null && has(menu.getItem(j).getActionListeners(), listener))
					return menu.getItem(j);
		}
		throw new AssertionError("no menu item with " + listener.getSimpleName());
	}

	private static JButton button(Class<?> listener) {
		return find(frame, JButton.class, listener);
	}

	private static <T extends Component> T find(Container container, Class<T> type, Class<?> listener) {
		// Depth-first search for a component of the given type that has the listener among its
		// mouse listeners or, for buttons, among its action listeners.
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && (has(component.getMouseListeners(), listener)
					|| component instanceof AbstractButton
							&& has(((AbstractButton) component).getActionListeners(), listener)))
				return type.cast(component);
			if (component instanceof Container) {
				final T found = find((Container) component, type, listener);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static boolean has(EventListener[] listeners, Class<?> type) {
		for (EventListener listener : listeners)
			if (type.isInstance(listener))
				return true;
		return false;
	}

	private static void mouse(Component target, int id, int x, int y, int clicks, int modifiers) {
		// Events go straight to the component through dispatchEvent on the calling thread, with
		// button 1 as the button.
		target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), modifiers, x, y, clicks, false,
				MouseEvent.BUTTON1));
	}

	private static void key(Component target, int code, int modifiers) {
		// Only a KEY_RELEASED event is sent; SqlDevOutputKeyListener, for one, forwards key
		// releases.
		target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), modifiers, code,
				KeyEvent.CHAR_UNDEFINED));
	}

	private static void delete(File file) {
		// Deletes depth first, since File.delete removes a directory only once it is empty.
		final File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		file.delete();
	}
}
