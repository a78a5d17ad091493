package jclient.menuAction;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Bottone di un colore della calibrazione: mostra il suo nome scritto nel colore, e ha il comando
 * "JButtonColor_" seguito dal nome.
 */
public class JButtonColor extends JButton {
  private static final long serialVersionUID = 1L;

  public JButtonColor(String name, Color color, ActionListener listener) {
    super(name);
    setName(name);
    setActionCommand("JButtonColor_" + name);
    setForeground(color);
    addActionListener(listener);
  }

  public Color getColor() {
    return getForeground();
  }

  public void setColor(Color color) {
    setForeground(color);
  }
}
