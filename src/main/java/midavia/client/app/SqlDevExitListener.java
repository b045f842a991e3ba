/*
 * Forwards an action event to SqlDev.onExit, passing the event along unchanged.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SqlDevExitListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevExitListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.onExit(e);
	}
}
