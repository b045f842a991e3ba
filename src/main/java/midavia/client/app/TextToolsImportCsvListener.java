/*
 * Forwards an action event to TextToolsMenu.importCsvFile and keeps only the reference to the menu
 * window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsImportCsvListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsImportCsvListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.importCsvFile(e);
	}
}
