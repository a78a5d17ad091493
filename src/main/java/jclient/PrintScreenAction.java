package jclient;

/**
 * Stampa della videata: spedisce il suo tasto al server, che la esegue.
 */
public class PrintScreenAction extends SendGenericKeyAction {
	private static final long serialVersionUID = 1L;

	public PrintScreenAction(SharedObjects context, int keyCode, int modifiers) {
		super(context, keyCode, modifiers);
	}
}
