package jclient;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;

import jclient.utility.MyLogger;

/**
 * Incolla sulla maschera: mentre attende un tasto (GETCHAR) spedisce al server il testo degli
 * appunti, come riga "PASTE testo" (gli a capo diventano spazi).
 */
public class PasteActionOnGetChar extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private SharedObjects context;

	public PasteActionOnGetChar(SharedObjects context) {
		this.context = context;
	}

	public void actionPerformed(ActionEvent e) {
		if (!context.getSessione().getMascheraInInput().getIsInGetChar())
			return;
		try {
			String testo = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
			context.getSessione().sendCommand(new Comando(context, "PASTE", testo.replaceAll("[\\r\\n]+", " "), null));
		} catch (Exception ex) {
			MyLogger.log(getClass().getName(), Level.INFO, "Appunti senza testo", ex);
		}
	}
}
