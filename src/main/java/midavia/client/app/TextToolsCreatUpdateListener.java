/*
 * Forwards an action event to TextToolsMenu.menuCreatUpdate_actionPerformed and keeps only the
 * reference to the menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsCreatUpdateListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsCreatUpdateListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuCreatUpdate_actionPerformed(e);
	}
}
