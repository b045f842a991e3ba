package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action (the run button and Database > Execute) to SqlDev.onRunSqlAction, keeping no
 * state of its own.
 */
class SqlDevRunSqlListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevRunSqlListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.onRunSqlAction(e);
	}
}
