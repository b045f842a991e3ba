/*
 * Forwards an action event to TextToolsMenu.menuCreatUtf16_actionPerformed and keeps only the
 * reference to the menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsCreatUtf16Listener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsCreatUtf16Listener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuCreatUtf16_actionPerformed(e);
	}
}
