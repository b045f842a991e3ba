package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.appendText, keeping no state.
 */
class TextToolsAppendTextListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsAppendTextListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.appendText(e);
	}
}
