package jclient.menuAction;

import javax.swing.JToolTip;

/**
 * Tooltip che mostra ogni riga del testo su una riga propria.
 */
public class JMultiLineToolTip extends JToolTip {
  private static final long serialVersionUID = 1L;

  @Override
  public void setTipText(String tipText) {
    if (tipText != null)
      tipText = "<html>" + tipText.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</html>";
    super.setTipText(tipText);
  }
}
