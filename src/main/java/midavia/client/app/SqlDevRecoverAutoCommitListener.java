/*
 * Forwards an action event to SqlDev.recoverAutoCommitMode and holds only the SqlDev reference it
 * was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SqlDevRecoverAutoCommitListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevRecoverAutoCommitListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.recoverAutoCommitMode(e);
	}
}
