package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.upperCaseText, keeping no state.
 */
class MainWindowAction1100Listener implements ActionListener {
	final TextToolsMenu mainWindow;

	MainWindowAction1100Listener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.upperCaseText(e);
	}
}
