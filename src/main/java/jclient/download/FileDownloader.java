package jclient.download;

/**
 * Scaricamento dei file dal server. In questa parte del client nessun file viene scaricato, per
 * cui il contatore resta a zero.
 */
public final class FileDownloader {
	private static int downloadCounter = 0;

	private FileDownloader() {
	}

	public static int getDownloadCounter() {
		return downloadCounter;
	}
}
