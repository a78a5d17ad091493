package jclient;

import java.awt.event.ActionEvent;

/**
 * Sul campo in input spedisce il suo testo, chiuso dal tasto dell'azione ("INPUT tasto testo"), e
 * termina l'input; altrove spedisce il tasto.
 */
public class SendEnterAction extends SendGenericKeyAction {
	private static final long serialVersionUID = 1L;

	public SendEnterAction(SharedObjects context, int keyCode, int modifiers) {
		super(context, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		MasInputField campo = context.getSessione().getCampoInInput();
		if (e.getSource() == campo && campo.getIsInInput())
			context.getSessione().sendCommand(new Comando(context, "INPUT", getNomeTasto(), campo.getText()));
		else
			super.actionPerformed(e);
	}
}
