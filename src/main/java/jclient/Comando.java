package jclient;

/**
 * Messaggio dal client al server, spedito come una riga: tipo, valore e parametri separati da uno
 * spazio (per esempio "KEY F1", "INPUT ENTER testo", "BUTTON ultimi_vis C1").
 */
public class Comando {
	private String tipo;
	private String valore;
	private String parametri;
	private boolean isEnterDaBuffer = false;

	public Comando(SharedObjects context, String tipo, String valore, String parametri) {
		this.tipo = tipo;
		this.valore = valore;
		this.parametri = parametri;
	}

	public void setIsEnterDaBuffer(boolean isEnterDaBuffer) {
		this.isEnterDaBuffer = isEnterDaBuffer;
	}

	public String getTipo() {
		return tipo;
	}

	/**
	 * La riga da spedire; un comando immesso dal buffer porta in coda " BUFFER".
	 */
	public String getLinea() {
		StringBuilder linea = new StringBuilder(tipo);
		if (valore != null)
			linea.append(' ').append(valore);
		if (parametri != null)
			linea.append(' ').append(parametri);
		if (isEnterDaBuffer)
			linea.append(" BUFFER");
		return linea.toString();
	}
}
