package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.insertScreenLines, keeping no state.
 */
class TextToolsInsertScreenLinesListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsInsertScreenLinesListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.insertScreenLines(e);
	}
}
