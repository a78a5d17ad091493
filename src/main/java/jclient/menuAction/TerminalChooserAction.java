/*
 * Swing action that opens a new TerminalDialog with the shared context each time it fires; the
 * context is kept only to pass along.
 */
package jclient.menuAction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.SharedObjects;

public class TerminalChooserAction extends AbstractAction {

  private SharedObjects context;

  private static final long serialVersionUID = 1L;

  public TerminalChooserAction(SharedObjects context) {
    this.context=context;
  }

  public void actionPerformed(ActionEvent e) {
        new TerminalDialog(context);
  }

}
