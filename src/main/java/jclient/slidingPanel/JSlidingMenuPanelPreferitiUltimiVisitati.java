/*
 * Sliding-menu panel whose title row holds two tab buttons, PREFERITI and ULTIMI VISITATI, that
 * switch the body between a PreferitiPanel and an UltimiVisitatiPanel. The contenuto field records
 * the shown tab, and updateStato applies it: active tab text white, inactive grey, and the body
 * replaced. The add and modify buttons supplied later through addAddButton and addModButton are
 * enabled with their normal icons only while favourites are shown. The four icons are loaded once
 * in the constructor and swapped by setEnableButton.
 */
package jclient.slidingPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.SharedObjects;
import jclient.buttonPanel.ButtonPanelInterface;
import jclient.utility.ImageUtility;

public class JSlidingMenuPanelPreferitiUltimiVisitati extends JSlidingMenuPanel
{
  public static final int PREFERITI = 0;
  public static final int ULTIMI_VISITATI = 1;

  private static final long serialVersionUID = 1L;
  /**
   * Current tab, PREFERITI or ULTIMI_VISITATI; updateStato treats any value other than PREFERITI
   * as ULTIMI_VISITATI.
   */
  private int contenuto = PREFERITI;
  private JSlidingMenuButton buttonTitoloPreferiti, buttonUltimiVisitati;

  private PreferitiPanel pannelloPreferiti;
  private UltimiVisitatiPanel pannelloUltimiVisitati;


  /**
   * Both stay null until addAddButton and addModButton are called; updateStato skips them while
   * they are null.
   */
  private JButton addButton = null, modButton = null;
  private JPanel pannelloBottoniAdd, pannelloBottoniMod;


  private Color coloreBottoneInattivo = new Color(179, 179, 179);
  private Color coloreBottoneAttivo = Color.WHITE;

  private ImageIcon imgIconAdd, imgIconMod, imgIconAddOff, imgIconModOff;

  public JSlidingMenuPanelPreferitiUltimiVisitati(SharedObjects context, int startCol, int startRow, int numeroCol, int numeroRighe)
  {
    super(context, startCol, startRow, numeroCol, numeroRighe, 3, 0, 4, "preferiti.png", "Preferiti e Ultimi visitati");

    setName("JSlidingMenuPanelPreferitiUltimiVisitati");

    JPanel pannelloTitoloEsterno = new JPanel();
    JPanel pannelloTitolo = new JPanel();
    pannelloTitolo.setOpaque(false);

    buttonTitoloPreferiti = new JSlidingMenuButton(context, "PREFERITI");
    buttonTitoloPreferiti.addActionListener(new AbstractAction("buttonTitoloPreferiti")
      {
        private static final long serialVersionUID = 1L;
        public void actionPerformed(ActionEvent e)
        { setActiveContent(PREFERITI); }
      });

    buttonUltimiVisitati = new JSlidingMenuButton(context, "ULTIMI VISITATI");
    buttonUltimiVisitati.addActionListener(new AbstractAction("buttonUltimiVisitati")
      {
        private static final long serialVersionUID = 1L;
        public void actionPerformed(ActionEvent e)
        { setActiveContent(ULTIMI_VISITATI); }
      });


    JPanel p = new JPanel();
    p.setOpaque(false);
    // Two by two title grid: the tab buttons on the first row, right- and left-aligned so they
    // meet in the middle, and the add and modify button cells on the second row, aligned the same
    // way.
    pannelloTitolo.setLayout(new GridLayout(2, 2));

    JPanel p1 = new JPanel();
    p1.setOpaque(false);
    FlowLayout flr = new FlowLayout(FlowLayout.RIGHT);
    flr.setHgap(4);
    p1.setLayout(flr);
    p1.add(buttonTitoloPreferiti);
    pannelloTitolo.add(p1);

    JPanel p2 = new JPanel();
    p2.setOpaque(false);
    FlowLayout fll = new FlowLayout(FlowLayout.LEFT);
    fll.setHgap(4);
    p2.setLayout(fll);
    p2.add(buttonUltimiVisitati);
    pannelloTitolo.add(p2);

    pannelloBottoniAdd = new JPanel();
    pannelloBottoniAdd.setOpaque(false);
    FlowLayout flA = new FlowLayout(FlowLayout.RIGHT);
    flA.setHgap(4);
    pannelloBottoniAdd.setLayout(flA);
    pannelloTitolo.add(pannelloBottoniAdd);

    pannelloBottoniMod = new JPanel();
    pannelloBottoniMod.setOpaque(false);
    FlowLayout flM = new FlowLayout(FlowLayout.LEFT);
    flM.setVgap(4);
    pannelloBottoniMod.setLayout(flM);
    pannelloTitolo.add(pannelloBottoniMod);

    pannelloTitoloEsterno.setLayout(new BorderLayout());
    pannelloTitoloEsterno.add(pannelloTitolo, BorderLayout.CENTER);
    // A 15 pixel vertical strut separates the title row from the body.
    pannelloTitoloEsterno.add(Box.createVerticalStrut(15), BorderLayout.SOUTH);

    pannelloTitoloEsterno.setOpaque(false);

    setPannelloTitolo(pannelloTitoloEsterno);

    pannelloPreferiti = new PreferitiPanel(context, this);
    pannelloUltimiVisitati = new UltimiVisitatiPanel(context, this);

    // The four icons are created before loading, so they exist even when an image is missing, in
    // which case the icon stays empty. The switch pairs each index with its file: 0 add, 1 modify,
    // 2 add off, 3 modify off.
    imgIconAdd = new ImageIcon();
    imgIconMod = new ImageIcon();
    imgIconAddOff = new ImageIcon();
    imgIconModOff = new ImageIcon();
    for(int i=0; i<4; i++)
    {
      String imgName = "";
      ImageIcon imgIcon = null;

      switch(i)
      {
        case 0:
          imgName = "add_preferiti.png";
          imgIcon = imgIconAdd;
          break;
        case 1:
          imgName = "mod_preferiti.png";
          imgIcon = imgIconMod;
          break;
        case 2:
          imgName = "add_preferiti_off.png";
          imgIcon = imgIconAddOff;
          break;
        case 3:
          imgName = "mod_preferiti_off.png";
          imgIcon = imgIconModOff;
          break;
      }

      Image img = ImageUtility.getJARBufferedImage(this, imgName);
      if(img!=null)
      {
        Image newImg = ImageUtility.getScaledInstance(this, img, 20, 20, Image.SCALE_AREA_AVERAGING);
        imgIcon.setImage(newImg);
      }
    }

    // Runs once at the end of construction to show the favourites body and color the tabs; the add
    // and modify buttons are still null at this point.
    updateStato();
  }

  public void setActiveContent(int stato)
  {
    // Selecting the tab already shown does nothing, so repeated clicks do not swap the body again.
    if(contenuto!=stato)
    {
      contenuto=stato;

      updateStato();
    }
  }

  private void updateStato()
  {
    if(contenuto==PREFERITI)
    {
      buttonTitoloPreferiti.setForeground(coloreBottoneAttivo);
      buttonUltimiVisitati.setForeground(coloreBottoneInattivo);
      if(addButton!=null)
        setEnableButton(addButton, true);

      if(modButton!=null)
        setEnableButton(modButton, true);

      setPannelloTesto(pannelloPreferiti);
    }
    else // ULTIMI_VISITATI
    {
      buttonTitoloPreferiti.setForeground(coloreBottoneInattivo);
      buttonUltimiVisitati.setForeground(coloreBottoneAttivo);
          
      if(addButton!=null)
        setEnableButton(addButton, false);

      if(modButton!=null)
        setEnableButton(modButton, false);

      setPannelloTesto(pannelloUltimiVisitati);
    }
    // revalidate makes the layout account for the body panel just swapped in.
    revalidate();
  }

  private void setEnableButton(JButton b, boolean state)
  {
    b.setEnabled(state);

    // The icon is chosen by identity with the stored buttons: enabled shows the normal icon,
    // disabled the off one. A button that is neither only changes its enabled state.
    if(b==addButton)
    {
      if(state)
        b.setIcon(imgIconAdd);
      else
        b.setIcon(imgIconAddOff);
    }

    if(b==modButton)
    {
      if(state)
        b.setIcon(imgIconMod);
      else
        b.setIcon(imgIconModOff);
    }
  }

  public ButtonPanelInterface getPreferiti()
  { return pannelloPreferiti; }

  public ButtonPanelInterface getUltimiVisitati()
  { return pannelloUltimiVisitati; }


  public void setTitle(String title)
  { }
  
  /**
   * Disables rather than removes the button; addButton must already be set by addAddButton, since
   * setEnableButton dereferences it, and removeModButton likewise needs modButton.
   */
  public void removeAddButton()
  { setEnableButton(addButton, false); }

  public void removeModButton()
  { setEnableButton(modButton, false); }

  public void addAddButton(JButton b)
  {
    // Only the first button passed is kept and added to the panel, followed by a spacer label.
    // Later calls ignore their argument and just re-enable the stored button with its normal icon,
    // whatever tab is shown.
    if(addButton!=null)
    {
      setEnableButton(addButton, true);
      return;
    }

    addButton = b;
    pannelloBottoniAdd.add(b);
    pannelloBottoniAdd.add(new JLabel("  "));
  }

  public void addModButton(JButton b)
  {
    // Same rule as addAddButton for the modify button, without the spacer label.
    if(modButton!=null)
    {
      setEnableButton(modButton, true);
      return;
    }

    modButton = b;
    pannelloBottoniMod.add(b);
  }
}
