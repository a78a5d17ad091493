package jclient.menuAction;

import jclient.SendGenericKeyAction;
import jclient.SharedObjects;

/**
 * Help del programma: spedisce il suo tasto al server, che lo mostra.
 */
public class HelpAction extends SendGenericKeyAction {
  private static final long serialVersionUID = 1L;

  public HelpAction(SharedObjects context, int keyCode, int modifiers) {
    super(context, keyCode, modifiers);
  }
}
