/*
 * Runs the query export on a SELECT selected in the editor, against a two-row table, with its
 * dialogs answered through TestUi. Answering No writes the text to the bottom screen. Answering
 * Yes writes exactly that text to a named file and leaves the screen as it was. Cancel or closing
 * the dialog changes nothing and leaves a single message.
 */
package midavia.client.app;

import static midavia.client.app.TextToolsMenuTest.app;
import static midavia.client.app.TextToolsMenuTest.click;
import static midavia.client.app.TextToolsMenuTest.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * Job 16: Sorgudan Text(CSV) exports the SELECT selected in the editor as [ALANLAR] text.
 */
public class TextToolsExportTest {

	@Test(timeout = 60000)
	public void selectedSelectGoesToScreenOrFileAndCancelOrClosingStops() throws Exception {
		sql("create table EXPO (ID INTEGER, NAME VARCHAR(10), PRICE DECIMAL(8,2))",
				"insert into EXPO values (1, 'a;b''c', 12.50), (2, null, null)");
		app().tableList.clearSelection();
		app().sqlArea.setText("select * from EXPO order by ID");
		app().sqlArea.selectAll();
		String sep = AppUtils.SATIR_AYIR;
		// The second row's nulls give empty fields. In the first row the ";" inside the value
		// comes out as a token, and 12.50 is written as 12.5.
		String text = "[ALANLAR]ID:INTEGER;NAME:VARCHAR(10);PRICE:DECIMAL;" + sep
				+ "1;a[[NoktaliVirgul]]b\"c;12.5;" + sep + "2;;;" + sep;

		app().outputArea.setText("");
		// Empties the message record so the index checks below count only this run's dialogs.
		TestUi.messages();
		TestUi.answer("No", "OK");
		click(TextToolsExportQueryListener.class);
		TestUi.await();
		assertTrue(app().outputArea.getText(), app().outputArea.getText().startsWith(text));
		assertTrue(TestUi.messages().get(1).contains("2 adet"));

		Path file = Path.of("expo-" + System.nanoTime() + ".txt");
		app().outputArea.setText("kept");
		TestUi.answer("Yes", file + "|OK", "OK");
		click(TextToolsExportQueryListener.class);
		TestUi.await();
		assertEquals(text, Files.readString(file));
		assertEquals("kept", app().outputArea.getText());
		assertTrue(TestUi.messages().get(2).contains("2 adet"));

		TestUi.answer("Cancel");
		click(TextToolsExportQueryListener.class);
		TestUi.await();
		assertEquals("kept", app().outputArea.getText());
		assertEquals(1, TestUi.messages().size());

		TestUi.answer("(close box)");
		click(TextToolsExportQueryListener.class);
		TestUi.await();
		assertEquals("kept", app().outputArea.getText());
		assertEquals(1, TestUi.messages().size());
	}
}
