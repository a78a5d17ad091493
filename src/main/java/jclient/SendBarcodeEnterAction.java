package jclient;

/**
 * Chiude l'input come Enter quando il lettore di barcode manda il suo tasto di fine input.
 */
public class SendBarcodeEnterAction extends SendEnterAction {
	private static final long serialVersionUID = 1L;

	public SendBarcodeEnterAction(SharedObjects context, int keyCode, int modifiers) {
		super(context, keyCode, modifiers);
	}
}
