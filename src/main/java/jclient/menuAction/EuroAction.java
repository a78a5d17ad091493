package jclient.menuAction;

import jclient.SendGenericKeyAction;
import jclient.SharedObjects;

/**
 * Conversione in euro: spedisce il suo tasto al server, che la esegue.
 */
public class EuroAction extends SendGenericKeyAction {
  private static final long serialVersionUID = 1L;

  public EuroAction(SharedObjects context, int keyCode, int modifiers) {
    super(context, keyCode, modifiers);
  }
}
