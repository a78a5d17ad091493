package jclient.slidingPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import jclient.SharedObjects;

/**
 * Base dei pannelli del menu laterale: un bottone con immagine e testo che, premuto, apre o chiude
 * il pannello sotto di esso, con il titolo e il testo impostati.
 * Il menu laterale e' una griglia di numeroCol colonne per numeroRighe righe: il pannello parte
 * dalla cella (startCol, startRow), occupa colonne colonne e righe righe, con margine pixel intorno.
 */
public class JSlidingMenuPanel extends JPanel
{
  private static final long serialVersionUID = 1L;
  protected SharedObjects context;
  private JSlidingMenuButton bottone;
  private JPanel contenuto;
  private JPanel pannelloTitolo, pannelloTesto;
  private GridBagConstraints vincoli;

  public JSlidingMenuPanel(SharedObjects context, int startCol, int startRow, int numeroCol, int numeroRighe, int colonne, int margine, int righe, String imgName, String descri)
  {
    this.context = context;
    setOpaque(false);
    setLayout(new BorderLayout());

    bottone = new JSlidingMenuButton(context, descri, imgName);
    bottone.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        { buttonPressed(); }
      });
    add(bottone, BorderLayout.NORTH);

    contenuto = new JPanel(new BorderLayout());
    contenuto.setOpaque(false);
    contenuto.setVisible(false);
    add(contenuto, BorderLayout.CENTER);

    vincoli = new GridBagConstraints(startCol, startRow, colonne, righe, (double)colonne/numeroCol, (double)righe/numeroRighe,
                                     GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(margine, margine, margine, margine), 0, 0);
  }

  /**
   * Posto e dimensione del pannello nella griglia del menu laterale.
   */
  public GridBagConstraints getVincoli()
  { return vincoli; }

  /**
   * Apre il pannello se e' chiuso, lo chiude se e' aperto.
   */
  public void buttonPressed()
  {
    contenuto.setVisible(!contenuto.isVisible());
    revalidate();
    repaint();
  }

  public void setPannelloTitolo(JPanel pannello)
  {
    if(pannelloTitolo!=null)
      contenuto.remove(pannelloTitolo);
    pannelloTitolo = pannello;
    contenuto.add(pannello, BorderLayout.NORTH);
  }

  public void setPannelloTesto(JPanel pannello)
  {
    if(pannelloTesto!=null)
      contenuto.remove(pannelloTesto);
    pannelloTesto = pannello;
    contenuto.add(pannello, BorderLayout.CENTER);
    contenuto.repaint();
  }
}
