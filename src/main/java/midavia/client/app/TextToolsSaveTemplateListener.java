package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.saveTemplate, keeping no state.
 */
class TextToolsSaveTemplateListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsSaveTemplateListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.saveTemplate(e);
	}
}
