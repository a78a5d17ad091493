package jclient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Spedisce al server il tasto indicato, come riga "KEY tasto" (per esempio "KEY shift F3").
 */
public class SendGenericKeyAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	protected SharedObjects context;
	private int keyCode;
	private int modifiers;

	public SendGenericKeyAction(SharedObjects context, int keyCode, int modifiers) {
		this.context = context;
		this.keyCode = keyCode;
		this.modifiers = modifiers;
	}

	public void actionPerformed(ActionEvent e) {
		context.getSessione().sendCommand(new Comando(context, "KEY", getNomeTasto(), null));
	}

	/**
	 * Il tasto come lo scrive KeyStroke, senza "pressed": "F1", "ctrl P", "shift TAB".
	 */
	protected String getNomeTasto() {
		return KeyStroke.getKeyStroke(keyCode, modifiers).toString().replace("pressed ", "");
	}
}
