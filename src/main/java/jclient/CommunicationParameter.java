package jclient;

/**
 * Parametri del collegamento: la release del server (riga RELEASE) e il ritardo degli ack preso
 * dalle impostazioni.
 */
public class CommunicationParameter {
	private String releaseServer = "";
	private int delayedAck;

	public CommunicationParameter(ClientParameter clientParameter) {
		delayedAck = clientParameter.getDelayedAck();
	}

	public String getReleaseServer() {
		return releaseServer;
	}

	public void setReleaseServer(String releaseServer) {
		this.releaseServer = releaseServer;
	}

	/**
	 * 1 off, 2 on, 3 automatico.
	 */
	public int getDelayedAck() {
		return delayedAck;
	}
}
