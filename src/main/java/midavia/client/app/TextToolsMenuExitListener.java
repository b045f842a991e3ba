/*
 * Forwards an action event to TextToolsMenu.menuExit_actionPerformed and keeps only the reference
 * to the menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsMenuExitListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsMenuExitListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuExit_actionPerformed(e);
	} 
}
