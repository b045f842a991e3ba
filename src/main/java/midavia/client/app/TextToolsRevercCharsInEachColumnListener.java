/*
 * Forwards an action event to TextToolsMenu.menuRevercCharsIneachColumn_actionPerformed and keeps
 * only the reference to the menu window it was built with, nothing else.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsRevercCharsInEachColumnListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsRevercCharsInEachColumnListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuRevercCharsIneachColumn_actionPerformed(e);
	}
}
