package midavia.client.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to SqlDev.onOutputClick, keeping no state of its own.
 */
class SqlDevMouseClickHandler extends MouseAdapter {
	final SqlDev sqlDev;
	SqlDevMouseClickHandler(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		sqlDev.onOutputClick(e);
	}
}
