/*
 * Forwards an action event to SqlDev.switchCasePrefix and holds only the SqlDev reference it was
 * built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SqlDevSwitchCasePrefixListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevSwitchCasePrefixListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.switchCasePrefix(e);
	}
}
