package jclient.menuAction;

import jclient.SendGenericKeyAction;
import jclient.SharedObjects;

/**
 * Note del programma: spedisce il suo tasto al server, che le mostra.
 */
public class NoteProgrammaAction extends SendGenericKeyAction {
  private static final long serialVersionUID = 1L;

  public NoteProgrammaAction(SharedObjects context, int keyCode, int modifiers) {
    super(context, keyCode, modifiers);
  }
}
