/*
 * Opens the TCP link to the server and applies the delayed-ack setting. It then starts a daemon
 * reader thread that hands each received line to Sessione.riceviLinea on the event dispatch
 * thread, so session state is touched from that one thread. Outgoing lines go through invia, which
 * needs connetti to have run first, because out is created there.
 */
package jclient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import jclient.utility.MyLogger;

/**
 * Collegamento TCP con il server: un messaggio per riga, in UTF-8. Le righe ricevute passano alla
 * sessione nell'event dispatch thread.
 */
public class CommunicationSocket {
	private SharedObjects context;
	private CommunicationParameter communicationParameter;
	private Socket socket;
	private PrintWriter out;

	public CommunicationSocket(SharedObjects context) {
		this.context = context;
		communicationParameter = new CommunicationParameter(context.getClientParameter());
	}

	public CommunicationParameter getCommunicationParameter() {
		return communicationParameter;
	}

	public void connetti(String server, int porta) throws IOException {
		socket = new Socket(server, porta);
		// Ritardo off: ogni riga parte subito (no Nagle); on: le righe si accodano; automatico:
		// resta l'impostazione del sistema.
		if (communicationParameter.getDelayedAck() == 1)
			socket.setTcpNoDelay(true);
		if (communicationParameter.getDelayedAck() == 2)
			socket.setTcpNoDelay(false);
		// Autoflush is on, so each println sends its line at once.
		out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
		final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		// The reader stops when the server closes the stream (readLine returns null) or on an I/O
		// error. In both cases it logs that the link is closed.
		Thread lettore = new Thread("CommunicationSocket") {
			public void run() {
				try {
					String riga;
					while ((riga = in.readLine()) != null) {
						final String linea = riga;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								context.getSessione().riceviLinea(linea);
							}
						});
					}
				} catch (IOException e) {
					MyLogger.log(CommunicationSocket.class.getName(), Level.INFO, "Lettura interrotta", e);
				}
				MyLogger.log(CommunicationSocket.class.getName(), Level.WARNING, "Collegamento con il server chiuso", null);
			}
		};
		// As a daemon thread, the reader does not keep the JVM alive once the window exits.
		lettore.setDaemon(true);
		lettore.start();
	}

	/**
	 * synchronized keeps lines sent from different threads from interleaving.
	 */
	public synchronized void invia(String linea) {
		out.println(linea);
	}
}
