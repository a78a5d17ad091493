package jclient;

import javax.swing.JTextField;

/**
 * Il campo di input della maschera: e' modificabile dopo la riga INPUT del server, finche' l'input
 * non viene spedito.
 */
public class MasInputField extends JTextField {
	private static final long serialVersionUID = 1L;
	private boolean isInInput = false;

	public MasInputField() {
		super(30);
		setName("campo");
		setEditable(false);
		setFocusTraversalKeysEnabled(false);
	}

	public boolean getIsInInput() {
		return isInInput;
	}

	public void setIsInInput(boolean isInInput) {
		this.isInInput = isInInput;
		setEditable(isInInput);
		// Il testo rimasto e' selezionato: quello digitato lo sostituisce.
		if (isInInput) {
			selectAll();
			requestFocusInWindow();
		}
	}
}
