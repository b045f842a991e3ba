package midavia.client.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the frame's window-opened event to SqlDev.onWindowOpened, keeping no state of its own.
 */
class SqlDevWindowOpenListener extends WindowAdapter {
	final SqlDev sqlDev;
	SqlDevWindowOpenListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void windowOpened(WindowEvent e) {
		sqlDev.onWindowOpened(e);
	}
}
