/*
 * Tests the sliding side menu through ServerProva. Title buttons are clicked to open the panel,
 * switch between its two lists and send keys, while PANEL and PREFERITI lines from the server
 * change the buttons, enabling, freezing and visibility. The helpers look up components on the
 * event thread each time, so a button that has been removed is found as null.
 */
package jclient.slidingPanel;

import static jclient.ServerProva.attendi;
import static jclient.ServerProva.edt;
import static jclient.ServerProva.trova;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ServerProva;

class PannelliTest {

	/**
	 * Takes the first JSlidingMenuPanelPreferitiUltimiVisitati in the session. The name
	 * "preferiti" selects that list, and any other name selects the recently visited one.
	 */
	static UltimiVisitatiPanel pannello(ServerProva p, String nome) throws Exception {
		JSlidingMenuPanelPreferitiUltimiVisitati menu = edt(() -> trova(p.sessione, JSlidingMenuPanelPreferitiUltimiVisitati.class, m -> true));
		return (UltimiVisitatiPanel) (nome.equals("preferiti") ? menu.getPreferiti() : menu.getUltimiVisitati());
	}

	/**
	 * Matches a button by its component name, which holds the code given in buttonAdd. It returns
	 * null when no button has that name.
	 */
	static JButton bottone(UltimiVisitatiPanel u, String codice) throws Exception {
		return edt(() -> trova(u, JButton.class, b -> codice.equals(b.getName())));
	}

	static JSlidingMenuButton titolo(ServerProva p, String testo) throws Exception {
		return edt(() -> trova(p.sessione, JSlidingMenuButton.class, b -> testo.equals(b.getText())));
	}

	@Test
	void iPannelliF1EChiudiPremonoIlLoroTasto() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			ServerProva.fuocoSullaMaschera(p);
			edt(() -> titolo(p, "Parametrazioni procedura").doClick());
			assertEquals("KEY F1", p.leggi());
			edt(() -> titolo(p, "Chiudi").doClick());
			assertEquals("KEY END", p.leggi());
		}
	}

	@Test
	void ilPannelloPreferitiSiApreEPassaDaUnaListaAllAltra() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			UltimiVisitatiPanel preferiti = pannello(p, "preferiti");
			UltimiVisitatiPanel ultimi = pannello(p, "ultimi_vis");
			assertFalse(edt(() -> preferiti.isShowing()));
			edt(() -> titolo(p, "Preferiti e Ultimi visitati").doClick());
			assertTrue(edt(() -> preferiti.isShowing() && ultimi.getParent() == null));
			edt(() -> titolo(p, "ULTIMI VISITATI").doClick());
			assertTrue(edt(() -> ultimi.isShowing() && preferiti.getParent() == null));
			assertEquals(Color.WHITE, titolo(p, "ULTIMI VISITATI").getForeground());
			assertEquals(new Color(179, 179, 179), titolo(p, "PREFERITI").getForeground());
			edt(() -> titolo(p, "Preferiti e Ultimi visitati").doClick());
			assertFalse(edt(() -> ultimi.isShowing()));
		}
	}

	@Test
	void leRighePanelAggiungonoTolgonoEImpostanoIBottoni() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			edt(() -> titolo(p, "Preferiti e Ultimi visitati").doClick());
			edt(() -> titolo(p, "ULTIMI VISITATI").doClick());
			p.invia("PANEL ultimi_vis buttonAdd C1 Clienti");
			p.invia("PANEL ultimi_vis buttonAdd C2 Fornitori vari");
			p.invia("PANEL ultimi_vis separatorAdd S1");
			p.invia("PANEL ultimi_vis buttonAdd C3 Ordini");
			UltimiVisitatiPanel ultimi = pannello(p, "ultimi_vis");
			assertEquals("Fornitori vari", bottone(ultimi, "C2").getText());
			assertTrue(edt(() -> bottone(ultimi, "C3").isShowing() && trova(ultimi, JSeparator.class, s -> true) != null));

			edt(() -> bottone(ultimi, "C2").doClick());
			assertEquals("BUTTON ultimi_vis C2", p.leggi());
			JButton c2 = bottone(ultimi, "C2");
			// This event is a single click with mouse button 3, which is expected to add DESTRO to
			// the BUTTON line.
			edt(() -> c2.dispatchEvent(new MouseEvent(c2, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON3)));
			assertEquals("BUTTON ultimi_vis C2 DESTRO", p.leggi());

			p.invia("PANEL ultimi_vis buttonDel C2");
			assertNull(bottone(ultimi, "C2"));
			p.invia("PANEL ultimi_vis setButtonTooltip C1 Anagrafica clienti");
			p.invia("PANEL ultimi_vis setButtonText C1 Clienti Italia");
			p.invia("PANEL ultimi_vis setButtonForegroundColor C1 ROSSO");
			JButton c1 = bottone(ultimi, "C1");
			assertEquals("Anagrafica clienti", c1.getToolTipText());
			assertEquals("Clienti Italia", c1.getText());
			assertEquals(Color.RED, c1.getForeground());
			// An unknown colour name such as VIOLA is expected to leave the previous red in place.
			p.invia("PANEL ultimi_vis setButtonForegroundColor C1 VIOLA");
			assertEquals(Color.RED, c1.getForeground());

			p.invia("PANEL preferiti buttonAdd P1 Magazzino");
			UltimiVisitatiPanel preferiti = pannello(p, "preferiti");
			edt(() -> bottone(preferiti, "P1").doClick());
			assertEquals("BUTTON preferiti P1", p.leggi());
			assertTrue(edt(() -> preferiti.isShowing()));
		}
	}

	@Test
	void iBottoniAggiungiEModificaDeiPreferitiLiMostraIlServerESpedisconoIlLoroComando() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("PREFERITI AGGIUNGI false");
			edt(() -> titolo(p, "Preferiti e Ultimi visitati").doClick());
			p.invia("PREFERITI AGGIUNGI true");
			p.invia("PREFERITI MODIFICA true");
			JButton aggiungi = edt(() -> trova(p.sessione, JButton.class, b -> "PREFERITI_AGGIUNGI".equals(b.getActionCommand())));
			JButton modifica = edt(() -> trova(p.sessione, JButton.class, b -> "PREFERITI_MODIFICA".equals(b.getActionCommand())));
			assertTrue(edt(() -> aggiungi.isShowing() && modifica.isShowing()));
			edt(() -> aggiungi.doClick());
			assertEquals("CMD PREFERITI_AGGIUNGI", p.leggi());
			edt(() -> modifica.doClick());
			assertEquals("CMD PREFERITI_MODIFICA", p.leggi());

			edt(() -> titolo(p, "ULTIMI VISITATI").doClick());
			edt(() -> aggiungi.doClick());
			edt(() -> modifica.doClick());
			assertTrue(p.silenzio());
			edt(() -> titolo(p, "PREFERITI").doClick());
			p.invia("PREFERITI AGGIUNGI false");
			assertFalse(aggiungi.isEnabled());
			assertTrue(modifica.isEnabled());
		}
	}

	@Test
	void abilitazioneSelettivaELivelliDiCongelamento() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			p.invia("PANEL ultimi_vis buttonAdd C1 Clienti");
			p.invia("PANEL ultimi_vis buttonAdd C3 Ordini");
			UltimiVisitatiPanel ultimi = pannello(p, "ultimi_vis");
			JButton c1 = bottone(ultimi, "C1");
			JButton c3 = bottone(ultimi, "C3");
			p.invia("PANEL ultimi_vis disableButton C1");
			p.invia("PANEL ultimi_vis disablePanel");
			p.invia("PANEL ultimi_vis enablePanel true");
			assertFalse(c1.isEnabled());
			assertTrue(c3.isEnabled());

			p.invia("PANEL ultimi_vis freeze 3");
			p.invia("PANEL ultimi_vis enableButton C1");
			p.invia("PANEL ultimi_vis defreeze 5");
			assertFalse(c1.isEnabled() || c3.isEnabled());
			p.invia("PANEL ultimi_vis defreeze 3");
			assertTrue(c1.isEnabled() && c3.isEnabled());

			p.invia("PANEL ultimi_vis freezeNotVisible 2");
			p.invia("PANEL ultimi_vis showPanel");
			assertFalse(ultimi.isVisible());
			p.invia("PANEL ultimi_vis defreezeNotVisible 2");
			assertTrue(ultimi.isVisible());
		}
	}

	@Test
	void nascostoDalClientMentreEraNascostoRestaNascostoFinoAllaRevoca() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			UltimiVisitatiPanel ultimi = pannello(p, "ultimi_vis");
			p.invia("PANEL ultimi_vis hidePanel");
			p.invia("PANEL ultimi_vis setHideFromClient true");
			p.invia("PANEL ultimi_vis showPanel");
			assertFalse(ultimi.isVisible());
			p.invia("PANEL ultimi_vis setHideFromClient false");
			assertTrue(ultimi.isVisible());

			p.invia("PANEL ultimi_vis addMascheraAssociata");
			assertTrue(edt(() -> ultimi.isMascheraAssociata(p.sessione.getMascheraInInput())));
			p.invia("PANEL ultimi_vis delMascheraAssociata");
			assertFalse(edt(() -> ultimi.esisteMascheraAssociata()));

			p.invia("PANEL ultimi_vis setHideFromClient true");
			p.invia("PANEL ultimi_vis freeze 1");
			p.invia("PANEL ultimi_vis defreeze 1");
			assertFalse(ultimi.isVisible());
		}
	}
}
