package midavia.client.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the table list to SqlDev.onTableListMouse, keeping no state of its own.
 */
class SqlDevTableMouseListener extends MouseAdapter {
	final SqlDev sqlDev;
	SqlDevTableMouseListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		sqlDev.onTableListMouse(e);
	}
}
