/*
 * Starts the application once, finds its panel among the newly opened frames and gives it a
 * connection to a fresh database; the other text tools tests share these helpers through static
 * imports. An item is run by finding a listener of the given class on a -TESTMOD- menu and calling
 * it directly. The dialog answers are queued in TestUi beforehand and awaited afterwards. run and
 * click read the app field directly, so app() must have run first. The exit test clears the
 * connection, and the next app() opens a new database.
 */
package midavia.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import midavia.client.common.StringUtil;

/**
 * The text tools menus of a SqlDev started as the user starts it with -DtargetPlatform=test; the
 * items are run through their listeners, the dialogs answered by TestUi. Jobs 19 and 20.
 */
public class TextToolsMenuTest {
	private static SqlDev app;

	/** The running SqlDev, connected to a new database of the stand-in driver. */
	static synchronized SqlDev app() throws Exception {
		if (app == null) {
			List<Frame> before = Arrays.asList(Frame.getFrames());
			// with a data source stored in the ini file, the window's opening shows a notice
			if (StringUtil.readSetting("SelectedDataSource") != null)
				TestUi.answer("OK");
			SqlDev.main(new String[] { "-DtargetPlatform=test" });
			// The SqlDev is taken from the content pane of a JFrame that was not there before main
			// ran.
			for (Frame frame : Frame.getFrames())
				if (!before.contains(frame) && frame instanceof JFrame)
					for (Component component : ((JFrame) frame).getContentPane().getComponents())
						if (component instanceof SqlDev)
							app = (SqlDev) component;
			TestUi.await();
			TestUi.messages();
			// An empty task run with invokeAndWait returns only after the events already queued on
			// the event thread have been handled.
			SwingUtilities.invokeAndWait(() -> {
			});
		}
		// Each call uses a new database name, because the driver's fileNewDatabase refuses a name
		// that already exists. This also reconnects after the exit test sets the connection to
		// null.
		if (app.connection == null)
			app.connection = DbHelper.connect("midavia.jdbc.DbDriver",
					"jdbc:midavia:fileNewDatabase:texttools" + System.nanoTime(), "admin", "");
		return app;
	}

	/** Runs the text tools item whose listener is of the given class. */
	static void click(Class<? extends ActionListener> listenerClass) {
		for (int m = 0; m < app.menuBar.getMenuCount(); m++) {
			JMenu menu = app.menuBar.getMenu(m);
			// Only menus whose title starts with -TESTMOD- are searched; the loop condition skips
			// every item of the other menus.
			for (int i = 0; menu.getText().startsWith("-TESTMOD-") && i < menu.getItemCount(); i++) {
				JMenuItem item = menu.getItem(i);
				for (ActionListener listener : item == null ? new ActionListener[0] : item.getActionListeners())
					if (listenerClass.isInstance(listener)) {
						// The listener is called on the calling thread rather than through the
						// menu item, and only the first match runs.
						listener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getText()));
						return;
					}
			}
		}
		fail("no text tools item with " + listenerClass.getSimpleName());
	}

	/** Puts text on the bottom screen, runs the item answering its dialogs, returns the bottom screen. */
	static String run(String text, Class<? extends ActionListener> listenerClass, String... answers) throws Exception {
		// Uses the field rather than app(), so app() must already have been called.
		app.outputArea.setText(text);
		TestUi.answer(answers);
		click(listenerClass);
		TestUi.await();
		return app.outputArea.getText();
	}

	static void sql(String... statements) throws Exception {
		try (Statement statement = app().connection.createStatement()) {
			for (String one : statements)
				statement.execute(one);
		}
	}

	static String rows(String query) throws Exception {
		StringBuilder text = new StringBuilder();
		// Columns are joined by commas and each row ends with a line feed. A SQL NULL from
		// getString is appended as the text null, as in "2,null" below.
		try (Statement statement = app().connection.createStatement(); ResultSet rs = statement.executeQuery(query)) {
			while (rs.next())
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					text.append(rs.getString(i)).append(i < rs.getMetaData().getColumnCount() ? "," : "\n");
		}
		return text.toString();
	}

	/** The lines as the forms write them back. */
	static String lines(String... lines) {
		// No separator follows the last line, matching how the forms write the screen back.
		return String.join(AppUtils.SATIR_AYIR, lines);
	}

	@Test
	public void lineFormsRewriteTheBottomScreen() throws Exception {
		app();
		assertEquals(lines(">a", "", ">b"), run("a\n\nb", TextToolsPrependTextListener.class, ">|OK"));
		assertEquals(lines("a.", "", "b."), run("a\n\nb", TextToolsAppendTextListener.class, ".|OK"));
		// A number cuts that many characters from the front of each line. A text cuts through its
		// first occurrence, and a line without it, like x, is kept whole.
		assertEquals(lines("cdef", "b=c"), run("abcdef\na=b=c", TextToolsCutFromFrontListener.class, "2|OK"));
		assertEquals(lines("b=c", "x"), run("a=b=c\nx", TextToolsCutFromFrontListener.class, "=|OK"));
		assertEquals(lines("a=b", "abcd"), run("a=b=c\nabcdef", TextToolsCutFromEndListener.class, "2|OK"));
		assertEquals("b", run("ax\nb\ncx", TextToolsRemoveLinesListener.class, "x|OK"));
		assertEquals(lines("ax", "cx"), run("ax\nb\ncx", TextToolsKeepLinesListener.class, "x|OK"));
		assertEquals(lines("abc", "def"), run("ABC\nDEF", TextToolsLowerCaseListener.class, "|OK"));
		assertEquals(lines("Abc", "Def"), run("abc\ndef", TextToolsUpperCaseListener.class, "1|OK"));
		String java = run("CUSTOMER_NAME VARCHAR(30)\n", TextToolsJavaFieldsListener.class);
		assertTrue(java, java.contains("private String customer_name;")
				&& java.contains("public void setCustomer_name(String customer_name)"));

		// Saves the two lines as a template. The load below replaces the screen with them, and the
		// prefix and suffix forms pair template line i with screen line i.
		run("T1-\nT2-", TextToolsSaveTemplateListener.class);
		assertEquals(lines("T1-", "T2-"), run("other", TextToolsLoadTemplateListener.class));
		assertEquals(lines("T1-a", "T2-b"), run("a\nb", TextToolsTemplatePrefixListener.class));
		assertEquals(lines("aT1-", "bT2-"), run("a\nb", TextToolsTemplateSuffixListener.class));
		assertEquals("    x", run("\tx", TextToolsTabToSpaceListener.class, "4|OK"));
		assertEquals("  &lt;b&gt;", run("\t<b>", TextToolsHtmlShowListener.class, "2|OK"));
	}

	@Test
	public void theFourteenNewHandlers() throws Exception {
		app();
		assertEquals(lines("cba", "yx"), run("abc\nxy", TextToolsRevercCharsListener.class));
		assertEquals("c  b a", run("a b  c", TextToolsRevercWordsListener.class));
		assertEquals(lines("3", "2", "1"), run("1\n2\n3", TextToolsRevercRecordsListener.class));
		assertEquals(lines("c;b;a", "y;x"), run("a;b;c\nx;y", TextToolsMirrorColsListener.class));
		assertEquals("ba;dc", run("ab;cd", TextToolsRevercCharsInEachColumnListener.class));
		// Columns become rows; the shorter second record leaves an empty field, giving c;.
		assertEquals(lines("a;1", "b;2", "c;"), run("a;b;c\n1;2", TextToolsRevercRecordsByColumnsListener.class));
		assertEquals("\\u00e7a\\u20ac", run("\u00e7a\u20ac", TextToolsCreatUtf16Listener.class));
		// Each column is padded to its widest value. sag pads on the left, center puts the odd
		// extra space on the right, and an empty line stays empty.
		assertEquals(lines(" a;bbb", "", "cc;  d"), run("a;bbb\n\ncc;d", TextToolsCreatTextAlignListener.class, "sag|OK"));
		assertEquals(lines("a ;bbb", "cc; d "), run("a;bbb\ncc;d", TextToolsCreatTextAlignListener.class, "center|OK"));
		assertEquals("'a@b.c','d@e.f'", run("to: a@b.c, x\nd@e.f;", TextToolsCreatEmailSqlListener.class));

		sql("create table META (ID INTEGER, NAME VARCHAR(20), PRICE DECIMAL(8,2))");
		app.tableList.setListData(new String[] { "META" });
		app.tableList.setSelectedIndex(0);
		String header = "[ALANLAR]ID:INTEGER;NAME:VARCHAR(20);PRICE:DECIMAL;";
		assertEquals(header + AppUtils.SATIR_AYIR, run("", TextToolsCreatTableMetadataListener.class));
		assertEquals("select ID, NAME, PRICE from META", run("", TextToolsCreatSqlGenListener.class));

		String create = run(header, TextToolsCreatListener.class, "META2|OK");
		assertEquals("create table META2 (ID INTEGER, NAME VARCHAR(20), PRICE DECIMAL)", create);
		sql(create, "insert into META2 values (1, 'x', 1), (2, 'y', 2)");
		// The first column is the key in the where clause. The quote is doubled and empty fields
		// become null.
		String update = run(header + "\n1;O'Neil;2.5;\n2;;;", TextToolsCreatUpdateListener.class, "META2|OK");
		assertEquals(lines("update META2 set NAME='O''Neil', PRICE=2.5 where ID=1",
				"update META2 set NAME=null, PRICE=null where ID=2"), update);
		sql(update.split(AppUtils.SATIR_AYIR));
		assertEquals("1,O'Neil\n2,null\n", rows("select ID, NAME from META2 order by ID"));

		// The OK answers the exit dialog. catchExit returns the exit status 0, and afterwards the
		// connection is null.
		TestUi.answer("OK");
		assertEquals(Integer.valueOf(0), TestUi.catchExit(() -> click(TextToolsMenuExitListener.class)));
		TestUi.await();
		assertNull(app.connection);
	}
}
