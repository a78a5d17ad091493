/*
 * Builds a three-line text from the mask and field the session currently has in input and from the
 * active program with its pid, then shows it in an information dialog whose parent is the session
 * window.
 */
package jclient.menuAction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import jclient.MasInputField;
import jclient.Maschera;
import jclient.Programma;
import jclient.SharedObjects;

/**
 * Mostra i dati della maschera e del campo in input e del programma attivo.
 */
public class DatiMascheraAction extends AbstractAction {
  private static final long serialVersionUID = 1L;
  private SharedObjects context;

  public DatiMascheraAction(SharedObjects context) {
    this.context = context;
  }

  public void actionPerformed(ActionEvent e) {
    Maschera maschera = context.getSessione().getMascheraInInput();
    MasInputField campo = context.getSessione().getCampoInInput();
    Programma programma = context.getProgrammaAttivo();
    // A mask and a field must be in input, since both are read here directly; with no active
    // program the last line ends right after "Programma: ".
    String testo = "Maschera: " + maschera.getName() + (maschera.getIsInGetChar() ? " (attende un tasto)" : "") + "\n" +
                   "Campo: " + campo.getName() + (campo.getIsInInput() ? " (in input)" : "") + " = " + campo.getText() + "\n" +
                   "Programma: " + (programma == null ? "" : programma.getName() + " " + programma.getRelease() + " (pid " + context.getCurrentPid() + ")");
    JOptionPane.showMessageDialog(context.getSessione(), testo, "Dati maschera", JOptionPane.INFORMATION_MESSAGE);
  }
}
