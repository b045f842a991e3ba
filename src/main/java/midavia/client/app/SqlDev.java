/*
 * A Swing SQL client that runs as an applet or, through main, inside a standalone frame. buildUi
 * builds four areas: a catalog list and a table list on the left, driver and URL fields and a
 * data-source combo on top, and a SQL editor above an output area; listener objects built there
 * receive this instance. A connection is opened on demand by connect after it asks for a user name
 * and password, and catalogs, schemas, tables, columns and indexes are read through
 * DatabaseMetaData into the lists or into a text description. Selected SQL runs on a new thread of
 * this same Runnable, chosen by runMode, while a second thread shows the elapsed time, and query
 * results are printed as a fixed-width text grid. Data sources are stored as key groups in the ini
 * file from StringUtil.getIniFile and restored when the window opens.
 */
package midavia.client.app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import midavia.client.common.Constants;
import midavia.client.common.FileStore;
import midavia.client.common.IniFile;
import midavia.client.common.Log;
import midavia.client.common.StringUtil;
import midavia.client.datatype.SqlTypeChecks;

public class SqlDev extends JApplet implements Runnable {

    private static final long serialVersionUID = 4830126099178645825L;

    /**
     * Shared logger. Debug and info messages are guarded by isDebugEnabled or isInfoEnabled, so
     * their strings are built only when that level is on.
     */
    private static final Log log = Log.getLogger("SSqlDev");

    /**
     * connect compares the driver field with this name. Only for this driver is the auto-commit
     * mode set from the database minor version rather than read from the connection.
     * onWindowOpened also uses it as the driver of the sample data source.
     */
    private final String driverClassName = "midavia.jdbc.DbDriver";

    /**
     * Start of every URL the class builds itself. The sample source, createDatabase and
     * dropDatabase append one of the URL types below, a ':' and a database name, e.g.
     * jdbcUrlPrefix + fileUrlType + ':' + sampleDataSourceName.
     */
    private final String jdbcUrlPrefix = "jdbc:midavia:";

    /**
     * fileUrlType is the type the URL field is set back to after a create or a drop. The other two
     * types are used only for the single connect that createDatabase or dropDatabase makes.
     */
    private final String fileUrlType = "file";
    private final String newDatabaseUrlType = "fileNewDatabase";
    private final String dropDatabaseUrlType = "fileDropDatabase";

    /**
     * Prefixes of the catalog list entries, which are written as prefix + ':' + name.
     * getSelectedCatalog and getSelectedSchema split an entry at ':' and use the prefix to decide
     * which metadata filter gets the name.
     */
    private final String catalogPrefix = "Catalog";
    private final String schemaPrefix = "Schema";

    /**
     * Suffixes of a data source's ini keys: a source named N is stored as N.driver, N.url, N.user
     * and N.pass. reloadDataSources finds source names through the driver key alone.
     */
    private final String driverKeySuffix = ".driver";
    private final String urlKeySuffix = ".url";
    private final String userKeySuffix = ".user";
    private final String passKeySuffix = ".pass";
    /**
     * Ini key that holds the name of the last selected data source. onWindowOpened reads it and
     * selectDataSource writes it.
     */
    private final String selectedDataSourceKey = "SelectedDataSource";
    /**
     * When no data source has ever been selected, onWindowOpened saves a sample source under
     * sampleDataSourceKey whose URL ends in sampleDataSourceName.
     */
    private final String sampleDataSourceName = "SaleTest";
    private final String sampleDataSourceKey = "MidaVia_SaleTest";

    /**
     * Pseudo entry that reloadDataSources always adds last to the combo. Choosing it prompts for a
     * name and saves the current fields instead of loading a source.
     */
    private final String saveDataSourceItem = "<SAVE_DATA_SOURCE>";

    /**
     * Relative name, so loadEditorFile resolves it against the working directory through
     * java.io.File, while saving goes through FileStore.
     */
    private final String editorFileName = "ssqlEdit.txt";

    /**
     * Preferred width in pixels of the left panel, which holds the catalog list, the table list
     * and the max-rows controls.
     */
    private final short leftPanelWidth = 170;
    private final short topPanelHeight = 100;
    /**
     * Upper bound, in characters, on the printed width of a result column. It also sets the length
     * that the text of a binary cell is cut to.
     */
    private final short maxCellWidth = 150;

    /**
     * Set to true only by main. getSetting then reads system properties instead of applet
     * parameters.
     */
    private boolean standalone;

    /**
     * Localized captions of the run button. runSelect, runUpdate and the timer loop in run compare
     * the button text with these, so the caption itself is the flag that says a statement is
     * running.
     */
    private String executeText;
    private String stopText;

    /**
     * URL of the open connection, used in the close message. It is cleared when a connect attempt
     * starts and whenever disconnect runs.
     */
    private String connectedUrl;

    /**
     * Credentials remembered between connects as the defaults of the prompts. loadDataSource fills
     * them from the ini file and promptSaveDataSource writes them back.
     */
    private String userName;
    private String password;

    /**
     * Name of the data source last selected and saved. It stays null until selectDataSource first
     * succeeds, which is how that method decides whether to show its first-time message.
     */
    private String dataSourceName;

    /**
     * Last word searched for in the editor. F3 searches for it again without a prompt.
     */
    private String searchWord = null;

    /**
     * Screen y of the last divider mouse event during a drag, or 0 when no drag is in progress.
     */
    private int dividerDragY = 0;

    /**
     * Output text kept before the output area is replaced or cleared, so Ctrl+Z in the output can
     * swap it back.
     */
    private String undoText = null;

    /**
     * SQL handed from the event thread to the worker thread. runSelect and runUpdate set it just
     * before they start the thread that reads it.
     */
    private String pendingSql = null;
    /**
     * The menu bar index of the first text tools menu, or -1 while those menus are not created.
     */
    private int textToolsMenuIndex = -1;
    /**
     * Tells run what to do in the next thread started on this instance. It is overwritten as each
     * thread starts, so the value must be assigned before start is called.
     */
    private String runMode = null;

    /**
     * Row count of the last query or update, appended to the status line when the timer loop ends.
     * It is -1 after a failed or rolled-back update.
     */
    private int lastRowCount;

    /**
     * The statement the worker thread is running, cancelled by Stop.
     */
    private Statement runningStatement;

    /**
     * Menu bar that the text tools menus join. textToolsMenuIndex records how many menus it held
     * before them.
     */
    protected JMenuBar menuBar;

    /**
     * Entries have the form Catalog:name or Schema:name; only a single entry can be selected.
     */
    private JList catalogList;

    /**
     * Table and view names of the selected catalog or schema. A double-click or Enter inserts and
     * runs a select, and a Ctrl+click shows the table's columns and indexes.
     */
    protected JList tableList;

    private JPanel rightPanel;

    /**
     * Row limit as text, parsed with StringUtil.toInt on each query and update. It starts at 1000.
     */
    protected JTextField maxRowsField;

    private JButton runButton;

    /**
     * Database menu items whose caption and enabled state updateAutoCommitLabel keeps in step with
     * the auto-commit mode: Commit and Rollback are enabled only while auto-commit is off.
     */
    private JMenuItem autoCommitItem;
    private JMenuItem commitItem;
    private JMenuItem rollbackItem;

    /**
     * Open connection, or null. connect returns at once while this is non-null, so a fresh connect
     * needs disconnect first.
     */
    Connection connection;

    /**
     * Driver class name passed to DbHelper.connect and stored as a data source's driver key.
     */
    private JTextField driverField;

    /**
     * The listener is created in buildUi but attached only at the end of onWindowOpened. Filling
     * and selecting the combo during startup therefore does not reach onDataSourceChanged.
     */
    private JComboBox dataSourceCombo;
    private ActionListener dataSourceListener;

    /**
     * JDBC URL for connect. createDatabase and dropDatabase replace it for one connect and then
     * set it to a file URL.
     */
    private JTextField urlField;

    /**
     * Holds the editor and the divider strip; its preferred height is what a divider drag changes.
     * Several input dialogs use it as their parent.
     */
    protected JPanel editorPanel;
    private JPanel outputPanel;

    /**
     * SQL editor. Only its selected text is ever executed.
     */
    protected JTextArea sqlArea;

    /**
     * Plain-text area for result grids, table descriptions, messages and errors.
     */
    protected JTextArea outputArea;

    /**
     * Status line for connection state, elapsed time and row count.
     */
    private JLabel statusLabel;

    /**
     * The Execute and Stop captions are read first because every later run check compares the
     * button text with them. The null assignments repeat the field defaults; the components are
     * created later by buildUi through init.
     */
    public SqlDev() {
        if (log.isDebugEnabled())
            log.debug("construct " + getClass().getSimpleName() + ", " + StringUtil.getOsName() + " "
                    + StringUtil.osVersion());

        this.executeText = StringUtil.getResourceStringSafe("menuitem.Sql.Execute");
        this.stopText = StringUtil.getResourceStringSafe("menuitem.Sql.Stop");

        this.catalogList = null;
        this.tableList = null;

        this.rightPanel = null;

        this.dataSourceCombo = null;
        this.dataSourceListener = null;
        this.maxRowsField = null;
        this.runButton = null;
        this.connection = null;

        this.editorPanel = null;
        this.outputPanel = null;

        this.sqlArea = null;
        this.outputArea = null;

        this.statusLabel = null;

        this.connectedUrl = null;
        this.userName = null;
        this.password = null;

        this.dataSourceName = null;
    }

    /**
     * Returns the named setting or defaultValue. When standalone it reads the system property
     * keyName; otherwise it reads the applet parameter and keeps the default when that parameter
     * is absent. Example: getSetting("x", "1") with no property or parameter x returns "1".
     */
    public String getSetting(final String keyName, String defaultValue) {
        if (standalone) {
            defaultValue = System.getProperty(keyName, defaultValue);
        } else {
            if (getParameter(keyName) != null)
                defaultValue = getParameter(keyName);
        }
        return defaultValue;
    }

    @Override
    public void init() {
        // buildUi must run before loadEditorFile, because loading writes its messages to
        // outputArea. Any exception is only logged, so a failed build leaves a partly built window
        // with no dialog.
        try {
            buildUi();
            loadEditorFile();
        } catch (final Exception ex) {
            final String errText = StringUtil.errorText(ex);
            log.error(errText);
        }
    }

    /**
     * Most components are placed with absolute bounds in null-layout panels, and each rectangle is
     * derived from its neighbour's rectangle. Only the right side uses BorderLayout.
     * autoCommitItem, commitItem and rollbackItem must exist before updateAutoCommitLabel(true) is
     * called further down.
     */
    private void buildUi() {
        final Dimension dimPA = new Dimension(800, 600); // PANEL
        final Dimension dimBT = new Dimension(50, 25); // BUTTON

        final Color colorLG = Color.lightGray;

        // Cast to JPanel, which matches the default content pane that JRootPane creates.
        final JPanel panelAna = (JPanel) getContentPane();
        panelAna.setBackground(colorLG);
        panelAna.setPreferredSize(dimPA);
        panelAna.setLayout(new BorderLayout());

        final JPanel panelMain = new JPanel();
        panelMain.setLayout(new BorderLayout());

        final JPanel panelUst = new JPanel();
        panelUst.setBorder(BorderFactory.createRaisedBevelBorder());
        panelUst.setPreferredSize(new Dimension(100, 60));
        panelUst.setToolTipText("");
        panelUst.addMouseListener(new SqlDevAboutListener(this));
        // Null layout: each child of the top panel appears only where its setBounds rectangle puts
        // it.
        panelUst.setLayout(null);

        rightPanel = new JPanel();
        rightPanel.setLayout(new BorderLayout());

        sqlArea = new JTextArea();
        sqlArea.setFont(new Font("Monospaced", Font.BOLD, 11));
        sqlArea.setWrapStyleWord(true);
        sqlArea.setBorder(BorderFactory.createLineBorder(Color.black));
        sqlArea.setCaretPosition(0);
        sqlArea.addKeyListener(new SqlDevKeyReleaseHandler(this));

        final JPanel panelSol = new JPanel();
        // Null layout as well; the left panel's preferred width is leftPanelWidth.
        panelSol.setLayout(null);
        panelSol.setPreferredSize(new Dimension(leftPanelWidth, 500));

        rightPanel.setPreferredSize(new Dimension(400, 300));

        catalogList = new JList();
        catalogList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        catalogList.addMouseListener(new SqlDevMouseClickListener(this));

        tableList = new JList();
        tableList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableList.addKeyListener(new SqlDevKeyReleaseListener(this));
        tableList.addMouseListener(new SqlDevTableMouseListener(this));

        final JScrollPane spCatalog = new JScrollPane();
        spCatalog.setBounds(new Rectangle(7, 5, 157, 80));

        final JScrollPane spTable = new JScrollPane();
        // The table list sits 10 px below the catalog list with the same x and width: y = 5 + 80 +
        // 10 = 95, height 320.
        final Rectangle rTable = new Rectangle(spCatalog.getBounds().x,
                spCatalog.getBounds().y + spCatalog.getBounds().height + 10, spCatalog.getBounds().width, 320);
        spTable.setBounds(rTable);

        final JLabel maxRowsLabel = new JLabel();
        maxRowsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        maxRowsLabel.setText(StringUtil.getResourceStringSafe("screen.Max.Row.Number"));
        // The max-rows label goes 10 px under the table list: x = 7 + 5 = 12, y = 95 + 320 + 10 =
        // 425.
        final Rectangle rectMaxRowsLabel = new Rectangle(rTable.x + 5, rTable.y + rTable.height + 10, 102, 24);
        maxRowsLabel.setBounds(rectMaxRowsLabel);

        maxRowsField = new JTextField();
        maxRowsField.setToolTipText("");
        // The field starts 3 px right of the label, x = 12 + 102 + 3 = 117, and is raised 2 px to
        // y 423 because it is 4 px taller.
        maxRowsField.setBounds(new Rectangle(rectMaxRowsLabel.x + rectMaxRowsLabel.width + 3, rectMaxRowsLabel.y - 2,
                40, 28));
        maxRowsField.setText("1000");

        // top panel

        final int leftStart = 2;
        final int topStart = 3;
        final int defaultHeight = 24;
        final int defaultWidth = 62;
        // Top panel grid: label cells are 62 x 24, starting at (2, 3).
        final Rectangle rectLabelJdbcClass = new Rectangle(leftStart, topStart, defaultWidth, defaultHeight);
        final JLabel labelJdbcClass = new JLabel();
        labelJdbcClass.setHorizontalAlignment(SwingConstants.RIGHT);
        labelJdbcClass.setText(StringUtil.getResourceStringSafe("label.JDBC.Class"));
        labelJdbcClass.setBounds(rectLabelJdbcClass);

        final int gap = 4;
        final int width = 250;
        // The driver field follows its label after a 4 px gap: x = 2 + 62 + 4 = 68, width 250.
        final Rectangle rectTextFieldJdbcClass = new Rectangle(rectLabelJdbcClass.x + rectLabelJdbcClass.width + gap,
                rectLabelJdbcClass.y, width, rectLabelJdbcClass.height);
        driverField = new JTextField();
        driverField.setBounds(rectTextFieldJdbcClass);

        final int topGap = 3;
        // The second row starts 3 px below the first: y = 3 + 24 + 3 = 30.
        final Rectangle rectLabelJdbcUrl = new Rectangle(rectLabelJdbcClass.x,
                rectLabelJdbcClass.y + rectLabelJdbcClass.height + topGap, rectLabelJdbcClass.width,
                rectLabelJdbcClass.height);
        final int openWidth = 105;
        // The Connect button follows the driver field's right edge in the second row: x = 68 + 250
        // + 4 = 322.
        final Rectangle rectBtnOpen = new Rectangle(rectTextFieldJdbcClass.x + rectTextFieldJdbcClass.width + gap,
                rectLabelJdbcUrl.y, openWidth, rectLabelJdbcClass.height);
        // The Execute button comes after Connect: x = 322 + 105 + 4 = 431.
        final Rectangle rectBtnExecute = new Rectangle(rectBtnOpen.x + rectBtnOpen.width + gap, rectLabelJdbcUrl.y,
                105, rectLabelJdbcClass.height);
        // The combo spans the first row from Connect's left edge to Execute's right edge: width =
        // 431 + 105 - 322 = 214.
        final Rectangle rectComboDataSource = new Rectangle(rectBtnOpen.x, rectTextFieldJdbcClass.y, rectBtnExecute.x
                + rectBtnExecute.width - rectBtnOpen.x, rectTextFieldJdbcClass.height);

        dataSourceCombo = new JComboBox();
        dataSourceCombo.setBounds(rectComboDataSource);
        dataSourceListener = new DataSourceListener(this);

        final JLabel labelJdbcUrl = new JLabel();
        labelJdbcUrl.setText(StringUtil.getResourceStringSafe("label.JDBC.Url"));
        labelJdbcUrl.setBounds(rectLabelJdbcUrl);
        labelJdbcUrl.setHorizontalAlignment(SwingConstants.RIGHT);
        urlField = new JTextField();
        final Rectangle rectTextFieldJdbcUrl = new Rectangle(rectTextFieldJdbcClass.x, rectLabelJdbcUrl.y,
                rectTextFieldJdbcClass.width, rectTextFieldJdbcClass.height);
        urlField.setBounds(rectTextFieldJdbcUrl);
        urlField.setPreferredSize(new Dimension(100, 30));
        urlField.setHorizontalAlignment(SwingConstants.LEFT);
        urlField.setToolTipText("");

        final JButton buttonOpen = new JButton();
        buttonOpen.setText(StringUtil.getResourceStringSafe("menuitem.Connect"));
        buttonOpen.setActionCommand("jbtnBilgi");
        buttonOpen.setMargin(new Insets(0, 0, 0, 0));
        buttonOpen.setBounds(rectBtnOpen);
        buttonOpen.setPreferredSize(dimBT);
        buttonOpen.addActionListener(new SqlDevConnectListener(this));

        runButton = new JButton();
        runButton.setToolTipText("");
        runButton.setBounds(rectBtnExecute);
        runButton.setPreferredSize(new Dimension(93, 22));
        runButton.setActionCommand("jbtnBilgi");
        runButton.addActionListener(new SqlDevRunSqlListener(this));
        runButton.setText(executeText);
        runButton.setMargin(new Insets(0, 0, 0, 0));

        // Thin strip placed south of the editor inside editorPanel. The onDivider* methods below
        // change the editor height from mouse positions on the screen.
        final JPanel splitter = new JPanel();
        splitter.addMouseMotionListener(new SqlDevMouseMotionListener(this));
        splitter.addMouseListener(new SqlDevMouseHoverListener(this));

        editorPanel = new JPanel();
        editorPanel.setMinimumSize(new Dimension(50, 50));

        outputPanel = new JPanel();
        outputPanel.setMinimumSize(new Dimension(50, 50));
        outputPanel.setPreferredSize(new Dimension(300, 100));

        outputArea = new JTextArea();
        outputArea.addKeyListener(new SqlDevOutputKeyListener(this));

        final JMenu menuFile = new JMenu();
        menuFile.setText(StringUtil.getResourceStringSafe("menu.File"));

        final JMenuItem itemSaveEditor = new JMenuItem();
        itemSaveEditor.setText(StringUtil.getResourceStringSafe("menuitem.Save.Editor"));
        itemSaveEditor.addActionListener(new SqlDevSaveEditorListener(this));

        final JMenuItem itemSwitchCase = new JMenuItem();
        itemSwitchCase.setText(StringUtil.getResourceStringSafe("menuitem.Switch.Case"));
        itemSwitchCase.addActionListener(new SqlDevSwitchCasePrefixListener(this));

        final JMenuItem itemExportClipboardGrid = new JMenuItem();
        itemExportClipboardGrid.setText(StringUtil.getResourceStringSafe("menuitem.Export.Clipboard.Grid"));
        itemExportClipboardGrid.addActionListener(new SqlDevExportClipboardGridListener(this));

        final JMenuItem itemProperties = new JMenuItem();
        itemProperties.setText(StringUtil.getResourceStringSafe("menuitem.Properties"));
        itemProperties.addActionListener(new SqlDevOpenPropDialogListener(this));

        final JMenuItem itemLogging = new JMenuItem();
        itemLogging.setText(StringUtil.getResourceStringSafe("menuitem.Logging"));
        itemLogging.addActionListener(new SqlDevToggleLoggingListener(this));

        final JMenuItem itemDemoMode = new JMenuItem();
        itemDemoMode.setText(StringUtil.getResourceStringSafe("menuitem.Demo.Mode"));
        itemDemoMode.addActionListener(new SqlDevToggleDemoModeListener(this));

        final JMenuItem itemExit = new JMenuItem();
        itemExit.setText(StringUtil.getResourceStringSafe("menuitem.Exit"));
        itemExit.addActionListener(new SqlDevExitListener(this));

        final JMenu menuDatabase = new JMenu();
        menuDatabase.setContentAreaFilled(true);
        menuDatabase.setText(StringUtil.getResourceStringSafe("menu.Database"));

        final JMenuItem itemConnect = new JMenuItem();
        itemConnect.setText(StringUtil.getResourceStringSafe("menuitem.Connect"));
        itemConnect.addActionListener(new SqlDevConnectListener(this));

        final JMenuItem itemIdleConnection = new JMenuItem();
        itemIdleConnection.setText(StringUtil.getResourceStringSafe("menuitem.Idle.Connection"));
        itemIdleConnection.addActionListener(new SqlDevToggleIdleConnectionListener(this));

        final JMenuItem itemExecute = new JMenuItem();
        itemExecute.setText(executeText);
        itemExecute.addActionListener(new SqlDevRunSqlListener(this));

        // Its caption is set by updateAutoCommitLabel, not here.
        autoCommitItem = new JMenuItem();
        autoCommitItem.addActionListener(new SqlDevAutoCommitListener(this));

        commitItem = new JMenuItem();
        commitItem.setText(StringUtil.getResourceStringSafe("menuitem.Commit"));
        commitItem.addActionListener(new SqlDevCommitListener(this));

        rollbackItem = new JMenuItem();
        rollbackItem.setText(StringUtil.getResourceStringSafe("menuitem.Rollback"));
        rollbackItem.addActionListener(new SqlDevRollbackListener(this));

        final JMenuItem itemRecoverAutoCommit = new JMenuItem();
        itemRecoverAutoCommit.setText(StringUtil.getResourceStringSafe("menuitem.Recover.Auto.Commit"));
        itemRecoverAutoCommit.addActionListener(new SqlDevRecoverAutoCommitListener(this));

        // Menus start in auto-commit state, so Commit and Rollback are disabled until connect
        // reports the real mode.
        updateAutoCommitLabel(true);

        final JMenuItem itemNewDatabase = new JMenuItem();
        itemNewDatabase.setText(StringUtil.getResourceStringSafe("menuitem.New.Database"));
        itemNewDatabase.addActionListener(new SqlDevNewDatabaseListener(this));

        final JMenuItem itemDropDatabase = new JMenuItem();
        itemDropDatabase.setText(StringUtil.getResourceStringSafe("menuitem.Drop.Database"));
        itemDropDatabase.addActionListener(new SqlDevDropDatabaseListener(this));

        statusLabel = new JLabel();
        statusLabel.setHorizontalAlignment(SwingConstants.LEADING);
        statusLabel.setPreferredSize(new Dimension(300, 18));
        statusLabel.setFont(new Font("Monospaced", Font.BOLD, 10));
        statusLabel.setForeground(Color.RED);
        statusLabel.setText("...");

        spTable.getViewport().add(tableList, null);
        panelSol.add(spTable, null);

        panelUst.add(labelJdbcClass, null);
        panelUst.add(driverField, null);
        panelUst.add(dataSourceCombo, null);
        panelUst.add(labelJdbcUrl, null);
        panelUst.add(urlField, null);
        panelUst.add(buttonOpen, null);
        panelUst.add(runButton, null);

        editorPanel.setLayout(new BorderLayout());
        editorPanel.setPreferredSize(new Dimension(300, 350));

        final JScrollPane spEditor = new JScrollPane();
        spEditor.setFont(new Font("Dialog", Font.PLAIN, 11));
        spEditor.setToolTipText("");
        spEditor.setBorder(BorderFactory.createRaisedBevelBorder());
        spEditor.setPreferredSize(new Dimension(300, 300));
        // The second add moves the area into the viewport, because AWT removes a component from
        // its old parent when it is added to another. The viewport is where it ends up.
        spEditor.add(sqlArea, null);
        spEditor.getViewport().add(sqlArea, null);

        splitter.setLayout(null);
        splitter.setBorder(BorderFactory.createRaisedBevelBorder());
        splitter.setMinimumSize(new Dimension(10, 5));
        splitter.setPreferredSize(new Dimension(300, 5));

        outputPanel.setBorder(BorderFactory.createLineBorder(Color.black));
        outputPanel.setLayout(new BorderLayout());

        outputArea.setFont(new Font("Monospaced", Font.PLAIN, 11));
        outputArea.setBorder(BorderFactory.createLineBorder(Color.black));
        outputArea.setWrapStyleWord(true);
        outputArea.addMouseListener(new SqlDevMouseClickHandler(this));

        final JScrollPane spOutputArea = new JScrollPane();
        spOutputArea.setToolTipText("");
        spOutputArea.setBorder(BorderFactory.createRaisedBevelBorder());
        spOutputArea.setPreferredSize(new Dimension(600, 220));
        spOutputArea.add(outputArea, null);
        spOutputArea.getViewport().add(outputArea, null);

        editorPanel.add(spEditor, BorderLayout.CENTER);
        editorPanel.add(splitter, BorderLayout.SOUTH);

        outputPanel.add(spOutputArea, BorderLayout.CENTER);
        outputPanel.add(statusLabel, BorderLayout.SOUTH);

        // The editor at NORTH keeps its preferred height, which a divider drag changes; the output
        // at CENTER takes the rest.
        rightPanel.add(editorPanel, BorderLayout.NORTH);
        rightPanel.add(outputPanel, BorderLayout.CENTER);

        panelSol.add(maxRowsLabel, null);
        panelSol.add(maxRowsField, null);

        spCatalog.getViewport().add(catalogList, null);

        panelSol.add(spCatalog, null);

        menuBar = new JMenuBar();
        menuBar.add(menuFile);
        menuBar.add(menuDatabase);

        menuFile.add(itemSaveEditor);
        menuFile.add(itemSwitchCase);
        menuFile.add(itemExportClipboardGrid);
        menuFile.addSeparator();
        menuFile.add(itemProperties);
        menuFile.add(itemLogging);
        menuFile.add(itemDemoMode);
        menuFile.addSeparator();
        menuFile.add(itemExit);

        menuDatabase.add(itemConnect);
        menuDatabase.add(itemIdleConnection);
        menuDatabase.addSeparator();
        menuDatabase.add(itemExecute);

        menuDatabase.addSeparator();
        menuDatabase.add(autoCommitItem);
        menuDatabase.add(commitItem);
        menuDatabase.add(rollbackItem);
        menuDatabase.add(itemRecoverAutoCommit);

        menuDatabase.addSeparator();
        menuDatabase.add(itemNewDatabase);

        menuDatabase.addSeparator();
        menuDatabase.add(itemDropDatabase);

        // On the test platform the text tools menus are created at startup. The menu count is
        // recorded first, and toggleDemoMode treats every menu from that index on as a text tools
        // menu.
        if (isTestPlatform()) {
            textToolsMenuIndex = menuBar.getMenuCount();
            new TextToolsMenu(this);
        }

        panelMain.add(panelSol, BorderLayout.WEST);
        panelMain.add(panelUst, BorderLayout.NORTH);
        panelMain.add(rightPanel, BorderLayout.CENTER);
        // The menu bar is placed as an ordinary component at the top of the content pane.
        panelAna.add(menuBar, BorderLayout.NORTH);
        panelAna.add(panelMain, BorderLayout.CENTER);
        setSize(new Dimension(790, 590));
    }

    /**
     * Compares the targetPlatform system property with "test"; main can set it with a -D argument
     * before init runs.
     */
    private boolean isTestPlatform() {
        return StringUtil.isEqual(getTargetPlatform(), "test");
    }

    private String getTargetPlatform() {
        return System.getProperty("targetPlatform");
    }

    /**
     * The applet lifecycle hooks do no work; main still calls start after init to follow the
     * applet order.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getAppletInfo() {
        return "Applet Information";
    }

    @Override
    public String[][] getParameterInfo() {
        return null;
    }

    /**
     * Closes a result set and treats null as nothing to close. On failure it prints the stack
     * trace and returns false instead of throwing, so finally blocks can call it without hiding an
     * earlier exception.
     */
    protected boolean closeResultSet(final ResultSet resultSet) {
        try {
            if (resultSet != null)
                resultSet.close();

            return true;
        } catch (final Exception ex) {
            ex.printStackTrace();

            return false;
        }
    }

    /**
     * Same contract as closeResultSet, for statements.
     */
    private boolean closeStatement(final Statement statement) {
        try {
            if (statement != null)
                statement.close();

            return true;
        } catch (final Exception ex) {
            ex.printStackTrace();

            return false;
        }
    }

    /**
     * Opens a connection only when none is open. It asks for a user name (the last one, or
     * "admin") and a password, then connects through DbHelper with the driver and URL fields.
     * Cancelling either prompt returns false without trying. Connect errors are shown in a dialog
     * and logged, not thrown, and the result says whether a connection was obtained.
     */
    private boolean connect() {
        if (connection != null)
            return true;

        final String defaultUser = userName == null ? "admin" : userName;
        final String driverName = StringUtil.trim(driverField.getText());

        final Frame parentFrame = getParentFrame();
        final String user = (String) JOptionPane.showInputDialog(parentFrame, StringUtil.getResourceStringSafe("screen.Username"),
                StringUtil.getResourceStringSafe("screen.Connection"), JOptionPane.QUESTION_MESSAGE, null, null, defaultUser);
        // showInputDialog returns null on Cancel; an empty name is accepted and kept.
        if (user == null)
            return false;
        userName = user;

        // A null from PasswordDialog is treated as Cancel; otherwise the entry replaces the
        // remembered password.
        final String enteredPassword = PasswordDialog.showDialog(parentFrame, null, StringUtil.getResourceStringSafe("screen.Password") + "?", password);
        if (enteredPassword == null)
            return false;
        else
            password = enteredPassword;

        final String url = StringUtil.trim(urlField.getText());

        // Cleared before the attempt so a failure leaves no URL from an earlier connection.
        connectedUrl = null;
        boolean connected = false;
        try {
            connection = DbHelper.connect(driverName, url, userName, password);
            connectedUrl = url;
            connected = connection != null;

            // autoCommit starts equal to connected, so a null connection reports false in the
            // status text.
            boolean autoCommit = connected;
            if (connected) {
                // For the driver in driverClassName the mode depends on the database minor
                // version. Example: minor version 1 gives autoCommit true and the connection is
                // left as it is; minor version 3 gives false, and setAutoCommit(false) is called.
                // Other drivers keep their own mode, which is only read.
                if (StringUtil.isEqual(driverName, driverClassName)) {
                    autoCommit = connection.getMetaData().getDatabaseMinorVersion() < 2;
                    if (!autoCommit)
                        connection.setAutoCommit(autoCommit);
                } else {
                    autoCommit = connection.getAutoCommit();
                }
            }

            // The conId client info identifies the connection in the status text, and "!" stands
            // in when it is empty.
            String s2 = connection == null ? null : connection.getClientInfo("conId");
            final String connId = StringUtil.defaultIfEmpty(s2, "!");
            s2 = "CONNECTED";
            if (!connected)
                s2 = "FAILED";

            // Example text: DbCon[!].url:<url> CONNECTED, autoCommitStart:true.
            final String statusText = "DbCon[" + connId + "].url:" + url + ' ' + s2
                    + ", autoCommitStart:" + autoCommit;
            if (log.isDebugEnabled())
                log.debug(statusText);

            // The menus follow the mode that is actually in force on the new connection.
            updateAutoCommitLabel(autoCommit);
            statusLabel.setText(statusText);
        } catch (final ClassNotFoundException cfne) {
            final String text = "ClassNotFoundException: " + cfne.getMessage();
            log.error(text);
            StringUtil.logStackTrace();
            JOptionPane.showMessageDialog(this, text);
        } catch (final Exception ex) {
            final String text = "Error:" + StringUtil.errorText(ex);
            log.error(text);
            JOptionPane.showMessageDialog(this, text);
        }

        return connected;
    }

    /**
     * Closes the connection if it is open, then clears connection and connectedUrl in every case,
     * even when closing failed, so the next connect starts a new one. Returns false only when
     * isClosed or close threw. messageFlag controls only the success dialog; an error always shows
     * a dialog.
     */
    private boolean disconnect(final boolean messageFlag) {
        boolean result = true;
        try {
            if (connection != null) {
                final boolean isClosed = connection.isClosed();
                if (log.isDebugEnabled())
                    log.debug("connectionLast:" + connection + " is being CLOSED! conClosed:" + isClosed);
                if (!isClosed) {
                    connection.close();
                    final String text = "DbCon.url:" + connectedUrl + " has been CLOSED";
                    if (log.isInfoEnabled())
                        log.info(text);
                    statusLabel.setText(text);
                    if (messageFlag)
                        JOptionPane.showMessageDialog(this, text);
                }
            }
        } catch (final Exception ex) {
            final String text = "Connection could not be closed!" + StringUtil.SATIR_AYIR + "Error: "
                    + StringUtil.errorText(ex);
            log.error(text);
            result = false;
            JOptionPane.showMessageDialog(this, text);
        }
        connection = null;
        connectedUrl = null;

        return result;
    }

    /**
     * Rebuilds the catalog list on a new connection: it closes any open one, connects with new
     * prompts, lists the catalogs, and falls back to schemas when the database reports no
     * catalogs. Returns false when closing fails, a prompt is cancelled or metadata fails.
     */
    private boolean loadCatalogs() {
        // If closing fails the method returns here, so the lists keep their old entries.
        if (!disconnect(true))
            return false;

        @SuppressWarnings("unchecked")
        final Vector catalogs = new Vector();
        @SuppressWarnings("unchecked")
        final Vector tables = new Vector();
        ResultSet rsCatalog = null;
        try {
            if (!connect())
                return false;
            rsCatalog = connection.getMetaData().getCatalogs();

            // Entries get a prefix, e.g. catalog SALES becomes Catalog:SALES, so a selection can
            // later tell catalogs from schemas.
            while (rsCatalog != null && rsCatalog.next()) {
                catalogs.add(catalogPrefix + ':' + rsCatalog.getString(1));
            }

            if (catalogs.size() == 0)
                catalogs.addAll(loadSchemas());

            return true;
        } catch (final Exception ex) {
            if (!(ex instanceof SQLException))
                ex.printStackTrace();

            outputArea.setText("Error: " + StringUtil.errorText(ex) + StringUtil.SATIR_AYIR);

            return false;
        } finally {
            // Runs after every path through the try, cancel included, so the catalog list shows
            // what was read and the table list is always emptied.
            catalogList.setListData(catalogs);
            tableList.setListData(tables);

            closeResultSet(rsCatalog);
        }
    }

    /**
     * Connects if needed, which may prompt, then lists up to 1000 tables and views for the
     * selected catalog or schema. It returns false only when connect does.
     */
    private boolean loadTables() {
        if (!connect())
            return false;

        final Integer maxAdet = 1000;
        final Vector tables = loadTableNames(getSelectedCatalog(), getSelectedSchema(), maxAdet);
        tableList.setListData(tables);

        return true;
    }

    /**
     * Returns the catalog name of the selected entry, or null for no selection or a Schema entry.
     * Any prefix other than Schema counts as a catalog. Example: Catalog:SALES gives SALES and
     * Schema:dbo gives null.
     */
    String getSelectedCatalog() {
        if (catalogList == null)
            return null;
        Object oSecili = catalogList.getSelectedValue();
        if (oSecili == null)
            return null;
        final String selectedEntry = oSecili.toString();
        oSecili = StringUtil.substringBefore(selectedEntry, ":");
        // When substringBefore returns null the entry is used whole as the catalog name.
        if (oSecili == null)
            return selectedEntry;

        final String catalog = StringUtil.substringAfter(selectedEntry, ":");

        if (StringUtil.isNotEqual(oSecili, schemaPrefix))
            return catalog;

        return null;
    }

    /**
     * Returns the name after ':' only for Schema entries. For a prefixed entry either this or
     * getSelectedCatalog is null, so the metadata calls filter by one of the two.
     */
    String getSelectedSchema() {
        if (catalogList == null)
            return null;
        Object oSecili = catalogList.getSelectedValue();
        if (oSecili == null)
            return null;
        final String selectedEntry = oSecili.toString();

        oSecili = StringUtil.substringBefore(selectedEntry, ":");
        if (StringUtil.isEqual(oSecili, schemaPrefix))
            return StringUtil.substringAfter(selectedEntry, ":");
        else
            return null;
    }

    /**
     * Lists the schemas as Schema:name entries, name taken from column 1 of getSchemas. On an
     * error the message goes to the output area and the entries read so far are returned.
     */
    @SuppressWarnings("unchecked")
    private List loadSchemas() {
        final List schemas = new ArrayList();
        ResultSet rsSchema = null;
        try {
            rsSchema = connection.getMetaData().getSchemas();

            while (rsSchema != null && rsSchema.next()) {
                schemas.add(schemaPrefix + ':' + rsSchema.getString(1));
            }
        } catch (final Exception ex) {
            if (!(ex instanceof SQLException))
                ex.printStackTrace();

            outputArea.setText("Error: " + StringUtil.errorText(ex) + StringUtil.SATIR_AYIR);

            return schemas;
        } finally {

            closeResultSet(rsSchema);
        }
        return schemas;
    }

    /**
     * Collects the table and view names (column 3, TABLE_NAME, of getTables) for one catalog or
     * schema. Once maxAdet names are read and another row exists, it shows a dialog and stops.
     * Example: maxAdet 1000 and 1500 tables return the first 1000. A null maxAdet means no limit;
     * errors go to the output area and the names read so far are returned.
     */
    @SuppressWarnings("unchecked")
    private Vector loadTableNames(final String catalog, final String schema, final Integer maxAdet)
    {
        final Vector tables = new Vector();
        ResultSet rsTable = null;
        try
        {
            rsTable = connection.getMetaData().getTables(catalog, schema, "%", new String[] { "TABLE", "VIEW" });
            int rowNum = 0;

            while (rsTable.next()) {
                // The dialog names the schema when no catalog was given.
                final String cat = catalog == null ? schema : catalog;
                if (maxAdet != null && rowNum >= maxAdet) {
                    JOptionPane.showMessageDialog(this, "catalogOrSchema:" + cat + " has more than " + maxAdet
                            + " tables!");

                    break;
                }

                ++rowNum;
                tables.add(rsTable.getString(3));
            }
        }
        catch (final Exception ex)
        {
            if (!(ex instanceof SQLException))
                ex.printStackTrace();

            outputArea.setText("Error: " + StringUtil.errorText(ex) + StringUtil.SATIR_AYIR);

            return tables;
        }
        finally
        {
            closeResultSet(rsTable);
        }
        return tables;
    }

    final void onCatalogClick(final MouseEvent mouseEvent) {
        loadTables();
    }

    /**
     * Returns one map per column with the keys columnName, columnTypeName, columnDisplaySize and
     * columnNotNull, read from getColumns positions 4, 6, 7 and 11 (COLUMN_NAME, TYPE_NAME,
     * COLUMN_SIZE, NULLABLE). Returns null without a connection and the columns read so far on an
     * error.
     */
    @SuppressWarnings("unchecked")
    ArrayList loadColumns(final String catalog, final String schema, final String table) {
        if (connection == null)
            return null;
        ResultSet resultSet = null;
        final ArrayList foundColumns = new ArrayList();
        try {
            resultSet = connection.getMetaData().getColumns(catalog, schema, table, "%");

            while (resultSet != null && resultSet.next()) {
                final HashMap oneColumn = new HashMap();
                oneColumn.put("columnName", resultSet.getString(4));
                oneColumn.put("columnTypeName", resultSet.getString(6));
                final int columnSize = resultSet.getInt(7);
                oneColumn.put("columnDisplaySize", new Integer(columnSize));
                // Only columnNoNulls counts as NOT NULL; columnNullableUnknown is treated like
                // nullable.
                oneColumn.put("columnNotNull", resultSet.getInt(11) == DatabaseMetaData.columnNoNulls);

                foundColumns.add(oneColumn);
            }
        } catch (final Exception ex) {
            if (!(ex instanceof SQLException))
                ex.printStackTrace();

            outputArea.setText("Error: " + StringUtil.errorText(ex) + StringUtil.SATIR_AYIR);

            return foundColumns;
        } finally {
            closeResultSet(resultSet);
        }
        return foundColumns;
    }

    /**
     * Reads every index of the table: the unique argument false asks getIndexInfo for non-unique
     * indexes too. Each map holds indexName, indexColumnName, indexUnique and indexClustered from
     * positions 6, 9, 4 and 7. Returns null without a connection.
     */
    @SuppressWarnings("unchecked")
    private ArrayList loadIndexes(final String catalog, final String schema, final String table) {
        if (connection == null)
            return null;
        ResultSet resultSet = null;
        final ArrayList foundIndexes = new ArrayList();
        try {
            resultSet = connection.getMetaData().getIndexInfo(catalog, schema, table, false, false);

            while (resultSet != null && resultSet.next()) {
                final String indexName = resultSet.getString(6);
                // Rows without an index name are skipped; getIndexInfo reports table statistics
                // rows that way.
                if (StringUtil.isEmpty(indexName))
                    continue;

                final HashMap indexValues = new HashMap();
                indexValues.put("indexName", indexName);
                indexValues.put("indexColumnName", resultSet.getString(9));
                String nonUnique = resultSet.getString(4);
                // NON_UNIQUE is compared as text because drivers return it as "false" in any case
                // or as "0". Either value means the index is unique.
                indexValues.put("indexUnique",
                        "false".equalsIgnoreCase(nonUnique)
                                || StringUtil.isEqual(nonUnique, "0"));
                // TYPE 1 equals DatabaseMetaData.tableIndexClustered and is compared as text.
                indexValues.put("indexClustered",
                        StringUtil.isEqual(resultSet.getString(7), "1"));
                foundIndexes.add(indexValues);
            }
        } catch (final Exception ex) {
            if (!(ex instanceof SQLException))
                ex.printStackTrace();

            outputArea.setText("Error: " + StringUtil.errorText(ex) + StringUtil.SATIR_AYIR);

            return foundIndexes;
        } finally {
            closeResultSet(resultSet);
        }
        return foundIndexes;
    }

    /**
     * Builds a text description of a table: a titled list of its columns, each as name and TYPE,
     * with (size) for character types and NOT NULL where set. A titled list of indexes follows,
     * one line per index.
     */
    private String describeTable(final String catalog, final String schema, final String table) {
        final StringBuilder builder = new StringBuilder();
        final String title1 = table + " Table Columns:";
        builder.append(title1 + StringUtil.SATIR_AYIR);
        // The underline is exactly as long as the title.
        builder.append(StringUtil.repeatChar(title1.length(), '=') + StringUtil.SATIR_AYIR);

        final ArrayList columns = loadColumns(catalog, schema, table);
        // A null result from loadColumns is treated as no columns.
        int columnCount = columns == null ? 0 : columns.size();
        for (int index = 0; index < columnCount; index++) {
            // Columns are separated by a comma and StringUtil.SATIR_AYIR, so the last column has
            // no comma.
            if (index > 0)
                builder.append("," + StringUtil.SATIR_AYIR);

            final HashMap info = (HashMap) columns.get(index);
            final String colname = DbHelper.getColumnName(info);
            String type = DbHelper.getColumnTypeName(info);
            type = StringUtil.toUpper(type);
            builder.append(colname + ' ' + type);
            if (SqlTypeChecks.isCharLike(type)) {
                final int size = DbHelper.getColumnDisplaySize(info);
                builder.append("(" + size + ")");
            }
            if (DbHelper.isColumnNotNull(info))
                builder.append(" NOT NULL");
        }
        builder.append(StringUtil.SATIR_AYIR);

        final ArrayList indexes = loadIndexes(catalog, schema, table);
        columnCount = indexes == null ? 0 : indexes.size();
        // Name of the index whose line is still open; the empty start means no line is open yet.
        String indexName2 = "";
        for (int index = 0; index < columnCount; index++) {
            // The index title is written only when at least one index exists.
            if (index == 0) {
                builder.append(StringUtil.SATIR_AYIR);
                final String title2 = table + " Table Indexes:";
                builder.append(title2 + StringUtil.SATIR_AYIR);
                builder.append(StringUtil.repeatChar(title2.length(), '=') + StringUtil.SATIR_AYIR);
            }
            final HashMap info = (HashMap) indexes.get(index);
            final String indexName = DbHelper.getIndexName(info);
            final String columnName = DbHelper.getIndexColumnName(info);
            // Rows of one index arrive together, since getIndexInfo orders them by index name and
            // column position. Each extra column joins the open line. Example: index IX on T over
            // A and B gives index IX on T(A, B).
            if (indexName.equals(indexName2)) {
                builder.append(", " + columnName);

                continue;
            }

            // A new index name closes the previous line before the next one opens.
            if (StringUtil.isNotEmpty(indexName2))
                builder.append(")" + StringUtil.SATIR_AYIR);

            indexName2 = indexName;
            String prefix = "";
            if (DbHelper.isIndexUnique(info))
                prefix = "unique ";
            if (StringUtil.isEqual((Boolean) info.get("indexClustered"), Boolean.TRUE))
                prefix = prefix + "clustered ";
            builder.append(prefix + "index " + indexName + " on " + table + "(" + columnName);
        }
        // Closes the last open line, if any.
        if (StringUtil.isNotEmpty(indexName2))
            builder.append(")" + StringUtil.SATIR_AYIR);

        return builder.toString();
    }

    /**
     * Replaces the output with the description of the table in the selected catalog or schema, or
     * with the error. A StringUtil.SATIR_AYIR is appended in both cases.
     */
    private void showTableDescription(final String table) {
        String s;
        try {
            s = describeTable(getSelectedCatalog(), getSelectedSchema(), table);
            outputArea.setText(s);
        } catch (final Exception ex) {
            s = StringUtil.errorText(ex);
            outputArea.setText("Error: " + s);
        }
        outputArea.append(StringUtil.SATIR_AYIR);
    }

    final boolean onLoadCatalogs(final ActionEvent actionEvent) {
        return loadCatalogs();
    }

    private boolean onLoadCatalogsRequest(final ActionEvent actionEvent) {
        return onLoadCatalogs(actionEvent);
    }

    /**
     * Returns null when connected. Otherwise it shows the connect-first message and returns that
     * text, so callers stop when the result is non-null.
     */
    String checkConnected() {
        if (connection != null)
            return null;

        final String text = StringUtil.getResourceStringSafe("screen.First.connect.to.database");
        JOptionPane.showMessageDialog(this, text);

        return text;
    }

    /**
     * Runs a non-query statement and returns the affected row count. It returns -1 when not
     * connected, on error, or after the user chose rollback. With auto-commit off and at least one
     * row affected, it asks whether to commit, roll back or decide later. The statement is closed
     * in every case.
     */
    protected int executeUpdate(final String sql) {
        if (checkConnected() != null)
            return -1;
        int affectedRowNum = 0;
        int maxAdet = 0;
        Statement statement = null;
        try {
            affectedRowNum = 0;
            maxAdet = StringUtil.toInt(maxRowsField.getText());
            statement = connection.createStatement();
            // Kept so a Stop thread can cancel this statement.
            runningStatement = statement;
            statement.setMaxRows(maxAdet);
            affectedRowNum = statement.executeUpdate(sql);
            lastRowCount = affectedRowNum;
            // Zero rows, or auto-commit on, returns straight away with no dialog.
            final boolean needsConfirm = affectedRowNum > 0 && !connection.getAutoCommit();
            if (!needsConfirm)
                return affectedRowNum;
            // Changing runMode ends the timer thread's loop at its next tick, since that loop
            // continues only while runMode is SorguDevamSure; the elapsed time stops while the
            // dialog is open.
            runMode = "-";
            final int secim = JOptionPane.showConfirmDialog(this, "Affected Row Number: " + affectedRowNum
                    + StringUtil.SATIR_AYIR + "Yes:Commit, No:Rollback, Cancel:Later?");
            // Yes commits and No rolls back. Cancel or closing the dialog leaves the
            // transaction open for a later Commit or Rollback. After a rollback -1 is returned, so
            // run() prints no processed-row line.
            if (secim == JOptionPane.YES_OPTION)
                connection.commit();
            else
            if (secim == JOptionPane.NO_OPTION)
            {
                connection.rollback();
                affectedRowNum = -1;
            }
        }
        catch (Exception ex)
        {
            String text = "Error: " + StringUtil.errorText(ex);
            outputArea.setText(text + StringUtil.SATIR_AYIR);
            log.error("stmExecuteUpdate-Error:" + text);

            return -1;
        } finally {
            closeStatement(statement);
        }
        return affectedRowNum;
    }

    /**
     * The run button doubles as Stop. With the Execute caption it starts the query thread, and
     * with the Stop caption it starts a thread that cancels the running statement. The button
     * turns back to Execute when the query thread ends.
     */
    private void runSelect(final String sql) {
        // The caption decides the action, so the same button starts a statement or stops the one
        // running.
        final String text = runButton.getText();

        // pendingSql and runMode are set before start so the new thread reads them; SorguIslet
        // makes run call runQuery.
        if (text.equals(executeText)) {
            runButton.setText(stopText);
            pendingSql = sql;
            runMode = "SorguIslet";
            new Thread(this).start();

            return;
        }
        // With the Stop caption the passed SQL is ignored and a thread running SorguKes is
        // started.
        if (text.equals(stopText)) {
            runMode = "SorguKes";
            new Thread(this).start();
        }
    }

    /**
     * Same Execute and Stop handling as runSelect, but runMode SorguUpdate makes the thread call
     * executeUpdate.
     */
    private void runUpdate(final String sql) {
        final String text = runButton.getText();
        if (text.equals(executeText)) {
            runButton.setText(stopText);
            pendingSql = sql;
            runMode = "SorguUpdate";
            new Thread(this).start();

            return;
        }
        if (text.equals(stopText)) {
            runMode = "SorguKes";
            new Thread(this).start();
        }
    }

    final void onRunSqlAction(final ActionEvent actionEvent) {
        runSelectedSql(actionEvent);
    }

    /**
     * Flips the auto-commit mode read from the connection itself and updates the menus to match.
     * If setAutoCommit throws, the menus keep their captions and the error is shown.
     */
    final void toggleAutoCommit(final ActionEvent actionEvent) {
        if (checkConnected() != null)
            return;
        try {
            final boolean flag = !connection.getAutoCommit();
            connection.setAutoCommit(flag);
            updateAutoCommitLabel(flag);
        } catch (final Exception ex) {
            JOptionPane.showMessageDialog(this, StringUtil.errorText(ex));
        }
    }

    /**
     * Commits the open transaction and confirms in a dialog. Without a connection only the
     * connect-first message appears, and errors are shown in a dialog.
     */
    final void onCommit(final ActionEvent actionEvent) {
        if (checkConnected() != null)
            return;
        try {
            connection.commit();
            JOptionPane.showMessageDialog(this, "Commit:" + StringUtil.SATIR_AYIR
                    + StringUtil.getResourceStringSafe("Operation.Successful"));
        } catch (final Exception ex) {
            JOptionPane.showMessageDialog(this, StringUtil.errorText(ex));
        }
    }

    /**
     * Rolls back the open transaction, with the same connect check and error dialog as onCommit.
     */
    final void onRollback(final ActionEvent actionEvent) {
        if (checkConnected() != null)
            return;

        try {
            connection.rollback();
            JOptionPane.showMessageDialog(this, "Rollback:" + StringUtil.SATIR_AYIR
                    + StringUtil.getResourceStringSafe("Operation.Successful"));
        } catch (final Exception ex) {
            JOptionPane.showMessageDialog(this, StringUtil.errorText(ex));
        }
    }

    /**
     * Example: true gives the localized caption followed by [+] and disables Commit and Rollback;
     * false gives [-] and enables them.
     */
    private void updateAutoCommitLabel(final boolean isAutoCommit) {
        final String autoCommitLabel = StringUtil.getResourceStringSafe("menuitem.Auto.Commit") + " ["
                + (isAutoCommit ? "+" : "-") + "]";
        autoCommitItem.setText(autoCommitLabel);

        commitItem.setEnabled(!isAutoCommit);
        rollbackItem.setEnabled(!isAutoCommit);
    }

    /**
     * The caret goes back to 0 so a long value shows its start.
     */
    private void setFieldText(final JTextField containField, final String metin) {
        containField.setText(metin);
        containField.setCaretPosition(0);
    }

    /**
     * Connects once with a jdbc:midavia:fileNewDatabase:<name> URL to create the database. The
     * default name is the part after the last ':' of the current URL. Example:
     * "jdbc:midavia:file:SaleTest" suggests "SaleTest".
     */
    final void createDatabase(final ActionEvent actionEvent) {
        // The suggested name is the last ':' segment of the current URL; an empty URL field
        // suggests nothing.
        String databaseName = urlField.getText();
        if (StringUtil.isNotEmpty(databaseName))
            databaseName = StringUtil.lastSegment(databaseName, ":");
        final String message = StringUtil.getResourceStringSafe("screen.Database.Name");
        final String title = StringUtil.getResourceStringSafe("menuitem.New.Database");
        final String enteredName = (String) JOptionPane.showInputDialog(editorPanel, message, title,
                JOptionPane.QUESTION_MESSAGE, null, null, databaseName);
        // A cancelled or empty name ends here without touching the connection.
        if (StringUtil.isEmpty(enteredName))
            return;
        databaseName = enteredName;

        // The URL field holds the create URL only for the connect that onLoadCatalogsRequest
        // makes, which closes the old connection and prompts for credentials. The finally block
        // sets the field to the file URL of the new name even when creating failed.
        try {
            final String newUrl = jdbcUrlPrefix + newDatabaseUrlType + ':' + databaseName;
            setFieldText(urlField, newUrl);
            // Success means the catalogs loaded, and the connection opened with the create URL
            // stays open.
            if (onLoadCatalogsRequest(actionEvent)) {
                final String infoMessage = StringUtil.formatMessage("screen.NewDatabase.has.been.generated",
                        databaseName);
                JOptionPane.showMessageDialog(this, infoMessage);
                outputArea.append(infoMessage + StringUtil.SATIR_AYIR);
            }
        } finally {
            final String oldUrl = jdbcUrlPrefix + fileUrlType + ':' + databaseName;
            setFieldText(urlField, oldUrl);
        }
    }

    /**
     * Drops a database by connecting with a jdbc:midavia:fileDropDatabase:<name> URL. A blank or
     * cancelled name does nothing.
     */
    final void dropDatabase(final ActionEvent actionEvent) {
        String databaseName = urlField.getText();
        if (StringUtil.isNotEmpty(databaseName))
            databaseName = StringUtil.lastSegment(databaseName, ":");
        final String message = StringUtil.getResourceStringSafe("screen.Database.Name");
        String title = StringUtil.getResourceStringSafe("menuitem.Drop.Database");
        final String enteredName = (String) JOptionPane.showInputDialog(editorPanel, message, title,
                JOptionPane.QUESTION_MESSAGE, null, null, databaseName);
        if (StringUtil.isEmpty(enteredName))
            return;
        databaseName = enteredName;
        // The current connection must close first; if closing fails nothing is dropped.
        if (!disconnect(true))
            return;
        try {
            final String newUrl = jdbcUrlPrefix + dropDatabaseUrlType + ':' + databaseName;
            setFieldText(urlField, newUrl);
            // connect is called directly and may prompt. Whatever it opens is closed in finally,
            // which also sets the URL field to the file URL of the dropped name.
            if (connect()) {
                title = StringUtil.formatMessage("screen.Database.has.been.dropped", databaseName);
                JOptionPane.showMessageDialog(this, title);
                outputArea.append(title + StringUtil.SATIR_AYIR);
            }
        } finally {
            disconnect(true);
            final String oldUrl = jdbcUrlPrefix + fileUrlType + ':' + databaseName;
            setFieldText(urlField, oldUrl);
        }
    }

    /**
     * Returns up to 50 characters of the normalized SQL, starting at the 1-based position
     * baslangic and stopping at a space, CR, LF or comma. Example: "select a,b from t" from
     * position 1 gives "select". Returns null when nothing is left after normalizing.
     */
    private String getWordAt(final String gelenSql, final int baslangic) {
        final String sql = normalizeSql(gelenSql);
        final int length = StringUtil.length(sql);
        if (length == 0)
            return null;
        String word = "";
        for (int index = 0, index2 = baslangic; index < 50 && index2 <= length; ++index2, ++index) {
            final char char1 = sql.charAt(index2 - 1);
            if (char1 == ' ' || char1 == '\r' || char1 == '\n' || char1 == ',')
                break;
            word = word + char1;
        }

        return word;
    }

    private String normalizeSql(final String gelenSql) {
        String sql = gelenSql;
        sql = removeBlockComments(sql, 0);
        sql = removeLineComments(sql, 0);
        if (StringUtil.length(sql) == 0)
            return sql;
        if (sql.endsWith(";"))
            sql = StringUtil.dropLastChar(sql);

        return StringUtil.trim(sql);
    }

    private String removeBlockComments(String sql, final int start) {
        if (StringUtil.length(sql) == 0)
            return sql;
        final int i = sql.indexOf("/*", start);
        if (i < 0)
            return sql;
        final int j = sql.indexOf("*/", i + 2);
        if (j < i)
            return sql;
        final int startEndIndex = findCommentEndOutsideQuotes(sql, start, i, j);
        if (startEndIndex > 0)
            return removeBlockComments(sql, startEndIndex + 1);
        String rest = sql.substring(j + 2);
        if (i > 0)
            rest = sql.substring(0, i) + rest;

        return removeBlockComments(rest, start);
    }

    private int findCommentEndOutsideQuotes(final String sql, int start, final int startCommentStart,
            final int startCommentEnd) {
        final int sqlLength = StringUtil.length(sql);
        int startQuote = -1;
        for (int index = start; index < sqlLength; ++index) {
            if (sql.charAt(index) == '\'')
                if (startQuote < 0)
                    startQuote = index;
                else if (index > startCommentEnd && startQuote < startCommentStart) {
                    return index;
                } else {
                    startQuote = -1;
                }
            // Reaching the marker with no open quote settles it: the marker is a real comment.
            if (index >= startCommentStart && startQuote < 0) {
                return -1;
            }
        }

        return -1;
    }

    /**
     * Removes -- comments through the end of their line, skipping any inside quoted strings the
     * same way block comments do. A comment on the last line cuts off the rest of the text.
     * Example: "select 1 -- x\nfrom t" becomes "select 1 from t".
     */
    private String removeLineComments(String sql, final int start) {
        if (StringUtil.length(sql) == 0) {
            return sql;
        }
        final int i = sql.indexOf("--", start);
        if (i < 0)
            return sql;

        final int commentStartEndIndex = findCommentEndOutsideQuotes(sql, start, i, i + 1);
        if (commentStartEndIndex > 0)
            return removeLineComments(sql, commentStartEndIndex + 1);

        // With CRLF the larger index is the \n, so both line-break characters are removed along
        // with the comment.
        int j = sql.indexOf('\n', i + 2);
        j = Math.max(j, sql.indexOf('\r', i + 2));

        String rest = sql.substring(0, i);

        if (j > i)
            rest = rest + sql.substring(j + 1);

        return removeLineComments(rest, start);
    }

    final void runSelectedSql(final ActionEvent actionEvent) {
        final String sql = StringUtil.trim(sqlArea.getSelectedText());
        if (StringUtil.isEmpty(sql)) {
            final String text = StringUtil.getResourceStringSafe("screen.First.select.the.sql.to.be.executed");
            JOptionPane.showMessageDialog(this, text);

            return;
        }
        final String word = StringUtil.toUpper(getWordAt(sql, 1));
        if (StringUtil.isEmpty(word)) {
            return;
        }
        if (word.equals("SELECT")) {
            runSelect(sql);
        } else {
            runUpdate(sql);
        }
    }

    /**
     * Walks up the parents to the first Frame, which exists when main placed the applet in a
     * JFrame. Null is returned otherwise, and JOptionPane then uses its shared default owner.
     */
    protected Frame getParentFrame() {
        for (Container container = getParent(); container != null; container = container.getParent()) {
            if (container instanceof Frame) {
                return (Frame) container;
            }
        }
        return null;
    }

    /**
     * Reads the editor file line by line into the editor, joining the lines with
     * StringUtil.SATIR_AYIR. If the file is missing, the editor is left as it is and only a note
     * is appended to the output. After a load, the output text from before the load message
     * becomes undoText.
     */
    private void loadEditorFile() {
        final String fileName = editorFileName;
        final BufferedReader bufferedReader;
        int i = 0;
        try {
            final File file = new File(fileName);
            if (!file.exists()) {

                outputArea.append(fileName + " file could not be found!" + StringUtil.SATIR_AYIR);
                return;
            }
            bufferedReader = new BufferedReader(new FileReader(file));

            String line = null;
            while (true) {
                ++i;
                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // The first line replaces the editor text and later lines are appended, so an
                // empty file leaves the editor unchanged.
                if (i == 1) {
                    sqlArea.setText(line);
                } else {
                    sqlArea.append(StringUtil.SATIR_AYIR + line);
                }
            }
            bufferedReader.close();
            undoText = outputArea.getText();
            outputArea.setText("Editor file: " + fileName + " loaded." + StringUtil.SATIR_AYIR);
            return;
        } catch (final IOException ex) {
            outputArea.append("Exception while reading editor file:" + ex + StringUtil.SATIR_AYIR);
        }
    }

    /**
     * Writes the whole editor text through FileStore. On success the old output becomes undoText
     * and a saved message replaces it; an error is appended instead.
     */
    private void saveEditorFile() {
        final String fileName = editorFileName;
        try {
            FileStore.getInstance().saveText(fileName, sqlArea.getText());
            undoText = outputArea.getText();
            outputArea.setText("Editor file: " + fileName + " saved." + StringUtil.SATIR_AYIR);
        } catch (final Exception ex) {
            outputArea.append("Exception while writing editor file:" + ex + StringUtil.SATIR_AYIR);
        }
    }

    /**
     * With isIlk true it prompts for the word, suggesting "update" the first time, and searches
     * from the caret. With false it repeats the last word from the caret plus the word length,
     * skipping a match at the caret. Both texts are lowered, so case is ignored. Returns the match
     * index, where the caret moves, or -1.
     */
    private int findText(final boolean isIlk) {
        if (isIlk) {
            if (searchWord == null)
                searchWord = "update";
            final String enteredWord = (String) JOptionPane.showInputDialog(editorPanel, "Search", "SEARCH WORD",
                    JOptionPane.QUESTION_MESSAGE, null, null, searchWord);
            if (enteredWord == null)
                return -1;
            searchWord = enteredWord;
        }
        if (StringUtil.isEmpty(searchWord))
            return -1;
        final String text = StringUtil.toLower(sqlArea.getText());
        final int caretPosition = sqlArea.getCaretPosition();
        final String lowerSearchWord = StringUtil.toLower(searchWord);
        // Example: in "update a; update b" with the caret at 0, Ctrl+F finds 0, and F3 then
        // searches from 6 and finds 10.
        final int i = isIlk ? text.indexOf(lowerSearchWord, caretPosition) : text.indexOf(lowerSearchWord, caretPosition
                + StringUtil.length(lowerSearchWord));
        if (i >= 0) {
            sqlArea.setCaretPosition(i);

            return i;
        } else {
            JOptionPane.showMessageDialog(this, "<" + searchWord + "> could not found!");

            return -1;
        }
    }

    /**
     * F8 runs the selection and F3 finds the next match. With Ctrl held, S saves, O reloads and F
     * finds.
     */
    final void onEditorKey(final KeyEvent keyEvent) {
        final int code = keyEvent.getKeyCode();
        if (code == KeyEvent.VK_F8) {
            runSelectedSql(null);
        } else if (code == KeyEvent.VK_F3) {
            findText(false);
        }
        // The Ctrl checks run apart from the F8 and F3 branch above.
        if (keyEvent.isControlDown()) {
            if (code == KeyEvent.VK_S) {
                saveEditorFile();
            } else if (code == KeyEvent.VK_O) {
                loadEditorFile();
            } else if (code == KeyEvent.VK_F) {
                findText(true);
            }
        }
    }

    /**
     * Ctrl+Z swaps the output with undoText, so pressing it twice restores the current text.
     */
    final void onOutputKey(final KeyEvent keyEvent) {
        // Only Ctrl+Z acts here; the caret returns to the top of the swapped-in text.
        final int key = keyEvent.getKeyCode();
        if (keyEvent.isControlDown() && key == KeyEvent.VK_Z) {
            final String previousOutput = outputArea.getText();
            outputArea.setText(undoText);
            undoText = previousOutput;
            outputArea.setCaretPosition(0);
        }
    }

    /**
     * A double-click clears the output and keeps the old text in undoText for Ctrl+Z.
     */
    final void onOutputClick(final MouseEvent mouseEvent) {
        if (mouseEvent.getClickCount() >= 2) {
            undoText = outputArea.getText();
            outputArea.setText("");
        }
    }

    /**
     * Shows the north-resize cursor while the mouse is over the divider strip.
     */
    final void onDividerEnter(final MouseEvent mouseEvent) {
        setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
    }

    final void onDividerExit(final MouseEvent mouseEvent) {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Records the press position on the screen only when no drag is pending.
     */
    final void onDividerPress(final MouseEvent mouseEvent) {
        if (dividerDragY == 0) {
            dividerDragY = mouseEvent.getYOnScreen();
        }
    }

    /**
     * Grows or shrinks the editor by the mouse movement since the drag event before, so the
     * editor follows the mouse until the release. Example: press at y 2, drag to y 42 adds 40 px.
     */
    final void onDividerDrag(final MouseEvent mouseEvent) {
        if (dividerDragY == 0)
            return;
        // Example: the last event was at screen y 300 and this one is at 320, so the editor's
        // preferred height grows by 20.
        final Dimension dimension = new Dimension(editorPanel.getWidth(), editorPanel.getHeight()
                + (mouseEvent.getYOnScreen() - dividerDragY));
        editorPanel.setPreferredSize(dimension);
        // invalidate, then validate on rightPanel, lays out the editor and output again with the
        // new preferred height.
        editorPanel.invalidate();
        rightPanel.validate();
        // Storing the latest y makes each step add only the movement since the previous event.
        dividerDragY = mouseEvent.getYOnScreen();
    }

    /**
     * Back to 0, so the next press records a new start.
     */
    final void onDividerRelease(final MouseEvent mouseEvent) {
        dividerDragY = 0;
    }

    /**
     * Does nothing without a selected table. A double-click runs a select on it; a single click
     * with Ctrl held shows its description, keeping the old output in undoText.
     */
    final void onTableListMouse(final MouseEvent mouseEvent) {
        if (tableList.isSelectionEmpty())
            return;
        if (mouseEvent.getClickCount() >= 2)
            insertSelectForTable();
        else if (mouseEvent.isControlDown()) {
            undoText = outputArea.getText();
            showTableDescription(tableList.getSelectedValue().toString());
            outputArea.setCaretPosition(0);
        }
    }

    /**
     * Inserts "Select * from <table>" and StringUtil.SATIR_AYIR at the caret, clears the output
     * and runs that text through runSelect. While a statement is running the button shows Stop, so
     * runSelect then cancels it instead.
     */
    private void insertSelectForTable() {
        final String text = "Select * from " + tableList.getSelectedValue().toString();
        final int index = sqlArea.getCaretPosition();
        sqlArea.insert(text + StringUtil.SATIR_AYIR, index);

        undoText = outputArea.getText();
        outputArea.setText("");
        runSelect(text);
        outputArea.setCaretPosition(0);
    }

    final void onTableListKey(final KeyEvent keyEvent) {
        final int keyCode = keyEvent.getKeyCode();
        // Enter acts like a double-click.
        if (keyCode == KeyEvent.VK_ENTER)
            insertSelectForTable();
    }

    /**
     * Localized title followed by fixed text; used for the frame title and the about box.
     */
    private String getAppTitle() {
        return StringUtil.getResourceStringSafe("screen.App.Title") + ", " + "1.3.1, 2009-2020 (c)";
    }

    /**
     * Refills the combo from the ini file. Every key containing the driver suffix contributes the
     * text before it as a source name, and the TreeSet sorts the names and drops duplicates. The
     * save item follows last. Example: keys A.driver, A.url and B.driver give A, B, then the save
     * item. Returns false only when the combo does not exist yet.
     */
    @SuppressWarnings("unchecked")
    private boolean reloadDataSources() {
        if (dataSourceCombo == null)
            return false;
        final Properties prop = StringUtil.getIniFile().properties();
        final TreeSet<String> names = new TreeSet();
        for (final Enumeration enumeration = prop.keys(); enumeration.hasMoreElements();) {
            final String key = (String) enumeration.nextElement();
            final int i = key.indexOf(driverKeySuffix);
            if (i < 0)
                continue;
            final String name = key.substring(0, i);
            names.add(name);
        }

        if (dataSourceCombo.getItemCount() > 0)
            dataSourceCombo.removeAllItems();
        for (String name : names) {
            dataSourceCombo.addItem(name);
        }
        dataSourceCombo.addItem(saveDataSourceItem);

        return true;
    }

    /**
     * Sets the four keys of one source in the ini file. The file is written later, when
     * selectDataSource calls ini.save.
     */
    private void saveDataSource(final String dataSourceName, final String driver, final String url,
            final String user,
            final String pass) {
        final IniFile ini = StringUtil.getIniFile();
        ini.setValue(dataSourceName + driverKeySuffix, driver);
        ini.setValue(dataSourceName + urlKeySuffix, url);
        ini.setValue(dataSourceName + userKeySuffix, user);
        ini.setValue(dataSourceName + passKeySuffix, pass);
    }

    /**
     * Prompts for a name, defaulting to the current source, then stores the driver and URL fields
     * and the remembered user and password under it and refills the combo. A cancelled or blank
     * name saves nothing and returns the current source name, which is returned for a selection
     * either way.
     */
    private String promptSaveDataSource() {
        final String title = "Save Data Source";
        String dataSourceName = (String) JOptionPane.showInputDialog(editorPanel, "Name", title,
                JOptionPane.QUESTION_MESSAGE, null, null, this.dataSourceName);
        dataSourceName = StringUtil.trim(dataSourceName);
        if (StringUtil.isEmpty(dataSourceName)) {
            return this.dataSourceName;
        }
        String driver = StringUtil.trim(driverField.getText());
        String url = StringUtil.trim(urlField.getText());
        saveDataSource(dataSourceName, driver, url, userName, password);

        if (!reloadDataSources())
            return this.dataSourceName;

        return dataSourceName;
    }

    /**
     * Records the name as the selected source, writes the ini file and remembers the name. The
     * first-time message appears only while no source has been selected in this session and the
     * value setValue returned, kept in oldSelectedDataSource, is non-null. If saving throws, the
     * error is shown and dataSourceName stays as it was.
     */
    private void selectDataSource(final String dataSourceName) {
        final IniFile ini = StringUtil.getIniFile();
        final Object oldSelectedDataSource = ini.setValue(selectedDataSourceKey, dataSourceName);
        try {
            ini.save();
            boolean dataSourceFound = this.dataSourceName == null && oldSelectedDataSource != null;
            if (dataSourceFound) {
                String text = "DataSource: <" + dataSourceName + "> JDBC properties are put into IniFile: "
                        + StringUtil.SATIR_AYIR + StringUtil.iniFilePath();
                JOptionPane.showMessageDialog(this, text);
            }
            this.dataSourceName = dataSourceName;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, StringUtil.errorText(ex));
        }

        return;
    }

    /**
     * Combo handler. The save item stores the current fields under a prompted name and selects
     * that name; any other entry loads its fields from the ini file. Both paths end in
     * selectDataSource, which writes the ini file, and this happens even when loadDataSource found
     * no driver or URL.
     */
    final void onDataSourceChanged(final ActionEvent actionEvent) {
        String selectedDataSourceName = getSelectedDataSource();
        if (StringUtil.isEmpty(selectedDataSourceName))
            return;
        if (selectedDataSourceName.equals(saveDataSourceItem)) {
            String name = promptSaveDataSource();
            dataSourceCombo.setSelectedItem(name);
            selectDataSource(name);
        } else {
            loadDataSource(selectedDataSourceName);
            selectDataSource(selectedDataSourceName);
        }

    }

    /**
     * Fills the driver and URL fields and the remembered credentials from the source's ini keys.
     * If the driver or URL key is empty, it returns false before changing anything; user and
     * password are taken as stored, empty included.
     */
    private boolean loadDataSource(final String dataSourceName) {
        final IniFile ini = StringUtil.getIniFile();
        String driverName = ini.getValue(dataSourceName + driverKeySuffix);
        if (StringUtil.isEmpty(driverName))
            return false;
        String url = ini.getValue(dataSourceName + urlKeySuffix);
        if (StringUtil.isEmpty(url))
            return false;

        setFieldText(driverField, driverName);
        setFieldText(urlField, url);
        userName = ini.getValue(dataSourceName + userKeySuffix);
        password = ini.getValue(dataSourceName + passKeySuffix);

        return true;
    }

    private String getSelectedDataSource() {
        if (dataSourceCombo == null)
            return null;
        return (String) dataSourceCombo.getSelectedItem();
    }

    final void onSaveEditorAction(final ActionEvent actionEvent) {
        saveEditorFile();
    }

    /**
     * Closes the connection, showing its close message, before the VM exits with status 0.
     */
    final void onExit(final ActionEvent actionEvent) {
        disconnect(true);
        System.exit(0);
    }

    /**
     * Only a double-click opens the box, which shows the title, the Java version, the ini file
     * path and the log directory.
     */
    final void showAbout(final MouseEvent mouseEvent) {
        if (mouseEvent.getClickCount() < 2)
            return;
        final String aboutText = getAppTitle() + ", "
                + StringUtil.aboutText + StringUtil.SATIR_AYIR + "JavaVersion: " + getJavaVersion() +
                StringUtil.SATIR_AYIR + "StartIniFile: " + StringUtil.iniFilePath() + StringUtil.SATIR_AYIR
                + "LogDirectoryFile: " + StringUtil.logDirectoryPath();
        JOptionPane.showMessageDialog(this, aboutText);
    }

    /**
     * Copies the output area's text, the result grid, to the system clipboard.
     */
    final void exportClipboardGrid(final ActionEvent actionEvent) {
        // The same StringSelection object is passed as both contents and clipboard owner.
        final StringSelection selection = new StringSelection(outputArea.getText());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }

    /**
     * Shows the ini file's path and the settings it holds, one key=value a line, sorted by key.
     */
    final void openPropDialog(final ActionEvent actionEvent) {
        final Properties prop = StringUtil.getIniFile().properties();
        final StringBuilder builder = new StringBuilder(StringUtil.iniFilePath() + StringUtil.SATIR_AYIR);
        // The TreeSet sorts the keys, e.g. A.driver is shown before B.driver.
        for (final String key : new TreeSet<String>(prop.stringPropertyNames())) {
            builder.append(key + '=' + prop.getProperty(key) + StringUtil.SATIR_AYIR);
        }
        JOptionPane.showMessageDialog(this, builder.toString());
    }

    /**
     * Turns auto-commit back on for the open connection. Without a connection it asks to connect
     * first, as Commit does.
     */
    final void recoverAutoCommitMode(final ActionEvent actionEvent) {
        if (checkConnected() != null)
            return;
        try {
            // Menus are updated only after setAutoCommit succeeds.
            connection.setAutoCommit(true);
            updateAutoCommitLabel(true);
        } catch (final Exception ex) {
            JOptionPane.showMessageDialog(this, StringUtil.errorText(ex));
        }
    }

    /**
     * Switches the selected editor text to upper case, or to lower case when it has no lower-case
     * letter, and keeps it selected. Example: "Select" becomes "SELECT", which becomes "select".
     */
    final void switchCasePrefix(final ActionEvent actionEvent) {
        final String text = sqlArea.getSelectedText();
        if (StringUtil.isEmpty(text))
            return;
        final String upper = StringUtil.toUpper(text);
        final int start = sqlArea.getSelectionStart();
        // The case is chosen by comparing the selection with its upper-case form, so mixed or
        // lower text becomes upper.
        sqlArea.replaceSelection(upper.equals(text) ? StringUtil.toLower(text) : upper);
        sqlArea.select(start, start + text.length());
    }

    /**
     * Shows the text tools menus when they are hidden, creating them on first use, and hides them
     * when they are shown.
     */
    final void toggleDemoMode(final ActionEvent actionEvent) {
        if (textToolsMenuIndex < 0) {
            // The count is taken before TextToolsMenu is created, so the loop below starts at its
            // first menu.
            textToolsMenuIndex = menuBar.getMenuCount();
            new TextToolsMenu(this);
        } else {
            // Flips the visibility of every menu from textToolsMenuIndex to the end of the bar.
            for (int index = textToolsMenuIndex; index < menuBar.getMenuCount(); index++) {
                menuBar.getMenu(index).setVisible(!menuBar.getMenu(index).isVisible());
            }
        }
        menuBar.revalidate();
        menuBar.repaint();
    }

    /**
     * Closes the open connection, or connects again when there is none.
     */
    final void toggleIdleConnection(final ActionEvent actionEvent) {
        // Closing here shows no success dialog; connecting prompts for credentials as usual.
        if (connection != null)
            disconnect(false);
        else
            connect();
    }

    /**
     * Turns the log off when it is on and on when it is off, and says which in the status line.
     */
    final void toggleLogging(final ActionEvent actionEvent) {
        Log.setEnabled(!Log.isEnabled());
        statusLabel.setText("Logging " + (Log.isEnabled() ? "ON" : "OFF"));
    }

    /**
     * Runs a query on the worker thread and writes it to the output as a fixed-width grid: column
     * captions, = underlines, the rows, a - line, the row count, and ...CONTINUES... when more
     * rows exist. Up to maxRows rows are held in memory first so column widths can follow the
     * data. Returns the rows read; an error, out of memory included, replaces the output with a
     * message.
     */
    @SuppressWarnings("unchecked")
    private int runQuery(final String sql) {
        int rowCount, maxRows;
        rowCount = 0;
        maxRows = 0;
        Statement statement = null;
        ResultSet resultSet = null;
        try {
            // A missing connection is thrown as an SQLException so the common catch prints it;
            // checkConnected has already shown its dialog.
            final String baglantiYok = checkConnected();
            if (baglantiYok != null)

                throw new SQLException(baglantiYok);
            if (log.isInfoEnabled())
                log.info("sorguIslet-sql:" + sql);

            outputArea.setText("");

            rowCount = 0;

            // The limit text is parsed on every run, so a changed field applies to the next query.
            maxRows = StringUtil.toInt(maxRowsField.getText());
            statement = connection.createStatement();
            runningStatement = statement;
            statement.setMaxRows(maxRows + 1); // one extra row shows whether more rows follow
            resultSet = statement.executeQuery(sql);
            final ResultSetMetaData rsmd = resultSet.getMetaData();
            
            int columnCount, n;
            columnCount = rsmd.getColumnCount();

            // At most 100 columns are read and printed; the rest are left out.
            if (columnCount > 100) {
                columnCount = 100;
            }
            final int[] colDisplaySize = new int[columnCount];
            final String[] colTypes = new String[columnCount];
            // Starting width: textual and numeric columns start at their caption length and grow
            // with the data. Other types start at 0, which means their width comes later from the
            // type or the driver's display size.
            for (n = 0; n < columnCount; ++n) {
                String colType = StringUtil.toUpper(rsmd.getColumnTypeName(n + 1));
                colTypes[n] = colType;
                int prnWidth = 0;
                if (SqlTypeChecks.isTextual(colType) || SqlTypeChecks.isNumeric(colType)) {
                    prnWidth = rsmd.getColumnName(n + 1).length();
                }
                colDisplaySize[n] = prnWidth;
            }

            final List rows = new ArrayList();
            // Reads at most maxRows rows. The one extra row allowed by setMaxRows is left for the
            // "...CONTINUES..." check.
            while (rowCount < maxRows && resultSet.next()) {
                final String[] oneRow = new String[columnCount];
                for (int k = 0; k < columnCount; ++k) {
                    n = k + 1;
                    final String colType = colTypes[k];
                    String eValue;
                    // Each cell becomes text by the column's type name. A decimal with a positive
                    // scale goes through a double and is formatted to that scale, a big decimal is
                    // passed to StringUtil.formatNumber with 6, and binary data is read as text up
                    // to Constants.maxBlobBytes and cut to maxCellWidth.
                    if (SqlTypeChecks.isTextual(colType)) {
                        eValue = resultSet.getString(n);
                    } else if (SqlTypeChecks.isDate(colType)) {
                        eValue = StringUtil.formatDate(resultSet.getDate(n));
                    } else if (SqlTypeChecks.isTimestamp(colType)) {
                        eValue = StringUtil.formatTimestamp(resultSet.getTimestamp(n));
                    } else if (SqlTypeChecks.isDecimal(colType)) {
                        final int scale = rsmd.getScale(n);
                        if (scale <= 0) {
                            eValue = resultSet.getString(n);
                        } else {
                            final double dvalue = resultSet.getDouble(n);
                            eValue = StringUtil.formatDecimal(dvalue, scale);
                        }
                    } else if (SqlTypeChecks.isBigDecimal(colType)) {
                        final Number nvalue = (Number) resultSet.getObject(n);
                        eValue = StringUtil.formatNumber(nvalue, 6);
                    } else if (SqlTypeChecks.isWholeNumber(colType)) {
                        eValue = resultSet.getString(n);
                    } else if (SqlTypeChecks.isBinaryFamily(colType)) {
                        final InputStream data = resultSet.getBinaryStream(n);
                        eValue = StringUtil.truncate(FileStore.getInstance().readText(data, Constants.maxBlobBytes),
                                maxCellWidth);
                    } else {
                        eValue = resultSet.getString(n);
                    }
                    // Data-driven widths grow to the longest value plus one and stop growing once
                    // they pass maxCellWidth. Example: column NAME starts at 4; the value "Ann"
                    // keeps it at 4 and "Bartholomew" raises it to 12.
                    int uzunluk = colDisplaySize[k];
                    if (uzunluk > 0) {
                        uzunluk = StringUtil.length(eValue) + 1;

                        if (uzunluk > colDisplaySize[k] && colDisplaySize[k] <= maxCellWidth) {
                            colDisplaySize[k] = uzunluk;
                        }
                    }

                    oneRow[k] = eValue;
                }
                rows.add(oneRow);
                ++rowCount;
            }
            final StringBuilder builder = new StringBuilder();
            final int[] printWidths = new int[columnCount];

            // Column Captions

            for (int k = 0; k < columnCount; ++k) {
                n = k + 1;
                final String cname = rsmd.getColumnName(n);
                final String colType = colTypes[k];
                // Print width: the data width when set, 23 for timestamps, maxCellWidth for
                // binary, otherwise the driver's display size plus one. It is then widened to the
                // caption and capped at maxCellWidth. Example: display size 10 with caption
                // HIRE_DATE prints 11 wide, and with caption CUSTOMER_NUMBER prints 15.
                int prnWidth = colDisplaySize[k];
                if (prnWidth > 0) {
                    prnWidth = prnWidth;
                } else if (SqlTypeChecks.isTimestamp(colType)) {
                    prnWidth = 23;
                } else if (SqlTypeChecks.isBinaryFamily(colType)) {
                    prnWidth = maxCellWidth;
                } else {
                    prnWidth = rsmd.getColumnDisplaySize(n) + 1;
                }
                final int headerLength = cname.length();
                if (headerLength > prnWidth)
                    prnWidth = headerLength;
                if (prnWidth > maxCellWidth)
                    prnWidth = maxCellWidth;
                printWidths[k] = prnWidth;
                final String cs;
                // Numeric captions and values are right-aligned and all others left-aligned, so
                // digits line up.
                if (SqlTypeChecks.isNumeric(colType)) {
                    cs = StringUtil.padLeft(cname, prnWidth);
                } else {
                    cs = StringUtil.padRight(cname, prnWidth);
                }
                builder.append(cs + ' ');
            }

            builder.append(StringUtil.SATIR_AYIR);

            // Column Underlines

            for (int k = 0; k < columnCount; ++k) {
                final String underline1 = StringUtil.repeatChar(printWidths[k], '=');
                builder.append(underline1 + ' ');
            }
            builder.append(StringUtil.SATIR_AYIR);

            // Output Rows

            for (int row = 0; row < rowCount; ++row) {

                final String[] oneRow = (String[]) rows.get(row);
                for (int k = 0; k < columnCount; ++k) {
                    final String colType = colTypes[k];
                    final int printLength = printWidths[k];
                    final int displayLength = colDisplaySize[k];
                    final String datum1 = oneRow[k];
                    final String cs;
                    if (SqlTypeChecks.isNumeric(colType)) {
                        cs = StringUtil.padLeft(datum1, printLength);
                    } else {
                        String datum;
                        // Non-numeric values longer than the data width are cut to width minus 2
                        // and end in "..". This happens only once the width has passed
                        // maxCellWidth; at width 151 a 200-character value prints its first 149
                        // characters and "..".
                        if (displayLength > 0 && StringUtil.length(datum1) > displayLength) {
                            datum = datum1.substring(0, displayLength - 2) + "..";
                        }
                        else {
                            datum = datum1;
                        }
                        cs = StringUtil.padRight(datum, printLength);
                    }
                    builder.append(cs + ' ');
                }
                builder.append(StringUtil.SATIR_AYIR);
            }
            outputArea.append(builder.toString());

            // The dash line is as long as the first column's print width and appears only when
            // rows were printed.
            if (rowCount > 0) {
                final String underline1 = StringUtil.repeatChar(printWidths[0], '-');
                outputArea.append(underline1 + StringUtil.SATIR_AYIR);
            }
            final String rowNumTxt = "RowNumber: " + Integer.toString(rowCount);
            outputArea.append(rowNumTxt + StringUtil.SATIR_AYIR);
            // This reads the extra row allowed by setMaxRows(maxRows + 1). Example: max rows 1000
            // with 1001 available prints 1000 rows plus the marker.
            if (resultSet.next()) {
                outputArea.append("...CONTINUES..." + StringUtil.SATIR_AYIR);
            }
            outputArea.setCaretPosition(0);
        } catch (final OutOfMemoryError error) {
            String text = StringUtil.getResourceStringSafe("OutOfMemoryError");
            text = text + ": " + error.getMessage();
            text = text + StringUtil.SATIR_AYIR + "Change VM arguments.";
            text = text + StringUtil.SATIR_AYIR + "Run Example: "
                    + "javaw -Xmx1024m -classpath \"SSqlTextOperation.jar\" midavia.application.TextOp";
            log.error("sorguIslet-Error:" + text);
            outputArea.setText(text + StringUtil.SATIR_AYIR);
        } catch (final Exception ex) {
            if (!(ex instanceof SQLException)) {
                ex.printStackTrace();
            }
            String text = "Error: " + StringUtil.errorText(ex);
            log.error("sorguIslet-Error:" + text);
            outputArea.setText(text + StringUtil.SATIR_AYIR);
        } finally {
            // Runs on every path, so the result set and statement are closed even after a cancel.
            closeResultSet(resultSet);
            closeStatement(statement);
        }
        return rowCount;
    }

    /**
     * The same instance serves as both the worker thread and the elapsed-time thread, told apart
     * by runMode. "SorguIslet" and "SorguUpdate" run the statement. "SorguDevamSure" is the timer
     * loop, and "SorguKes" cancels the running statement after Stop.
     */
    @Override
    public void run() {
        try {
            // The timer thread starts before the query so the elapsed time runs while runQuery
            // blocks. runMode changes to SorguDevamSure before start because the new thread reads
            // it when it begins.
            if (runMode.equals("SorguIslet")) {
                statusLabel.setText("Sql started!..");
                runButton.setText(stopText);

                runMode = "SorguDevamSure";
                new Thread(this).start();

                final int rowNum = runQuery(pendingSql);
                lastRowCount = rowNum;
                // Setting the caption back to Execute ends the timer loop. lastRowCount is stored
                // first so the timer appends the new count.
                runButton.setText(executeText);
            } else if (runMode.equals("SorguUpdate")) {
                statusLabel.setText("SorguUpdate started!..");
                runButton.setText(stopText);

                runMode = "SorguDevamSure";
                new Thread(this).start();

                // Same order as the query branch: timer first, then the blocking call, then the
                // caption reset.
                final int affectedRowNum = executeUpdate(pendingSql);
                lastRowCount = affectedRowNum;
                runButton.setText(executeText);

                // -1 from an error, no connection or a rollback prints nothing here; any error
                // text is already in the output.
                if (affectedRowNum >= 0) {
                    outputArea.setText("Processed row number:" + affectedRowNum + StringUtil.SATIR_AYIR);
                }
            } else if (runMode.equals("SorguDevamSure")) {
                // Timer: it updates the status every 100 ms, then every 200 ms after 2 seconds,
                // while the button shows Stop and runMode stays SorguDevamSure. Example: after
                // 2500 ms the status reads Sql Elapsed Time:2.5 sec.
                final long islemBaslangiczamani = System.currentTimeMillis();
                int waitMilisecond = 100;
                while (runButton.getText().equals(stopText)) {
                    Thread.sleep(waitMilisecond);
                    if (!runMode.equals("SorguDevamSure"))
                        break;
                    double geciszamani = System.currentTimeMillis() - islemBaslangiczamani;
                    if (geciszamani > 2000) {
                        waitMilisecond = 200;
                    }

                    geciszamani = geciszamani / 1000d;
                    final String zaman = StringUtil.formatDecimal(geciszamani, 1);
                    statusLabel.setText("Sql Elapsed Time:" + zaman + " sec.");
                }
                // After the loop the row count is appended, e.g. Sql Elapsed Time:2.5 sec., Row
                // Number:42.
                String text = statusLabel.getText();
                text = text + ", Row Number:" + lastRowCount;
                statusLabel.setText(text);
            } else if (runMode.equals("SorguKes")) {
                statusLabel.setText("Sql stopped!..");
                runningStatement.cancel();
            }
        } catch (final Exception ex) {
            // An error in any mode, including a cancel before any statement was stored, replaces
            // the output with its message.
            final String text = "Thread-Run-Error:" + StringUtil.errorText(ex);
            outputArea.setText(text + StringUtil.SATIR_AYIR);
        }
    }

    /**
     * Startup of the data sources. If none was ever selected, it saves the sample source: driver
     * driverClassName, a file URL ending in sampleDataSourceName, user admin and no password. It
     * then fills the combo, selects and loads the chosen source, and writes the selection. The
     * combo listener is attached only at the end so these steps trigger no change handling.
     */
    final void onWindowOpened(final WindowEvent windowEvent) {
        String selectedDataSource = StringUtil.readSetting(selectedDataSourceKey);
        if (StringUtil.isEmpty(selectedDataSource)) {
            selectedDataSource = sampleDataSourceKey;
            String driver = driverClassName;
            String url = jdbcUrlPrefix + fileUrlType + ':' + sampleDataSourceName;
            String user = "admin";
            String pass = null;
            saveDataSource(sampleDataSourceKey, driver, url, user, pass);
        }
        reloadDataSources();
        dataSourceCombo.setSelectedItem(selectedDataSource);
        loadDataSource(selectedDataSource);

        selectDataSource(selectedDataSource);

        dataSourceCombo.addActionListener(dataSourceListener);
    }

    private static String getJavaVersion() {
        return System.getProperty("java.version");
    }


    /**
     * Standalone start. It checks the Java version, sets the look and feel, applies the
     * command-line options, then builds the applet with standalone true, runs init and start, and
     * shows it in a maximized frame. Errors in this setup are printed and startup goes on.
     */
    public static void main(String args[])
    {
        try
        {
            final String minVM = "1.6.0";
            // The version text is compared with 1.6.0 as a string; below it a warning is printed
            // and shown, and the program exits.
            final int compareResult = getJavaVersion().compareTo(minVM);
            if (compareResult < 0)
            {
                final String warningText = "!!!UYARI: Bu uygulama icin minimum java VM surumu: "
                    + minVM + " olmali!!!";
                System.out.println(warningText);
                JOptionPane.showMessageDialog(null, warningText);
                System.exit(0);
            }
            if (StringUtil.isWindows()) {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            } else {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }

            // Each argument is matched by its prefix. For testModeLevel=, iniFileEncoded= and
            // webInstallAddress= the text after '=' is used, and an empty value is ignored.
            final int argsCount = args == null ? 0 : args.length;
            for (int index = 0; index < argsCount; index++) {
                final String argLine = args[index];
                if (argLine.startsWith("-X")) {
                    System.setProperty(argLine, argLine);

                    continue;
                }
                if (argLine.startsWith("testModeLevel=")) {
                    final String s = StringUtil.substringAfter(argLine, "=");
                    if (StringUtil.isNotEmpty(s))
                        StringUtil.setTestModeLevel(StringUtil.parseValue(s));

                    continue;
                }
                if (argLine.startsWith("iniFileEncoded=")) {
                    final String s = StringUtil.substringAfter(argLine, "=");
                    if (StringUtil.isNotEmpty(s))
                        StringUtil.iniFileEncoding = StringUtil.parseValue(s);

                    continue;
                }
                // -Dkey=value sets a system property when key and value are non-empty and the
                // value is not "?". The value goes through StringUtil.toText first. Example:
                // -DtargetPlatform=test makes buildUi create the text tools menus.
                if (argLine.startsWith("-D")) {
                    final String keyValue = StringUtil.substringFrom(argLine, 2);
                    final String key = StringUtil.substringBefore(keyValue, "=");
                    final String value0 = StringUtil.substringAfter(keyValue, "=");
                    if (StringUtil.isNotEmpty(key) && StringUtil.isNotEmpty(value0)
                            && StringUtil.isNotEqual(value0, "?")) {
                        System.setProperty(key, StringUtil.toText(value0));
                    }

                    continue;
                }
                if (argLine.startsWith("webInstallAddress=")) {
                    final String s = StringUtil.substringAfter(argLine, "=");
                    if (StringUtil.isNotEmpty(s))
                        StringUtil.installFromWeb(s);
                }
            }

        }
        catch (final Exception ex)
        {
            System.out.println("StartError:" + StringUtil.errorText(ex));
            ex.printStackTrace();
        }

        final SqlDev applet = new SqlDev();
        // Set before init so getSetting reads system properties rather than applet parameters.
        applet.standalone = true;
        applet.init();
        applet.start();
        final JFrame frame = new JFrame();
        frame.setTitle(applet.getAppTitle());
        frame.setSize(new Dimension(800, 600));
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        final String imgStr = "/midavia/client/res/SSqlDb.png";
        final URL imgURL = applet.getClass().getResource(imgStr);
        frame.setIconImage(Toolkit.getDefaultToolkit().getImage(imgURL));
        frame.getContentPane().add(applet, BorderLayout.CENTER);
        frame.addWindowListener(new SqlDevWindowCloseListener(applet));
        frame.addWindowListener(new SqlDevWindowOpenListener(applet));
        final Toolkit tk = Toolkit.getDefaultToolkit();
        // Maximized when the toolkit supports it; otherwise the frame is placed at 0,0 and sized
        // to the whole screen.
        final boolean tkFullScreenFlag = tk.isFrameStateSupported(Frame.MAXIMIZED_BOTH);
        if (tkFullScreenFlag) { // gerekirse full screen
            frame.setExtendedState(Frame.MAXIMIZED_BOTH);
        } else {
            final Dimension ekranDim = Toolkit.getDefaultToolkit().getScreenSize();
            frame.setLocation(0, 0);
            frame.setSize(ekranDim);
        }
        // packFrame is false, so the frame is validated rather than packed and keeps the size set
        // above.
        final boolean packFrame = false;
        if (packFrame) {
            frame.pack();
        } else {
            frame.validate();
        }
        frame.setVisible(true);
    }
}
