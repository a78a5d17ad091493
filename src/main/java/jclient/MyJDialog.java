package jclient;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Base dei dialog del client: alla chiusura dalla finestra il dialog viene eliminato.
 */
public class MyJDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public MyJDialog() {
		super();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public MyJDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
