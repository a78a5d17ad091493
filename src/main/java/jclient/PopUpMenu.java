/*
 * Context menu with Copia and Seleziona tutto for a text component. processMouseEvent is meant to
 * receive the mouse event that opens it. On a popup trigger from a text component, it remembers
 * that component and shows itself there. The two items then act on the remembered component.
 */
package jclient;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * Menu contestuale di un testo: ricevuto l'evento del mouse che lo apre, si mostra sul testo con
 * Copia e Seleziona tutto.
 */
public class PopUpMenu extends JPopupMenu implements ActionListener {
	private static final long serialVersionUID = 1L;
	private JTextComponent testo;

	public PopUpMenu() {
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		JMenuItem copia = new JMenuItem("Copia");
		copia.setActionCommand("Copia");
		copia.addActionListener(this);
		add(copia);
		JMenuItem tutto = new JMenuItem("Seleziona tutto");
		tutto.setActionCommand("Seleziona_tutto");
		tutto.addActionListener(this);
		add(tutto);
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		if (e.getSource() instanceof JTextComponent && e.isPopupTrigger()) {
			// actionPerformed uses this field, so each item acts on the component where the menu
			// was last opened.
			testo = (JTextComponent) e.getSource();
			show(testo, e.getX(), e.getY());
		} else
			super.processMouseEvent(e);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Copia"))
			testo.copy();
		if (e.getActionCommand().equals("Seleziona_tutto"))
			testo.selectAll();
	}
}
