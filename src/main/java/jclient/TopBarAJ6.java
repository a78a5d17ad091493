package jclient;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * La barra in alto nella sessione, con i due pulsanti flottanti: cruscotto e uscita.
 */
public class TopBarAJ6 extends JPanel {
	private static final long serialVersionUID = 1L;

	public TopBarAJ6(SharedObjects context) {
		setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		setBackground(new Color(0x1E, 0x2A, 0x3A));
		add(new FloatingPanel(context, "cruscotto.png"));
		add(new FloatingPanel(context, "bottone_exit.png"));
	}
}
