package midavia.client.app;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to SqlDev.onTableListKey, keeping no state of its own.
 */
class SqlDevKeyReleaseListener extends KeyAdapter {
	final SqlDev sqlDev;
	SqlDevKeyReleaseListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void keyReleased(KeyEvent e) {
		sqlDev.onTableListKey(e);
	} 
}
