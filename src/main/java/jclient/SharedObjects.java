package jclient;

import java.io.File;

/**
 * Contesto passato a tutte le classi del client: impostazioni, sessione, collegamento e programma
 * attivo.
 */
public class SharedObjects {
	private ClientParameter clientParameter;
	private Sessione sessione;
	private CommunicationSocket communicationSocket;
	private Programma programmaAttivo;
	private int currentPid;

	public SharedObjects(ClientParameter clientParameter) {
		this.clientParameter = clientParameter;
	}

	/**
	 * Cartella delle impostazioni, nella home dell'utente.
	 */
	public static String getDefaultDirectory() {
		return System.getProperty("user.home") + File.separator + ".jclient";
	}

	public ClientParameter getClientParameter() {
		return clientParameter;
	}

	public Sessione getSessione() {
		return sessione;
	}

	public void setSessione(Sessione sessione) {
		this.sessione = sessione;
	}

	/**
	 * La finestra principale, padre dei dialog.
	 */
	public Sessione getFrameInterfaccia() {
		return sessione;
	}

	public CommunicationSocket getCommunicationSocket() {
		return communicationSocket;
	}

	public void setCommunicationSocket(CommunicationSocket communicationSocket) {
		this.communicationSocket = communicationSocket;
	}

	public Programma getProgrammaAttivo() {
		return programmaAttivo;
	}

	public int getCurrentPid() {
		return currentPid;
	}

	public void setProgrammaAttivo(Programma programma, int pid) {
		this.programmaAttivo = programma;
		this.currentPid = pid;
	}

	/**
	 * Percorso di u_winprt.exe nella cartella del client, "" se non c'e'.
	 */
	public String getU_winprtPath() {
		File f = new File(clientParameter.getDircli(), "u_winprt.exe");
		return f.exists() ? f.getAbsolutePath() : "";
	}
}
