/*
 * Calls SqlDev.onExit with a null event when the window is closing, the same handler the exit
 * action uses.
 */
package midavia.client.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SqlDevWindowCloseListener extends WindowAdapter {
	final SqlDev sqlDev;
	SqlDevWindowCloseListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void windowClosing(WindowEvent e) {
		sqlDev.onExit(null);
	}
}
