/*
 * An action listener that cancels the given password dialog, so the dialog's result becomes null.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordCancelListener implements ActionListener {
	final PasswordDialog dialog;
	PasswordCancelListener(PasswordDialog dialog) {this.dialog = dialog;}
	@Override
	public void actionPerformed(ActionEvent e) {dialog.cancel();}
}
