package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.exportSelectQuery, keeping no state.
 */
class TextToolsExportQueryListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsExportQueryListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.exportSelectQuery(e);
	}
}
