package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.removeLinesContaining, keeping no state.
 */
class TextToolsRemoveLinesListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsRemoveLinesListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.removeLinesContaining(e);
	}
}
