package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.keepLinesContaining, keeping no state.
 */
class TextToolsKeepLinesListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsKeepLinesListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.keepLinesContaining(e);
	}
}
