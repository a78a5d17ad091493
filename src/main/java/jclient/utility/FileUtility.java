package jclient.utility;

import java.io.File;

import jclient.SharedObjects;

/**
 * Cartelle di lavoro del client.
 */
public final class FileUtility {
	private FileUtility() {
	}

	public static String getTmpDir() {
		return System.getProperty("java.io.tmpdir");
	}

	/**
	 * Cartella della cache delle immagini, nella cartella delle impostazioni.
	 */
	public static String getCacheDir() {
		return SharedObjects.getDefaultDirectory() + File.separator + "cache";
	}

	/**
	 * Cancella la cartella della cache con tutto il suo contenuto.
	 * @return true se la cartella non c'e' piu'
	 */
	public static boolean deleteCacheDir() {
		File dir = new File(getCacheDir());
		cancella(dir);
		return !dir.exists();
	}

	private static void cancella(File f) {
		File[] figli = f.listFiles();
		if (figli != null)
			for (int i = 0; i < figli.length; i++)
				cancella(figli[i]);
		f.delete();
	}
}
