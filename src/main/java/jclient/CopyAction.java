package jclient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.text.JTextComponent;

/**
 * Copia: su un campo di testo con una selezione la copia dell'editor, altrimenti la copia del campo
 * della maschera.
 */
public class CopyAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private Action editorCopy;
	private Action selectionCopy;

	public CopyAction(SharedObjects context, Action editorCopy, Action selectionCopy) {
		this.editorCopy = editorCopy;
		this.selectionCopy = selectionCopy;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JTextComponent && ((JTextComponent) e.getSource()).getSelectedText() != null)
			editorCopy.actionPerformed(e);
		else
			selectionCopy.actionPerformed(e);
	}
}
