/*
 * STAND-IN for the application server, which is a host that cannot be had here. It is not the
 * real server: it runs no programs and sends no answers of its own. It listens on a port, accepts
 * one client at a time, prints every line the client sends, and sends to the client each line
 * typed on its standard input.
 *
 * Run: java stubs/ServerStub.java PORT
 *
 * Lines for the client (one message a line):
 *   RELEASE text                         server release
 *   PROGRAMMA pid name release date lib  active program (lib MYSQL or another library name)
 *   OUTPUT text                          program output, for the debug window
 *   INPUT                                the mask's field waits for input
 *   GETCHAR                              the mask waits for one key
 *   PANEL name operation args            operation on the panel "preferiti" or "ultimi_vis"
 *   PREFERITI AGGIUNGI|MODIFICA true|false  shows or greys out the favourites' add or modify button
 * Lines from the client: CMD value (DASHBOARD, PREFERITI_AGGIUNGI, PREFERITI_MODIFICA),
 * KEY keystroke, INPUT key text, PASTE text, REPEAT, BREAK, BUTTON panel code [DESTRO].
 */

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ServerStub {
  private static volatile PrintWriter client;

  public static void main(String[] args) throws Exception {
    int porta = Integer.parseInt(args[0]);
    Thread tastiera = new Thread() {
      public void run() {
        try {
          BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
          String riga;
          while ((riga = in.readLine()) != null) {
            if (client == null)
              System.out.println("(nessun client collegato)");
            else
              client.println(riga);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    tastiera.setDaemon(true);
    tastiera.start();
    try (ServerSocket server = new ServerSocket(porta)) {
      System.out.println("In ascolto sulla porta " + porta);
      while (true) {
        try (Socket s = server.accept()) {
          System.out.println("Client collegato: " + s.getRemoteSocketAddress());
          client = new PrintWriter(new java.io.OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
          String riga;
          while ((riga = in.readLine()) != null)
            System.out.println("<< " + riga);
          client = null;
          System.out.println("Client scollegato");
        }
      }
    }
  }
}
