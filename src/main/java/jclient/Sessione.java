package jclient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.buttonPanel.ButtonPanelInterface;
import jclient.menuAction.AboutPanel;
import jclient.menuAction.AudioDialog;
import jclient.menuAction.CalcDialog;
import jclient.menuAction.CalibraColoreDialog;
import jclient.menuAction.DatiMascheraAction;
import jclient.menuAction.EuroAction;
import jclient.menuAction.HelpAction;
import jclient.menuAction.MailDialog;
import jclient.menuAction.MsgDialog;
import jclient.menuAction.NoteProgrammaAction;
import jclient.menuAction.PhoneOptionAction;
import jclient.menuAction.ReleaseAction;
import jclient.menuAction.ShellStartDialog;
import jclient.menuAction.SpeedDialog;
import jclient.menuAction.TerminalChooserAction;
import jclient.slidingPanel.JSlidingMenuPanel;
import jclient.slidingPanel.JSlidingMenuPanelChiudi;
import jclient.slidingPanel.JSlidingMenuPanelF1;
import jclient.slidingPanel.JSlidingMenuPanelPreferitiUltimiVisitati;
import jclient.utility.DebugTasti;
import jclient.utility.ImageUtility;
import jclient.utility.MyLogger;

/**
 * La sessione: la finestra principale del client, collegata al server. Riceve le righe del server
 * (RELEASE, PROGRAMMA, OUTPUT, INPUT, GETCHAR, PANEL, PREFERITI) e gli spedisce i comandi, una riga
 * ciascuno.
 * <p>
 * Avvio: java jclient.Sessione [server [porta]] [-aj6] [-debugtasti]
 */
public class Sessione extends MyJFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	private static final String RELEASE_CLIENT = "jclient 1.0";

	private SharedObjects context;
	private FramePositions framePositions = new FramePositions();
	private TrascodificaColore trascodificaColore = new TrascodificaColore();
	private FrameDebug frameDebug = null;
	private TopBarAJ6 topBarAJ6;
	private Maschera maschera;
	private Color coloreNormale;
	private JSlidingMenuPanelPreferitiUltimiVisitati pannelloPreferiti;
	private JButton bottoneAggiungi, bottoneModifica;

	public Sessione(SharedObjects context) {
		this.context = context;
		context.setSessione(this);
		setTitle(RELEASE_CLIENT);
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		JMenuBar menuBar = new JMenuBar();
		JMenu menu = new JMenu("Sessione");
		aggiungiVoce(menu, "Debug", this);
		aggiungiVoce(menu, "Release", new ReleaseAction(context));
		aggiungiVoce(menu, "Dati maschera", new DatiMascheraAction(context));
		aggiungiVoce(menu, "Esci", this);
		menuBar.add(menu);
		menu = new JMenu("Comandi");
		aggiungiVoce(menu, "Help", new HelpAction(context, KeyEvent.VK_Z, Event.CTRL_MASK));
		aggiungiVoce(menu, "Note programma", new NoteProgrammaAction(context, KeyEvent.VK_N, Event.CTRL_MASK));
		aggiungiVoce(menu, "Euro", new EuroAction(context, KeyEvent.VK_E, Event.CTRL_MASK));
		menuBar.add(menu);
		menu = new JMenu("Opzioni");
		aggiungiVoce(menu, "Terminale", new TerminalChooserAction(context));
		aggiungiVoce(menu, "Internet", this);
		aggiungiVoce(menu, "Calcolatrice", this);
		aggiungiVoce(menu, "Telefono", new PhoneOptionAction(context));
		aggiungiVoce(menu, "Messaggi", this);
		aggiungiVoce(menu, "Audio", this);
		aggiungiVoce(menu, "Buffer tastiera", this);
		aggiungiVoce(menu, "Impostazioni start", this);
		aggiungiVoce(menu, "Calibrazione colori", this);
		menuBar.add(menu);
		menu = new JMenu("?");
		aggiungiVoce(menu, "About", this);
		menuBar.add(menu);
		setJMenuBar(menuBar);

		topBarAJ6 = new TopBarAJ6(context);
		getContentPane().add(topBarAJ6, BorderLayout.NORTH);

		TexturePanel centro = new TexturePanel(context);
		centro.setLayout(new BorderLayout());
		maschera = new Maschera();
		coloreNormale = maschera.getCampo().getForeground();
		centro.add(maschera, BorderLayout.CENTER);

		// Il menu laterale: una griglia di 3 colonne, con 8 righe come altezza di riferimento; i tre
		// pannelli stanno uno sotto l'altro.
		JPanel menuLaterale = new JPanel(new GridBagLayout());
		menuLaterale.setBackground(new Color(0x33, 0x3D, 0x4A));
		pannelloPreferiti = new JSlidingMenuPanelPreferitiUltimiVisitati(context, 0, 0, 3, 8);
		// I bottoni aggiungi e modifica dei preferiti: il server li mostra e li toglie (PREFERITI).
		bottoneAggiungi = bottonePreferiti("add_preferiti.png", "PREFERITI_AGGIUNGI");
		bottoneModifica = bottonePreferiti("mod_preferiti.png", "PREFERITI_MODIFICA");
		JSlidingMenuPanel[] pannelli = { pannelloPreferiti, new JSlidingMenuPanelF1(context, 0, 4, 3, 8), new JSlidingMenuPanelChiudi(context, 0, 8, 3, 8) };
		for (int i = 0; i < pannelli.length; i++)
			menuLaterale.add(pannelli[i], pannelli[i].getVincoli());
		centro.add(menuLaterale, BorderLayout.EAST);
		getContentPane().add(centro, BorderLayout.CENTER);

		// La mappa dei tasti: sulla maschera le voci attive sulla maschera, sul campo quelle attive
		// sul campo.
		Iterator<TastoAzione> iteratore = new TastiAttiviAxis(context).getIteratore();
		while (iteratore.hasNext()) {
			TastoAzione tasto = iteratore.next();
			if (tasto.getKeyStroke() == null)
				continue;
			if (tasto.isAttivoSuMaschera())
				lega(maschera, tasto);
			if (tasto.isAttivoSuField())
				lega(maschera.getCampo(), tasto);
		}

		setBounds(50, 50, 1000, 700);
	}

	private void aggiungiVoce(JMenu menu, String testo, ActionListener listener) {
		JMenuItem voce = new JMenuItem(testo);
		voce.setActionCommand(testo);
		voce.addActionListener(listener);
		menu.add(voce);
	}

	private JButton bottonePreferiti(String imgName, String comando) {
		Image img = ImageUtility.getJARImage(this, imgName);
		JButton b = new JButton(new ImageIcon(ImageUtility.getScaledInstance(this, img, 20, 20, Image.SCALE_AREA_AVERAGING)));
		b.setActionCommand(comando);
		b.addActionListener(this);
		return b;
	}

	private static void lega(JComponent c, TastoAzione tasto) {
		c.getInputMap().put(tasto.getKeyStroke(), tasto.getCommand());
		c.getActionMap().put(tasto.getCommand(), tasto.getAbstractAction());
	}

	public static void main(final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					avvia(args);
				} catch (IOException e) {
					JOptionPane.showMessageDialog(null, "Impossibile collegarsi al server: " + e.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
					System.exit(1);
				}
			}
		});
	}

	/**
	 * L'avvio: legge le impostazioni, crea la sessione, la collega al server e la mostra. Se il
	 * server non risponde la finestra viene eliminata e l'errore passa al chiamante.
	 */
	public static Sessione avvia(String[] args) throws IOException {
		ClientParameter param = new ClientParameter();
		Look.AJ6 = Arrays.asList(args).contains("-aj6");
		String server = param.getServerColloquio();
		int porta = param.getPortaColloquio();
		int posizione = 0;
		for (int i = 0; i < args.length; i++) {
			if (args[i].startsWith("-"))
				continue;
			if (posizione++ == 0)
				server = args[i];
			else
				porta = Integer.parseInt(args[i]);
		}
		param.setServerColloquio(server, porta);
		SharedObjects context = new SharedObjects(param);
		Sessione sessione = new Sessione(context);
		CommunicationSocket socket = new CommunicationSocket(context);
		context.setCommunicationSocket(socket);
		try {
			socket.connetti(server, porta);
		} catch (IOException e) {
			sessione.dispose();
			throw e;
		}
		sessione.setVisible(true);
		sessione.maschera.requestFocusInWindow();
		if (Arrays.asList(args).contains("-debugtasti"))
			new DebugTasti().start();
		return sessione;
	}

	public static String getDetailedReleaseClient() {
		return RELEASE_CLIENT;
	}

	public FramePositions getFramePositions() {
		return framePositions;
	}

	/**
	 * Con null la finestra di debug e' chiusa: la sua posizione viene salvata.
	 */
	public void setFrameDebug(FrameDebug frame) {
		if (frame == null && frameDebug != null)
			framePositions.setPosition("jclient", "FrameDebug.class", frameDebug.getBounds());
		frameDebug = frame;
	}

	public TopBarAJ6 getTopBarAJ6() {
		return topBarAJ6;
	}

	/**
	 * Il client non ha un buffer dei tasti: nessun input arriva dal buffer.
	 */
	public boolean isInInputDaBuffer() {
		return false;
	}

	/**
	 * Spedisce il comando al server. Un tasto, un input o un incolla chiudono l'attesa del tasto;
	 * un input chiude l'input del campo.
	 */
	public void sendCommand(Comando cmd) {
		String tipo = cmd.getTipo();
		if (tipo.equals("KEY") || tipo.equals("INPUT") || tipo.equals("PASTE"))
			maschera.setIsInGetChar(false);
		if (tipo.equals("INPUT"))
			maschera.getCampo().setIsInInput(false);
		context.getCommunicationSocket().invia(cmd.getLinea());
	}

	public void sendRepeatInput() {
		sendCommand(new Comando(context, "REPEAT", null, null));
	}

	public MasInputField getCampoInInput() {
		return maschera.getCampo();
	}

	public Maschera getMascheraInInput() {
		return maschera;
	}

	public TrascodificaColore getTrascodificaColore() {
		return trascodificaColore;
	}

	/**
	 * Anteprima del colore sul testo della maschera; null rimette il colore normale.
	 */
	public void applicaForegroundTemporaneo(Color colore) {
		maschera.getCampo().setForeground(colore != null ? colore : coloreNormale);
	}

	/**
	 * L'immagine dei bottoni dei pannelli del tipo indicato; un tipo senza immagine prende quella
	 * del tipo 0.
	 */
	public Image getButtonImageIcon(int type) {
		Image img = ImageUtility.getJARImage(this, "bottone_pannello_" + type + ".png");
		if (img == null)
			img = ImageUtility.getJARImage(this, "bottone_pannello_0.png");
		return ImageUtility.getScaledInstance(this, img, 16, 16, Image.SCALE_SMOOTH);
	}

	/**
	 * Esegue una riga del server. Una riga che non si riesce a eseguire viene scritta nel log.
	 */
	public void riceviLinea(String linea) {
		String[] parti = linea.split(" ", 2);
		String resto = parti.length > 1 ? parti[1] : "";
		try {
			if (parti[0].equals("RELEASE"))
				context.getCommunicationSocket().getCommunicationParameter().setReleaseServer(resto);
			else if (parti[0].equals("PROGRAMMA")) {
				// pid nome release data libreria
				String[] v = resto.split(" ");
				context.setProgrammaAttivo(new Programma(v[1], v[2], v[3], v[4]), Integer.parseInt(v[0]));
			} else if (parti[0].equals("OUTPUT")) {
				if (frameDebug != null)
					frameDebug.appendString(resto + "\n");
			} else if (parti[0].equals("INPUT"))
				maschera.getCampo().setIsInInput(true);
			else if (parti[0].equals("GETCHAR"))
				maschera.setIsInGetChar(true);
			else if (parti[0].equals("PANEL"))
				eseguiPanel(resto);
			else if (parti[0].equals("PREFERITI"))
				eseguiPreferiti(resto.split(" "));
			else
				throw new IllegalArgumentException("tipo sconosciuto");
		} catch (Exception e) {
			MyLogger.log(getClass().getName(), Level.WARNING, "Riga del server non valida: " + linea, e);
		}
	}

	/**
	 * "nome operazione argomenti": l'operazione di ButtonPanelInterface con quel nome sul pannello
	 * con quel nome. Gli argomenti sono separati da spazi, e l'ultimo prende il resto della riga; i
	 * colori sono nomi di TrascodificaColore, la maschera e' quella della sessione.
	 */
	private void eseguiPanel(String resto) throws Exception {
		String[] parti = resto.split(" ", 3);
		ButtonPanelInterface pannello = null;
		if (pannelloPreferiti.getPreferiti().getName().equals(parti[0]))
			pannello = pannelloPreferiti.getPreferiti();
		if (pannelloPreferiti.getUltimiVisitati().getName().equals(parti[0]))
			pannello = pannelloPreferiti.getUltimiVisitati();
		if (pannello == null)
			throw new IllegalArgumentException("pannello sconosciuto");
		for (Method m : ButtonPanelInterface.class.getMethods()) {
			if (!m.getName().equals(parti[1]))
				continue;
			Class<?>[] tipi = m.getParameterTypes();
			int daLeggere = tipi.length - (Arrays.asList(tipi).contains(Maschera.class) ? 1 : 0);
			String[] argomenti = daLeggere == 0 ? new String[0] : parti[2].split(" ", daLeggere);
			Object[] valori = new Object[tipi.length];
			for (int i = 0, j = 0; i < tipi.length; i++) {
				if (tipi[i] == Maschera.class)
					valori[i] = maschera;
				else if (tipi[i] == int.class)
					valori[i] = Integer.valueOf(argomenti[j++]);
				else if (tipi[i] == boolean.class)
					valori[i] = Boolean.valueOf(argomenti[j++]);
				else if (tipi[i] == Color.class) {
					valori[i] = trascodificaColore.getRealColor(argomenti[j++]);
					if (valori[i] == null)
						throw new IllegalArgumentException("colore sconosciuto");
				} else
					valori[i] = argomenti[j++];
			}
			m.invoke(pannello, valori);
			((JComponent) pannello).revalidate();
			((JComponent) pannello).repaint();
			return;
		}
		throw new IllegalArgumentException("operazione sconosciuta");
	}

	/**
	 * "AGGIUNGI true|false" o "MODIFICA true|false": true da' il bottone al pannello dei preferiti (la
	 * prima volta lo aggiunge, poi lo riabilita), false lo disabilita.
	 */
	private void eseguiPreferiti(String[] v) {
		boolean mostra = Boolean.parseBoolean(v[1]);
		if (v[0].equals("AGGIUNGI") && mostra)
			pannelloPreferiti.addAddButton(bottoneAggiungi);
		else if (v[0].equals("AGGIUNGI"))
			pannelloPreferiti.removeAddButton();
		else if (v[0].equals("MODIFICA") && mostra)
			pannelloPreferiti.addModButton(bottoneModifica);
		else if (v[0].equals("MODIFICA"))
			pannelloPreferiti.removeModButton();
		else
			throw new IllegalArgumentException("bottone sconosciuto");
		pannelloPreferiti.revalidate();
		pannelloPreferiti.repaint();
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.startsWith("PREFERITI_"))
			sendCommand(new Comando(context, "CMD", cmd, null));
		if (cmd.equals("Debug")) {
			if (frameDebug == null)
				frameDebug = new FrameDebug(context);
			else
				frameDebug.toFront();
		}
		if (cmd.equals("Esci"))
			System.exit(0);
		if (cmd.equals("Internet"))
			new MailDialog(context);
		if (cmd.equals("Calcolatrice"))
			new CalcDialog(context);
		if (cmd.equals("Messaggi"))
			new MsgDialog(context);
		if (cmd.equals("Audio"))
			new AudioDialog(context);
		if (cmd.equals("Buffer tastiera"))
			new SpeedDialog(context);
		if (cmd.equals("Impostazioni start"))
			new ShellStartDialog(context);
		if (cmd.equals("Calibrazione colori"))
			new CalibraColoreDialog(context);
		if (cmd.equals("About"))
			new AboutPanel(context);
	}
}
