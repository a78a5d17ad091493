package jclient;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Helper of the tests: plays the server on a local ServerSocket, starts the session as the start
 * does, in a settings folder of its own, and finds and drives the windows.
 */
public class ServerProva implements AutoCloseable {
	public interface Azione {
		void esegui() throws Exception;
	}

	private ServerSocket server;
	private Socket socket;
	private BufferedReader in;
	private PrintWriter out;
	public Sessione sessione;
	public File home;

	public static ServerProva avvia(String... altri) throws Exception {
		ServerProva p = new ServerProva();
		p.home = Files.createTempDirectory("jclient").toFile();
		System.setProperty("user.home", p.home.getPath());
		p.server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		return p.riavvia(altri);
	}

	/** Starts a new session with the same settings folder, as after a restart of the client. */
	public ServerProva riavvia(String... altri) throws Exception {
		if (sessione != null)
			chiudiSessione();
		String[] args = new String[altri.length + 2];
		args[0] = "localhost";
		args[1] = "" + server.getLocalPort();
		System.arraycopy(altri, 0, args, 2, altri.length);
		sessione = edt(() -> Sessione.avvia(args));
		socket = server.accept();
		socket.setSoTimeout(5000);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		out = new PrintWriter(socket.getOutputStream(), true);
		return this;
	}

	/** The context the start built for the session. */
	public SharedObjects context() {
		try {
			java.lang.reflect.Field f = Sessione.class.getDeclaredField("context");
			f.setAccessible(true);
			return (SharedObjects) f.get(sessione);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sends a line to the client and waits until the session has run it. */
	public void invia(String riga) throws Exception {
		out.println(riga);
		Thread.sleep(100);
		edt(() -> {
		});
	}

	/** The next line the client sent, null if none comes within the time out. */
	public String leggi() throws Exception {
		try {
			return in.readLine();
		} catch (SocketTimeoutException e) {
			return null;
		}
	}

	/** True if the client sent nothing within half a second. */
	public boolean silenzio() throws Exception {
		socket.setSoTimeout(500);
		try {
			return in.readLine() == null;
		} catch (SocketTimeoutException e) {
			return true;
		} finally {
			socket.setSoTimeout(5000);
		}
	}

	public static void edt(Azione a) throws Exception {
		edt(() -> {
			a.esegui();
			return null;
		});
	}

	public static <T> T edt(Callable<T> c) throws Exception {
		if (SwingUtilities.isEventDispatchThread())
			return c.call();
		Object[] r = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			try {
				r[0] = c.call();
			} catch (Exception e) {
				r[1] = e;
			}
		});
		if (r[1] != null)
			throw (Exception) r[1];
		@SuppressWarnings("unchecked")
		T t = (T) r[0];
		return t;
	}

	public static void attendi(BooleanSupplier condizione) throws Exception {
		for (int i = 0; i < 100 && !edt(() -> condizione.getAsBoolean()); i++)
			Thread.sleep(50);
		if (!edt(() -> condizione.getAsBoolean()))
			throw new AssertionError("condizione non raggiunta");
	}

	/** Clicks the session's menu item later on the EDT, as a user does, so that a modal dialog may open. */
	public void menu(String voce) {
		SwingUtilities.invokeLater(() -> {
			for (int i = 0; i < sessione.getJMenuBar().getMenuCount(); i++) {
				JMenu m = sessione.getJMenuBar().getMenu(i);
				for (int j = 0; j < m.getItemCount(); j++)
					if (m.getItem(j).getText().equals(voce))
						((JMenuItem) m.getItem(j)).doClick();
			}
		});
	}

	/** Waits for a showing dialog with the title. */
	public static Dialog dialog(String titolo) throws Exception {
		Dialog[] d = new Dialog[1];
		attendi(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && titolo.equals(((Dialog) w).getTitle()))
					d[0] = (Dialog) w;
			return d[0] != null;
		});
		return d[0];
	}

	public static <T extends Component> T trova(Container c, Class<T> tipo, Predicate<T> filtro) {
		for (Component figlio : c.getComponents()) {
			if (tipo.isInstance(figlio) && filtro.test(tipo.cast(figlio)))
				return tipo.cast(figlio);
			if (figlio instanceof Container) {
				T t = trova((Container) figlio, tipo, filtro);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** Clicks the button with the text in the container, on the EDT, later. */
	public static void premi(Container c, String testo) {
		SwingUtilities.invokeLater(() -> trova(c, AbstractButton.class, b -> testo.equals(b.getText())).doClick());
	}

	/** Gives the focus to the session's mask, so that the keys that RoboKey presses reach it. */
	public static void fuocoSullaMaschera(ServerProva p) throws Exception {
		Maschera m = p.sessione.getMascheraInInput();
		edt(() -> {
			p.sessione.toFront();
			m.requestFocus();
		});
		attendi(() -> m.isFocusOwner());
	}

	public static String appunti() throws Exception {
		return (String) java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getData(java.awt.datatransfer.DataFlavor.stringFlavor);
	}

	/** Adds a line to the settings file, read at the next start. */
	public static void impostazione(String riga) throws Exception {
		File file = new File(SharedObjects.getDefaultDirectory(), ClientParameter.NOME_FILE);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), ("\n" + riga + "\n").getBytes(StandardCharsets.ISO_8859_1), java.nio.file.StandardOpenOption.CREATE,
				java.nio.file.StandardOpenOption.APPEND);
	}

	/** Runs the action with System.exit turned into a SecurityException; returns the status asked, null if none. */
	@SuppressWarnings("removal")
	public static Integer uscita(Azione a) throws Exception {
		Integer[] stato = new Integer[1];
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission p) {
			}

			@Override
			public void checkExit(int s) {
				// JFrame asks the same when EXIT_ON_CLOSE is set: only a real exit counts.
				if (java.util.Arrays.stream(new Throwable().getStackTrace()).noneMatch(e -> e.getClassName().equals("java.lang.Runtime")))
					return;
				stato[0] = s;
				throw new SecurityException("exit " + s);
			}
		});
		try {
			a.esegui();
		} finally {
			System.setSecurityManager(null);
		}
		return stato[0];
	}

	/** Waits for a showing option pane whose message starts with the text, and returns its dialog. */
	public static Dialog messaggio(String inizio) throws Exception {
		Dialog[] d = new Dialog[1];
		attendi(() -> {
			for (Window w : Window.getWindows()) {
				javax.swing.JOptionPane o = w instanceof Dialog && w.isShowing() ? trova((Dialog) w, javax.swing.JOptionPane.class, x -> true) : null;
				if (o != null && String.valueOf(o.getMessage()).startsWith(inizio))
					d[0] = (Dialog) w;
			}
			return d[0] != null;
		});
		return d[0];
	}

	private void chiudiSessione() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		socket.close();
	}

	@Override
	public void close() throws Exception {
		chiudiSessione();
		server.close();
	}
}
