/*
 * Forwards an action event to TextToolsMenu.menuCreat_actionPerformed and keeps only the reference
 * to the menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsCreatListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsCreatListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuCreat_actionPerformed(e);
	}
}
