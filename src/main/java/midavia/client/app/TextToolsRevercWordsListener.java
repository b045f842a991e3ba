/*
 * Forwards an action event to TextToolsMenu.menuRevercWords_actionPerformed and keeps only the
 * reference to the menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsRevercWordsListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsRevercWordsListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuRevercWords_actionPerformed(e);
	}
}
