/*
 * Menu action that asks the server to stop the running program by sending, through the session, a
 * command line made of the single word BREAK.
 */
package jclient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Interrompe il programma sul server: spedisce la riga "BREAK".
 */
public class BreakAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private SharedObjects context;

	public BreakAction(SharedObjects context) {
		this.context = context;
	}

	public void actionPerformed(ActionEvent e) {
		// Value and parameters are null, so Comando.getLinea adds nothing after the type.
		context.getSessione().sendCommand(new Comando(context, "BREAK", null, null));
	}
}
