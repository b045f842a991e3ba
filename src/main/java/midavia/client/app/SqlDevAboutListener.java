package midavia.client.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the top panel to SqlDev.showAbout, keeping no state of its own.
 */
class SqlDevAboutListener extends MouseAdapter {
	final SqlDev sqlDev;
	SqlDevAboutListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		sqlDev.showAbout(e);
	}
}
