/*
 * Forwards an action event to SqlDev.onSaveEditorAction, holding only the SqlDev reference it was
 * built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SqlDevSaveEditorListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevSaveEditorListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.onSaveEditorAction(e);
	}
}
