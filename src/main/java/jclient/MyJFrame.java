package jclient;

import javax.swing.JFrame;

/**
 * Base dei frame del client: alla chiusura dalla finestra il frame viene eliminato.
 */
public class MyJFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	public MyJFrame() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
