package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to SqlDev.toggleAutoCommit, keeping no state of its own.
 */
class SqlDevAutoCommitListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevAutoCommitListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.toggleAutoCommit(e);
	}
}
