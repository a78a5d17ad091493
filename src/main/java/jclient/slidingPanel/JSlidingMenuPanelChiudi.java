/*
 * Shortcut panel for the side menu, built with the chiudi.png image and the label "Chiudi", whose
 * buttonPressed passes the key name "END" to RoboKey.premi with false.
 */
package jclient.slidingPanel;

import jclient.RoboKey;
import jclient.SharedObjects;

// Panel utilizzato per le shortcut del menù laterale
public class JSlidingMenuPanelChiudi extends JSlidingMenuPanel
{
  private static final long serialVersionUID = 1L;

  public JSlidingMenuPanelChiudi(SharedObjects context, int startCol, int startRow, int numeroCol, int numeroRighe)
  { super(context, startCol, startRow, numeroCol, numeroRighe, 3, 0, numeroRighe/2,  "chiudi.png", "Chiudi"); }


  public void buttonPressed()
  { RoboKey.premi("END",false); }
}
