package jclient;

import java.awt.event.KeyEvent;

/**
 * Spedisce al server il tasto Esc.
 */
public class EscAction extends SendGenericKeyAction {
	private static final long serialVersionUID = 1L;

	public EscAction(SharedObjects context) {
		super(context, KeyEvent.VK_ESCAPE, 0);
	}
}
