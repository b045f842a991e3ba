package midavia.client.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit to SqlDev's hover handlers, and mouse releases to
 * tablesTree_mouseReleased.
 */
class SqlDevMouseHoverListener extends MouseAdapter {
	final SqlDev sqlDev;
	SqlDevMouseHoverListener(SqlDev dev) {sqlDev = dev;}
	@Override
	public void mouseEntered(MouseEvent e) {sqlDev.treeMethodCall_mouseHover(e);}
	@Override
	public void mouseExited(MouseEvent e) {sqlDev.treeMethodCall_mouseExit(e);}
	@Override
	public void mouseReleased(MouseEvent e) {sqlDev.tablesTree_mouseReleased(e);}
}
