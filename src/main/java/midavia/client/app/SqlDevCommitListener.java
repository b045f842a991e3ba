package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to SqlDev.onCommit, keeping no state of its own.
 */
class SqlDevCommitListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevCommitListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.onCommit(e);
	}
}
