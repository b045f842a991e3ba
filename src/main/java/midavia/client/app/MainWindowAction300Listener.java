package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.prependText, keeping no state.
 */
class MainWindowAction300Listener implements ActionListener {
	final TextToolsMenu mainWindow;

	MainWindowAction300Listener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.prependText(e);
	}
}
