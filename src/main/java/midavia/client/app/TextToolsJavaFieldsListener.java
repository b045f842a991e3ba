package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this menu action to TextToolsMenu.generateJavaFields, keeping no state.
 */
class TextToolsJavaFieldsListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsJavaFieldsListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.generateJavaFields(e);
	}
}
