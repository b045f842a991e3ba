package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.insertScreenCsv, keeping no state.
 */
class TextToolsInsertScreenCsvListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsInsertScreenCsvListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.insertScreenCsv(e);
	}
}
