package midavia.client.app;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to SqlDev.onEditorKey, keeping no state of its own.
 */
class SqlDevKeyReleaseHandler extends KeyAdapter {
	final SqlDev sqlDev;
	SqlDevKeyReleaseHandler(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void keyReleased(KeyEvent e) {
		sqlDev.onEditorKey(e);
	} 
}
