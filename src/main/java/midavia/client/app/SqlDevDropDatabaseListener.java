package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to SqlDev.dropDatabase, keeping no state of its own.
 */
class SqlDevDropDatabaseListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevDropDatabaseListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.dropDatabase(e);
	}
}
