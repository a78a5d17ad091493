package jclient;

/**
 * Programma attivo sul server, come annunciato dalla riga PROGRAMMA.
 */
public class Programma {
	private String name;
	private String release;
	private String dataRelease;
	private String libFilName;

	public Programma(String name, String release, String dataRelease, String libFilName) {
		this.name = name;
		this.release = release;
		this.dataRelease = dataRelease;
		this.libFilName = libFilName;
	}

	public String getName() {
		return name;
	}

	public String getRelease() {
		return release;
	}

	public String getDataRelease() {
		return dataRelease;
	}

	/**
	 * Libreria della base dati: "MYSQL" o un altro nome.
	 */
	public String getLibFilName() {
		return libFilName;
	}
}
