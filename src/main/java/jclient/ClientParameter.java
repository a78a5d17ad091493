/*
 * Keeps the client's settings in a Properties table loaded once from jclient.properties in the
 * default settings directory. Each setter writes one key and at once rewrites the whole file, so
 * changes survive a restart. Getters read the table on every call and supply a fixed default, so a
 * missing or unreadable file just yields defaults. Numbers and booleans are stored as text and
 * parsed on each read. Server and port given on the command line override the stored ones for this
 * run only; they sit in two fields that salva never writes.
 */
package jclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.KeyStroke;

import jclient.temi.Tema;
import jclient.utility.MyLogger;

/**
 * Impostazioni del client, lette all'avvio dal file jclient.properties della cartella delle
 * impostazioni e salvate di nuovo a ogni modifica fatta da un dialog.
 */
public class ClientParameter {
	/**
	 * File name, resolved inside SharedObjects.getDefaultDirectory() by getFile.
	 */
	public static final String NOME_FILE = "jclient.properties";
	/**
	 * Row counts of the start-settings tables; an index i maps to keys such as path.server.i or
	 * suffisso.comando.i.
	 */
	public static final int NUMERO_PATH = 10;
	public static final int NUMERO_SUFFISSI = 10;

	private Properties prop = new Properties();
	/**
	 * A fresh Tema, not read from the properties file.
	 */
	private Tema temaCorrente = new Tema();
	/**
	 * Non-null only after setServerColloquio is called with a server; it then takes over both the
	 * server getter and the port getter.
	 */
	private String serverSessione = null;
	private int portaSessione;

	/**
	 * A missing file leaves the table empty. A read error is only logged, and the client still
	 * starts.
	 */
	public ClientParameter() {
		File file = getFile();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				prop.load(in);
			} catch (IOException e) {
				MyLogger.log(getClass().getName(), Level.WARNING, "Impostazioni non lette", e);
			}
		}
	}

	private static File getFile() {
		return new File(SharedObjects.getDefaultDirectory(), NOME_FILE);
	}

	/**
	 * mkdirs creates the settings directory on the first save. A write failure is only logged, and
	 * the value stays set in memory, so the change lasts for this run only.
	 */
	private void salva() {
		File file = getFile();
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			prop.store(out, "jclient");
		} catch (IOException e) {
			MyLogger.log(getClass().getName(), Level.WARNING, "Impostazioni non salvate", e);
		}
	}

	private String get(String chiave, String def) {
		return prop.getProperty(chiave, def);
	}

	/**
	 * The default goes in as text, so a missing key parses back to def. Stored text that is not a
	 * number, such as "abc", also falls back to def. trim accepts spaces around the digits, as in
	 * " 9000 ".
	 */
	private int getInt(String chiave, int def) {
		try {
			return Integer.parseInt(get(chiave, "" + def).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Boolean.parseBoolean is true only for "true", in any letter case. Any other stored text
	 * reads as false, even when the default is true.
	 */
	private boolean getBoolean(String chiave, boolean def) {
		return Boolean.parseBoolean(get(chiave, "" + def));
	}

	/**
	 * Every setter saves at once, so setting three keys rewrites the file three times.
	 */
	private void set(String chiave, Object valore) {
		prop.setProperty(chiave, String.valueOf(valore));
		salva();
	}

	// collegamento al server
	public String getServerColloquio() { return serverSessione != null ? serverSessione : get("server", "localhost"); }
	/**
	 * Both getters switch on serverSessione, so a session port of 0 still wins over the stored
	 * port.
	 */
	public int getPortaColloquio() { return serverSessione != null ? portaSessione : getInt("porta", 9000); }

	/**
	 * Server e porta dati sulla riga di comando: valgono per questa sessione e non vengono salvati.
	 */
	public void setServerColloquio(String server, int porta) {
		serverSessione = server;
		portaSessione = porta;
	}

	public String getAmbiente() { return get("ambiente", ""); }
	/**
	 * Without a stored value, the default is the JVM's working directory.
	 */
	public String getDircli() { return get("dircli", System.getProperty("user.dir")); }
	/** 1 ritardo off, 2 on, 3 automatico. */
	public int getDelayedAck() { return getInt("delayedAck", 3); }
	public boolean isTabletMode() { return getBoolean("tablet", false); }
	public Tema getTemaCorrente() { return temaCorrente; }

	/**
	 * Tasto di fine input del lettore di barcode (per esempio "F12" o "ctrl B"), null se non impostato.
	 */
	public KeyStroke getKeyFineInputBarcode() {
		// An empty or blank setting means no key. Otherwise KeyStroke.getKeyStroke parses it, and
		// it returns null for text it cannot read.
		String tasto = get("barcode.fineInput", "");
		return tasto.trim().length() == 0 ? null : KeyStroke.getKeyStroke(tasto);
	}

	// audio, calcolatrice, messaggi, buffer
	public boolean isAudioEnabled() { return getBoolean("audio", true); }
	public void setAudioEnabled(boolean v) { set("audio", v); }
	public String getCalcCommand() { return get("calc.comando", ""); }
	public void setCalcCommand(String v) { set("calc.comando", v); }
	public String getWebMessageURL() { return get("messaggi.url", ""); }
	public void setWebMessageURL(String v) { set("messaggi.url", v); }
	public boolean isWebMessageEnabled() { return getBoolean("messaggi.abilitati", false); }
	public void setWebMessageEnabled(boolean v) { set("messaggi.abilitati", v); }
	public int getBufferCapacity() { return getInt("buffer.capacita", 100); }
	public void setBufferCapacity(int v) { set("buffer.capacita", v); }
	public boolean isBeepOnBufferFull() { return getBoolean("buffer.beep", true); }
	public void setBeepOnBufferFull(boolean v) { set("buffer.beep", v); }

	// posta, browser e proxy
	public String getClientMail() { return get("mail.client", Constants.getCurrentOS() == 1 ? "Altro..." : "Default"); }
	public void setClientMail(String v) { set("mail.client", v); }
	public String getComandoStartClientMail() { return get("mail.comando", ""); }
	public void setComandoStartClientMail(String v) { set("mail.comando", v); }
	/**
	 * Constants.getCurrentOS returns 1 for any system that is neither Windows nor Mac; there the
	 * default is "Altro..." rather than "Default".
	 */
	public String getBrowser() { return get("browser", Constants.getCurrentOS() == 1 ? "Altro..." : "Default"); }
	public void setBrowser(String v) { set("browser", v); }
	public String getComandoStartBrowser() { return get("browser.comando", ""); }
	public void setComandoStartBrowser(String v) { set("browser.comando", v); }
	public String getProxyAddress() { return get("proxy.indirizzo", ""); }
	public void setProxyAddress(String v) { set("proxy.indirizzo", v); }
	public int getProxyPort() { return getInt("proxy.porta", 8080); }
	public void setProxyPort(int v) { set("proxy.porta", v); }

	// telefono
	public String getChannelPhone() { return get("telefono.canale", ""); }
	public void setChannelPhone(String v) { set("telefono.canale", v); }
	public String getPrefixPhone() { return get("telefono.prefisso", ""); }
	public void setPrefixPhone(String v) { set("telefono.prefisso", v); }
	public int getTimeoutPhone() { return getInt("telefono.timeout", 30000); }
	public void setTimeoutPhone(int v) { set("telefono.timeout", v); }
	public boolean isAutomaticUpdateCmdPhone() { return getBoolean("telefono.aggiornaDalServer", true); }
	public void setAutomaticUpdateCmdPhone(boolean v) { set("telefono.aggiornaDalServer", v); }
	public boolean isPhoneUseLocalCommand() { return getBoolean("telefono.locale", false); }
	public void setPhoneUseLocalCommand(boolean v) { set("telefono.locale", v); }
	public String getCommandLocalPhone() { return get("telefono.comandoLocale", ""); }
	public void setCommandLocalPhone(String v) { set("telefono.comandoLocale", v); }
	public String getArgumentsLocalPhone() { return get("telefono.argomentiLocale", "%NUM %DES"); }
	public void setArgumentsLocalPhone(String v) { set("telefono.argomentiLocale", v); }

	/**
	 * La chiamata da postazione locale: mai in modalita' tablet, altrimenti secondo l'impostazione.
	 */
	public boolean isLocalPhoneEnabled() {
		// Tablet mode wins: with tablet=true the result is false, whatever
		// telefono.localeDisponibile holds.
		return !isTabletMode() && getBoolean("telefono.localeDisponibile", true);
	}

	// terminale
	public String getTerminal() { return get("terminale", "Default"); }
	public void setTerminal(String v) { set("terminale", v); }
	public String getComandoStartTerminal() { return get("terminale.comando", "ssh"); }
	public void setComandoStartTerminal(String v) { set("terminale.comando", v); }

	/**
	 * Il comando del sistema operativo che apre un terminale ssh o telnet (secondo
	 * getComandoStartTerminal) verso %ind.
	 */
	public String getDefaultCommandStartTerminalSODependent() {
		// Only the exact value "telnet" selects telnet; anything else, including a custom command,
		// gives ssh.
		String protocollo = getComandoStartTerminal().equals("telnet") ? "telnet" : "ssh";
		switch (Constants.getCurrentOS()) {
		case 0:
			return "cmd /c start " + protocollo + " %ind";
		case 2:
			return "open -a Terminal " + protocollo + "://%ind";
		// OS code 1 lands here, meaning every system other than Windows and Mac.
		default:
			return "x-terminal-emulator -e " + protocollo + " %ind";
		}
	}

	// tabelle di impostazioni start
	public String getPathServer(int i) { return get("path.server." + i, ""); }
	/**
	 * The index is not range-checked; any int forms a key such as path.server.3.
	 */
	public void setPathServer(int i, String v) { set("path.server." + i, v); }
	public String getPathClient(int i) { return get("path.client." + i, ""); }
	public void setPathClient(int i, String v) { set("path.client." + i, v); }
	public String getSuffixExtension(int i) { return get("suffisso.estensione." + i, ""); }
	public void setSuffixExtension(int i, String v) { set("suffisso.estensione." + i, v); }
	public String getSuffixCommand(int i) { return get("suffisso.comando." + i, ""); }
	public void setSuffixCommand(int i, String v) { set("suffisso.comando." + i, v); }
}
