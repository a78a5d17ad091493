package jclient;

/**
 * Aspetto del client: AJ6 acceso o spento, scelto all'avvio (argomento "-aj6").
 */
public final class Look {
	public static boolean AJ6 = false;

	private Look() {
	}
}
