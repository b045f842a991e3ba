/*
 * Forwards an action event to TextToolsMenu.menuCreatSqlGen_actionPerformed and keeps only the
 * reference to the menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsCreatSqlGenListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsCreatSqlGenListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuCreatSqlGen_actionPerformed(e);
	}
}
