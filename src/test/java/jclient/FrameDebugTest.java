/*
 * Tests the debug window opened from the session menu. It covers the title and header lines, how
 * server OUTPUT lines are written under a per-program header, the trimming of a long log, text
 * search, the unlock button that sends REPEAT, the remembered window bounds, copying to the
 * clipboard, and the cache clearing that ends the program. Each test starts a session through
 * ServerProva and usually sends a PROGRAMMA line first so that a program is active.
 */
package jclient;

import static jclient.ServerProva.attendi;
import static jclient.ServerProva.edt;
import static jclient.ServerProva.premi;
import static jclient.ServerProva.trova;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;

class FrameDebugTest {

	/**
	 * The menu click is asynchronous, so the frame is found by polling all frames. When several
	 * are showing, the last FrameDebug scanned is kept.
	 */
	static FrameDebug apri(ServerProva p) throws Exception {
		p.menu("Debug");
		FrameDebug[] f = new FrameDebug[1];
		attendi(() -> {
			for (Frame frame : Frame.getFrames())
				if (frame instanceof FrameDebug && frame.isShowing())
					f[0] = (FrameDebug) frame;
			return f[0] != null;
		});
		return f[0];
	}

	/**
	 * The first text area of the frame holds the log.
	 */
	static String testo(FrameDebug f) throws Exception {
		return edt(() -> trova(f, JTextArea.class, t -> true).getText());
	}

	@Test
	void laFinestraMostraReleaseIntestazioneEOutputDelServer() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			// delayedAck is read only at start, hence the restart. With this setting the log
			// reports DELAY OFF.
			ServerProva.impostazione("delayedAck=1");
			p.riavvia();
			p.invia("RELEASE 9.1");
			p.invia("PROGRAMMA 42 vendite 2.3 01/12/2026 MYSQL");
			FrameDebug f = apri(p);
			// The title joins the client release, the server release from RELEASE and the Java
			// version, separated by two spaces.
			assertEquals("Debug  " + Sessione.getDetailedReleaseClient() + "  9.1  " + System.getProperty("java.version"), f.getTitle());
			assertTrue(testo(f).contains("INFO:    DELAY OFF\n"));
			assertTrue(testo(f).contains("INFO:    server = localhost:"));
			assertTrue(testo(f).contains("INFO:    PROGRAMMA CORRENTE = vendite 2.3 (pid 42)\n"));
			// Choosing Debug a second time must not open another window. The sleep gives the
			// asynchronous click time to run.
			p.menu("Debug");
			Thread.sleep(200);
			long aperte = edt(() -> java.util.Arrays.stream(Frame.getFrames()).filter(x -> x instanceof FrameDebug && x.isShowing()).count());
			assertEquals(1, aperte);

			p.invia("OUTPUT riga uno");
			p.invia("OUTPUT riga due");
			p.invia("PROGRAMMA 43 magaz 1.0 02/12/2026 CTREE");
			p.invia("OUTPUT riga tre");
			String t = testo(f);
			// The first output of each program is preceded by its header, and a blank line
			// separates a change of program.
			String atteso = "INFO:   Output da [vendite] rel: 2.3 del 01/12/2026\nriga uno\nriga due\n\nINFO:   Output da [magaz] rel: 1.0 del 02/12/2026\nriga tre\n";
			assertTrue(t.endsWith(atteso), t);

			// dopo il riavvio nessun programma e' attivo: l'output si scrive senza intestazione
			p.riavvia();
			FrameDebug g = apri(p);
			p.invia("OUTPUT riga quattro");
			assertTrue(testo(g).endsWith("\nriga quattro\n") && !testo(g).contains("Output da"), testo(g));
		}
	}

	@Test
	void lIntestazioneDelProgrammaSiScriveUnaVoltaPerCambioEOltreDiecimilaRigheSeNeToglieUnQuinto() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("PROGRAMMA 42 contab 2.3 01/12/2026 MYSQL");
			FrameDebug f = apri(p);
			JTextArea area = edt(() -> trova(f, JTextArea.class, t -> true));
			// Lines already in the log are counted first, so the checks depend only on what the
			// test appends.
			int righeIntestazione = edt(() -> area.getLineCount());
			edt(() -> {
				for (int i = 1; i <= 10000; i++)
					f.appendString("riga " + i + "\n");
			});
			// 2 righe: una vuota e l'intestazione del programma, scritta una sola volta
			assertEquals(righeIntestazione + 2 + 10000, (int) edt(() -> area.getLineCount()));
			edt(() -> f.appendString("riga 10001\n"));
			// The 10001st line crosses the limit, so 2000 lines, a fifth of 10000, are removed
			// from the top while the newest ones stay.
			assertEquals(righeIntestazione + 2 + 10001 - 2000, (int) edt(() -> area.getLineCount()));
			assertTrue(testo(f).endsWith("riga 10000\nriga 10001\n"));
		}
	}

	@Test
	void trovaEvidenziaOgniRisultatoARotazione() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("PROGRAMMA 42 contab 2.3 01/12/2026 MYSQL");
			FrameDebug f = apri(p);
			p.invia("OUTPUT alfa beta");
			p.invia("OUTPUT alfa gamma");
			JTextArea area = edt(() -> trova(f, JTextArea.class, t -> true));
			int primo = testo(f).indexOf("alfa");
			int secondo = testo(f).indexOf("alfa", primo + 1);
			edt(() -> trova(f, JTextField.class, t -> true).setText("alfa"));
			// Three clicks on Trova highlight the first match, then the second, then the first
			// again, showing that the search wraps around.
			int[] attesi = { primo, secondo, primo };
			for (int atteso : attesi) {
				edt(() -> trova(f, javax.swing.JButton.class, b -> b.getText().equals("Trova")).doClick());
				assertEquals(atteso, (int) edt(() -> area.getHighlighter().getHighlights()[0].getStartOffset()));
			}
			edt(() -> trova(f, JTextField.class, t -> true).setText("delta"));
			premi(f, "Trova");
			// A term with no match shows a message instead of a highlight.
			premi(ServerProva.messaggio("Nessun risultato corrispondente"), "OK");
		}
	}

	@Test
	void sbloccaSpedisceRepeatChiedendoPrimaSeCEUnInput() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("PROGRAMMA 42 contab 2.3 01/12/2026 MYSQL");
			FrameDebug f = apri(p);
			// With no input pending, Sblocca sends REPEAT at once. After INPUT it asks first: No
			// sends nothing, and Yes sends REPEAT.
			premi(f, "Sblocca");
			assertEquals("REPEAT", p.leggi());
			p.invia("INPUT");
			premi(f, "Sblocca");
			premi(ServerProva.messaggio("Si desidera ripetere l'input corrente ?"), "No");
			assertTrue(p.silenzio());
			premi(f, "Sblocca");
			premi(ServerProva.messaggio("Si desidera ripetere l'input corrente ?"), "Yes");
			assertEquals("REPEAT", p.leggi());
		}
	}

	@Test
	void laFinestraRiapreDoveEraStataChiusaAncheDopoIlRiavvio() throws Exception {
		Rectangle posizione = new Rectangle(120, 80, 500, 450);
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("PROGRAMMA 42 contab 2.3 01/12/2026 MYSQL");
			FrameDebug f = apri(p);
			// The first opening uses the default bounds, at 350,100 with a size of 400 by 600.
			assertEquals(new Rectangle(350, 100, 400, 600), edt(() -> f.getBounds()));
			edt(() -> {
				f.setBounds(posizione);
				// WINDOW_CLOSING disposes the frame and must store its bounds, which both a
				// reopening and a restart then restore.
				f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
			});
			assertFalse(edt(() -> f.isDisplayable()));
			FrameDebug riaperta = apri(p);
			assertEquals(posizione, edt(() -> riaperta.getBounds()));
			p.riavvia();
			p.invia("PROGRAMMA 42 contab 2.3 01/12/2026 MYSQL");
			FrameDebug dopoIlRiavvio = apri(p);
			assertEquals(posizione, edt(() -> dopoIlRiavvio.getBounds()));
		}
	}

	@Test
	void ilTastoDestroSulTestoCopiaLaSelezione() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("PROGRAMMA 42 contab 2.3 01/12/2026 MYSQL");
			FrameDebug f = apri(p);
			p.invia("OUTPUT testo da copiare");
			JTextArea area = edt(() -> trova(f, JTextArea.class, t -> true));
			edt(() -> {
				int i = area.getText().indexOf("testo da copiare");
				area.select(i, i + 5);
				// A right-button press flagged as a popup trigger opens the context menu, which
				// then appears in the MenuSelectionManager's selected path.
				area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, 10, 10, 1, true, MouseEvent.BUTTON3));
			});
			attendi(() -> MenuSelectionManager.defaultManager().getSelectedPath().length > 0);
			JPopupMenu menu = edt(() -> (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]);
			edt(() -> trova(menu, javax.swing.JMenuItem.class, m -> m.getText().equals("Copia")).doClick());
			// Only the five selected characters are copied.
			assertEquals("testo", ServerProva.appunti());
		}
	}

	@Test
	void cancellaCacheImmaginiToglieLaCartellaEChiudeIlProgramma() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("PROGRAMMA 42 contab 2.3 01/12/2026 MYSQL");
			File cache = new File(jclient.utility.FileUtility.getCacheDir());
			// A nested folder and file make the deletion recurse below the top level.
			new File(cache, "sotto").mkdirs();
			new File(cache, "sotto/img.png").createNewFile();
			FrameDebug f = apri(p);
			// Clearing the cache exits the client. uscita turns System.exit into an exception and
			// returns the requested status, which must be 0.
			Integer stato = ServerProva.uscita(() -> {
				premi(f, "Cancella cache immagini");
				premi(ServerProva.messaggio("La cancellazione forzer"), "Yes");
				attendi(() -> !cache.exists());
				// The short pause lets the exit call happen after the folder has gone.
				Thread.sleep(300);
			});
			assertEquals(Integer.valueOf(0), stato);
		}
	}
}
