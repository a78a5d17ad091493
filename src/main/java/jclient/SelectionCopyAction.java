/*
 * Copies the whole text of the session's input field to the system clipboard, ignoring any
 * selection inside it; CopyAction uses it when no text is selected.
 */
package jclient;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Mette negli appunti il testo del campo della maschera.
 */
public class SelectionCopyAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private SharedObjects context;

	public SelectionCopyAction(SharedObjects context) {
		this.context = context;
	}

	public void actionPerformed(ActionEvent e) {
		String testo = context.getSessione().getCampoInInput().getText();
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(testo), null);
	}
}
