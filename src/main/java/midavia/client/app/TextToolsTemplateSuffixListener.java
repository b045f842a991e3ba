/*
 * Forwards an action event to TextToolsMenu.addTemplateSuffix and keeps only the reference to the
 * menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsTemplateSuffixListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsTemplateSuffixListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.addTemplateSuffix(e);
	}
}
