package jclient;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Taglio sul campo: mette negli appunti tutto il valore del campo e lo svuota.
 */
public class CutFieldValueAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private SharedObjects context;

	public CutFieldValueAction(SharedObjects context) {
		this.context = context;
	}

	public void actionPerformed(ActionEvent e) {
		MasInputField campo = context.getSessione().getCampoInInput();
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(campo.getText()), null);
		campo.setText("");
	}
}
