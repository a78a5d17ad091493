package jclient;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Barra di scorrimento dell'aspetto AJ6: piatta, senza frecce, con la traccia nello sfondo della barra
 * e il cursore arrotondato nel colore del tema.
 */
public class MyScrollBarUI extends BasicScrollBarUI {
	public static final int VERTICALE = 0;
	public static final int ORIZZONTALE = 1;

	private SharedObjects context;
	private int orientamento;

	public MyScrollBarUI(SharedObjects context, int orientamento) {
		this.context = context;
		this.orientamento = orientamento;
	}

	@Override
	protected JButton createDecreaseButton(int orientation) {
		return createIncreaseButton(orientation);
	}

	@Override
	protected JButton createIncreaseButton(int orientation) {
		JButton b = new JButton();
		b.setPreferredSize(new Dimension(0, 0));
		return b;
	}

	@Override
	protected void paintTrack(Graphics g, JComponent c, Rectangle r) {
		// La traccia prende lo sfondo dato alla barra (AJ6_COLORE_SFONDO_SCROLLBAR).
		g.setColor(c.getBackground());
		g.fillRect(r.x, r.y, r.width, r.height);
	}

	@Override
	protected void paintThumb(Graphics g, JComponent c, Rectangle r) {
		if (r.isEmpty())
			return;
		g.setColor(context.getClientParameter().getTemaCorrente().getColoreBottoneFloatingPanel());
		// Il cursore lascia 2 pixel di bordo sui lati lunghi della barra.
		if (orientamento == VERTICALE)
			g.fillRoundRect(r.x + 2, r.y, r.width - 4, r.height, 8, 8);
		else
			g.fillRoundRect(r.x, r.y + 2, r.width, r.height - 4, 8, 8);
	}
}
