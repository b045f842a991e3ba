package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action (the Connect button and Database > Connect) to SqlDev.onLoadCatalogs, keeping
 * no state of its own.
 */
class SqlDevConnectListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevConnectListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.onLoadCatalogs(e);
	}
}
