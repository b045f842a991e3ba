package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.prependText, keeping no state.
 */
class TextToolsPrependTextListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsPrependTextListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.prependText(e);
	}
}
