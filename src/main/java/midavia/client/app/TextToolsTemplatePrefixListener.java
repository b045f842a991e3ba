/*
 * Forwards an action event to TextToolsMenu.addTemplatePrefix and keeps only the reference to the
 * menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsTemplatePrefixListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsTemplatePrefixListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.addTemplatePrefix(e);
	}
}
