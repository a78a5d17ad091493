/*
 * Gathers the client release, the server release from the connection's parameters and the active
 * program's name, release and date, then shows them in an information dialog over the session
 * window.
 */
package jclient.menuAction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import jclient.Programma;
import jclient.Sessione;
import jclient.SharedObjects;

/**
 * Mostra le release del client, del server e del programma attivo.
 */
public class ReleaseAction extends AbstractAction {
  private static final long serialVersionUID = 1L;
  private SharedObjects context;

  public ReleaseAction(SharedObjects context) {
    this.context = context;
  }

  public void actionPerformed(ActionEvent e) {
    Programma programma = context.getProgrammaAttivo();
    // A communication socket must already be set in the context; with no active program the last
    // line ends right after "Programma: ".
    String testo = "Client: " + Sessione.getDetailedReleaseClient() + "\n" +
                   "Server: " + context.getCommunicationSocket().getCommunicationParameter().getReleaseServer() + "\n" +
                   "Programma: " + (programma == null ? "" : programma.getName() + " " + programma.getRelease() + " del " + programma.getDataRelease());
    JOptionPane.showMessageDialog(context.getSessione(), testo, "Release", JOptionPane.INFORMATION_MESSAGE);
  }
}
