/*
 * A modal password prompt kept as one shared static instance. showDialog fills in the title,
 * message and initial text, then shows the dialog. Because the dialog is modal, that call blocks
 * until confirm or cancel stores the result and hides the window. Only after that does showDialog
 * read the password field. Swapping parents disposes the old instance, which clears the static
 * reference so that a new dialog is built.
 */
package midavia.client.app;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import midavia.client.common.StringUtil;

public class PasswordDialog extends JDialog implements KeyListener {

	private static final long serialVersionUID = -6375857344969305943L;
	/**
	 * Set by showDialog and reset to null by dispose.
	 */
	private static PasswordDialog instance = null;
	private Frame parentFrame = null;
	/**
	 * Holds the typed text after confirm, or null after cancel or a window close.
	 */
	private String password = null;

	JPanel contentPanel = new JPanel();
	JLabel messageLabel = new JLabel();
	JPasswordField passwordField = new JPasswordField();
	JPanel inputPanel = new JPanel();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();

	private PasswordDialog(Frame parent) {
		// The third argument makes the dialog modal, which is what lets showDialog wait for the
		// user.
		super(parent, StringUtil.getResourceStringSafe("screen.Password"), true);
		parentFrame = parent;
		try {
			// Without this mask, processWindowEvent would not receive the closing and deactivation
			// events it handles.
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			buildLayout();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void buildLayout() {
		messageLabel.setText(StringUtil.getResourceStringSafe("screen.Enter.the.password") + ":");
		messageLabel.setBounds(new Rectangle(15, 10, 150, 18));
		messageLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));

		passwordField.setBounds(new Rectangle(15, 30, 220, 18));
		passwordField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
		passwordField.addKeyListener(this);

		// With no layout manager, the bounds set above place the label and field absolutely.
		inputPanel.setLayout(null);
		inputPanel.setBorder(BorderFactory.createEtchedBorder());
		inputPanel.add(messageLabel, null);
		inputPanel.add(passwordField, null);

		okButton.setText(StringUtil.getResourceStringSafe("label.Okay"));
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.addActionListener(new PasswordOkListener(this));

		cancelButton.setText(StringUtil.getResourceStringSafe("label.Cancel"));
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.addActionListener(new PasswordCancelListener(this));

		buttonPanel.setBorder(BorderFactory.createEtchedBorder());
		buttonPanel.setPreferredSize(new Dimension(1, 30));
		// GridLayout ignores the column count when the row count is nonzero, so the two buttons
		// end up side by side in one row.
		buttonPanel.setLayout(new GridLayout(1, 1, 20, 20));
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);

		contentPanel.setLayout(new BorderLayout());
		contentPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		contentPanel.add(inputPanel, BorderLayout.CENTER);
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(contentPanel, null);

		this.setSize(new Dimension(250, 100));
		contentPanel.setPreferredSize(this.getSize());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog on screen: a 250 by 100 dialog on a 1920 by 1080 screen is placed at
		// (835, 490).
		setLocation((screenSize.width - getSize().width) / 2, (screenSize.height - getSize().height) / 2);
	}

	public static String showDialog(Frame parent, String title, String message, String initialPassword) {
		if (instance != null && instance.parentFrame != parent) {
			// dispose also sets instance to null, so the next check builds a dialog for the new
			// parent.
			instance.dispose();
		}
		if (instance == null) {
			instance = new PasswordDialog(parent);
		}
		// Null arguments keep whatever the reused instance showed last, including text left in the
		// password field.
		if (title != null) {
			instance.setTitle(title);
		}
		if (message != null) {
			instance.messageLabel.setText(message);
		}
		if (initialPassword != null) {
			instance.passwordField.setText(initialPassword);
		}
		// Blocks here until confirm or cancel hides the modal dialog.
		instance.setVisible(true);
		return instance.password;
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// Closing the window counts as cancelling, so showDialog returns null.
			cancel();
		} else if (e.getID() == WindowEvent.WINDOW_DEACTIVATED) {
			// Pulls the dialog back in front whenever it loses activation.
			toFront();
		}
		super.processWindowEvent(e);
	}

	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
		if (b) {
			passwordField.requestFocus();
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// Clearing the shared reference forces the next showDialog to build a fresh dialog.
		instance = null;
	}

	final void confirm() {
		// The field returns a char array, which is copied into a String for the caller.
		password = new String(passwordField.getPassword());
		setVisible(false);
	}

	final void cancel() {
		// The result is set before hiding, because hiding is what releases the blocked showDialog
		// call.
		password = null;
		setVisible(false);
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Taken when pressed, so the release of a key pressed before the dialog opened does nothing.
		// Enter confirms unless its source is the Cancel button; Escape always cancels.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (e.getSource() == cancelButton) {
				cancel();
			} else {
				confirm();
			}
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			cancel();
		}

	}

}
