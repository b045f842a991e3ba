/*
 * Forwards an action event to TextToolsMenu.menuRevercRecordsByColumns_actionPerformed and keeps
 * only the reference to the menu window it was built with, nothing else.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsRevercRecordsByColumnsListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsRevercRecordsByColumnsListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuRevercRecordsByColumns_actionPerformed(e);
	}
}
