package jclient;

/**
 * Chiude l'input come Enter, con il tasto Tab (o Shift+Tab) che porta.
 */
public class SendSimilEnterAction extends SendEnterAction {
	private static final long serialVersionUID = 1L;

	public SendSimilEnterAction(SharedObjects context, int keyCode, int modifiers) {
		super(context, keyCode, modifiers);
	}
}
