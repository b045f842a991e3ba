package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.cutFromEnd, keeping no state.
 */
class TextToolsCutFromEndListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsCutFromEndListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.cutFromEnd(e);
	}
}
