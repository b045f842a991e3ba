/*
 * An action listener that confirms the given password dialog, storing the typed text as the
 * dialog's result.
 */
package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordOkListener implements ActionListener {
	final PasswordDialog dialog;

	PasswordOkListener(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.confirm();
	}
}
