package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to SqlDev.onRollback, keeping no state of its own.
 */
class SqlDevRollbackListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevRollbackListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.onRollback(e);
	}
}
