package jclient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Azione che non fa niente: sulla maschera assorbe il tasto di taglio.
 */
public class NullAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	public void actionPerformed(ActionEvent e) {
	}
}
