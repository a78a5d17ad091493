/*
 * Shortcut panel for the side menu, built with the ingrutente.png image and its label, whose
 * buttonPressed passes the key name "F1" to RoboKey.premi with false.
 */
package jclient.slidingPanel;

import jclient.RoboKey;
import jclient.SharedObjects;

// Panel utilizzato per le shortcut del menù laterale
public class JSlidingMenuPanelF1 extends JSlidingMenuPanel
{
  private static final long serialVersionUID = 1L;

  public JSlidingMenuPanelF1(SharedObjects context, int startCol, int startRow, int numeroCol, int numeroRighe)
  { super(context, startCol, startRow, numeroCol, numeroRighe, 3, 0, numeroRighe/2, "ingrutente.png", "Parametrazioni procedura"); }

  public void buttonPressed()
  { RoboKey.premi("F1",false); }
}
