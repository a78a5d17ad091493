/*
 * Shows one image button centred on a transparent panel that paints its own rounded, coloured
 * background, and turns button clicks into actions chosen by the image file name. The constructor
 * loads and scales the image, wraps it in a button whose clickable area is the rounded rectangle
 * that paintComponent stores on each paint, and then calls applicaTema to pick the background
 * colour. The exit image gets a fixed dark red background and a white foreground instead of the
 * theme colour. A click on cruscotto.png sends a DASHBOARD command through the session, and a
 * click on bottone_exit.png calls RoboKey.premi with END.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalButtonUI;

import jclient.temi.Tema;
import jclient.utility.ImageUtility;

public class FloatingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	private int altezza = 31;
	private int larghezza = 85;
	private int altezzaBottone = 27;
	private SharedObjects context;
	private Image immagineBottone;
	private JButton bottone;

	private String imgName;
	private Color coloreSfondo;

	private RoundRectangle2D.Double roundrect;
	private boolean isFine = false;

	private static final Color COLORE_BACKGROUND_FINE = new Color(0x99, 0, 2);
	private static final Color COLORE_FOREGROUND_FINE = Color.white;

	public FloatingPanel(SharedObjects context, String imgName) {
		this.context = context;
		this.imgName = imgName;
		// Not opaque, so the area outside the rounded rectangle shows whatever the parent paints.
		setOpaque(false);

		if (imgName.equals("bottone_exit.png"))
			isFine = true;

		immagineBottone = ImageUtility.getJARImage(this, imgName);
		if (immagineBottone != null) {
			int originalH = immagineBottone.getHeight(this);
			// Keeps the aspect ratio at a fixed 27 pixel height using integer division; for
			// example a 54x36 image becomes 54*27/36 = 40 pixels wide.
			int newW = (immagineBottone.getWidth(this) * altezzaBottone) / originalH;
			immagineBottone = ImageUtility.getScaledInstance(this, immagineBottone, newW, altezzaBottone, Image.SCALE_AREA_AVERAGING);
			bottone = new JButton(new ImageIcon(immagineBottone)) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean contains(int x, int y) {
					// roundrect is null until the first paint, so before then no point counts as
					// inside the button; after that the point is shifted by the button's position
					// and tested against the stored rectangle.
					if (roundrect != null) {
						x += getX();
						y += getY();
						return roundrect.contains(x, y);
					}
					return false;
				}
			};
		} else {
			bottone = new JButton();
		}

		if (Look.AJ6) {
			bottone.setUI(new MetalButtonUI());
			bottone.setBorderPainted(true);
		}
		// Leaves the button unfilled so the panel's rounded background shows through behind the
		// icon.
		bottone.setContentAreaFilled(false);
		bottone.addActionListener(this);
		bottone.setMargin(new Insets(0, 0, 0, 0));
		bottone.setFocusable(false);
		bottone.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

		if (isFine)
			bottone.setForeground(COLORE_FOREGROUND_FINE);

		setLayout(new BorderLayout());
		JPanel buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		buttonPanel.add(bottone);

		add(buttonPanel, BorderLayout.CENTER);
		applicaTema();
	}

	public void applicaTema()
	{
		Tema tema = context.getClientParameter().getTemaCorrente();
		if (isFine)
			coloreSfondo = COLORE_BACKGROUND_FINE;
		else
			coloreSfondo = tema.getColoreBottoneFloatingPanel();
		repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		// Fixed 85x31 size, whatever the width of the scaled image.
		return new Dimension(larghezza, altezza);
	}

	public void setButtonState(boolean state) {
		assert(SwingUtilities.isEventDispatchThread()) : new RuntimeException("FloatingPanel.setButtonState not in EventDispatchThread");
		bottone.setEnabled(state);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		if (imgName.equals("cruscotto.png")) {
			Comando cmd = new Comando(context, "CMD", "DASHBOARD", null);
			if (context.getSessione().isInInputDaBuffer())
				cmd.setIsEnterDaBuffer(true);
			context.getSessione().sendCommand(cmd);
		}
		if (imgName.equals("bottone_exit.png")){
			RoboKey.premi("END", false);
		}
	}

	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);

		final Insets ins = getInsets();

		roundrect = new RoundRectangle2D.Double(0, 0,
				getWidth() - (ins.left + ins.right),
				getHeight() - (ins.top + ins.bottom),
				10,
				10);

		final Graphics2D graphics = (Graphics2D) g;

		graphics.setColor(coloreSfondo);
		graphics.fillRoundRect(0,
				0,
				getWidth() - (ins.left + ins.right),
				getHeight() - (ins.top + ins.bottom),
				10,
				10);
	}
}
