package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.lowerCaseText, keeping no state.
 */
class TextToolsLowerCaseListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsLowerCaseListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.lowerCaseText(e);
	}
}
