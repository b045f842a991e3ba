package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.loadTemplate, keeping no state.
 */
class TextToolsLoadTemplateListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsLoadTemplateListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.loadTemplate(e);
	}
}
