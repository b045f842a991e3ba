package midavia.client.app;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: answers the modal dialogs that the code under test opens, as a user would, and
 * catches System.exit.
 */
final class TestUi {
	private static final LinkedList<String> answers = new LinkedList<>();
	private static final List<String> messages = new ArrayList<>();
	private static Thread answerer;
	/** Set when a dialog was closed by pressing Enter: its release reaches the next dialog. */
	private static boolean enterHeld;

	private TestUi() {
	}

	/**
	 * Queues answers, given in order to the dialogs that show: each is "button" or "text|button",
	 * the text typed into the dialog's first text field or editable combo, the button pressed by
	 * its label; "Enter" presses Enter in the text field instead, and "(close box)" closes the dialog.
	 */
	static synchronized void answer(String... steps) {
		for (String step : steps)
			answers.add(step);
		if (answerer == null) {
			answerer = new Thread(TestUi::run, "dialog-answerer");
			answerer.setDaemon(true);
			answerer.start();
		}
	}

	/** Waits until every queued answer was given; fails after 20 s. */
	static void await() throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			synchronized (TestUi.class) {
				if (answers.isEmpty())
					return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("dialogs not answered: " + answers + ", seen: " + messages);
	}

	/** The texts of the dialogs answered so far; the list is cleared. */
	static synchronized List<String> messages() {
		List<String> copy = new ArrayList<>(messages);
		messages.clear();
		return copy;
	}

	private static void run() {
		while (true) {
			try {
				Thread.sleep(60);
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()) {
						// the show holds the tree lock until it has posted the shown event, which resets
						// a JOptionPane's value: answer after that event
						synchronized (window.getTreeLock()) {
						}
						if (enterHeld) {
							enterHeld = false;
							SwingUtilities.invokeAndWait(() -> enter((JDialog) window, KeyEvent.KEY_RELEASED));
							continue;
						}
						String step;
						synchronized (TestUi.class) {
							step = answers.poll();
						}
						if (step != null)
							SwingUtilities.invokeAndWait(() -> give((JDialog) window, step));
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private static void give(JDialog dialog, String step) {
		StringBuilder text = new StringBuilder(String.valueOf(dialog.getTitle()));
		collectText(dialog.getContentPane(), text);
		synchronized (TestUi.class) {
			messages.add(text.toString());
		}
		int bar = step.lastIndexOf('|');
		String button = step.substring(bar + 1);
		if (bar >= 0) {
			Component field = find(dialog.getContentPane(), JTextComponent.class);
			if (field != null) {
				((JTextComponent) field).setText(step.substring(0, bar));
			} else {
				((JComboBox) find(dialog.getContentPane(), JComboBox.class)).getEditor()
						.setItem(step.substring(0, bar));
			}
		}
		if (button.equals("Enter")) {
			enter(dialog, KeyEvent.KEY_PRESSED);
			enterHeld = true;
			return;
		}
		if (button.equals("(close box)")) {
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			return;
		}
		AbstractButton pressed = findButton(dialog.getContentPane(), button);
		if (pressed == null)
			throw new AssertionError("no button " + button + " in " + text);
		pressed.doClick();
	}

	/** An Enter key event in the dialog's text field, where the focus is. */
	private static void enter(JDialog dialog, int id) {
		Component field = find(dialog.getContentPane(), JTextComponent.class);
		field.dispatchEvent(new KeyEvent(field, id, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
	}

	private static void collectText(Container container, StringBuilder text) {
		if (container instanceof JOptionPane)
			text.append('\n').append(((JOptionPane) container).getMessage());
		for (Component component : container.getComponents()) {
			if (component instanceof JLabel)
				text.append('\n').append(((JLabel) component).getText());
			if (component instanceof Container)
				collectText((Container) component, text);
		}
	}

	private static Component find(Container container, Class<?> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && component.isShowing())
				return component;
			if (component instanceof Container) {
				Component found = find((Container) component, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static AbstractButton findButton(Container container, String label) {
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton && label.equals(((AbstractButton) component).getText()))
				return (AbstractButton) component;
			if (component instanceof Container) {
				AbstractButton found = findButton((Container) component, label);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Runs the action and returns the status it passed to System.exit, or null when it did not exit. */
	@SuppressWarnings("removal")
	static Integer catchExit(Runnable action) {
		final Integer[] status = new Integer[1];
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			action.run();
		} catch (SecurityException ex) {
			// the exit that was caught
		} finally {
			System.setSecurityManager(old);
		}
		return status[0];
	}
}
