package jclient;

import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * La maschera della sessione, con il suo campo di input. Dopo la riga GETCHAR del server attende un
 * tasto, finche' un tasto non viene spedito.
 */
public class Maschera extends JPanel {
	private static final long serialVersionUID = 1L;
	private MasInputField campo;
	private boolean isInGetChar = false;

	public Maschera() {
		setName("maschera");
		setOpaque(false);
		setFocusable(true);
		// Tab e Shift+Tab vanno al server, non alla navigazione del fuoco.
		setFocusTraversalKeysEnabled(false);
		setLayout(new FlowLayout(FlowLayout.LEFT, 20, 20));
		campo = new MasInputField();
		add(new JLabel("Input"));
		add(campo);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				requestFocusInWindow();
			}
		});
	}

	public MasInputField getCampo() {
		return campo;
	}

	public boolean getIsInGetChar() {
		return isInGetChar;
	}

	public void setIsInGetChar(boolean isInGetChar) {
		this.isInGetChar = isInGetChar;
		if (isInGetChar)
			requestFocusInWindow();
	}
}
