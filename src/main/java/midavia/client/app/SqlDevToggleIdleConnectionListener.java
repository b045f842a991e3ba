/*
 * Forwards an action event to SqlDev.toggleIdleConnection and holds only the SqlDev reference it
 * was built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SqlDevToggleIdleConnectionListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevToggleIdleConnectionListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.toggleIdleConnection(e);
	}
}
