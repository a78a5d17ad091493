/*
 * Holds the two fixed colours of the current theme, the floating panel button colour and the
 * highlighted row background, each exposed through a getter.
 */
package jclient.temi;

import java.awt.Color;

/**
 * Tema grafico corrente.
 */
public class Tema {
	private Color coloreBottoneFloatingPanel = new Color(0x2F, 0x4F, 0x7F);
	private Color coloreSfondoRigaEvid = new Color(0xFF, 0xCC, 0x33);

	public Color getColoreBottoneFloatingPanel() {
		return coloreBottoneFloatingPanel;
	}

	public Color getColoreSfondoRigaEvid() {
		return coloreSfondoRigaEvid;
	}
}
