package midavia.client.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to SqlDev.onCatalogClick, keeping no state of its own.
 */
class SqlDevMouseClickListener extends MouseAdapter {
	final SqlDev sqlDev;
	SqlDevMouseClickListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		sqlDev.onCatalogClick(e);
	} 
}
