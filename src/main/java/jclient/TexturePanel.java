/*
 * Panel that, when the AJ6 look is on, tiles a texture over its interior, with the tiling shifted
 * by the height of the session's AJ6 top bar.
 */
package jclient;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import jclient.utility.ImageUtility;

public class TexturePanel extends JPanel {
	
	private BufferedImage imageTextureAJ6;
	private SharedObjects context;
	
	private static final long serialVersionUID = 1L;

	public TexturePanel(SharedObjects context){
		this.context = context;
		setFocusable(false);
		
		if(Look.AJ6)
			imageTextureAJ6 = ImageUtility.getJARBufferedImage(this, "trama.png");
				
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		if(Look.AJ6)
		{
			TopBarAJ6 tb = context.getSessione().getTopBarAJ6();
			int altezzaBarra = tb.getHeight(); 
			int altezzaImmagine = imageTextureAJ6.getHeight();
			// Bar height modulo image height: a bar of 50 and an image of 16 give offset 2, so the
			// tile anchor starts at y 14.
			int offsetStart= altezzaBarra%altezzaImmagine;
					
			Insets ins=getInsets();
			
			Graphics2D g2=(Graphics2D)g;
			Rectangle r=new Rectangle(0,altezzaImmagine-offsetStart,imageTextureAJ6.getWidth(),altezzaImmagine);
			g2.setPaint(new TexturePaint(imageTextureAJ6,r));
				
			Rectangle rect=new Rectangle(ins.left,ins.top+offsetStart,getWidth()-(ins.left+ins.right),getHeight()-(ins.top+ins.bottom)+offsetStart);
			// When a clip is set, getClipBounds overwrites rect with the clip's bounds, so only
			// the area being repainted is filled.
			rect=g.getClipBounds(rect);
			g2.fill(rect);
		}
	}

}
