/*
 * Forwards an action event to TextToolsMenu.menuCreatTextAlign_actionPerformed and keeps only the
 * reference to the menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsCreatTextAlignListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsCreatTextAlignListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuCreatTextAlign_actionPerformed(e);
	}
}
