/*
 * Drives PasswordDialog.showDialog, which blocks until the dialog closes, and checks its result.
 * OK gives the typed text, while Cancel, Escape and closing the window give null. TestUi scripts
 * the first two cases, and the others use a helper thread that acts on the dialog once it is
 * shown.
 */
package midavia.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class PasswordDialogTest {

	@Test
	public void okReturnsTheTypedPasswordAndCancelReturnsNull() throws Exception {
		TestUi.answer("s3cret|OK");
		assertEquals("s3cret", PasswordDialog.showDialog(null, "Login", "Password:", ""));
		TestUi.answer("typed|Cancel");
		assertNull(PasswordDialog.showDialog(null, "Login", "Password:", ""));
		TestUi.await();
	}

	@Test(timeout = 60000)
	public void escapeOrClosingReturnsNull() throws Exception {
		assertNull(showAnd(dialog -> dialog.passwordField.dispatchEvent(new KeyEvent(dialog.passwordField,
				KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED))));
		assertNull(showAnd(dialog -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING))));
	}

	private static String showAnd(java.util.function.Consumer<PasswordDialog> action) {
		// showDialog blocks the calling thread, so a second thread polls every 50 ms for a showing
		// PasswordDialog and then runs the action on the event thread.
		Thread user = new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(50);
					for (Window window : Window.getWindows())
						if (window instanceof PasswordDialog && window.isShowing()) {
							SwingUtilities.invokeAndWait(() -> action.accept((PasswordDialog) window));
							return;
						}
				}
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		user.start();
		return PasswordDialog.showDialog(null, null, null, "typed");
	}
}
