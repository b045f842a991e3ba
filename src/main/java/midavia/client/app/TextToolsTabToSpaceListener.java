/*
 * Forwards an action event to TextToolsMenu.textTabToSpace and keeps only the reference to the
 * menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsTabToSpaceListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsTabToSpaceListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.textTabToSpace(e);
	}
}
