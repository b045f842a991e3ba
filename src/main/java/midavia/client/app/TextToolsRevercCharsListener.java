/*
 * Forwards an action event to TextToolsMenu.menuRevercChars_actionPerformed and keeps only the
 * reference to the menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsRevercCharsListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsRevercCharsListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuRevercChars_actionPerformed(e);
	}
}
