/*
 * A transparent, borderless, non-focusable text button for the sliding menu, with an optional 20
 * by 20 icon, that switches its text color to the current theme's highlight color while the mouse
 * is over it. The setForeground override remembers the last color set from outside in
 * lastForeground. The hover handlers bypass it through super.setForeground, so the highlight never
 * replaces that remembered color.
 */
package jclient.slidingPanel;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.plaf.metal.MetalButtonUI;

import jclient.Look;
import jclient.SharedObjects;
import jclient.utility.ImageUtility;

public class JSlidingMenuButton extends JButton implements MouseListener
{
  private static final long serialVersionUID = 1L;
  /**
   * Last color set through setForeground, restored by mouseExited; it starts as white because the
   * constructor sets white through the override.
   */
  private Color lastForeground;
  private SharedObjects context;

  public JSlidingMenuButton(SharedObjects context, String descri)
  {
    this(context, descri, null);
  }

  public JSlidingMenuButton(SharedObjects context, String descri, String imgName)
  {
    this(context, descri, imgName, AbstractButton.RIGHT);
  }

  public JSlidingMenuButton(SharedObjects context, String descri, String imgName, int imgPos)
  {
    super(descri);

    if(Look.AJ6)
    {
      setUI(new MetalButtonUI());
      setBorderPainted(true);
    }

    this.context = context;

    setOpaque(false);
    setContentAreaFilled(false);
    setFocusable(false);

    setForeground(Color.WHITE);
    setBorder(null);

    addMouseListener(this);

    if(imgName!=null)
    {
      // With imgPos RIGHT the text goes to the left of the icon; any other value puts the text to
      // its right.
      if(imgPos==AbstractButton.RIGHT)
        setHorizontalTextPosition(AbstractButton.LEFT);
      else
        setHorizontalTextPosition(AbstractButton.RIGHT);


      Image img = ImageUtility.getJARBufferedImage(this, imgName);
      // If the image cannot be loaded, img is null and the button keeps only its text.
      if(img!=null)
      {
        Image newImg = ImageUtility.getScaledInstance(this, img, 20, 20, Image.SCALE_AREA_AVERAGING);
        ImageIcon imgIcon = new ImageIcon();
        imgIcon.setImage(newImg);
        
        setIcon(imgIcon);
      }
    }
  }

  public void mouseClicked(MouseEvent e)
  { }

  public void mousePressed(MouseEvent e)
  { }

  public void mouseReleased(MouseEvent e)
  { }

  public void mouseEntered(MouseEvent e)
  {
    super.setForeground(context.getClientParameter().getTemaCorrente().getColoreSfondoRigaEvid());
    repaint();
  }

  public void mouseExited(MouseEvent e)
  {
    super.setForeground(lastForeground);
    repaint();
  }

  public void setForeground(Color c)
  { 
    super.setForeground(c);
    lastForeground = c;
  }
}
