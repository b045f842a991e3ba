/*
 * Adds two menus to SqlDev's shared menu bar and carries out their actions on SqlDev's text areas,
 * table list and open database connection. The data actions export a selected SELECT as
 * semicolon-separated text whose first line is the [ALANLAR] column header. They also turn such
 * text, or a fixed-width file, into insert statements that can run one by one, and write create,
 * update and select SQL from a header or from the selected table's columns. Most text actions read
 * the bottom screen, split it into lines with detectLineSeparator, change each line and write the
 * lines back joined by the platform separator. Prompt entries are remembered in fields between
 * calls, and Save Template must run before Load Template or the template prefix and suffix
 * actions, which return without doing anything while no template is kept.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import midavia.client.common.FileStore;
import midavia.client.common.StringUtil;

/**
 * Not a component itself: it holds references to SqlDev's components plus the menus and items it
 * adds to SqlDev's menu bar.
 */
public class TextToolsMenu
{
  // default values
  private final char quoteChar = '\'';
  private final char doubleQuoteChar = '\"';
  private final String semicolon = ";";
  /**
   * The export replaces each semicolon, carriage return and line feed inside a text value with
   * these tokens, so a value never splits a column or a row; toSqlValue puts the three characters
   * back for non-numeric columns when the text is turned into SQL.
   */
  private final String semicolonToken = "[[NoktaliVirgul]]";
  private final String carriageReturn = String.valueOf('\r');
  private final String carriageReturnToken = "[[SatirBasiCh1]]";
  private final String lineFeed = String.valueOf('\n');
  private final String lineFeedToken = "[[SatirBasiCh2]]";
  /**
   * The header line starts with this text, followed by name:type entries, each ending with ";".
   */
  private final String columnsHeader = "[ALANLAR]";

  // shared references
  private SqlDev sqlDev;
  /**
   * Added to the start row to give the end row when the end row entry in either file import is not
   * a number.
   */
  private final int maxRows = 99999;

  // last entered values
  private String lastPrefix = null;
  /**
   * These remember the last accepted entry of each prompt, which is offered as that prompt's
   * default the next time; a cancelled or empty entry leaves them unchanged.
   */
  private String lastSuffix = null;
  private String lastFrontCut = null;
  private String lastBackCut = null;
  /**
   * lastWord is shared by the remove-lines and keep-lines actions, so either one offers the word
   * last used by the other.
   */
  private String lastWord = null;
  private String lastTabSize = null;

  /**
   * File name last entered in either file import; once set, it is offered instead of the name
   * built from the selected table.
   */
  private String lastFileName = null;

  // temporary values
  private String currentText = null;
  /**
   * Lines kept by Save Template; null until then, which makes Load Template and both template
   * actions return at once.
   */
  private Vector templateLines = null;

  /*
   * GUI COMPONENTS
   */
  JMenuBar menuBar = null;

  JMenu operationsMenu = new JMenu();
  JMenu formMenu = new JMenu();

  JMenuItem exportQueryCsvItem = new JMenuItem();
  JMenuItem appendCsvItem = new JMenuItem();
  JMenuItem appendFixedItem = new JMenuItem();
  JMenuItem insertScreenCsvItem = new JMenuItem();
  JMenuItem insertScreenLinesItem = new JMenuItem();
  JMenuItem prefixItem = new JMenuItem();
  JMenuItem suffixItem = new JMenuItem();
  JMenuItem cutFrontItem = new JMenuItem();
  JMenuItem cutBackItem = new JMenuItem();
  JMenuItem removeLinesItem = new JMenuItem();
  JMenuItem chooseLineItem = new JMenuItem();
  JMenuItem javaCodeItem = new JMenuItem();
  JMenuItem lowerCaseItem = new JMenuItem();
  JMenuItem upperCaseItem = new JMenuItem();
  JMenuItem saveTemplateItem = new JMenuItem();
  JMenuItem loadTemplateItem = new JMenuItem();
  JMenuItem templatePrefixItem = new JMenuItem();
  JMenuItem templateSuffixItem = new JMenuItem();
  JMenuItem tabToSpaceItem = new JMenuItem();
  JMenuItem htmlShowItem = new JMenuItem ();
  JMenuItem revercCharsItem = new JMenuItem();
  JMenuItem revercWordsItem = new JMenuItem();
  JMenuItem revercRecordsItem = new JMenuItem();
  JMenuItem mirrorColsItem = new JMenuItem();
  JMenuItem revercCharsInEachColumnItem = new JMenuItem();
  JMenuItem revercRecordsByColumnsItem = new JMenuItem();
  JMenuItem utf16Item = new JMenuItem();
  JMenuItem textAlignItem = new JMenuItem();
  JMenuItem tableMetadataItem = new JMenuItem();
  JMenuItem sqlGenItem = new JMenuItem();
  JMenuItem createTableItem = new JMenuItem();
  JMenuItem updateSqlItem = new JMenuItem();
  JMenuItem emailSqlItem = new JMenuItem();
  JMenuItem exitItem = new JMenuItem();

  // on screen
  JList tableList = null;
  JPanel mainPanel = null;

  /**
   * These point at SqlDev's own components, set once in the constructor, so every action reads and
   * overwrites SqlDev's areas directly.
   */
  JTextArea editorArea = null;
  JTextArea outputArea = null;
  JTextField rowLimitField = null;

  /************************************************
   * ---------------- TextToolsMenu ---------------
   ***********************************************/
  public TextToolsMenu(SqlDev sqlDevPar)
  {
    // The shared components must be taken from SqlDev before initMenus runs, because initMenus
    // adds the menus to this menu bar.
    sqlDev = sqlDevPar;

    menuBar = sqlDev.menuBar;
    editorArea = sqlDev.sqlArea;
    outputArea = sqlDev.outputArea;
    mainPanel = sqlDev.editorPanel;
    tableList = sqlDev.tableList;
    rowLimitField = sqlDev.maxRowsField;

    // An exception while building the menus is only printed, so the object is still created,
    // keeping whatever was set up before the failure.
    try
    {
      initMenus();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /************************************************
   * ---------------- initMenus ------------------
   ***********************************************/
  private void initMenus()
  {
    // 1.OPERATIONS MENU
    exportQueryCsvItem.setText("Sorgudan Text(CSV)");
    // Each listener is constructed with this object; the items are set up here and placed into the
    // two menus further down, in a different order.
    exportQueryCsvItem.addActionListener(new TextToolsExportQueryListener(this));

    appendCsvItem.setText("Texten Ekle(CSV)");
    appendCsvItem.addActionListener(new TextToolsImportCsvListener(this));

    appendFixedItem.setText("Texten Ekle(Sabit)");
    appendFixedItem.addActionListener(new TextToolsImportFixedWidthListener(this));

    insertScreenCsvItem.setText("Ekrandan Ekle(CSV)");
    insertScreenCsvItem.addActionListener(new TextToolsInsertScreenCsvListener(this));

    insertScreenLinesItem.setText("Ekrandan TopluEkle");
    insertScreenLinesItem.addActionListener(new TextToolsInsertScreenLinesListener(this));

    tableMetadataItem.setText("Table Metadata");
    tableMetadataItem.addActionListener(new TextToolsCreatTableMetadataListener(this));

    sqlGenItem.setText("Sql Gen");
    sqlGenItem.addActionListener(new TextToolsCreatSqlGenListener(this));

    createTableItem.setText("Create Table");
    createTableItem.addActionListener(new TextToolsCreatListener(this));

    updateSqlItem.setText("Update Sql");
    updateSqlItem.addActionListener(new TextToolsCreatUpdateListener(this));

    emailSqlItem.setText("Email Sql");
    emailSqlItem.addActionListener(new TextToolsCreatEmailSqlListener(this));

    exitItem.setText("Exit");
    exitItem.addActionListener(new TextToolsMenuExitListener(this));

    operationsMenu.setText("-TESTMOD-Islem");

    // 2.FORM MENU
    formMenu.setText("-TESTMOD-Form");

    prefixItem.setText("\u00c3\u2013nden Ekle");
    prefixItem.addActionListener(new TextToolsPrependTextListener(this));

    suffixItem.setText("Sondan Ekle");
    suffixItem.addActionListener(new TextToolsAppendTextListener(this));

    cutFrontItem.setText("\u00c3\u2013nden Kes");
    cutFrontItem.addActionListener(new TextToolsCutFromFrontListener(this));

    cutBackItem.setText("Sondan Kes");
    cutBackItem.addActionListener(new TextToolsCutFromEndListener(this));

    removeLinesItem.setText("Sat\u00c4\u00b1r Kes");
    removeLinesItem.addActionListener(new TextToolsRemoveLinesListener(this));

    chooseLineItem.setText("Choose Line");
    chooseLineItem.addActionListener(new TextToolsKeepLinesListener(this));

    javaCodeItem.setText("Get/Set Java Code");
    javaCodeItem.addActionListener(new TextToolsJavaFieldsListener(this));

    lowerCaseItem.setText("Underrate");
    lowerCaseItem.addActionListener(new TextToolsLowerCaseListener(this));

    upperCaseItem.setText("Enlarge");
    upperCaseItem.addActionListener(new TextToolsUpperCaseListener(this));

    saveTemplateItem.setText("Save Template");
    saveTemplateItem.addActionListener(new TextToolsSaveTemplateListener(this));

    loadTemplateItem.setText("Load Template");
    loadTemplateItem.addActionListener(new TextToolsLoadTemplateListener(this));

    templatePrefixItem.setText("Add Template As Prefix");
    templatePrefixItem.addActionListener(new TextToolsTemplatePrefixListener(this));

    templateSuffixItem.setText("Add Template As Suffix");
    templateSuffixItem.addActionListener(new TextToolsTemplateSuffixListener(this));

    tabToSpaceItem.setText("Text Tab To Space");
    tabToSpaceItem.addActionListener(new TextToolsTabToSpaceListener(this));

    htmlShowItem.setText("Text For Html Show");
    htmlShowItem.addActionListener(new TextToolsHtmlShowListener(this));

    revercCharsItem.setText("Reverse Chars");
    revercCharsItem.addActionListener(new TextToolsRevercCharsListener(this));

    revercWordsItem.setText("Reverse Words");
    revercWordsItem.addActionListener(new TextToolsRevercWordsListener(this));

    revercRecordsItem.setText("Reverse Records");
    revercRecordsItem.addActionListener(new TextToolsRevercRecordsListener(this));

    mirrorColsItem.setText("Mirror Columns");
    mirrorColsItem.addActionListener(new TextToolsMirrorColsListener(this));

    revercCharsInEachColumnItem.setText("Reverse Chars In Each Column");
    revercCharsInEachColumnItem.addActionListener(new TextToolsRevercCharsInEachColumnListener(this));

    revercRecordsByColumnsItem.setText("Reverse Records By Columns");
    revercRecordsByColumnsItem.addActionListener(new TextToolsRevercRecordsByColumnsListener(this));

    utf16Item.setText("Text To UTF-16");
    utf16Item.addActionListener(new TextToolsCreatUtf16Listener(this));

    textAlignItem.setText("Text Align");
    textAlignItem.addActionListener(new TextToolsCreatTextAlignListener(this));

    // 3.ON THE MAIN MENU
    menuBar.add(operationsMenu);
    // Both menus are appended after any menus already on SqlDev's bar.
    menuBar.add(formMenu);

    // FILL THE OPERATIONS MENU
    operationsMenu.add(exportQueryCsvItem);
    operationsMenu.add(appendCsvItem);
    operationsMenu.add(appendFixedItem);
    operationsMenu.add(insertScreenCsvItem);
    operationsMenu.add(insertScreenLinesItem);
    operationsMenu.addSeparator();
    operationsMenu.add(tableMetadataItem);
    operationsMenu.add(sqlGenItem);
    operationsMenu.add(createTableItem);
    operationsMenu.add(updateSqlItem);
    operationsMenu.add(emailSqlItem);
    operationsMenu.addSeparator();
    operationsMenu.add(exitItem);

    // FILL THE FORM MENU
    formMenu.add(prefixItem);
    formMenu.add(suffixItem);
    formMenu.addSeparator();
    formMenu.add(cutFrontItem);
    formMenu.add(cutBackItem);
    formMenu.addSeparator();
    formMenu.add(saveTemplateItem);
    formMenu.add(loadTemplateItem);
    formMenu.addSeparator();
    formMenu.add(templatePrefixItem);
    formMenu.add(templateSuffixItem);
    formMenu.addSeparator();
    formMenu.add(removeLinesItem);
    formMenu.add(chooseLineItem);
    formMenu.addSeparator();
    formMenu.add(javaCodeItem);
    formMenu.addSeparator();
    formMenu.add(lowerCaseItem);
    formMenu.add(upperCaseItem);
    formMenu.addSeparator();
    formMenu.add(tabToSpaceItem);
    formMenu.add(htmlShowItem);
    formMenu.addSeparator();
    formMenu.add(revercCharsItem);
    formMenu.add(revercWordsItem);
    formMenu.add(revercRecordsItem);
    formMenu.add(revercRecordsByColumnsItem);
    formMenu.add(revercCharsInEachColumnItem);
    formMenu.add(mirrorColsItem);
    formMenu.addSeparator();
    formMenu.add(utf16Item);
    formMenu.add(textAlignItem);
  }

  /************************************************
   * ---------------- column type checks ---------------
   ***********************************************/
  private boolean isTextType(String typePar)
  {
    // The type checks compare the upper-cased type name, so case does not matter; most require an
    // exact name, but this one also accepts any name containing TEXT.
    String typeStr = AppUtils.toUpper(typePar);
    return typeStr.equals("VARCHAR") || typeStr.equals("LONGCHAR") || typeStr.indexOf("TEXT") >= 0 || typeStr.equals("STRING");
  }

  private boolean isCharType(String typePar)
  {
    String typeStr = AppUtils.toUpper(typePar);
    return typeStr.equals("CHAR");
  }

  private boolean isIntType(String typePar)
  {
    String typeStr = AppUtils.toUpper(typePar);
    return typeStr.equals("INT") || typeStr.equals("INTEGER") || typeStr.equals("BIGINT") || typeStr.equals("LONG") || typeStr.equals("LONGLONG");
  }

  private boolean isCounterType(String typePar)
  {
    String typeStr = AppUtils.toUpper(typePar);
    // Any type name containing IDENTITY counts as a counter, so a name like INT IDENTITY is
    // numeric through this check even though isIntType wants exactly INT.
    return typeStr.equals("COUNTER") || typeStr.indexOf("IDENTITY") >= 0;
  }

  private boolean isSmallIntType(String typePar)
  {
    String typeStr = AppUtils.toUpper(typePar);
    // BIT and BYTE are grouped with the small integers, so their values are written unquoted in
    // generated SQL.
    return typeStr.equals("SMALLINT") || typeStr.equals("SHORT") || typeStr.equals("BIT") || typeStr.equals("TINYINT") || typeStr.equals("BYTE");
  }

  private boolean isFloatType(String typePar)
  {
    String typeStr = AppUtils.toUpper(typePar);
    // DECIMAL and BIGDECIMAL count as floating types, so the export reads them through BigDecimal
    // and writes their double value.
    return typeStr.equals("REAL") || typeStr.equals("DOUBLE") || typeStr.equals("FLOAT") || typeStr.equals("DECIMAL") || typeStr.equals("BIGDECIMAL");
  }

  private boolean isMoneyType(String typePar)
  {
    String typeStr = AppUtils.toUpper(typePar);
    return typeStr.equals("MONEY") || typeStr.equals("CURRENCY");
  }

  private boolean isNumberType(String typePar)
  {
    return AppUtils.toUpper(typePar).equals("NUMBER");
  }

  private boolean isDateType(String typePar)
  {
    return AppUtils.toUpper(typePar).equals("DATE");
  }

  private boolean isDateTimeType(String typePar)
  {
    String typeStr = AppUtils.toUpper(typePar);
    return typeStr.equals("DATETIME") || typeStr.equals("TIMESTAMP") || typeStr.equals("SMALLDATETIME");
  }

  private boolean isStringType(String typePar)
  {
    // Only names matched by isTextType and isCharType count here; a name like NVARCHAR does not,
    // so the export header gives it no size part, although its values still go through the default
    // text branch and are escaped.
    return isTextType(typePar) || isCharType(typePar);
  }

  private boolean isNumericType(String typePar)
  {
    // Drives quoting in generated SQL: a value of a type matched here is written bare, while every
    // other type, dates included, is quoted as text.
    return isIntType(typePar) || isCounterType(typePar) || isSmallIntType(typePar) || isFloatType(typePar) || isNumberType(typePar) || isMoneyType(typePar);
  }

  /************************************************
   * ---------------- readToken -----------------
   ***********************************************/
  private String readToken(String textPar, int stPosPar)
  {
    String tokenStr = "";
    // Collects characters from a 1-based start position up to the first space, carriage return,
    // line feed or comma, or the end of the text; e.g. "select a,b from t" from position 1 gives
    // "select". A tab does not stop it, and a leading space gives an empty token.
    int textLen = AppUtils.length(textPar);

    final char crCh = (char) 13;
    final char lfCh = (char) 10;

    char currentCh;
    int chPos = stPosPar;

    final int tokenMaxLength = 45;
    try
    {
      // At most 50 characters (tokenMaxLength + 5) are taken, so a longer run comes back cut off.
      for (int i = 1; i <= tokenMaxLength + 5; i++) // bounded so the loop always ends
      {
        if (chPos > textLen)
        {
          break;
        }

        // chPos is 1-based, hence the minus one.
        currentCh = textPar.charAt(chPos - 1);

        if (currentCh == ' ' || currentCh == crCh || currentCh == lfCh || currentCh == ',')
        {
          break;
        }

        tokenStr += currentCh;
        chPos++;
      } // end for
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return tokenStr;
  }

  /************************************************
   * ---------------- exportQueryToText ------------------
   ***********************************************/
  private void exportQueryToText(String sqlPar)
  {
    // writeToFile picks the target; fileName stays null for screen output.
    boolean writeToFile = false;
    String fileName = null;


    // *** 1.ASK FOR FILE?
    // Yes writes to a file, No to the screen, Cancel or closing the prompt stops the export
    int ansI = JOptionPane.showConfirmDialog(mainPanel, "Sorgu " + "Text Dosyaya Yaz-SONRA?");

    // CLOSED_OPTION is the dialog being shut without an answer; No falls through with writeToFile
    // still false, which sends the rows to the screen.
    if (ansI == JOptionPane.CANCEL_OPTION || ansI == JOptionPane.CLOSED_OPTION)
    {
      return;
    }

    if (ansI == JOptionPane.YES_OPTION)
    {
      writeToFile = true;
    }

    if (writeToFile)
    {
      String defaultFileName = null;

      // *** 2.ASK FOR FILE NAME
      if (tableList.isSelectionEmpty())
      {
        // With no table selected the default name comes from the TextDosya setting, falling back
        // to Tablo.txt; otherwise it is the selected table name in lower case plus .txt.
        defaultFileName = AppUtils.defaultIfEmpty(sqlDev.getSetting("TextDosya", null), "Tablo.txt");
      }
      else
      {
        defaultFileName = AppUtils.toLower(((String) tableList.getSelectedValue())) + ".txt";
      }

      // A cancelled name dialog returns null and ends the export before any query runs.
      fileName = (String) JOptionPane.showInputDialog(mainPanel, "Dosya Ad\u00c4\u00b1:", "Dosya", JOptionPane.QUESTION_MESSAGE, null, null, defaultFileName);
      if (fileName == null)
      {
        return;
      }
    }



    // *** 3.EXEC QUERY
    // the selected SELECT runs on SqlDev's open connection
    ResultSet rs = null;
    Statement stmt = null;

    // The connection is checked only after the prompts; a non-null result ends the export here,
    // outside the try, before any statement exists.
    if (sqlDev.checkConnected() != null)
    {
      return;
    }

    try
    {
      // Statement and result set are closed in the finally block whether the query succeeds or
      // throws.
      stmt = sqlDev.connection.createStatement();
      rs = stmt.executeQuery(sqlPar);
      ResultSetMetaData rsmd = rs.getMetaData();

      String colNameStr;
      String typeStr;
      StringBuffer sbuf = new StringBuffer();

      int i;
      int colCount = rsmd.getColumnCount();



      // *** 4.WRITE THE COLUMNS HEADER
      sbuf.append(columnsHeader);


      // Each column is listed as NAME:TYPE plus a semicolon, with the display size added for
      // string types; e.g. an INT column ID and a VARCHAR column NAME of size 20 give
      // [ALANLAR]ID:INT;NAME:VARCHAR(20); which the imports and the update generator read back.
      for (i = 1; i <= colCount; i++)
      {
        typeStr = rsmd.getColumnTypeName(i);
        colNameStr = rsmd.getColumnName(i);


        sbuf.append(colNameStr + ":" + typeStr);

        if (isStringType(typeStr))
        {
          sbuf.append("(" + rsmd.getColumnDisplaySize(i) + ")");
        }

        // EOC
        sbuf.append(";");
      }

      // EOL
      sbuf.append(AppUtils.SATIR_AYIR);



      // *** 5.WRITE THE ROWS
      String contentStr;
      int rowAdedi = 0;
      boolean isString;
      // The row limit comes from the max-rows field and applies to screen output only; a file
      // export writes every row.
      int rowLimit = AppUtils.toInt(rowLimitField.getText());

      while (rs.next() == true)
      {
        for (i = 1; i <= colCount; i++)
        {
          typeStr = rsmd.getColumnTypeName(i);

          //FIND CONTENT
          isString = false;
          contentStr = null;

          // Dates and timestamps are formatted by StringUtil, money and float types go through
          // BigDecimal, integer and counter types are taken as the driver's string, and any other
          // type is read as a string and marked for escaping.
          if (isDateType(typeStr))
          {
            contentStr = StringUtil.formatDate(rs.getDate(i));
          }
          else if (isDateTimeType(typeStr))
          {
            contentStr = StringUtil.formatTimestamp(rs.getTimestamp(i));
          }
          else if (isMoneyType(typeStr) || isFloatType(typeStr))
          {
            BigDecimal bigDecimal = rs.getBigDecimal(i);

            if (bigDecimal == null)
            {
              contentStr = null;
            }
            else
            {
              // Written through Double.toString, so 12.50 becomes 12.5 and 10000000 becomes 1.0E7.
              contentStr = Double.toString(bigDecimal.doubleValue());
            }
          }
          else if (isIntType(typeStr) || isSmallIntType(typeStr) || isCounterType(typeStr))
          {
            contentStr = rs.getString(i);
          }
          else
          {
            //DEFAULT:STRING
            contentStr = rs.getString(i);
            // Only this default branch is escaped below; numeric and date values are written as
            // read.
            isString = true;
          }

          // A SQL NULL becomes an empty value, which toSqlValue turns back into null. In text
          // values each single quote is replaced by a double quote character, so the written text
          // holds no single quotes and generated SQL carries double quotes where single quotes
          // were.
          if (contentStr == null)
          {
            contentStr = "";
          }
          else if (isString)
          {
            // A)QUOTE TO DOUBLE QUOTE
            contentStr = contentStr.replace(quoteChar, doubleQuoteChar);

            // B)HANDLE EOC
            contentStr = AppUtils.replaceAllRepeated(contentStr, semicolon, semicolonToken);

            // C)HANDLE CARRIAGE RETURN
            contentStr = AppUtils.replaceAllRepeated(contentStr, carriageReturn, carriageReturnToken);

            // D)HANDLE LINE FEED
            contentStr = AppUtils.replaceAllRepeated(contentStr, lineFeed, lineFeedToken);
          }

          // WRITE THE COLUMN
          sbuf.append(contentStr + semicolon);
        }

        // EOL
        sbuf.append(AppUtils.SATIR_AYIR);
        rowAdedi = rowAdedi + 1;

        // Counting happens before the check, so a limit of 5 writes 5 rows, and a limit of 0 or
        // less still writes one row before stopping.
        if (!writeToFile && rowAdedi >= rowLimit)
        {
          break;
        }
      }



      // *** 6.WRITE THE RESULT
      if (writeToFile && fileName != null)
      {
        // The whole text is built in memory first and handed to FileStore in one call.
        FileStore store = FileStore.getInstance();
        store.saveText(fileName, sbuf.toString());
      }
      else
      {
        // WRITE ON SCREEN
        outputArea.setText(sbuf.toString());
        outputArea.append("-----------------" + AppUtils.SATIR_AYIR);
        outputArea.append("Sat\u00c4\u00b1r Adedi: " + Integer.toString(rowAdedi) + AppUtils.SATIR_AYIR);

        // ONE MORE ROW MEANS THE LIMIT WAS REACHED
        if (rs.next())
        {
          // When the loop stopped at the limit, a further row found above means the screen shows
          // only part of the result.
          outputArea.append("...DEVAM ED\u00c4\u00b0YOR..." + AppUtils.SATIR_AYIR);
        }
      }

      // Runs for both targets, moving the bottom screen's caret to its start.
      outputArea.setCaretPosition(0);



      // *** 7.SHOW SUMMARY
      String messageStr = Integer.toString(rowAdedi) + " adet kay\u00c4\u00b1t " + ((writeToFile) ? "dosyaya" : "ekrana") + " yaz\u00c4\u00b1ld\u00c4\u00b1!";

      // The count is the rows written, to the file or to the screen.
      JOptionPane.showMessageDialog(sqlDev, messageStr);
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(mainPanel, "sorguTexteYaz-Hata:" + e.getMessage());
    }
    finally
    {
      sqlDev.closeResultSet(rs);
      DbHelper.closeStatement(stmt);
    }
  }

  /************************************************
   * ---------------- getSelectedTextOrWarn ----------------
   ***********************************************/
  private String getSelectedTextOrWarn()
  {
    // Reads the top screen's selection, unlike getEditorText, which reads the bottom screen; an
    // empty or missing selection shows a warning and returns null.
    String targetStr = editorArea.getSelectedText();

    // 1.NO SELECTION?
    if (AppUtils.isEmpty(targetStr))
    {
      JOptionPane.showMessageDialog(mainPanel, "Select the text on top screen!");
      return null;
    }

    return targetStr;
  }

  /************************************************
   * ---------------- exportSelectQuery ---------------
   ***********************************************/
  void exportSelectQuery(ActionEvent evtPar)
  {
    // 1.GET QUERY
    String queryStr = getSelectedTextOrWarn();
    if (queryStr == null)
    {
      return;
    }

    // 2.ONLY FOR SELECT
    String firstToken = AppUtils.toUpper(readToken(queryStr, 1));

    // Only a selection whose first token is SELECT, in any case, is exported; anything else is
    // ignored without a message.
    if (firstToken.equals("SELECT"))
    {
      exportQueryToText(queryStr);
    }
  }

  /************************************************
   * ---------------- parseColumnFlags --------------
   * marks the numeric columns and leaves only the
   * column names in the vector
   ***********************************************/
  private boolean[] parseColumnFlags(Vector columnsVec)
  {
    // Splits each NAME:TYPE(size) entry at its first colon, flags the column when isNumericType
    // accepts the type without its size, and replaces the entry with the bare name; e.g.
    // MUSNO:LONG gives true and MUSNO, ADI:VARCHAR(15) gives false and ADI. Because the vector
    // changes in place, parseColumnWidths must run first when both are needed. An empty vector
    // gives null.
    int colCount = columnsVec.size();
    if (colCount <= 0)
    {
      return null;
    }

    boolean colIsNumeric[] = new boolean[colCount];

    String itemStr;
    String typeStr;
    String colNameStr;

    int i;
    int colonPos;
    int brPos;
    for (i = 0; i < colCount; i++)
    {
      colIsNumeric[i] = false;
      itemStr = (String) columnsVec.get(i);
      colonPos = itemStr.indexOf(":");
      // An entry without a colon stays as it is and is treated as text; buildInsertSql still
      // writes it as a column name unless it is empty or a lone "-".
      if (colonPos < 0)
      {
        continue;
      }

      typeStr = itemStr.substring(colonPos + 1);
      colNameStr = itemStr.substring(0, colonPos);

      brPos = typeStr.indexOf("(");

      // ignore the length part
      if (brPos > 0)
      {
        // brPos > 0 means a type that starts with a parenthesis keeps it and so matches no numeric
        // type.
        typeStr = typeStr.substring(0, brPos);
      }

      colIsNumeric[i] = isNumericType(typeStr);

      // keep only the column name
      columnsVec.set(i, colNameStr);
    }

    return colIsNumeric;
  }

  /************************************************
   * ---------------- parseColumnWidths --------------
   ***********************************************/
  private int[] parseColumnWidths(Vector columnsVec)
  {
    // Reads the number between the parentheses after each entry's colon, e.g. AD:VARCHAR(15) gives
    // 15; an entry with nothing before the colon, no parentheses or empty ones gets width 0, which
    // gives an empty value in the fixed-width split.
    int colCount = columnsVec.size();
    if (colCount <= 0)
    {
      return null;
    }

    int colUzunluk[] = new int[colCount];

    String itemStr;
    String lenStr;

    int i;
    int colonPos;
    int stBrPos, enBrPos;
    for (i = 0; i < colCount; i++)
    {
      colUzunluk[i] = 0;
      itemStr = (String) columnsVec.get(i);
      colonPos = itemStr.indexOf(":");
      if (colonPos < 1)
      {
        continue;
      }

      stBrPos = itemStr.indexOf("(", colonPos);
      if (stBrPos > colonPos)
      {
        enBrPos = itemStr.indexOf(")", stBrPos);
        if (enBrPos > stBrPos + 1)
        {
          lenStr = itemStr.substring(stBrPos + 1, enBrPos);
          // "*" means up to the end of the line
          if (lenStr.equals("*"))
          {
            // 99999 is the marker importFixedWidthFile checks to take the rest of the line.
            colUzunluk[i] = 99999;
          }
          else
          {
            colUzunluk[i] = AppUtils.toInt(lenStr);
          }
        }
      }
    }
    return colUzunluk;
  }

  /************************************************
   * ---------------- escapeQuotes ---------------
   ***********************************************/
  private String escapeQuotes(String valuePar)
  {
    // Doubles every single quote and then trims, e.g. " it's " becomes "it''s"; an empty value
    // comes back unchanged.
    if (AppUtils.isEmpty(valuePar))
    {
      return valuePar;
    }

    valuePar = valuePar.replaceAll("'", "''").trim();
    return valuePar;
  }

  /************************************************
   * ---------------- buildInsertSql ----------------
   ***********************************************/
  private String buildInsertSql(Vector columnsPar, Vector valuesPar, boolean colIsNumeric[], String targetTablePar)
  {
    // Builds one insert from the column names and the values at the same indexes; a "-" name drops
    // that column and its value, and the first empty name ends the list. E.g. names ID, -, NAME
    // with values 7, x, abc and ID numeric give the column list ID,NAME and the values 7 and abc
    // as quoted by quoteSingle.
    StringBuffer sbufCols = new StringBuffer();
    StringBuffer sbufVals = new StringBuffer();

    short cn = 0;
    int i;
    final int colCount = columnsPar.size();

    String itemStr;
    String colNameStr;
    String valueStr;

    for (i = 0; i < colCount; i++)
    {
      itemStr = (String) columnsPar.get(i);

      if (AppUtils.isEmpty(itemStr))
      {
        break;
      }

      // "-" marks a skipped column
      if (itemStr.equals("-"))
      {
        continue;
      }

      // COLUMN COUNT
      cn = (short) (cn + 1);

      // cn counts only written columns, so a comma goes before every written column but the first,
      // and skipped columns leave no empty slot.
      colNameStr = itemStr;

      // A)FILL THE COLS
      if (cn > 1)
      {
        sbufCols.append(",");
        sbufVals.append(",");
      }

      // WRITE THE COLUMN
      sbufCols.append(colNameStr);

      // The value is taken at the column's own index, so values must line up with the header
      // entries, skipped ones included; a null colIsNumeric quotes every non-empty value.
      valueStr = (String) valuesPar.get(i);
      // B)CHANGE QUOTES, TRIM AND QUOTE
      valueStr = toSqlValue(valueStr, colIsNumeric != null && colIsNumeric[i]);

      // WRITE THE COLUMN-VALUE
      sbufVals.append(valueStr);
    }

    String returnSql = "insert into " + targetTablePar + "(" + sbufCols.toString() + ") " + "values" + "(" + sbufVals.toString() + ")";

    return returnSql;
  }

  /************************************************
   * ---------------- toSqlValue ----------------
   * a value as the insert and update SQL write it
   ***********************************************/
  private String toSqlValue(String valuePar, boolean isNumericPar)
  {
    // B)CHANGE QUOTES AND TRIM
    String valueStr = escapeQuotes(valuePar);

    // An empty value after escaping and trimming becomes an unquoted null; a numeric column's
    // value is written bare; any other value gets its three tokens turned back into semicolon,
    // carriage return and line feed and is then passed to quoteSingle.
    if (AppUtils.isEmpty(valueStr))
    {
      valueStr = "null";
    }
    else
    {
      // NOT A NUMBER...NEEDS QUOTES
      if (!isNumericPar)
      {
        // C.1)RESTORE THE SPECIAL TOKENS
        valueStr = AppUtils.replaceAllRepeated(valueStr, semicolonToken, semicolon);

        valueStr = AppUtils.replaceAllRepeated(valueStr, carriageReturnToken, carriageReturn);

        valueStr = AppUtils.replaceAllRepeated(valueStr, lineFeedToken, lineFeed);

        // C.2)ADD THE QUOTES
        valueStr = AppUtils.quoteSingle(valueStr);
      }
    }

    return valueStr;
  }

  /************************************************
   * ---------------- importCsvFile --------------
   ***********************************************/
  void importCsvFile(ActionEvent evtPar)
  {
    // 1.GET THE FILE NAME
    String defaultStr;
    // The table offered later as the target is the list selection, or empty when none is selected.
    String choosedTableStr;

    if (tableList.isSelectionEmpty())
    {
      choosedTableStr = "";
    }
    else
    {
      choosedTableStr = tableList.getSelectedValue().toString();
    }

    // A name from an earlier import of either kind is offered before the one built from the table.
    if (lastFileName != null)
    {
      defaultStr = lastFileName;
    }
    else
    {
      if (AppUtils.isEmpty(choosedTableStr))
      {
        defaultStr = "Tablo.txt";
      }
      else
      {
        defaultStr = AppUtils.toLower(choosedTableStr) + ".txt";
      }
    }

    // Cancel returns null and ends the import; the entered name is remembered even when the file
    // then turns out to be missing.
    String fileNameStr = (String) JOptionPane.showInputDialog(mainPanel, "Dosya Oku" + ":", "Dosya", JOptionPane.QUESTION_MESSAGE, null, null, defaultStr);

    if (fileNameStr == null)
    {
      return;
    }

    // kept for the next import
    lastFileName = fileNameStr;

    String sqlToInsert;

    File f = null;

    try
    {
      // Only existence is checked here; a file that cannot be read fails later and is reported by
      // the outer catch.
      f = new File(fileNameStr);

      if (f.exists() == false)
      {
        JOptionPane.showMessageDialog(mainPanel, fileNameStr + " adli dosya yok!");
        return;
      }
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(mainPanel, "Dosya okumada problem! Hata:" + e.getMessage());
      return;
    }



    // 2.READ COLUMNS
    BufferedReader br = null;

    try
    {
      String lineStr;

      String stRowStr, enRowStr;
      String tableNameStr;
      String showSqlStr;
      boolean colIsNumeric[];

      final int startOfBodyIndex = 1;
      // endOfHeader is where the column list starts on the first line.
      final int endOfHeader = columnsHeader.length();

      Vector columnsVec = null;



      // 3.OPEN THE FILE
      br = new BufferedReader(new FileReader(f));



      // 4.READ THE FIRST LINE-CHECK THE CAPTION
      lineStr = br.readLine();

      // The first line must start with the [ALANLAR] header, otherwise nothing more is asked or
      // inserted.
      if (lineStr == null || lineStr.startsWith(columnsHeader) == false)
      {
        JOptionPane.showMessageDialog(mainPanel, "Text dosya ba\u00c5\u0178lang\u00c4\u00b1\u00c3\u00a7 format\u00c4\u00b1 ge\u00c3\u00a7ersiz! \u00c3\u2013rnek:" + columnsHeader + "MUSNO:LONG;ADI:VARCHAR(15)");
        return;
      }



      // 5.ASK FOR LIMITS
      stRowStr = (String) JOptionPane.showInputDialog(mainPanel, "Ba\u00c5\u0178 Sat\u00c4\u00b1r No:", "Sat\u00c4\u00b1r", JOptionPane.QUESTION_MESSAGE, null, null, "1");

      if (stRowStr == null)
      {
        return;
      }

      // The end row defaults to the start row entered, so accepting both defaults imports only the
      // first data row.
      enRowStr = (String) JOptionPane.showInputDialog(mainPanel, "Son Sat\u00c4\u00b1r No:", "Sat\u00c4\u00b1r", JOptionPane.QUESTION_MESSAGE, null, null, stRowStr);

      if (enRowStr == null)
      {
        return;
      }



      // 6.PREPARE COLUMN LIST
      columnsVec = AppUtils.splitToVector(lineStr.substring(endOfHeader), ";");

      // Flags are taken right after the split and leave columnsVec holding bare names, which
      // buildInsertSql writes as the column list.
      colIsNumeric = parseColumnFlags(columnsVec);



      // 7.ASK FOR INSERT-TABLENAME
      tableNameStr = (String) JOptionPane.showInputDialog(mainPanel, "Hedef Tablo Ad\u00c4\u00b1:", "Tablo", JOptionPane.QUESTION_MESSAGE, null, null, choosedTableStr);

      if (AppUtils.isEmpty(tableNameStr))
      {
        return;
      }

      // Row numbers count data lines only, so row 1 is the file's second line; a start entry that
      // is not a number becomes 1.
      int ixStart = AppUtils.toInt(stRowStr, 1);
      // If the end entry is not a number, the end becomes start + maxRows; for example, start 1
      // gives end 100000.
      int ixEnd = AppUtils.toInt(enRowStr, (ixStart + maxRows));



      // 8.ASK FOR LISTING
      showSqlStr = (String) JOptionPane.showInputDialog(mainPanel, "Sql G\u00c3\u00b6ster:", "Sql", JOptionPane.QUESTION_MESSAGE, null, null, "H");

      if (showSqlStr == null)
      {
        return;
      }

      // When SQL is not shown, the inserts run without asking; when it is shown (entry E), a
      // second prompt decides, and any answer other than E only lists the statements.
      String insertNowStr = "E";
      if (showSqlStr.equals("E"))
      {
        insertNowStr = (String) JOptionPane.showInputDialog(mainPanel, "Kay\u00c4\u00b1t Ekle:", "Ekle", JOptionPane.QUESTION_MESSAGE, null, null, insertNowStr);

        if (insertNowStr == null)
        {
          return;
        }
      }

      // 9.CLEAR THE SCREEN
      outputArea.setText("");



      // 10.READ LINES IN THE RANGE
      int lineNo = startOfBodyIndex - 1;
      Vector valuesVec;

      // After the last line readLine gives null, the continue below jumps to this check, and the
      // loop ends.
      while (lineStr != null)
      {
        lineNo = lineNo + 1;

        lineStr = br.readLine();
        // Lines before the start row are read and thrown away so the count stays in step with the
        // file.
        if (lineStr == null || lineNo < ixStart)
        {
          continue;
        }

        // THE ROW IS OUT OF RANGE?
        if (lineNo > ixEnd)
        {
          break;
        }


        // VALUES
        valuesVec  = AppUtils.splitToVector(lineStr, ";");
        // A line whose value count differs from the header asks whether to go on: Yes skips only
        // that line, any other answer stops the import, and rows already inserted stay inserted.
        if (columnsVec.size() != valuesVec.size())
        {
          String mismatchStr = Integer.toString(lineNo) + ". sat\u00c4\u00b1r kolon adedi uyumsuz! Devam?";

          int selIxInt = JOptionPane.showConfirmDialog(mainPanel, mismatchStr);

          if (selIxInt != JOptionPane.YES_OPTION)
          {
            break;
          }

          continue;
        }

        // GENERATE INSERT SQL
        sqlToInsert = buildInsertSql(columnsVec, valuesVec, colIsNumeric, tableNameStr);

        // The number shown is the data row number, the same one the range prompts use.
        if (showSqlStr.equals("E"))
        {
          outputArea.append(Integer.toString(lineNo) + ":-----------------------" + AppUtils.SATIR_AYIR + sqlToInsert + AppUtils.SATIR_AYIR);
        }

        if (insertNowStr.equals("E"))
        {
          // Each insert runs on its own as soon as it is built; a result of 1 or more is reported
          // as added, anything else as not added.
          int stateInt = sqlDev.executeUpdate(sqlToInsert);

          String messageStr = null;
          if (stateInt >= 1)
          {
            messageStr = "kay\u00c4\u00b1t eklendi.(+)";
          }
          else
          {
            messageStr = "kay\u00c4\u00b1t eklenemedi.(-)";
          }

          outputArea.append(Integer.toString(lineNo) + "." + messageStr + AppUtils.SATIR_AYIR);
        }

      } // end while
    }
    catch (Exception e)
    {
      // A failure ends the loop at that line, and earlier lines keep their results.
      JOptionPane.showMessageDialog(mainPanel, "jmenuTextenEkleCsv-Hata:" + e.getMessage());
    }
    finally
    {
      // The reader is closed on every path once it has been opened, and a failure to close is
      // ignored.
      try
      {
        if (br != null)
        {
          br.close();
        }
      }
      catch (Exception e2)
      {
      }
    }
  }

  /************************************************
   * ---------------- importFixedWidthFile --------------
   ***********************************************/
  void importFixedWidthFile(ActionEvent evtPar)
  {
    // 1.GET THE FILE NAME
    String defaultStr;
    String choosedTableStr;

    if (tableList.isSelectionEmpty())
    {
      choosedTableStr = "";
    }
    else
    {
      choosedTableStr = tableList.getSelectedValue().toString();
    }

    // Same default name rule as the CSV import, sharing lastFileName with it.
    if (lastFileName != null)
    {
      defaultStr = lastFileName;
    }
    else
    {
      if (AppUtils.isEmpty(choosedTableStr))
      {
        defaultStr = "Tablo.txt";
      }
      else
      {
        defaultStr = AppUtils.toLower(choosedTableStr) + ".txt";
      }
    }

    String fileNameStr = (String) JOptionPane.showInputDialog(mainPanel, "Dosya Oku" + ":", "Dosya", JOptionPane.QUESTION_MESSAGE, null, null, defaultStr);

    if (fileNameStr == null)
    {
      return;
    }

    // kept for the next import
    lastFileName = fileNameStr;

    String sqlToInsert;

    File f = null;

    try
    {
      f = new File(fileNameStr);

      if (f.exists() == false)
      {
        JOptionPane.showMessageDialog(mainPanel, fileNameStr + " adl\u00c4\u00b1 dosya yok!");
        return;
      }
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(mainPanel, "Dosya okumada problem! Hata:" + e.getMessage());
      return;
    }



    // 2.READ COLUMNS
    BufferedReader br = null;

    try
    {
      String lineStr;

      String stRowStr, enRowStr;
      String tableNameStr;
      String showSqlStr;
      String insertNowStr, stateStr;
      int stateInt;

      final int startOfBodyIndex = 1;
      // This local header hides the [ALANLAR] field, so a fixed-width file must start with [TEXT]
      // followed by NAME:TYPE(width) entries.
      final String columnsHeader = "[TEXT]";
      final int endOfHeader = columnsHeader.length();

      Vector columnsVec = null;
      int widths[];
      boolean colIsNumeric[];

      String columnStr;



      // 3.OPEN THE FILE
      br = new BufferedReader(new FileReader(f));



      // 4.READ THE FIRST LINE-CHECK THE CAPTION
      lineStr = br.readLine();

      if (lineStr == null || lineStr.startsWith(columnsHeader) == false)
      {
        JOptionPane.showMessageDialog(mainPanel, "Text dosya ba\u00c5\u0178lang\u00c4\u00b1\u00c3\u00a7 format\u00c4\u00b1 ge\u00c3\u00a7ersiz! \u00c3\u2013rnek:" + columnsHeader + "MUSNO:INT(10);AD:VARCHAR(15);-:CHAR(5);SATIR:VARCHAR(*)");
        return;
      }



      // 5.ASK FOR LIMITS
      stRowStr = (String) JOptionPane.showInputDialog(mainPanel, "Bas Sat\u00c4\u00b1r No:", "Sat\u00c4\u00b1r", JOptionPane.QUESTION_MESSAGE, null, null, "1");

      if (stRowStr == null)
      {
        return;
      }

      enRowStr = (String) JOptionPane.showInputDialog(mainPanel, "Son Sat\u00c4\u00b1r No:", "Sat\u00c4\u00b1r", JOptionPane.QUESTION_MESSAGE, null, null, stRowStr);

      if (enRowStr == null)
      {
        return;
      }



      // 6.PREPARE COLUMN LIST AND WIDTHS
      columnsVec  = AppUtils.splitToVector(lineStr.substring(endOfHeader), ";");
      // Widths must be read before parseColumnFlags cuts each entry down to its name; with the two
      // lines swapped, every entry would lack a colon and every width would be 0.
      widths  = parseColumnWidths(columnsVec);
      colIsNumeric  = parseColumnFlags(columnsVec);



      // 7.ASK FOR INSERT-TABLENAME
      tableNameStr = (String) JOptionPane.showInputDialog(mainPanel, "Hedef Tablo Ad\u00c4\u00b1:", "Tablo", JOptionPane.QUESTION_MESSAGE, null, null, choosedTableStr);

      if (AppUtils.isEmpty(tableNameStr))
      {
        return;
      }

      int ixStart = AppUtils.toInt(stRowStr, 1);
      // If the end entry is not a number, the end becomes start + maxRows; for example, start 1
      // gives end 100000.
      int ixEnd = AppUtils.toInt(enRowStr, (ixStart + maxRows));



      // 8.ASK FOR LISTING
      showSqlStr = (String) JOptionPane.showInputDialog(mainPanel, "Sql G\u00c3\u00b6ster:", "Sql", JOptionPane.QUESTION_MESSAGE, null, null, "H");

      if (showSqlStr == null)
      {
        return;
      }

      insertNowStr = "E";
      if (showSqlStr.equals("E"))
      {
        insertNowStr = (String) JOptionPane.showInputDialog(mainPanel, "Kay\u00c4\u00b1t Ekle:", "Ekle", JOptionPane.QUESTION_MESSAGE, null, null, insertNowStr);

        if (insertNowStr == null)
        {
          return;
        }
      }

      // 9.CLEAR THE SCREEN
      outputArea.setText("");



      // 10.READ LINES IN THE RANGE
      int lineNo = startOfBodyIndex - 1;

      int colIx;
      short stSutun;
      int colCount = columnsVec.size();
      // One vector is reused for every line and cleared before each split.
      Vector valuesVec = new Vector();

      // Unlike the CSV import, there is no column-count check, since every line is cut into
      // exactly one value per header entry.
      while (true)
      {
        lineNo = lineNo + 1;

        lineStr = br.readLine();
        if (lineStr == null)
        {
          break;
        }

        if (lineNo < ixStart)
        {
          continue;
        }

        // THE ROW IS OUT OF RANGE?
        if (lineNo > ixEnd)
        {
          break;
        }



        // SPLIT THE LINE BY THE COLUMN WIDTHS
        stSutun = 0;
        valuesVec.removeAllElements();

        for (colIx = 0; colIx < colCount; colIx++)
        {
          // Columns are cut side by side from position 0: with widths 10, 15 and 5 the values come
          // from 0-10, 10-25 and 25-30, and a (*) width takes everything from its start to the end
          // of the line.
          if (widths[colIx] >= 99999)
          {
            columnStr = AppUtils.substringFrom(lineStr, stSutun);
          }
          else
          {
            columnStr = AppUtils.substringRange(lineStr, stSutun, stSutun + widths[colIx]);
          }

          valuesVec.addElement(columnStr);
          // The next column starts where this one ended, "-" columns included, so a skipped field
          // still uses its width.
          stSutun += widths[colIx];
        }



        // CREATE INSERT SQL
        sqlToInsert = buildInsertSql(columnsVec, valuesVec, colIsNumeric, tableNameStr);

        if (showSqlStr.equals("E"))
        {
          outputArea.append(Integer.toString(lineNo) + ":-----------------------" + AppUtils.SATIR_AYIR + sqlToInsert + AppUtils.SATIR_AYIR);
        }

        if (insertNowStr.equals("E"))
        {
          // Same reporting as the CSV import: a positive count is reported as added.
          stateInt = sqlDev.executeUpdate(sqlToInsert);

          if (stateInt > 0)
          {
            stateStr = "kay\u00c4\u00b1t eklendi.(+)";
          }
          else
          {
            stateStr = "kay\u00c4\u00b1t eklenemedi.(-)";
          }

          outputArea.append(Integer.toString(lineNo) + "." + stateStr + AppUtils.SATIR_AYIR);
        }

      } // end while
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(mainPanel, "jmenuTextenEkleSbt-Hata:" + e.getMessage());
    }
    finally
    {
      try
      {
        if (br != null)
        {
          br.close();
        }
      }
      catch (Exception e2)
      {
      }
    }
  }

  /************************************************
   * ---------------- detectLineSeparator --------------
   ***********************************************/
  private String detectLineSeparator(String textPar)
  {
    if (AppUtils.isEmpty(textPar))
    {
      return AppUtils.SATIR_AYIR;
    }

    // The platform separator is used if the text contains it; otherwise "\n" is used. Every
    // transform writes lines back joined by SATIR_AYIR, so line ends come out in platform
    // form.
    if (textPar.indexOf(AppUtils.SATIR_AYIR) >= 0)
    {
      return AppUtils.SATIR_AYIR;
    }

    return "\n";
  }

  /************************************************
   * ---------------- insertScreenCsv --------------
   ***********************************************/
  void insertScreenCsv(ActionEvent evtPar)
  {
    // 1.GET INPUT DATA
    currentText = getEditorText("tum");
    // Reads the whole bottom screen, which must hold the [ALANLAR] header line followed by data
    // lines.
    if (currentText == null)
    {
      return;
    }

    // 2.CREATE LINES
    String lineSeparatorStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, lineSeparatorStr);

    try
    {
      // 3.CHECK HEADER

      int totalRows = linesVec.size();
      // Fewer than two lines means there is no data row under the header.
      if (totalRows <= 1)
      {
        JOptionPane.showMessageDialog(mainPanel, "Ekran data belirsiz!");
        return;
      }

      // Checked again here because the screen text is not known to come from an export.
      String header = (String) linesVec.get(0);
      if (header == null || (header.startsWith(columnsHeader) == false))
      {
        JOptionPane.showMessageDialog(mainPanel, "Text dosya baslangic formati gecersiz! Ornek:" + columnsHeader + "MUS_NO:LONG;ADI:VARCHAR(15)");
        return;
      }

      // get column names
      Vector columnsVec = AppUtils.splitToVector(header.substring(columnsHeader.length()), ";");



      // 4.ASK WHAT TO DO
      boolean colIsNumeric[] = parseColumnFlags(columnsVec);
      String targetTableStr;
      String screenSelectionStr;

      if (tableList.isSelectionEmpty())
      {
        screenSelectionStr = "";
      }
      else
      {
        screenSelectionStr = tableList.getSelectedValue().toString();
      }

      targetTableStr = (String) JOptionPane.showInputDialog(mainPanel, "Hedef Tablo Ad\u00c4\u00b1:", "Tablo", JOptionPane.QUESTION_MESSAGE, null, null, screenSelectionStr);

      if (AppUtils.isEmpty(targetTableStr))
      {
        return;
      }

      String showSqlStr;
      showSqlStr = (String) JOptionPane.showInputDialog(mainPanel, "Sql Goster:", "Sql", JOptionPane.QUESTION_MESSAGE, null, null, "E");
      if (showSqlStr == null)
      {
        return;
      }

      // The defaults differ from the file imports: SQL is shown by default and nothing runs unless
      // the second prompt is answered with E; declining to show SQL (any entry but E) neither
      // lists nor runs anything.
      String insertNowStr = "H";
      if (showSqlStr.equals("E"))
      {
        insertNowStr = (String) JOptionPane.showInputDialog(mainPanel, "Kayit Ekle:", "Ekle", JOptionPane.QUESTION_MESSAGE, null, null, insertNowStr);

        if (insertNowStr == null)
        {
          return;
        }
      }



      // 5.CLEAR THE SCREEN
      outputArea.setText("");


      // 6.GENERATE INSERT SQL
      String insertSql;
      final int firstDataRow = 1;
      int rowIx;
      // Row indexes count from the header, so the first data line is reported as 1.
      for (rowIx = firstDataRow; rowIx < totalRows; rowIx++)
      {
        // get line
        String itemStr = (String) linesVec.get(rowIx);
        // The first empty line ends the rows, including a blank line left at the end of the
        // screen.
        if (AppUtils.isEmpty(itemStr))
        {
            break;
        }

        // Values are split at semicolons, so a token-encoded value keeps its semicolons inside it
        // until toSqlValue restores them.
        Vector valuesVec  = AppUtils.splitToVector(itemStr, ";");

        // ASSERT SIZES
        if (columnsVec.size() != valuesVec.size())
        {
          itemStr = Integer.toString(rowIx) + ". satir KOLON ADEDI uyumsuz! Devam?";

          int selIxInt = JOptionPane.showConfirmDialog(mainPanel, itemStr);

          if (selIxInt != JOptionPane.YES_OPTION)
          {
            break;
          }

          continue;
        }

        // get insert sql
        insertSql = buildInsertSql(columnsVec, valuesVec, colIsNumeric, targetTableStr);

        if (showSqlStr.equals("E"))
        {
          outputArea.append(Integer.toString(rowIx) + ":-----------------------" + AppUtils.SATIR_AYIR + insertSql + AppUtils.SATIR_AYIR);
        }

        if (insertNowStr.equals("E"))
        {
          int stateInt = sqlDev.executeUpdate(insertSql);

          String messageStr = null;
          if (stateInt > 0)
          {
            messageStr = "kayit eklendi.(+)";
          }
          else
          {
            messageStr = "kayit eklenemedi.(-)";
          }
          outputArea.append(Integer.toString(rowIx) + "." + messageStr + AppUtils.SATIR_AYIR);
        }


      } // end for
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(mainPanel, "jmenuEkrandanEkle-Hata:" + e.getMessage());
    }
  }

  /************************************************
   * ---------------- insertScreenLines --------------
   * runs every line of the bottom screen as a statement
   ***********************************************/
  void insertScreenLines(ActionEvent evtPar)
  {
    // 1.GET INPUT DATA
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    // 2.CREATE LINES
    String lineSeparatorStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, lineSeparatorStr);

    String lineStr;

    try
    {
      // At least two lines are needed, so a single statement on the screen is refused.
      int totalRows = linesVec.size();
      if (totalRows <= 1)
      {
        JOptionPane.showMessageDialog(mainPanel, "Ekran data belirsiz!");
        return;
      }

      // 3.CLEAR THE SCREEN
      outputArea.setText("");

      // 4.INSERT ROWS
      String messageStr;
      int stateInt;

      // Every line from the first is sent unchanged to executeUpdate, with no header and no
      // splitting on semicolons; the first empty line stops the run, and an exception stops the
      // remaining lines.
      for (int i = 0; i < totalRows; i++)
      {
        // get line
        lineStr = (String) linesVec.get(i);
        if (AppUtils.isEmpty(lineStr))
        {
          break;
        }

        // show the SQL
        outputArea.append(Integer.toString(i + 1) + ":-----------------------" + AppUtils.SATIR_AYIR + lineStr + AppUtils.SATIR_AYIR);

        // The returned count decides the message, so a statement that ran but changed no rows is
        // reported as not added.
        stateInt = sqlDev.executeUpdate(lineStr);

        if (stateInt > 0)
        {
          messageStr = "kayit eklendi.(+)";
        }
        else
        {
          messageStr = "kayit eklenemedi.(-)";
        }
        outputArea.append("->" + messageStr + AppUtils.SATIR_AYIR);
      } // end for
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(mainPanel, "jmenuEkrandanEkle-Hata:" + e.getMessage());
    }
  }

  /************************************************
   * ---------------- getEditorText ----------------
   * "tum": whole bottom screen, "secimyoksatum": the
   * selection or the whole screen, else the selection
   ***********************************************/
  private String getEditorText(String modePar)
  {
    // Reads the bottom screen in the given mode; an empty result in any mode shows a warning and
    // returns null, which callers treat as a reason to stop.
    String targetStr = null;

    if (modePar.equals("tum"))
    {
      targetStr = outputArea.getText();
    }
    else if (modePar.equals("secimyoksatum"))
    {
      targetStr = outputArea.getSelectedText();

      if (AppUtils.isEmpty(targetStr))
      {
        targetStr = outputArea.getText();
      }
    }
    else
    {
      targetStr = outputArea.getSelectedText();
    }

    // 1.NO SELECTION?
    if (AppUtils.isEmpty(targetStr))
    {
      JOptionPane.showMessageDialog(mainPanel, "Select the text on bottom screen!");

      return null;
    }

    return targetStr;
  }

  /******
   * ---------------- prependText ------------------
   ***********************************************/
  void prependText(ActionEvent evtPar)
  {
    // 1.ASK PREFIX
    String defaultStr = AppUtils.defaultIfEmpty(lastPrefix, " ");

    String prependStr = (String) JOptionPane.showInputDialog(mainPanel, "Onden Ekle", "FORM ISLEM", JOptionPane.QUESTION_MESSAGE, null, null, defaultStr);

    // An empty entry or Cancel leaves the screen and the remembered prefix as they were.
    if (AppUtils.isEmpty(prependStr))
    {
      return;
    }

    // kept for the next time
    lastPrefix = prependStr;

    // 2.GET INPUT DATA
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    // 3.CREATE LINES
    String lineSepStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, lineSepStr);

    // 4.CLEAR THE SCREEN
    outputArea.setText("");

    // 5.WRITE BACK THE LINES
    String lineStr;
    for (int i = 0; i < linesVec.size(); i++)
    {
      // The separator goes between lines, not after the last, so the line count stays the same;
      // empty lines are kept but get no prefix, e.g. lines a, empty and b with prefix "> " give ">
      // a", empty and "> b".
      if (i > 0)
      {
        outputArea.append(AppUtils.SATIR_AYIR);
      }

      // add prefix
      lineStr = (String) linesVec.get(i);
      if (AppUtils.isNotEmpty(lineStr))
      {
        lineStr = prependStr + lineStr;
      }
      outputArea.append(lineStr);
    }
  }

  /******
   * ---------------- appendText ------------------
   ***********************************************/
  void appendText(ActionEvent evtPar)
  {
    // 1.ASK SUFFIX
    String defaultStr = AppUtils.defaultIfEmpty(lastSuffix, ".");

    // Works like prependText, with "." as the first default and the entry added after each
    // non-empty line.
    String suffixStr = (String) JOptionPane.showInputDialog(mainPanel, "Sondan Ekle", "FORM ISLEM", JOptionPane.QUESTION_MESSAGE, null, null, defaultStr);

    if (AppUtils.isEmpty(suffixStr))
    {
      return;
    }

    // kept for the next time
    lastSuffix = suffixStr;

    // 2.GET INPUT DATA
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    // 3.CREATE LINES
    String lineSepStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, lineSepStr);

    // 4.CLEAR THE SCREEN
    outputArea.setText("");

    // 5.WRITE BACK THE LINES
    String lineStr;
    for (int i = 0; i < linesVec.size(); i++)
    {
      if (i > 0)
      {
        outputArea.append(AppUtils.SATIR_AYIR);
      }

      // add suffix
      lineStr = (String) linesVec.get(i);
      if (AppUtils.isNotEmpty(lineStr))
      {
        lineStr = lineStr + suffixStr;
      }
      outputArea.append(lineStr);
    }
  }

  /******
   * ---------------- cutFromFront ----------------
   ***********************************************/
  void cutFromFront(ActionEvent evtPar)
  {
    // 1.ASK CUT POS
    String defaultStr = AppUtils.defaultIfEmpty(lastFrontCut, "1");

    String cutStr = (String) JOptionPane.showInputDialog(mainPanel, "Onden Kesim Miktari(Veya Karakter)", "FORM ISLEM", JOptionPane.QUESTION_MESSAGE, null, null, defaultStr);

    if (AppUtils.isEmpty(cutStr))
    {
      return;
    }

    // kept for the next time
    lastFrontCut = cutStr;

    // 2.GET INPUT DATA
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    int fromBeginIx = -1;
    // An entry that toInt reads as 1 or more is a character count; anything else is searched for
    // as text, so digits cannot serve as the cut text.
    int numericPosInt = AppUtils.toInt(cutStr);

    // 3.CREATE LINES
    String sepStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, sepStr);

    // 4.CLEAR THE SCREEN
    outputArea.setText("");

    // 5.WRITE BACK THE LINES
    String lineStr;
    for (int i = 0; i < linesVec.size(); i++)
    {
      if (i > 0)
      {
        outputArea.append(AppUtils.SATIR_AYIR);
      }

      lineStr = (String) linesVec.get(i);

      // A.EMPTY LINE?
      if (AppUtils.isNotEmpty(lineStr))
      {
        // B.NUMERIC POS GIVEN?
        if (numericPosInt >= 1)
        {
          // The count is passed as a 0-based start index, as in the text branch below, so 2 on
          // abcdef leaves cdef.
          lineStr = AppUtils.substringFrom(lineStr, numericPosInt);
        }
        // C.ELSE CUT UP TO THE GIVEN TEXT
        else
        {
          // Everything up to and including the first occurrence is removed, e.g. cutting ":" from
          // "key: value" leaves " value"; lines without it stay whole.
          fromBeginIx = lineStr.indexOf(cutStr);
          if (fromBeginIx >= 0)
          {
            lineStr = AppUtils.substringFrom(lineStr, fromBeginIx + cutStr.length());
          }
        }
      } // end if

      outputArea.append(lineStr);
    }
  }

  /******
   * ---------------- cutFromEnd ----------------
   ***********************************************/
  void cutFromEnd(ActionEvent evtPar)
  {
    // 1.ASK CUT POS
    String defaultStr = AppUtils.defaultIfEmpty(lastBackCut, "1");

    String cutStr = (String) JOptionPane.showInputDialog(mainPanel, "Sondan Kesim Miktari(Veya Karakter)", "FORM ISLEM", JOptionPane.QUESTION_MESSAGE, null, null, defaultStr);

    if (AppUtils.isEmpty(cutStr))
    {
      return;
    }

    // kept for the next time
    lastBackCut = cutStr;

    // 2.GET INPUT DATA
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    int fromEndIx = -1;
    // Same count-or-text rule as cutFromFront.
    int numericPosInt = AppUtils.toInt(cutStr);

    // 3.CREATE LINES
    String sepStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, sepStr);

    // 4.CLEAR THE SCREEN
    outputArea.setText("");

    // 5.WRITE BACK THE LINES
    String lineStr;
    for (int i = 0; i < linesVec.size(); i++)
    {
      if (i > 0)
      {
        outputArea.append(AppUtils.SATIR_AYIR);
      }

      lineStr = (String) linesVec.get(i);

      // A.EMPTY LINE?
      if (AppUtils.isNotEmpty(lineStr))
      {
        // B.NUMERIC POS GIVEN?
        if (numericPosInt >= 1)
        {
          // Drops the last n characters, so 2 on abcdef leaves abcd.
          lineStr = AppUtils.substringRange(lineStr, 0, lineStr.length() - numericPosInt);
        }
        // C.ELSE CUT FROM THE LAST OCCURRENCE OF THE GIVEN TEXT
        else
        {
          // Cuts at the last occurrence, dropping it and everything after, e.g. "." on a.b.c
          // leaves a.b.
          fromEndIx = lineStr.lastIndexOf(cutStr);
          if (fromEndIx >= 0)
          {
            lineStr = AppUtils.substringRange(lineStr, 0, fromEndIx);
          }
        }
      } // end if

      outputArea.append(lineStr);
    }
  }

  /******
   * ---------------- removeLinesContaining ----------------
   ***********************************************/
  void removeLinesContaining(ActionEvent evtPar)
  {
    // 1.ASK THE WORD
    String defaultWord = AppUtils.defaultIfEmpty(lastWord, "-");

    String word = (String) JOptionPane.showInputDialog(mainPanel, "Silinecek Satirlarda Bulunan Kelime", "FORM ISLEM", JOptionPane.QUESTION_MESSAGE, null, null, defaultWord);

    if (AppUtils.isEmpty(word))
    {
      return;
    }

    // kept for the next time
    lastWord = word;

    // 2.GET INPUT DATA
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    // printedI counts lines written so far, so a separator goes only between kept lines, and
    // removed lines leave no blank lines behind.
    int i, printedI = 0;

    // 3.CREATE LINES
    String sepStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, sepStr);

    // 4.CLEAR THE SCREEN
    outputArea.setText("");

    // 5.WRITE BACK THE LINES WITHOUT THE WORD
    String lineStr;
    for (i = 0; i < linesVec.size(); i++)
    {
      lineStr = (String) linesVec.get(i);

      // The match is case-sensitive, and empty lines hold no word, so this action keeps them while
      // keepLinesContaining drops them.
      if (lineStr == null || lineStr.indexOf(word) < 0)
      {
        if (printedI > 0)
        {
          outputArea.append(AppUtils.SATIR_AYIR);
        }

        printedI = printedI + 1;
        outputArea.append(lineStr);
      } // end if
    } // end for
  }

  /******
   * ---------------- keepLinesContaining ----------------
   ***********************************************/
  void keepLinesContaining(ActionEvent evtPar)
  {
    // 1.ASK THE WORD
    String defaultWord = AppUtils.defaultIfEmpty(lastWord, "-");

    String word = (String) JOptionPane.showInputDialog(mainPanel, "Secilecek Satirlarda Bulunan Kelime", "FORM ISLEM", JOptionPane.QUESTION_MESSAGE, null, null, defaultWord);

    if (AppUtils.isEmpty(word))
    {
      return;
    }

    // kept for the next time
    lastWord = word;

    // 2.GET INPUT DATA
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    int i, printedI = 0;

    // 3.CREATE LINES
    String sepStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, sepStr);

    // 4.CLEAR THE SCREEN
    outputArea.setText("");

    // 5.WRITE BACK ONLY THE LINES WITH THE WORD
    String lineStr;
    for (i = 0; i < linesVec.size(); i++)
    {
      lineStr = (String) linesVec.get(i);

      // Only lines containing the word are written; the rest, empty lines included, are dropped.
      if (lineStr != null && lineStr.indexOf(word) >= 0)
      {
        if (printedI > 0)
        {
          outputArea.append(AppUtils.SATIR_AYIR);
        }

        printedI = printedI + 1;
        outputArea.append(lineStr);
      } // end if
    } // end for
  }

  /************************************************
   * ---------------- generateJavaFields --------------
   ***********************************************/
  void generateJavaFields(ActionEvent evtPar)
  {
    // 1.GET INPUT DATA
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    // 2.CREATE LINES
    String lineSepStr = detectLineSeparator(currentText);
    Vector lines = AppUtils.splitToVector(currentText, lineSepStr);



    // 3.KEEP THE FIRST WORD OF EACH LINE IN LOWER CASE
    String fieldNameStr;
    int spacePos;
    // Runs backwards so that removing an empty line does not shift the lines still to be visited.
    for (int i = lines.size() - 1; i >= 0; i--)
    {
      fieldNameStr = (String) lines.get(i);
      if (AppUtils.isEmpty(fieldNameStr))
      {
        lines.removeElementAt(i);
        continue;
      }

      spacePos = fieldNameStr.indexOf(" ");
      // The name is the text before the first space; a line that starts with a space or holds none
      // is taken whole, and tabs do not split it.
      if (spacePos > 0)
      {
        fieldNameStr = fieldNameStr.substring(0, spacePos);
      }

      fieldNameStr = AppUtils.toLower(fieldNameStr);
      // e.g. MUSNO LONG becomes musno, which later gives getMusno and setMusno with String types.
      lines.setElementAt(fieldNameStr, i);
    }

    int totalRows = lines.size();
    // When every line was empty, nothing is written and the screen keeps its text.
    if (totalRows <= 0)
    {
      return;
    }



    // 4.CREATE ON THE SCREEN
    String lineStr;
    final String INDENT = "  ";

    // private fields
    lineStr = AppUtils.padRight("//", 50, '-');
    // setText replaces the input text; fields, getters and setters are then appended in that
    // order.
    outputArea.setText(lineStr + AppUtils.SATIR_AYIR);

    for (int i = 0; i < totalRows; i++)
    {
      fieldNameStr = (String) lines.get(i);
      outputArea.append(INDENT + "private String " + fieldNameStr + ";" + AppUtils.SATIR_AYIR);
    }

    outputArea.append(AppUtils.SATIR_AYIR);

    // getters
    lineStr = AppUtils.padRight("//- GET parameters ", 50, '-');
    outputArea.append(lineStr + AppUtils.SATIR_AYIR);

    for (int i = 0; i < totalRows; i++)
    {
      fieldNameStr = (String) lines.get(i);

      outputArea.append(INDENT + "public String get" + AppUtils.toUpper(fieldNameStr.substring(0, 1)) + fieldNameStr.substring(1) + "()" + AppUtils.SATIR_AYIR);
      outputArea.append(INDENT + "{" + AppUtils.SATIR_AYIR);
      outputArea.append(INDENT + "  return " + fieldNameStr + ";" + AppUtils.SATIR_AYIR);
      outputArea.append(INDENT + "}" + AppUtils.SATIR_AYIR);
      outputArea.append(AppUtils.SATIR_AYIR);

    }

    // setters
    lineStr = AppUtils.padRight("//- SET parameters ", 50, '-');
    outputArea.append(lineStr + AppUtils.SATIR_AYIR);

    for (int i = 0; i < totalRows; i++)
    {
      fieldNameStr = (String) lines.get(i);

      outputArea.append(INDENT + "public void set" + AppUtils.toUpper(fieldNameStr.substring(0, 1)) + fieldNameStr.substring(1) + "(String " + fieldNameStr + ")" + AppUtils.SATIR_AYIR);
      outputArea.append(INDENT + "{" + AppUtils.SATIR_AYIR);
      outputArea.append(INDENT + "  this." + fieldNameStr + " = " + fieldNameStr + ";" + AppUtils.SATIR_AYIR);
      outputArea.append(INDENT + "}" + AppUtils.SATIR_AYIR);
      outputArea.append(AppUtils.SATIR_AYIR);

    }
  }

  /************************************************
   * ---------------- lowerCaseText --------------
   ***********************************************/
  void lowerCaseText(ActionEvent evtPar)
  {
    // 1.ASK COUNT
    String numStr = (String) JOptionPane.showInputDialog(mainPanel, "Kucuklestir(Tumu veya Adet)", "FORM ISLEM", JOptionPane.QUESTION_MESSAGE, null, null, "");

    // Cancel stops; an empty entry goes on and is read as a count by toInt below.
    if (numStr == null)
    {
      return;
    }

    // 2.GET INPUT DATA
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    // A count that toInt reads as 0 or less lowers the whole line; a positive count lowers just
    // that many leading characters, e.g. 1 on ABC gives aBC.
    int numInt = AppUtils.toInt(numStr);

    // 3.CREATE LINES
    String lineSepStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, lineSepStr);

    // 4.CLEAR THE SCREEN
    outputArea.setText("");

    // 5.WRITE BACK THE LINES
    String lineStr;
    for (int i = 0; i < linesVec.size(); i++)
    {
      if (i > 0)
      {
        outputArea.append(AppUtils.SATIR_AYIR);
      }

      lineStr = (String) linesVec.get(i);

      if (AppUtils.isNotEmpty(lineStr))
      {
        // A)ALL
        if (numInt <= 0)
        {
          lineStr = AppUtils.toLower(lineStr);
        }
        // B)ONLY THE FIRST numInt CHARACTERS
        else
        {
          lineStr = AppUtils.toLower(AppUtils.substringRange(lineStr, 0, numInt)) + AppUtils.substringFrom(lineStr, numInt);
        }
      }

      outputArea.append(lineStr);
    }
  }

  /************************************************
   * ---------------- upperCaseText --------------
   ***********************************************/
  void upperCaseText(ActionEvent evtPar)
  {
    // 1.ASK COUNT
    String numStr = (String) JOptionPane.showInputDialog(mainPanel, "Buyuklestir(Tumu veya Adet)", "FORM ISLEM", JOptionPane.QUESTION_MESSAGE, null, null, "");

    if (numStr == null)
    {
      return;
    }

    // 2.GET INPUT DATA
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    // Same rule as lowerCaseText, e.g. 3 on abcdef gives ABCdef.
    int numInt = AppUtils.toInt(numStr);

    // 3.CREATE LINES
    String lineSepStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, lineSepStr);

    // 4.CLEAR THE SCREEN
    outputArea.setText("");

    // 5.WRITE BACK THE LINES
    String lineStr;
    for (int i = 0; i < linesVec.size(); i++)
    {
      if (i > 0)
      {
        outputArea.append(AppUtils.SATIR_AYIR);
      }

      lineStr = (String) linesVec.get(i);

      if (AppUtils.isNotEmpty(lineStr))
      {
        // A)ALL
        if (numInt <= 0)
        {
          lineStr = AppUtils.toUpper(lineStr);
        }
        // B)ONLY THE FIRST numInt CHARACTERS
        else
        {
          lineStr = AppUtils.toUpper(AppUtils.substringRange(lineStr, 0, numInt)) + AppUtils.substringFrom(lineStr, numInt);
        }
      }

      outputArea.append(lineStr);
    }
  }

  /************************************************
   * ---------------- saveTemplate ------------------
   ***********************************************/
  void saveTemplate(ActionEvent evtPar)
  {
    // 1.GET CURRENT TEXT
    String templateText = getEditorText("secimyoksatum");
    // The template is the bottom screen's selection, or the whole screen when nothing is selected;
    // the screen itself is not changed.
    if (templateText == null)
    {
      return;
    }

    // 2.KEEP ITS LINES
    templateLines = AppUtils.splitToVector(templateText, detectLineSeparator(templateText));
  }

  /************************************************
   * ---------------- loadTemplate ------------------
   ***********************************************/
  void loadTemplate(ActionEvent evtPar)
  {
    if (templateLines == null)
    {
      return;
    }

    // Writes the kept lines back to the bottom screen joined by the platform separator; the
    // template itself stays kept.
    sqlDev.outputArea.setText("");
    for (int i = 0; i < templateLines.size(); i++)
    {
      if (i > 0)
      {
        sqlDev.outputArea.append(AppUtils.SATIR_AYIR);
      }

      sqlDev.outputArea.append((String) templateLines.get(i));
    }
  }

  /************************************************
   * ---------------- addTemplatePrefix ------------------
   ***********************************************/
  final void addTemplatePrefix(ActionEvent evtPar)
  {
    if (templateLines == null)
    {
      return;
    }

    // 1.GET CURRENT TEXT
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    // 2.PREPARE LINES
    String lineSepStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, lineSepStr);

    // The template needs at least as many lines as the screen; extra template lines go unused.
    if (templateLines.size() < linesVec.size())
    {
      JOptionPane.showMessageDialog(sqlDev, "Sablon yok/yetersiz!");
      return;
    }

    // 3.WRITE BACK THE LINES
    outputArea.setText("");
    for (int i = 0; i < linesVec.size(); i++)
    {
      if (i > 0)
      {
        outputArea.append(AppUtils.SATIR_AYIR);
      }

      // add prefix
      String lineStr = (String) linesVec.get(i);
      if (AppUtils.isNotEmpty(lineStr))
      {
        // Line i gets template line i, and an empty screen line skips its template line instead of
        // shifting the rest: template P1, P2, P3 on x, empty, y gives P1x, empty, P3y.
        lineStr = templateLines.get(i) + lineStr;
      }
      outputArea.append(lineStr);
    }
  }

  /************************************************
   * ---------------- addTemplateSuffix ------------------
   ***********************************************/
  final void addTemplateSuffix(ActionEvent evtPar)
  {
    if (templateLines == null)
    {
      return;
    }

    // 1.GET CURRENT TEXT
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    // 2.PREPARE LINES
    String lineSepStr = detectLineSeparator(currentText);
    Vector linesVec = AppUtils.splitToVector(currentText, lineSepStr);

    // Same line-count rule and line pairing as addTemplatePrefix, with each template line added
    // after its screen line.
    if (templateLines.size() < linesVec.size())
    {
      JOptionPane.showMessageDialog(sqlDev, "Sablon yok/yetersiz!");
      return;
    }

    // 3.WRITE BACK THE LINES
    outputArea.setText("");
    for (int i = 0; i < linesVec.size(); i++)
    {
      if (i > 0)
      {
        outputArea.append(AppUtils.SATIR_AYIR);
      }

      // add suffix
      String lineStr = (String) linesVec.get(i);
      if (AppUtils.isNotEmpty(lineStr))
      {
        lineStr = lineStr + templateLines.get(i);
      }
      outputArea.append(lineStr);
    }
  }

  /************************************************
   * ---------------- showNotImplemented ---------------
   ***********************************************/
  void showNotImplemented(ActionEvent evtPar)
  {
    // Shows a fixed message and changes nothing.
    JOptionPane.showMessageDialog(sqlDev, "jmenuSorguUzak_actionPerformed!");
  }

  /************************************************
   * ---------------- tabsToSpaces ----------------
   * returns null when the entered size is not 1..100
   ***********************************************/
  private String tabsToSpaces(String textPar)
  {
    // Empty or null text is returned as is without a prompt, so a null from getEditorText comes
    // back null and the caller stops.
    if (AppUtils.isEmpty(textPar))
    {
      return textPar;
    }

    // 1.ASK TAB LENGTH
    String itemStr;

    // The last accepted size is offered, starting with 2.
    itemStr = AppUtils.defaultIfEmpty(lastTabSize, "2");
    itemStr = (String) JOptionPane.showInputDialog(mainPanel, "Tab Space Size", "TEXT OPERATION", JOptionPane.QUESTION_MESSAGE, null, null, itemStr);

    //2.IS NUMERIC AND IN RANGE?
    int eni = AppUtils.toInt(itemStr);
    // An entry that toInt does not read as 1 to 100 returns null, leaving the screen unchanged and
    // the bad entry unremembered.
    if (eni < 1 || eni > 100)
    {
      return null;
    }

    //3.KEEP AS DEFAULT
    lastTabSize = itemStr;

    //4.REPLACE THE TABS
    String returnStr = StringUtil.replaceAllRepeated(textPar, "\t", AppUtils.spaces(eni));
    return returnStr;
  }

  /**
   * Replaces every tab of the bottom screen with the chosen number of spaces, e.g. size 4 turns
   * each tab into four spaces, and writes the whole text back in one call.
   */
  final void textTabToSpace(ActionEvent evt)
  {
    String convertedStr;

    //1.GET STRING VALUE
    currentText = getEditorText("tum");

    //2.CONVERT TAB->SPACE
    convertedStr = tabsToSpaces(currentText);

    //3.EXIT IF FAILED
    if (convertedStr == null)
    {
      return;
    }

    //4.PUT BACK
    outputArea.setText(convertedStr);
  }

  /**
   * Tabs are replaced first; then < and > become HTML entities so the text shows as typed inside
   * an HTML page, while ampersands are left as they are.
   */
  final void textForHtmlShow(ActionEvent evt)
  {
    String convertedStr;

    //1.GET STRING VALUE
    currentText = getEditorText("tum");

    //2.CONVERT TAB->SPACE
    convertedStr = tabsToSpaces(currentText);

    //3.EXIT IF FAILED
    if (convertedStr == null)
    {
      return;
    }

    //4.ESCAPE < AND >
    convertedStr = StringUtil.replaceAllRepeated(convertedStr, "<", "&" + "lt;");
    convertedStr = StringUtil.replaceAllRepeated(convertedStr, ">", "&" + "gt;");

    //5.PUT BACK
    outputArea.setText(convertedStr);
  }

  /************************************************
   * ---------------- getEditorLines ----------------
   * the bottom screen's lines, null when it is empty
   ***********************************************/
  private Vector getEditorLines()
  {
    // Also sets currentText, as the other text actions do.
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return null;
    }

    return AppUtils.splitToVector(currentText, detectLineSeparator(currentText));
  }

  /************************************************
   * ---------------- writeLines ----------------
   ***********************************************/
  private void writeLines(Vector linesPar)
  {
    // Replaces the bottom screen with the lines joined by the platform separator, with none after
    // the last.
    outputArea.setText("");
    for (int i = 0; i < linesPar.size(); i++)
    {
      if (i > 0)
      {
        outputArea.append(AppUtils.SATIR_AYIR);
      }

      outputArea.append((String) linesPar.get(i));
    }
  }

  /************************************************
   * ---------------- menuRevercChars ----------------
   ***********************************************/
  void menuRevercChars_actionPerformed(ActionEvent evtPar)
  {
    Vector linesVec = getEditorLines();
    if (linesVec == null)
    {
      return;
    }

    // "abc" becomes "cba"
    for (int i = 0; i < linesVec.size(); i++)
    {
      // StringBuffer.reverse keeps surrogate pairs in order, so characters outside the basic plane
      // survive the reversal.
      linesVec.set(i, new StringBuffer((String) linesVec.get(i)).reverse().toString());
    }

    writeLines(linesVec);
  }

  /************************************************
   * ---------------- menuRevercWords ----------------
   ***********************************************/
  void menuRevercWords_actionPerformed(ActionEvent evtPar)
  {
    Vector linesVec = getEditorLines();
    if (linesVec == null)
    {
      return;
    }

    // "a b c" becomes "c b a"
    for (int i = 0; i < linesVec.size(); i++)
    {
      // Words are split at single spaces and joined back with one space between each.
      Vector wordsVec = AppUtils.splitToVector((String) linesVec.get(i), " ");
      Collections.reverse(wordsVec);
      linesVec.set(i, String.join(" ", wordsVec));
    }

    writeLines(linesVec);
  }

  /************************************************
   * ---------------- menuRevercRecords ----------------
   ***********************************************/
  void menuRevercRecords_actionPerformed(ActionEvent evtPar)
  {
    Vector linesVec = getEditorLines();
    if (linesVec == null)
    {
      return;
    }

    // Only the line order changes; each line's text is kept.
    Collections.reverse(linesVec);
    writeLines(linesVec);
  }

  /************************************************
   * ---------------- menuMirrorCols ----------------
   ***********************************************/
  void menuMirrorCols_actionPerformed(ActionEvent evtPar)
  {
    Vector linesVec = getEditorLines();
    if (linesVec == null)
    {
      return;
    }

    // "a;b;c" becomes "c;b;a"
    for (int i = 0; i < linesVec.size(); i++)
    {
      // Columns are split and joined at semicolons, so each line keeps its column count.
      Vector colsVec = AppUtils.splitToVector((String) linesVec.get(i), semicolon);
      Collections.reverse(colsVec);
      linesVec.set(i, String.join(semicolon, colsVec));
    }

    writeLines(linesVec);
  }

  /************************************************
   * ---------------- menuRevercCharsIneachColumn ----------------
   ***********************************************/
  void menuRevercCharsIneachColumn_actionPerformed(ActionEvent evtPar)
  {
    Vector linesVec = getEditorLines();
    if (linesVec == null)
    {
      return;
    }

    // "ab;cd" becomes "ba;dc"
    for (int i = 0; i < linesVec.size(); i++)
    {
      Vector colsVec = AppUtils.splitToVector((String) linesVec.get(i), semicolon);
      for (int k = 0; k < colsVec.size(); k++)
      {
        colsVec.set(k, new StringBuffer((String) colsVec.get(k)).reverse().toString());
      }
      linesVec.set(i, String.join(semicolon, colsVec));
    }

    writeLines(linesVec);
  }

  /************************************************
   * ---------------- menuRevercRecordsByColumns ----------------
   ***********************************************/
  void menuRevercRecordsByColumns_actionPerformed(ActionEvent evtPar)
  {
    Vector linesVec = getEditorLines();
    if (linesVec == null)
    {
      return;
    }

    // 1.SPLIT EVERY LINE INTO ITS COLUMNS
    Vector rowsVec = new Vector();
    int colCount = 0;
    for (int i = 0; i < linesVec.size(); i++)
    {
      Vector colsVec = AppUtils.splitToVector((String) linesVec.get(i), semicolon);
      rowsVec.add(colsVec);
      // colCount is the most columns any line has, which sets the number of output lines.
      colCount = Math.max(colCount, colsVec.size());
    }

    // 2.COLUMN j OF LINE i GOES TO COLUMN i OF LINE j; a shorter line gives an empty column
    Vector newLinesVec = new Vector();
    for (int j = 0; j < colCount; j++)
    {
      Vector newColsVec = new Vector();
      for (int i = 0; i < rowsVec.size(); i++)
      {
        Vector colsVec = (Vector) rowsVec.get(i);
        // e.g. lines a;b;c and d;e give a;d, b;e and "c;" with an empty second column.
        newColsVec.add(j < colsVec.size() ? colsVec.get(j) : "");
      }
      newLinesVec.add(String.join(semicolon, newColsVec));
    }

    writeLines(newLinesVec);
  }

  /************************************************
   * ---------------- menuCreatUtf16 ----------------
   ***********************************************/
  void menuCreatUtf16_actionPerformed(ActionEvent evtPar)
  {
    Vector linesVec = getEditorLines();
    if (linesVec == null)
    {
      return;
    }

    // every character above 127 is written as a Java unicode escape with four hex digits
    for (int i = 0; i < linesVec.size(); i++)
    {
      String lineStr = (String) linesVec.get(i);
      StringBuffer sbuf = new StringBuffer();
      for (int k = 0; k < lineStr.length(); k++)
      {
        char ch = lineStr.charAt(k);
        // Characters are taken one char at a time, so a character outside the basic plane becomes
        // two escapes, one per surrogate.
        if (ch > 127)
        {
          // A backslash and the letter u followed by four lowercase hex digits, e.g. code 233
          // gives 00e9 after them.
          sbuf.append(String.format("\\u%04x", (int) ch));
        }
        else
        {
          sbuf.append(ch);
        }
      }
      linesVec.set(i, sbuf.toString());
    }

    writeLines(linesVec);
  }

  /************************************************
   * ---------------- menuCreatTextAlign ----------------
   ***********************************************/
  void menuCreatTextAlign_actionPerformed(ActionEvent evtPar)
  {
    // 1.ASK THE ALIGNMENT
    String alignStr = (String) JOptionPane.showInputDialog(mainPanel, "Hizalama (sol/sag/orta)", "FORM ISLEM", JOptionPane.QUESTION_MESSAGE, null, null, AppUtils.ALIGN_LEFT_TR);

    // Only an entry AppUtils recognizes as left, right or center goes on; anything else stops
    // before the screen is read.
    if (!AppUtils.isLeftAlign(alignStr) && !AppUtils.isRightAlign(alignStr) && !AppUtils.isCenterAlign(alignStr))
    {
      return;
    }

    // 2.GET INPUT LINES
    Vector linesVec = getEditorLines();
    if (linesVec == null)
    {
      return;
    }

    // 3.FIND THE WIDEST VALUE OF EACH COLUMN
    Vector rowsVec = new Vector();
    int widths[] = new int[0];
    for (int i = 0; i < linesVec.size(); i++)
    {
      Vector colsVec = AppUtils.splitToVector((String) linesVec.get(i), semicolon);
      rowsVec.add(colsVec);
      if (colsVec.size() > widths.length)
      {
        // The widths array grows to the widest line's column count, and new slots start at 0.
        widths = Arrays.copyOf(widths, colsVec.size());
      }
      for (int k = 0; k < colsVec.size(); k++)
      {
        // widths[k] ends as the longest value in column k over all lines, e.g. a;bbb and cc;d give
        // 2 and 3, so every first column is padded to 2 characters and every second column to 3.
        widths[k] = Math.max(widths[k], AppUtils.length((String) colsVec.get(k)));
      }
    }

    // 4.PAD EACH COLUMN TO ITS WIDTH; empty lines are kept
    for (int i = 0; i < linesVec.size(); i++)
    {
      if (AppUtils.isEmpty((String) linesVec.get(i)))
      {
        continue;
      }

      Vector colsVec = (Vector) rowsVec.get(i);
      for (int k = 0; k < colsVec.size(); k++)
      {
        if (AppUtils.isLeftAlign(alignStr))
        {
          colsVec.set(k, AppUtils.padRight(colsVec.get(k), widths[k]));
        }
        else if (AppUtils.isRightAlign(alignStr))
        {
          colsVec.set(k, AppUtils.padLeft(colsVec.get(k), widths[k]));
        }
        else
        {
          colsVec.set(k, AppUtils.centerText(colsVec.get(k), widths[k]));
        }
      }
      linesVec.set(i, String.join(semicolon, colsVec));
    }

    writeLines(linesVec);
  }

  /************************************************
   * ---------------- loadSelectedTableColumns ----------------
   * the columns of the table selected in the table list,
   * read on SqlDev's open connection
   ***********************************************/
  private ArrayList loadSelectedTableColumns()
  {
    // Returns null if SqlDev is not connected, or after a message if no table is chosen; otherwise
    // SqlDev reads the selected table's columns under the selected catalog and schema.
    if (sqlDev.checkConnected() != null)
    {
      return null;
    }

    if (tableList.isSelectionEmpty())
    {
      JOptionPane.showMessageDialog(mainPanel, "Select the table on the table list!");
      return null;
    }

    return sqlDev.loadColumns(sqlDev.getSelectedCatalog(), sqlDev.getSelectedSchema(), tableList.getSelectedValue().toString());
  }

  /************************************************
   * ---------------- menuCreatTableMetadata ----------------
   ***********************************************/
  void menuCreatTableMetadata_actionPerformed(ActionEvent evtPar)
  {
    // Writes a header only, in the form getEditorColumnLines expects, so create table and update
    // SQL can be generated from it.
    ArrayList columnsList = loadSelectedTableColumns();
    if (columnsList == null)
    {
      return;
    }

    // The header is written as exportQueryToText writes it, e.g. [ALANLAR]MUSNO:INTEGER;ADI:VARCHAR(15);
    StringBuffer sbuf = new StringBuffer(columnsHeader);
    for (int i = 0; i < columnsList.size(); i++)
    {
      HashMap columnMap = (HashMap) columnsList.get(i);
      String typeStr = DbHelper.getColumnTypeName(columnMap);

      sbuf.append(DbHelper.getColumnName(columnMap) + ":" + typeStr);

      // As in the export, only string types get their display size.
      if (isStringType(typeStr))
      {
        sbuf.append("(" + DbHelper.getColumnDisplaySize(columnMap) + ")");
      }

      sbuf.append(semicolon);
    }

    outputArea.setText(sbuf.toString() + AppUtils.SATIR_AYIR);
  }

  /************************************************
   * ---------------- menuCreatSqlGen ----------------
   ***********************************************/
  void menuCreatSqlGen_actionPerformed(ActionEvent evtPar)
  {
    ArrayList columnsList = loadSelectedTableColumns();
    if (columnsList == null)
    {
      return;
    }

    Vector namesVec = new Vector();
    for (int i = 0; i < columnsList.size(); i++)
    {
      namesVec.add(DbHelper.getColumnName((HashMap) columnsList.get(i)));
    }

    // The table name is used as shown in the list, and the column names are joined with a comma
    // and a space.
    outputArea.setText("select " + String.join(", ", namesVec) + " from " + tableList.getSelectedValue().toString());
  }

  /************************************************
   * ---------------- getEditorColumnLines ----------------
   * the bottom screen's lines when the first one is
   * the [ALANLAR] header, else null
   ***********************************************/
  private Vector getEditorColumnLines()
  {
    Vector linesVec = getEditorLines();
    if (linesVec == null)
    {
      return null;
    }

    // Only the first line is checked; the rest is left to the caller.
    if (((String) linesVec.get(0)).startsWith(columnsHeader) == false)
    {
      JOptionPane.showMessageDialog(mainPanel, "Text baslangic formati gecersiz! Ornek:" + columnsHeader + "MUS_NO:LONG;ADI:VARCHAR(15)");
      return null;
    }

    return linesVec;
  }

  /************************************************
   * ---------------- askTableName ----------------
   * the selected table is offered; null or "" when none is given
   ***********************************************/
  private String askTableName()
  {
    // Cancel returns null; callers treat null and empty alike and stop.
    String selectedStr = tableList.isSelectionEmpty() ? "" : tableList.getSelectedValue().toString();

    return (String) JOptionPane.showInputDialog(mainPanel, "Hedef Tablo Adi:", "Tablo", JOptionPane.QUESTION_MESSAGE, null, null, selectedStr);
  }

  /************************************************
   * ---------------- menuCreat ----------------
   * create table from the [ALANLAR] header
   ***********************************************/
  void menuCreat_actionPerformed(ActionEvent evtPar)
  {
    // 1.GET THE HEADER
    Vector linesVec = getEditorColumnLines();
    if (linesVec == null)
    {
      return;
    }

    // 2.ASK THE TABLE NAME
    String tableNameStr = askTableName();
    if (AppUtils.isEmpty(tableNameStr))
    {
      return;
    }

    // 3.EACH NAME:TYPE(size) BECOMES NAME TYPE(size); an empty column name ends the column list
    Vector columnsVec = AppUtils.splitToVector(((String) linesVec.get(0)).substring(columnsHeader.length()), semicolon);
    Vector defsVec = new Vector();
    // The loop ends at the first empty column name, such as one a trailing semicolon can leave.
    for (int i = 0; i < columnsVec.size() && AppUtils.isNotEmpty((String) columnsVec.get(i)); i++)
    {
      // Only the first colon is replaced, e.g. ADI:VARCHAR(15) becomes ADI VARCHAR(15); types and
      // sizes are copied as written.
      defsVec.add(AppUtils.replaceFirstOccurrence((String) columnsVec.get(i), ":", " "));
    }

    outputArea.setText("create table " + tableNameStr + " (" + String.join(", ", defsVec) + ")");
  }

  /************************************************
   * ---------------- menuCreatUpdate ----------------
   * one update a row of the [ALANLAR] text, the first
   * column the key
   ***********************************************/
  void menuCreatUpdate_actionPerformed(ActionEvent evtPar)
  {
    // 1.GET THE LINES
    Vector linesVec = getEditorColumnLines();
    if (linesVec == null)
    {
      return;
    }

    // 2.ASK THE TABLE NAME
    String tableNameStr = askTableName();
    if (AppUtils.isEmpty(tableNameStr))
    {
      return;
    }

    Vector columnsVec = AppUtils.splitToVector(((String) linesVec.get(0)).substring(columnsHeader.length()), semicolon);
    // Flags come from the header types, and columnsVec is left with bare names for the SET list.
    boolean colIsNumeric[] = parseColumnFlags(columnsVec);

    // 3.ONE UPDATE A ROW; the first empty line ends the rows, a row whose value count differs from
    // the header is left out, and an empty column name ends the column list
    Vector sqlVec = new Vector();
    // Rows start under the header and end at the first empty line.
    for (int rowIx = 1; rowIx < linesVec.size() && AppUtils.isNotEmpty((String) linesVec.get(rowIx)); rowIx++)
    {
      Vector valuesVec = AppUtils.splitToVector((String) linesVec.get(rowIx), semicolon);
      // A row with a different value count is left out without a message.
      if (valuesVec.size() != columnsVec.size())
      {
        continue;
      }

      Vector setsVec = new Vector();
      // Every column after the first is set, and the first column is the key in the WHERE part.
      for (int i = 1; i < columnsVec.size() && AppUtils.isNotEmpty((String) columnsVec.get(i)); i++)
      {
        setsVec.add(columnsVec.get(i) + "=" + toSqlValue((String) valuesVec.get(i), colIsNumeric[i]));
      }

      // e.g. header ID:INT;NAME:VARCHAR(10) with row 7;abc gives update T set NAME= abc as quoted
      // by quoteSingle, where ID=7; an empty value is written as null.
      sqlVec.add("update " + tableNameStr + " set " + String.join(", ", setsVec) + " where " + columnsVec.get(0) + "=" + toSqlValue((String) valuesVec.get(0), colIsNumeric[0]));
    }

    // The statements go to the bottom screen one per line and are not run.
    writeLines(sqlVec);
  }

  /************************************************
   * ---------------- menuCreatEmailSql ----------------
   ***********************************************/
  void menuCreatEmailSql_actionPerformed(ActionEvent evtPar)
  {
    currentText = getEditorText("tum");
    if (currentText == null)
    {
      return;
    }

    // The words holding "@", split at blanks, commas and semicolons, become 'a@b.c','d@e.f'.
    String wordsArr[] = currentText.split("[\\s,;]+");
    // Each word holding @ is trimmed, has its single quotes doubled and is quoted; the words are
    // joined with commas, and nothing else from the text is kept.
    StringBuffer sbuf = new StringBuffer();
    for (int i = 0; i < wordsArr.length; i++)
    {
      if (wordsArr[i].indexOf("@") >= 0)
      {
        if (sbuf.length() > 0)
        {
          sbuf.append(",");
        }
        sbuf.append(AppUtils.quoteSingle(escapeQuotes(wordsArr[i])));
      }
    }

    outputArea.setText(sbuf.toString());
  }

  /************************************************
   * ---------------- menuExit ----------------
   ***********************************************/
  void menuExit_actionPerformed(ActionEvent evtPar)
  {
    // Exit is handed over to SqlDev.
    sqlDev.onExit(evtPar);
  }
}
