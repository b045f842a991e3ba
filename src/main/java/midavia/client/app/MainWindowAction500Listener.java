package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.cutFromFront, keeping no state.
 */
class MainWindowAction500Listener implements ActionListener {
	final TextToolsMenu mainWindow;

	MainWindowAction500Listener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.cutFromFront(e);
	}
}
