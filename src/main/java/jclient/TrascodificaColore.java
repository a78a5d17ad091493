package jclient;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import jclient.utility.MyLogger;

/**
 * Trascodifica dei nomi dei colori usati dal server (ROSSO, GIALLO, ...) nei colori reali, che
 * l'utente puo' calibrare. La mappa si salva nel file colori.properties della cartella delle
 * impostazioni.
 */
public class TrascodificaColore {
	private static final String[] NOMI = { "ROSSO", "GIALLO", "MARRONE", "NERO", "VERDE", "CIANO", "BIANCO", "MAGENTA", "BLU" };
	private static final Color[] DEFAULT = { Color.RED, Color.YELLOW, new Color(0x99, 0x66, 0x33), Color.BLACK, new Color(0, 0x99, 0),
			Color.CYAN, Color.WHITE, Color.MAGENTA, Color.BLUE };

	private File file = new File(SharedObjects.getDefaultDirectory(), "colori.properties");
	private Map<String, Color> mappa = new HashMap<String, Color>();
	/** La mappa di prima di un reset non ancora salvato, null se non c'e' reset da annullare. */
	private Map<String, Color> primaDelReset = null;

	public TrascodificaColore() {
		for (int i = 0; i < NOMI.length; i++)
			mappa.put(NOMI[i], DEFAULT[i]);
		if (file.exists()) {
			Properties prop = new Properties();
			try (InputStream in = new FileInputStream(file)) {
				prop.load(in);
			} catch (IOException e) {
				MyLogger.log(getClass().getName(), Level.WARNING, null, e);
			}
			for (String nome : prop.stringPropertyNames())
				mappa.put(nome, new Color(Integer.parseInt(prop.getProperty(nome), 16)));
		}
	}

	/**
	 * @return il colore reale del nome, null per un nome sconosciuto
	 */
	public Color getRealColor(String nome) {
		return mappa.get(nome);
	}

	public void setColorMap(String nome, Color colore) {
		mappa.put(nome, colore);
	}

	/**
	 * Torna ai colori di partenza, senza salvarli.
	 */
	public void reset() {
		if (primaDelReset == null)
			primaDelReset = new HashMap<String, Color>(mappa);
		for (int i = 0; i < NOMI.length; i++)
			mappa.put(NOMI[i], DEFAULT[i]);
	}

	/**
	 * Annulla un reset non salvato.
	 */
	public void annullaReset() {
		if (primaDelReset != null)
			mappa = primaDelReset;
		primaDelReset = null;
	}

	public void save() {
		primaDelReset = null;
		Properties prop = new Properties();
		for (Map.Entry<String, Color> e : mappa.entrySet())
			prop.setProperty(e.getKey(), Integer.toHexString(e.getValue().getRGB() & 0xFFFFFF));
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			prop.store(out, "jclient");
		} catch (IOException e) {
			MyLogger.log(getClass().getName(), Level.WARNING, null, e);
		}
	}
}
