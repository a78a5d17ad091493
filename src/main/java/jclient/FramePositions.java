/*
 * Stores window bounds as "x,y,width,height" text under the key "package.class" in
 * posizioni.properties. The file is loaded once at construction and rewritten in full on every
 * setPosition.
 */
package jclient;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;

import jclient.utility.MyLogger;

/**
 * Posizioni salvate delle finestre, nel file posizioni.properties della cartella delle impostazioni.
 */
public class FramePositions {
	private Properties prop = new Properties();
	private File file = new File(SharedObjects.getDefaultDirectory(), "posizioni.properties");

	public FramePositions() {
		// A missing file means no saved positions; a read error is only logged.
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				prop.load(in);
			} catch (IOException e) {
				MyLogger.log(getClass().getName(), Level.WARNING, null, e);
			}
		}
	}

	/**
	 * @return una copia della posizione salvata, o null se non ce n'e'
	 */
	public Rectangle getPosition(String pacchetto, String classe) {
		String valore = prop.getProperty(pacchetto + "." + classe);
		if (valore == null)
			return null;
		// Example: "10,20,800,600" becomes Rectangle(10, 20, 800, 600).
		String[] v = valore.split(",");
		return new Rectangle(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3]));
	}

	public void setPosition(String pacchetto, String classe, Rectangle r) {
		// Saving one window rewrites the whole file. A write error is logged, and the position
		// stays in memory only.
		prop.setProperty(pacchetto + "." + classe, r.x + "," + r.y + "," + r.width + "," + r.height);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			prop.store(out, "jclient");
		} catch (IOException e) {
			MyLogger.log(getClass().getName(), Level.WARNING, null, e);
		}
	}
}
