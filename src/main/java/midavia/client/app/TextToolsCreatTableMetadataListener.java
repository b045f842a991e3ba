/*
 * Forwards an action event to TextToolsMenu.menuCreatTableMetadata_actionPerformed and keeps only
 * the reference to the menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsCreatTableMetadataListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsCreatTableMetadataListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuCreatTableMetadata_actionPerformed(e);
	}
}
