package midavia.client.app;

import static midavia.client.app.TextToolsMenuTest.app;
import static midavia.client.app.TextToolsMenuTest.click;
import static midavia.client.app.TextToolsMenuTest.rows;
import static midavia.client.app.TextToolsMenuTest.run;
import static midavia.client.app.TextToolsMenuTest.sql;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * Jobs 17 and 18: inserts from [ALANLAR] and [TEXT] files and from the bottom screen, and the
 * rules they rest on.
 */
public class TextToolsImportTest {

	private static String file(String text) throws Exception {
		Path file = Path.of("import-" + System.nanoTime() + ".txt");
		Files.writeString(file, text);
		return file.toString();
	}

	/** Runs a file import answering file name, first and last row, table and listing, without inserting. */
	private static String listImport(Class<? extends java.awt.event.ActionListener> listener, String text,
			String first, String last) throws Exception {
		app().outputArea.setText("");
		TestUi.answer(file(text) + "|OK", first + "|OK", last + "|OK", "T|OK", "E|OK", "H|OK");
		click(listener);
		TestUi.await();
		return app().outputArea.getText();
	}

	/** The listing of one row as the imports write it. */
	private static String listed(int row, String insertSql) {
		return row + ":-----------------------" + AppUtils.SATIR_AYIR + insertSql + AppUtils.SATIR_AYIR;
	}

	@Test
	public void csvAndFixedWidthFilesAreInserted() throws Exception {
		sql("create table IMP (ID INTEGER, NAME VARCHAR(10))");
		String csv = file("[ALANLAR]ID:INTEGER;NAME:VARCHAR(10);\n1;Ann;\n2;Bob;\n");
		TestUi.answer(csv + "|OK", "1|OK", "|OK", "IMP|OK", "H|OK");
		click(TextToolsImportCsvListener.class);
		TestUi.await();
		String fixed = file("[TEXT]ID:INT(3);NAME:VARCHAR(10)\n  3Cem       \n 44Dora      \n");
		TestUi.answer(fixed + "|OK", "1|OK", "|OK", "IMP|OK", "H|OK");
		click(TextToolsImportFixedWidthListener.class);
		TestUi.await();
		assertEquals("1,Ann\n2,Bob\n3,Cem\n44,Dora\n", rows("select * from IMP order by ID"));
	}

	@Test
	public void screenRowsAndScreenLinesAreInserted() throws Exception {
		sql("create table SCR (ID INTEGER, NAME VARCHAR(10))");
		String out = run("[ALANLAR]ID:INTEGER;NAME:VARCHAR(10);\n1;Ann;\n2;Bob;", TextToolsInsertScreenCsvListener.class,
				"SCR|OK", "E|OK", "E|OK");
		String added = "kayit eklendi.(+)" + AppUtils.SATIR_AYIR;
		assertEquals(listed(1, "insert into SCR(ID,NAME) values(1,'Ann')") + "1." + added
				+ listed(2, "insert into SCR(ID,NAME) values(2,'Bob')") + "2." + added, out);
		run("insert into SCR values(3,'Cem')\ninsert into SCR values(4,'Dora')", TextToolsInsertScreenLinesListener.class);
		assertEquals("1,Ann\n2,Bob\n3,Cem\n4,Dora\n", rows("select * from SCR order by ID"));
	}

	@Test
	public void headerParsingAndValueQuoting() throws Exception {
		// numeric types go bare, "-" columns are left out, a name without a type is quoted, an
		// empty column name ends the list; values are trimmed, blanks become null, quotes doubled,
		// the ";" and line feed tokens restored
		String out = run("[ALANLAR]ID:LONG;NAME:VARCHAR(15);-:CHAR(1);X;PRICE:MONEY;;Z:INT;\n"
				+ "7; O'Neil ;skip;a[[NoktaliVirgul]]b[[SatirBasiCh2]]c;12.5;;9;\n ;   ;s;;;;;",
				TextToolsInsertScreenCsvListener.class, "T|OK", "E|OK", "H|OK");
		assertEquals(listed(1, "insert into T(ID,NAME,X,PRICE) values(7,'O''Neil','a;b\nc',12.5)")
				+ listed(2, "insert into T(ID,NAME,X,PRICE) values(null,null,null,null)"), out);
	}

	@Test
	public void fixedWidthSlicesSideBySideAndStarTakesTheRest() throws Exception {
		String out = listImport(TextToolsImportFixedWidthListener.class,
				"[TEXT]A:INT(2);-:CHAR(1);B:VARCHAR(3);C:VARCHAR(*)\n12|abcrest of it\n34-xyz\n", "1", "9");
		assertEquals(listed(1, "insert into T(A,B,C) values(12,'abc','rest of it')")
				+ listed(2, "insert into T(A,B,C) values(34,'xyz',null)"), out);
	}

	@Test
	public void importsReadOnlyTheRowRange() throws Exception {
		String out = listImport(TextToolsImportCsvListener.class, "[ALANLAR]N:INT;\n1;\n2;\n3;\n4;\n5;\n", "2", "3");
		assertEquals(listed(2, "insert into T(N) values(2)") + listed(3, "insert into T(N) values(3)"), out);
		// a last row that is not a number reads to the end
		out = listImport(TextToolsImportFixedWidthListener.class, "[TEXT]N:INT(1)\n1\n2\n3\n4\n5\n", "4", "x");
		assertEquals(listed(4, "insert into T(N) values(4)") + listed(5, "insert into T(N) values(5)"), out);
	}
}
