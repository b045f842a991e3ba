/*
 * Forwards an action event to TextToolsMenu.menuMirrorCols_actionPerformed and keeps only the
 * reference to the menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsMirrorColsListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsMirrorColsListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuMirrorCols_actionPerformed(e);
	}
}
