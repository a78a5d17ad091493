/*
 * Tests the session's startup and its handling of server lines. RELEASE and PROGRAMMA must update
 * the shared context, and invalid lines must be ignored. The top bar buttons must send their
 * commands, and -aj6 must show the background pattern. Server settings read at start must not be
 * saved by the dialogs, and a failed start must leave no window behind.
 */
package jclient;

import static jclient.ServerProva.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SessioneTest {

	@Test
	void laReleaseEIlProgrammaDelServerArrivanoAllaSessione() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("RELEASE 9.1");
			p.invia("PROGRAMMA 42 contab 2.3 01/12/2026 MYSQL");
			SharedObjects context = p.context();
			assertEquals("9.1", context.getCommunicationSocket().getCommunicationParameter().getReleaseServer());
			assertEquals("contab", context.getProgrammaAttivo().getName());
			assertEquals("MYSQL", context.getProgrammaAttivo().getLibFilName());
			assertEquals(42, context.getCurrentPid());
		}
	}

	@Test
	void unaRigaNonValidaNonCambiaNienteELeSuccessiveValgono() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("PROGRAMMA 42 contab 2.3 01/12/2026 MYSQL");
			// A malformed PROGRAMMA, an unknown command and a PANEL for an unknown target are all
			// ignored, while the INPUT that follows still takes effect.
			p.invia("PROGRAMMA x magaz");
			p.invia("SCONOSCIUTA 1 2");
			p.invia("PANEL nessuno buttonAdd C1 Clienti");
			p.invia("INPUT");
			assertEquals("contab", p.context().getProgrammaAttivo().getName());
			assertTrue(edt(() -> p.sessione.getCampoInInput().getIsInInput()));
		}
	}

	@Test
	void ilCruscottoSpedisceDashboardEUscitaPremeEnd() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			// The first FloatingPanel in the top bar is the dashboard, and its button sends CMD
			// DASHBOARD.
			FloatingPanel cruscotto = ServerProva.trova(p.sessione.getTopBarAJ6(), FloatingPanel.class, f -> true);
			edt(() -> ServerProva.trova(cruscotto, JButton.class, b -> true).doClick());
			assertEquals("CMD DASHBOARD", p.leggi());

			// The exit button presses END as a key, which reaches the mask only while it holds the
			// focus.
			ServerProva.fuocoSullaMaschera(p);
			FloatingPanel uscita = (FloatingPanel) p.sessione.getTopBarAJ6().getComponent(1);
			edt(() -> ServerProva.trova(uscita, JButton.class, b -> true).doClick());
			assertEquals("KEY END", p.leggi());
		}
	}

	@Test
	void conAJ6IlCentroHaLaTramaSottoLaBarra() throws Exception {
		// The pattern colour is taken from the first pixel of the image resource.
		Color trama = new Color(jclient.utility.ImageUtility.getJARBufferedImage(null, "trama.png").getRGB(0, 0));
		try (ServerProva p = ServerProva.avvia("-aj6")) {
			assertEquals(trama, colorePuntoDelCentro(p));
		}
		try (ServerProva p = ServerProva.avvia()) {
			assertFalse(trama.equals(colorePuntoDelCentro(p)));
		}
	}

	private static Color colorePuntoDelCentro(ServerProva p) throws Exception {
		return edt(() -> {
			Maschera m = p.sessione.getMascheraInInput();
			BufferedImage img = new BufferedImage(p.sessione.getWidth(), p.sessione.getHeight(), BufferedImage.TYPE_INT_RGB);
			p.sessione.getRootPane().paint(img.getGraphics());
			// The whole window is painted offscreen, and a point five pixels above the mask's
			// bottom edge is sampled after conversion to root-pane coordinates.
			Point punto = SwingUtilities.convertPoint(m, m.getWidth() / 2, m.getHeight() - 5, p.sessione.getRootPane());
			return new Color(img.getRGB(punto.x, punto.y));
		});
	}

	@Test
	void ilServerDellAvvioValeSoloPerLaSessioneEIlDialogNonLoSalva() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			// ServerProva passes its own host and port as arguments, so the session still connects
			// despite these file settings.
			ServerProva.impostazione("server=nohost.invalid");
			ServerProva.impostazione("porta=9999");
			p.riavvia();
			Dialog a = DialoghiTest.apri(p, "Audio", "Opzioni Audio");
			ServerProva.premi(a, "Consenti la riproduzione di contenuti audio a questa applicazione");
			DialoghiTest.chiudi(a, "Ok");
			p.riavvia();
			assertFalse(p.context().getClientParameter().isAudioEnabled());
			// un avvio senza argomenti legge queste impostazioni
			ClientParameter letti = new ClientParameter();
			// Saving the audio dialog rewrites the file, yet the server and port read at start are
			// kept there rather than being replaced by the ones this session used.
			assertEquals("nohost.invalid", letti.getServerColloquio());
			assertEquals(9999, letti.getPortaColloquio());
		}
	}

	@Test
	void senzaServerLAvvioFallisceENonLasciaFinestre() throws Exception {
		int porta;
		// Opening and then closing a socket yields a free port with nothing listening on it, so
		// the connection is refused.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			porta = s.getLocalPort();
		}
		assertThrows(IOException.class, () -> edt(() -> Sessione.avvia(new String[] { "localhost", "" + porta })));
		// After the failed start, no Sessione frame may still be displayable.
		for (Frame f : Frame.getFrames())
			assertFalse(f instanceof Sessione && f.isDisplayable());
	}
}
