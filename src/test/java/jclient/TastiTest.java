/*
 * Tests the client's keyboard handling against a ServerProva instance that each test opens in
 * try-with-resources. Lines sent with p.invia put the mask or field into a state. Keys are pressed
 * with premi, menus are chosen with p.menu, and the test then checks each line p.leggi returns, in
 * order. Clipboard results are read back through ServerProva.appunti, and dialogs are found and
 * closed through ServerProva.
 */
package jclient;

import static jclient.ServerProva.attendi;
import static jclient.ServerProva.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class TastiTest {

	/**
	 * Builds a bare KEY_PRESSED event with no key character and dispatches it inside edt, so the
	 * component handles it on the event thread. The KeyStroke overload reuses a stroke's code and
	 * modifiers, so a test can press whatever shortcut TastiAttiviAxis reports.
	 */
	static void premi(Component c, int keyCode, int modifiers) throws Exception {
		edt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	static void premi(Component c, KeyStroke ks) throws Exception {
		premi(c, ks.getKeyCode(), ks.getModifiers());
	}

	@Test
	void sullaMascheraInAttesaITastiArrivanoAlServer() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("GETCHAR");
			Maschera m = p.sessione.getMascheraInInput();
			assertTrue(edt(() -> m.getIsInGetChar()));
			int ctrl = InputEvent.CTRL_DOWN_MASK;
			int[][] tasti = { { KeyEvent.VK_F1, 0 }, { KeyEvent.VK_F3, InputEvent.SHIFT_DOWN_MASK }, { KeyEvent.VK_PAGE_DOWN, 0 }, { KeyEvent.VK_LEFT, 0 },
					{ KeyEvent.VK_HOME, 0 }, { KeyEvent.VK_ESCAPE, 0 }, { KeyEvent.VK_D, ctrl }, { KeyEvent.VK_P, ctrl }, { KeyEvent.VK_T, ctrl },
					{ KeyEvent.VK_Z, ctrl }, { KeyEvent.VK_E, ctrl }, { KeyEvent.VK_N, ctrl } };
			for (int[] t : tasti)
				premi(m, t[0], t[1]);
			String[] attese = { "KEY F1", "KEY shift F3", "KEY PAGE_DOWN", "KEY LEFT", "KEY HOME", "KEY ESCAPE", "BREAK", "KEY ctrl P", "KEY ctrl T",
					"KEY ctrl Z", "KEY ctrl E", "KEY ctrl N" };
			for (String attesa : attese)
				assertEquals(attesa, p.leggi());
			assertFalse(edt(() -> m.getIsInGetChar()));

			// The three menu items are expected to send, in order, the same Ctrl+Z, Ctrl+N and
			// Ctrl+E lines that the keys sent above.
			p.menu("Help");
			p.menu("Note programma");
			p.menu("Euro");
			assertEquals("KEY ctrl Z", p.leggi());
			assertEquals("KEY ctrl N", p.leggi());
			assertEquals("KEY ctrl E", p.leggi());
		}
	}

	@Test
	void ilCampoInInputSpedisceIlTestoChiusoDalTasto() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			MasInputField campo = p.sessione.getCampoInInput();
			assertFalse(edt(() -> campo.isEditable()));
			p.invia("INPUT");
			edt(() -> campo.replaceSelection("ciao mondo"));
			premi(campo, KeyEvent.VK_ENTER, 0);
			assertEquals("INPUT ENTER ciao mondo", p.leggi());
			assertFalse(edt(() -> campo.getIsInInput() || campo.isEditable()));

			p.invia("INPUT");
			edt(() -> campo.replaceSelection("abc"));
			premi(campo, KeyEvent.VK_TAB, 0);
			assertEquals("INPUT TAB abc", p.leggi());
			// No new text is typed here, yet "abc" is expected again, so the field keeps its text
			// between inputs. The ctrl in Shift+Ctrl+Tab is not expected in the line. The Enter
			// after that comes outside input and is expected to be sent as a plain key.
			p.invia("INPUT");
			premi(campo, KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK);
			assertEquals("INPUT shift TAB abc", p.leggi());
			// Enter fuori dall'input spedisce il tasto
			premi(campo, KeyEvent.VK_ENTER, 0);
			assertEquals("KEY ENTER", p.leggi());
		}
	}

	@Test
	void unaVoceSoloDellaMascheraNonScattaSulCampo() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			MasInputField campo = p.sessione.getCampoInInput();
			p.invia("INPUT");
			premi(campo, KeyEvent.VK_LEFT, 0);
			premi(campo, KeyEvent.VK_DELETE, 0);
			premi(campo, KeyEvent.VK_F2, 0);
			assertEquals("KEY F2", p.leggi());
		}
	}

	@Test
	void copiaTaglioEIncollaUsanoGliAppunti() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			TastiAttiviAxis tasti = edt(() -> new TastiAttiviAxis(p.context()));
			MasInputField campo = p.sessione.getCampoInInput();
			p.invia("INPUT");
			edt(() -> {
				campo.setText("uno due tre");
				campo.select(4, 7);
			});
			premi(campo, tasti.getCopyKeyStroke());
			assertEquals("due", ServerProva.appunti());
			// senza selezione la copia prende tutto il campo
			edt(() -> campo.select(0, 0));
			premi(campo, tasti.getCopyKeyStroke());
			assertEquals("uno due tre", ServerProva.appunti());

			// Presetting the clipboard to "x" makes the next assertion show that cut overwrote it.
			edt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("x"), null));
			premi(campo, tasti.getCutKeyStroke());
			assertEquals("uno due tre", ServerProva.appunti());
			assertEquals("", edt(() -> campo.getText()));

			// On the mask, cut and paste are expected to send nothing until GETCHAR. After that, a
			// pasted newline is expected as a space in the PASTE line.
			Maschera m = p.sessione.getMascheraInInput();
			premi(m, tasti.getCutKeyStroke());
			premi(m, tasti.getPasteKeyStroke());
			assertTrue(p.silenzio());
			p.invia("GETCHAR");
			edt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("riga1\nriga2"), null));
			premi(m, tasti.getPasteKeyStroke());
			assertEquals("PASTE riga1 riga2", p.leggi());
		}
	}

	@Test
	void leScorciatoieSonoQuelleDelLookAndFeel() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			TastiAttiviAxis tasti = edt(() -> new TastiAttiviAxis(p.context()));
			assertEquals("CTRL+C", tasti.getCopyShortCuts());
			assertEquals("CTRL+X", tasti.getCutShortCuts());
			assertEquals("CTRL+V", tasti.getPasteShortCuts());
			assertTrue(tasti.existKeyStroke(KeyStroke.getKeyStroke("F12")));
			assertFalse(tasti.existKeyStroke(KeyStroke.getKeyStroke("ctrl B")));
		}
	}

	@Test
	void releaseEDatiMascheraMostranoIDati() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("RELEASE 9.1");
			p.invia("PROGRAMMA 42 contab 2.3 01/12/2026 MYSQL");
			Maschera m = p.sessione.getMascheraInInput();
			// The Alt+R press is posted with invokeLater instead of edt, so the test thread does
			// not wait on a dispatch that opens the Release dialog. The test then looks up that
			// dialog by title and closes it with OK.
			java.awt.EventQueue.invokeLater(() -> m.dispatchEvent(new KeyEvent(m, KeyEvent.KEY_PRESSED, 0, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_R, KeyEvent.CHAR_UNDEFINED)));
			Dialog d = ServerProva.dialog("Release");
			String testo = (String) ServerProva.trova(d, JOptionPane.class, o -> true).getMessage();
			// The pid 42 and MYSQL from the PROGRAMMA line are not expected here, but the pid is
			// expected in the "Dati maschera" text opened by Ctrl+M.
			assertEquals("Client: " + Sessione.getDetailedReleaseClient() + "\nServer: 9.1\nProgramma: contab 2.3 del 01/12/2026", testo);
			ServerProva.premi(d, "OK");

			p.invia("INPUT");
			MasInputField campo = p.sessione.getCampoInInput();
			java.awt.EventQueue.invokeLater(() -> campo.dispatchEvent(new KeyEvent(campo, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_M, KeyEvent.CHAR_UNDEFINED)));
			d = ServerProva.dialog("Dati maschera");
			testo = (String) ServerProva.trova(d, JOptionPane.class, o -> true).getMessage();
			assertTrue(testo.contains("Campo: campo (in input)"), testo);
			assertTrue(testo.contains("contab 2.3 (pid 42)"), testo);
			ServerProva.premi(d, "OK");
		}
	}

	@Test
	void ilTastoDiFineBarcodeChiudeLInputComeEnter() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			ServerProva.impostazione("barcode.fineInput=ctrl B");
			p.riavvia();
			p.invia("INPUT");
			MasInputField campo = p.sessione.getCampoInInput();
			edt(() -> campo.setText("8001234567890"));
			premi(campo, KeyEvent.VK_B, InputEvent.CTRL_DOWN_MASK);
			assertEquals("INPUT ENTER 8001234567890", p.leggi());

			// un look and feel che taglia solo col tasto CUT: le voci del taglio restano senza tasto
			InputMap comune = (InputMap) UIManager.get("TextField.focusInputMap");
			KeyStroke[] taglio = { KeyStroke.getKeyStroke("ctrl X"), KeyStroke.getKeyStroke("shift DELETE") };
			Object azione = comune.get(taglio[0]);
			for (KeyStroke k : taglio)
				comune.remove(k);
			try {
				p.riavvia();
				p.invia("INPUT");
				MasInputField nuovo = p.sessione.getCampoInInput();
				edt(() -> nuovo.setText("123"));
				premi(nuovo, KeyEvent.VK_B, InputEvent.CTRL_DOWN_MASK);
				assertEquals("INPUT ENTER 123", p.leggi());
			} finally {
				for (KeyStroke k : taglio)
					comune.put(k, azione);
			}
		}
	}

	@Test
	void unTastoDiFineBarcodeGiaUsatoFermaLAvvioConIlMessaggio() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			ServerProva.impostazione("barcode.fineInput=F12");
			Integer stato = ServerProva.uscita(() -> {
				Thread avvio = new Thread(() -> {
					try {
						p.riavvia();
					} catch (Exception e) {
					}
				});
				avvio.start();
				ServerProva.premi(ServerProva.messaggio("Il tasto di fine input barcode e' gia' in uso."), "OK");
				avvio.join(5000);
			});
			assertEquals(Integer.valueOf(0), stato);
		}
	}
}
