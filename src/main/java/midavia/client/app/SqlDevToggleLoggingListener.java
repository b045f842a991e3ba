package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to SqlDev.toggleLogging, keeping no state of its own.
 */
class SqlDevToggleLoggingListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevToggleLoggingListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.toggleLogging(e);
	}
}
