package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.insertScreenCsv, keeping no state.
 */
class MainWindowAction100Listener implements ActionListener {
	final TextToolsMenu mainWindow;

	MainWindowAction100Listener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.insertScreenCsv(e);
	}
}
