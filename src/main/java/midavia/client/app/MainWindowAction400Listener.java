package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.appendText, keeping no state.
 */
class MainWindowAction400Listener implements ActionListener {
	final TextToolsMenu mainWindow;

	MainWindowAction400Listener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.appendText(e);
	}
}
