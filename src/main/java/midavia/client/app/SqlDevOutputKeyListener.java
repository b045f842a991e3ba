package midavia.client.app;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases in the output area to SqlDev.onOutputKey, keeping no state of its own.
 */
class SqlDevOutputKeyListener extends KeyAdapter {
	final SqlDev sqlDev;
	SqlDevOutputKeyListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void keyReleased(KeyEvent e) {
		sqlDev.onOutputKey(e);
	}
}
