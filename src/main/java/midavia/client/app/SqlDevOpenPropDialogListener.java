/*
 * Forwards an action event to SqlDev.openPropDialog, holding only the SqlDev reference it was
 * built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SqlDevOpenPropDialogListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevOpenPropDialogListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.openPropDialog(e);
	}
}
