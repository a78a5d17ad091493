package jclient;

/**
 * Richiesta del percorso: spedisce il suo tasto al server, che lo mostra.
 */
public class RequestPathAction extends SendGenericKeyAction {
	private static final long serialVersionUID = 1L;

	public RequestPathAction(SharedObjects context, int keyCode, int modifiers) {
		super(context, keyCode, modifiers);
	}
}
