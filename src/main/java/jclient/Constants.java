package jclient;

import java.awt.Color;

/**
 * Costanti del client. La classe fa anche da ancora per le risorse (immagini sotto /images).
 */
public final class Constants {
	public static final Color AJ6_COLORE_SFONDO_SCROLLBAR = new Color(0xE4, 0xE8, 0xEE);

	private Constants() {
	}

	/**
	 * Sistema operativo corrente: 0 Windows, 2 Mac, 1 tutti gli altri.
	 */
	public static int getCurrentOS() {
		String os = System.getProperty("os.name").toLowerCase();
		if (os.startsWith("windows"))
			return 0;
		if (os.startsWith("mac"))
			return 2;
		return 1;
	}
}
