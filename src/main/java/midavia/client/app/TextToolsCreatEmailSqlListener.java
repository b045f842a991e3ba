/*
 * Forwards an action event to TextToolsMenu.menuCreatEmailSql_actionPerformed and keeps only the
 * reference to the menu window it was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextToolsCreatEmailSqlListener implements ActionListener {
	final TextToolsMenu mainWindow;

	TextToolsCreatEmailSqlListener(TextToolsMenu mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mainWindow.menuCreatEmailSql_actionPerformed(e);
	}
}
