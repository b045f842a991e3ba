/*
 * Forwards an action event to SqlDev.exportClipboardGrid and keeps only the SqlDev reference.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SqlDevExportClipboardGridListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevExportClipboardGridListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.exportClipboardGrid(e);
	}
}
