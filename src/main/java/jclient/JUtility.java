package jclient;

/**
 * Funzioni di utilita' sulle stringhe.
 */
public final class JUtility {
	private JUtility() {
	}

	/**
	 * Toglie dalla stringa i caratteri non ASCII.
	 */
	public static String getOnlyASCIICharacters(String s) {
		return s.replaceAll("[^\\x00-\\x7F]", "");
	}
}
