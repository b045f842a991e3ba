package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.upperCaseText, keeping no state.
 */
class TextToolsUpperCaseListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsUpperCaseListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.upperCaseText(e);
	}
}
