package midavia.client.app;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards mouse drags to SqlDev.onDividerDrag; it holds no state of its own.
 */
class SqlDevMouseMotionListener extends MouseMotionAdapter {
	final SqlDev sqlDev;
	SqlDevMouseMotionListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void mouseDragged(MouseEvent e) {
		sqlDev.onDividerDrag(e);
	}
}
