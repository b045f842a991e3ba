/*
 * Forwards an action event to SqlDev.toggleDemoMode, holding only the SqlDev reference it was
 * built with.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SqlDevToggleDemoModeListener implements ActionListener {
	final SqlDev sqlDev;
	SqlDevToggleDemoModeListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.toggleDemoMode(e);
	}
}
