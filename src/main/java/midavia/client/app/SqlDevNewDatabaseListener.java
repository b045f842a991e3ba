package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to SqlDev.createDatabase, keeping no state of its own.
 */
class SqlDevNewDatabaseListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevNewDatabaseListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.createDatabase(e);
	}
}
