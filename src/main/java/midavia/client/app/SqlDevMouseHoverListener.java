package midavia.client.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit to SqlDev's hover handlers, and mouse presses and releases to
 * onDividerPress and onDividerRelease.
 */
class SqlDevMouseHoverListener extends MouseAdapter {
	final SqlDev sqlDev;
	SqlDevMouseHoverListener(SqlDev dev) {sqlDev = dev;}
	@Override
	public void mouseEntered(MouseEvent e) {sqlDev.onDividerEnter(e);}
	@Override
	public void mouseExited(MouseEvent e) {sqlDev.onDividerExit(e);}
	@Override
	public void mousePressed(MouseEvent e) {sqlDev.onDividerPress(e);}
	@Override
	public void mouseReleased(MouseEvent e) {sqlDev.onDividerRelease(e);}
}
