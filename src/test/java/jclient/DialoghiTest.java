/*
 * Drives the client's option dialogs end to end through ServerProva. Each test starts a session
 * against a local test server, opens a dialog from the menu, edits its fields on the event
 * dispatch thread and closes it with Ok or Annulla. It then checks the live ClientParameter and a
 * freshly built one that rereads the settings file. A restart keeps the same settings folder, so
 * reopening a dialog shows whether the values survived. For rejected input the test presses OK on
 * the error message and asserts that the dialog stays open and that the stored values did not
 * change.
 */
package jclient;

import static jclient.ServerProva.attendi;
import static jclient.ServerProva.dialog;
import static jclient.ServerProva.edt;
import static jclient.ServerProva.premi;
import static jclient.ServerProva.trova;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

class DialoghiTest {

	/** The text fields of the dialog, in the order they were added. */
	static List<JTextField> campi(Dialog d) {
		List<JTextField> campi = new ArrayList<JTextField>();
		// trova stops at the first component its filter accepts. Because add always returns true,
		// this filter always rejects, so the search visits every text field and collects them in
		// depth-first order.
		trova(d, JTextField.class, f -> !campi.add(f));
		return campi;
	}

	/**
	 * menu clicks the item later on the EDT, so the modal dialog can open without blocking the
	 * test thread. dialog then polls until a showing dialog with that title appears.
	 */
	static Dialog apri(ServerProva p, String voce, String titolo) throws Exception {
		p.menu(voce);
		return dialog(titolo);
	}

	/**
	 * premi is asynchronous. Waiting until the dialog is no longer showing makes sure the button's
	 * action has finished before the caller checks saved values.
	 */
	static void chiudi(Dialog d, String bottone) throws Exception {
		premi(d, bottone);
		attendi(() -> !d.isShowing());
	}

	@Test
	void terminaleCalcolatriceMessaggiAudioEBufferTengonoIValoriDopoIlRiavvio() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			Dialog d = apri(p, "Terminale", "Opzioni Terminale");
			premi(d, "Comando");
			edt(() -> campi(d).get(0).setText("\"/usr/bin/xterm\" -e ssh %ind"));
			chiudi(d, "Ok");

			Dialog c = apri(p, "Calcolatrice", "Opzioni Calcolatrice");
			edt(() -> campi(c).get(0).setText("\"/usr/bin/kcalc\""));
			chiudi(c, "Ok");

			Dialog m = apri(p, "Messaggi", "Opzioni Messaggi");
			premi(m, "Consenti la ricerca di messaggi sul web");
			// The checkbox click runs later on the EDT, and only then does the URL field become
			// enabled, so the test waits before typing into it.
			attendi(() -> campi(m).get(0).isEnabled());
			edt(() -> campi(m).get(0).setText("https://messaggi.example/"));
			chiudi(m, "Ok");

			Dialog a = apri(p, "Audio", "Opzioni Audio");
			premi(a, "Consenti la riproduzione di contenuti audio a questa applicazione");
			chiudi(a, "Ok");

			Dialog b = apri(p, "Buffer tastiera", "Buffer tastiera");
			// With an always-true filter, trova returns the first slider in the dialog.
			edt(() -> trova(b, JSlider.class, s -> true).setValue(40));
			premi(b, "Segnalazione acustica avvenuto riempimento");
			chiudi(b, "Ok");

			// Both the live parameters and a new ClientParameter, which reads the file, are
			// checked, so Ok must update memory and also write to disk.
			for (ClientParameter param : new ClientParameter[] { p.context().getClientParameter(), new ClientParameter() }) {
				assertEquals("Comando", param.getTerminal());
				assertEquals("\"/usr/bin/xterm\" -e ssh %ind", param.getComandoStartTerminal());
				assertEquals("\"/usr/bin/kcalc\"", param.getCalcCommand());
				assertTrue(param.isWebMessageEnabled());
				assertEquals("https://messaggi.example/", param.getWebMessageURL());
				// Pressing a checkbox toggles it. Audio starts enabled, as the Annulla test shows,
				// so after the press it ends up false.
				assertFalse(param.isAudioEnabled());
				assertEquals(40, param.getBufferCapacity());
				assertFalse(param.isBeepOnBufferFull());
			}

			// After the restart the dialog must read back both the saved command and the selected
			// radio button.
			p.riavvia();
			Dialog t = apri(p, "Terminale", "Opzioni Terminale");
			assertEquals("\"/usr/bin/xterm\" -e ssh %ind", edt(() -> campi(t).get(0).getText()));
			assertTrue(edt(() -> trova(t, AbstractButton.class, r -> r.getText().equals("Comando")).isSelected()));
			chiudi(t, "Annulla");
		}
	}

	@Test
	void annullaLasciaIValoriDiPrima() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			Dialog d = apri(p, "Terminale", "Opzioni Terminale");
			premi(d, "Comando");
			edt(() -> campi(d).get(0).setText("altro"));
			chiudi(d, "Annulla");
			Dialog a = apri(p, "Audio", "Opzioni Audio");
			premi(a, "Consenti la riproduzione di contenuti audio a questa applicazione");
			chiudi(a, "Annulla");
			ClientParameter param = p.context().getClientParameter();
			assertEquals("Default", param.getTerminal());
			assertEquals("ssh", param.getComandoStartTerminal());
			assertTrue(param.isAudioEnabled());
			// Annulla discards both edits: the defaults stay, and no settings file is written at
			// all.
			assertFalse(new File(SharedObjects.getDefaultDirectory(), ClientParameter.NOME_FILE).exists());
		}
	}

	@Test
	void internetTieneIComandiDigitatiEUnaPortaNonNumericaLasciaApertoIlDialog() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			Dialog d = apri(p, "Internet", "Opzioni Internet");
			// client di posta, browser, indirizzo e porta del proxy
			edt(() -> {
				List<JTextField> campi = campi(d);
				campi.get(0).setText("\"/usr/bin/kmail\" -composer %ind");
				campi.get(1).setText("\"/usr/bin/konqueror\" %url");
				campi.get(2).setText("proxy.example");
				campi.get(3).setText("3128");
			});
			chiudi(d, "Ok");
			// A new ClientParameter rereads the file, which proves the four values were written.
			ClientParameter param = new ClientParameter();
			assertEquals("\"/usr/bin/kmail\" -composer %ind", param.getComandoStartClientMail());
			assertEquals("\"/usr/bin/konqueror\" %url", param.getComandoStartBrowser());
			assertEquals("proxy.example", param.getProxyAddress());
			assertEquals(3128, param.getProxyPort());

			Dialog e = apri(p, "Internet", "Opzioni Internet");
			assertEquals("\"/usr/bin/kmail\" -composer %ind", edt(() -> campi(e).get(0).getText()));
			edt(() -> {
				campi(e).get(2).setText("altro.proxy");
				// An empty port cannot be parsed as a number. The dialog shows an error, stays
				// open and writes nothing, so the file still holds the previous proxy address.
				campi(e).get(3).setText("");
			});
			premi(e, "Ok");
			premi(ServerProva.messaggio("Formato numerico porta proxy non valido."), "OK");
			assertTrue(edt(() -> e.isShowing()));
			assertEquals("proxy.example", new ClientParameter().getProxyAddress());
			chiudi(e, "Annulla");
		}
	}

	@Test
	void telefonoControllaIlTimeoutESalvaIDati() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			Dialog d = apri(p, "Telefono", "Opzioni telefono");
			edt(() -> {
				// The fields are, in order, channel, prefix and timeout, as the assertions at the
				// end of the test confirm.
				campi(d).get(0).setText("201");
				campi(d).get(1).setText("0");
				campi(d).get(2).setText("abc");
			});
			// A non-numeric timeout is rejected first. After that 500 is rejected as too low and
			// 5000 is accepted, so the lower bound lies above 500 and at most 5000.
			premi(d, "Ok");
			premi(ServerProva.messaggio("Formato numerico timeout non valido."), "OK");
			edt(() -> campi(d).get(2).setText("500"));
			premi(d, "Ok");
			premi(ServerProva.messaggio("Timeout troppo basso"), "OK");
			assertTrue(edt(() -> d.isShowing()));
			// Neither rejected attempt touched the live timeout, which is still 30000.
			assertEquals(30000, p.context().getClientParameter().getTimeoutPhone());

			edt(() -> campi(d).get(2).setText("5000"));
			// Selecting local call lets the browse button pick a command file, and the chosen
			// absolute path fills the fourth field.
			premi(d, "Chiamata da postazione locale");
			premi(d, "Sfoglia...");
			Dialog scelta = dialog("Open");
			File comando = new File(p.home, "chiama.sh");
			comando.createNewFile();
			edt(() -> {
				JFileChooser fc = trova(scelta, JFileChooser.class, f -> true);
				fc.setSelectedFile(comando);
				// approveSelection confirms the chooser as a user would. The dialog copies the
				// path in afterwards, which is why the next line waits for it.
				fc.approveSelection();
			});
			attendi(() -> campi(d).get(3).getText().equals(comando.getAbsolutePath()));
			chiudi(d, "Ok");
			ClientParameter param = new ClientParameter();
			assertEquals("201", param.getChannelPhone());
			assertEquals("0", param.getPrefixPhone());
			assertEquals(5000, param.getTimeoutPhone());
			assertTrue(param.isPhoneUseLocalCommand());
			assertEquals(comando.getAbsolutePath(), param.getCommandLocalPhone());
		}
	}

	@Test
	void inModalitaTabletLaChiamataLocaleNonEDisponibile() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			// Lines appended to the settings file are read only at start, hence the restart.
			ServerProva.impostazione("tablet=true");
			ServerProva.impostazione("telefono.locale=true");
			p.riavvia();
			Dialog d = apri(p, "Telefono", "Opzioni telefono");
			AbstractButton locale = edt(() -> trova(d, AbstractButton.class, b -> b.getText().startsWith("Chiamata da postazione locale")));
			assertEquals("Chiamata da postazione locale (non disponibile per tablet)", locale.getText());
			// In tablet mode the option is disabled and left unselected, even though the file asks
			// for local calls.
			assertFalse(edt(() -> locale.isEnabled() || locale.isSelected()));
			chiudi(d, "Annulla");
		}
	}

	@Test
	void impostazioniStartOrdinateSalvanoPerRigaDelModello() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			// Model rows 0 and 1 get server paths before the dialog opens, so sorting has known
			// values to reorder.
			p.context().getClientParameter().setPathServer(0, "/z");
			p.context().getClientParameter().setPathServer(1, "/a");
			Dialog d = apri(p, "Impostazioni start", "Impostazioni start");
			JTable path = edt(() -> trova(d, JTable.class, t -> t.getColumnName(0).equals("Path server")));
			JTable suffissi = edt(() -> trova(d, JTable.class, t -> t.getColumnName(0).equals("Estensione")));
			edt(() -> {
				JTableHeader h = path.getTableHeader();
				// A click on the header sorts the path table by its first column.
				h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			});
			// ordinata per path server: le righe vuote, poi /a, poi /z
			assertEquals("/z", edt(() -> path.getValueAt(9, 0)));
			edt(() -> {
				// After sorting, view row 9 shows model row 0 (/z) and view row 8 shows model row
				// 1 (/a). So C:\dati must be saved as client path 0, and /b as client path 1.
				path.setValueAt("C:\\dati", 9, 1);
				suffissi.setValueAt("pdf", 0, 0);
				// due editor aperti insieme: Ok li chiude entrambi
				path.editCellAt(8, 1);
				((JTextField) path.getEditorComponent()).setText("/b");
				suffissi.editCellAt(0, 1);
				((JTextField) suffissi.getEditorComponent()).setText("\"/usr/bin/evince\" %f");
			});
			// Text typed into an open editor reaches the table model only when editing stops, and
			// the saved values below depend on that happening.
			chiudi(d, "Ok");
			ClientParameter param = new ClientParameter();
			assertEquals("C:\\dati", param.getPathClient(0));
			assertEquals("/b", param.getPathClient(1));
			assertEquals("pdf", param.getSuffixExtension(0));
			assertEquals("\"/usr/bin/evince\" %f", param.getSuffixCommand(0));

			Dialog e = apri(p, "Impostazioni start", "Impostazioni start");
			JTable riaperta = edt(() -> trova(e, JTable.class, t -> t.getColumnName(0).equals("Path server")));
			// On reopening the table is back in model order, so the saved client path appears at
			// row 0.
			assertEquals("C:\\dati", edt(() -> riaperta.getValueAt(0, 1)));
			chiudi(e, "Annulla");
		}
	}

	@Test
	void calibrazioneColoriAnteprimaResetAnnullaESalva() throws Exception {
		Color scelto = new Color(0x80, 0x10, 0x20);
		try (ServerProva p = ServerProva.avvia()) {
			TrascodificaColore colori = p.sessione.getTrascodificaColore();
			Dialog d = apri(p, "Calibrazione colori", "Calibrazione Colori");
			premi(d, "ROSSO");
			Dialog scelta = dialog("Scegliere un colore");
			edt(() -> trova(scelta, JColorChooser.class, c -> true).setColor(scelto));
			premi(scelta, "OK");
			// While the dialog is open, the chosen colour is previewed on the input field.
			attendi(() -> scelto.equals(p.sessione.getCampoInInput().getForeground()));
			chiudi(d, "Ok");
			assertEquals(scelto, colori.getRealColor("ROSSO"));
			// Ok stores the mapping, but the preview on the input field does not outlive the
			// dialog.
			assertFalse(scelto.equals(p.sessione.getCampoInInput().getForeground()));

			Dialog r = apri(p, "Calibrazione colori", "Calibrazione Colori");
			premi(r, "Reset");
			// Reset shows the default red on the button. Annulla then discards the reset, so the
			// saved colour remains.
			attendi(() -> Color.RED.equals(trova(r, AbstractButton.class, b -> b.getText().equals("ROSSO")).getForeground()));
			chiudi(r, "Annulla");
			assertEquals(scelto, colori.getRealColor("ROSSO"));

			p.riavvia();
			// The colour survives a restart, so it was written to the settings folder.
			assertEquals(scelto, p.sessione.getTrascodificaColore().getRealColor("ROSSO"));
		}
	}

	@Test
	void unResetSalvatoNonSiAnnulla() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			TrascodificaColore colori = p.sessione.getTrascodificaColore();
			colori.setColorMap("VERDE", Color.PINK);
			colori.reset();
			colori.save();
			// reset followed by save commits the defaults, so annullaReset must not bring back the
			// pink set earlier, and VERDE keeps its default colour.
			colori.annullaReset();
			assertEquals(new Color(0, 0x99, 0), colori.getRealColor("VERDE"));
		}
	}

	@Test
	void aboutNominaLaBaseDatiDelProgramma() throws Exception {
		try (ServerProva p = ServerProva.avvia()) {
			// The last token of the PROGRAMMA line decides which database sentence the About
			// dialog shows.
			p.invia("PROGRAMMA 42 contab 2.3 01/12/2026 MYSQL");
			assertEquals("Base dati su tecnologia MySQL.", about(p));
			p.invia("PROGRAMMA 43 magaz 1.0 02/12/2026 CTREE");
			assertEquals("Base dati su tecnologia Faircom.", about(p));
		}
	}

	/**
	 * Waiting for About to close before returning keeps the next call from finding the old dialog
	 * by the same title.
	 */
	private static String about(ServerProva p) throws Exception {
		p.menu("About");
		Dialog d = dialog("About");
		String testo = edt(() -> trova(d, JLabel.class, l -> l.getText() != null && l.getText().startsWith("Base dati")).getText());
		premi(d, "OK");
		attendi(() -> !d.isShowing());
		return testo;
	}
}
