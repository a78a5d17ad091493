/*
 * Runs a debug window that collects session output in a read-only text area, with a search field
 * and buttons to repeat the pending input, delete the image cache and, in tablet mode, close the
 * window. The constructor positions the frame, writes a block of environment lines through
 * appendStringInfo and then resets the line counter. appendString is the single path into the text
 * area: it trims the oldest text once the counter reaches MAX_LINE and writes a header whenever
 * the active program changes. The last program and the last header are kept in static fields, so
 * every instance shares them and they survive the window being closed and reopened. Closing, by
 * window or by button, clears the session's reference through setFrameDebug(null).
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import jclient.download.FileDownloader;
import jclient.utility.FileUtility;
import jclient.utility.MyLogger;

public class FrameDebug extends MyJFrame implements ActionListener, MouseListener
{
   private JTextArea jText = null;
   private static final long serialVersionUID = 1L;
   /**
    * Limit on count, which counts appends containing at least one newline rather than the actual
    * lines in the text area.
    */
   private static final long MAX_LINE = 10000;
   private static final int PERCENT_REMOVE = 20; // percentuale di linee da rimuovere quando si raggiunge il limite massimo MAX_LINE
   public static final String PREFISSO_INFO = "INFO:   ";
   private long count;
   private SharedObjects context;
   /**
    * Static, so a new window compares against the program seen by the previous one and writes a
    * header only when it differs.
    */
   private static Programma lastProgramma = null;
   private static String lastTextOutput = "";
   private JTextField toFind;
   /**
    * Index of the last match; starting at -1 makes the first search begin at offset 0.
    */
   private int startSearch = -1;

	public FrameDebug(final SharedObjects context)
	{
		this.context = context;
		setTitle("Debug  " + Sessione.getDetailedReleaseClient() + "  " +
		                     context.getCommunicationSocket().getCommunicationParameter().getReleaseServer() + "  " +
		                     System.getProperty("java.version"));

		// Saved bounds are used as they are; with none, the window is centred as 400x600 over the
		// main interface frame.
		Rectangle mybounds = context.getSessione().getFramePositions().getPosition("jclient", "FrameDebug.class");
		if (mybounds == null)
		{
			mybounds = context.getFrameInterfaccia().getBounds();
			int width  = 400;
			int height = 600;
			// For example, a frame at (100, 50) sized 1200x800 gives x = (1200-400)/2+100 = 500
			// and y = (800-600)/2+50 = 150.
			int x = (int)((mybounds.getWidth() - width) / 2 + mybounds.getX());
			int y = (int)((mybounds.getHeight() - height) / 2 + mybounds.getY());
			setBounds(x, y, width, height);
		}
		else
		{
			setBounds(mybounds.x, mybounds.y, mybounds.width, mybounds.height);
		}

		final SharedObjects appContext = context;
		addWindowListener(new WindowAdapter()
      {
			public void windowClosing(WindowEvent e)
			{
				appContext.getSessione().setFrameDebug(null);
			}
		});

		Container panel = getContentPane();
		panel.setLayout(new BorderLayout());

		jText = new JTextArea();
		jText.addMouseListener(this);
		jText.setEditable(false);
		JScrollPane jScrollPane = new JScrollPane(jText);
		panel.add(jScrollPane, BorderLayout.CENTER);

		JPanel south = new JPanel();
		JButton sblocca = new JButton("Sblocca");
		sblocca.setActionCommand("Sblocca");
		sblocca.addActionListener(this);
		JButton delCache = new JButton("Cancella cache immagini");
		delCache.setActionCommand("Cancella_cache_immagini");
		delCache.addActionListener(this);
		south.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));
		// The close button exists only in tablet mode and is added first, so it sits to the left
		// of the other two.
		if (context.getClientParameter().isTabletMode())
		{
			JButton chiudi = new JButton("Chiudi");
			chiudi.setActionCommand("Chiudi");
			chiudi.addActionListener(this);
			south.add(chiudi);
		}
		south.add(sblocca);
		south.add(delCache);
		panel.add(south, BorderLayout.SOUTH);

		JPanel north = new JPanel();
		JButton find = new JButton("Trova");
		find.setActionCommand("Trova");
		find.addActionListener(this);
		toFind = new JTextField();

		north.setLayout(new BoxLayout(north, BoxLayout.X_AXIS));
		north.add(Box.createRigidArea(new Dimension(5,0)));
		north.add(find);
		north.add(Box.createRigidArea(new Dimension(5,0)));
		north.add(toFind);

		panel.add(north, BorderLayout.NORTH);

		// Make the frame actually appear
		SwingUtilities.invokeLater(new Runnable()
      {
			public void run()
			{
				setVisible(true);
			}
		});

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		mybounds.width = screenSize.width;
		mybounds.height = screenSize.height;
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
		Date d = new Date (System.currentTimeMillis());

		appendStringInfo(formatter.format(d) + " [ " + System.getProperty("os.name") + " " + screenSize.width + "x" + screenSize.height + " ]\n");

		// Delay codes 1, 2 and 3 print OFF, ON and AUTOMATIC; any other value prints no delay
		// line.
		if (context.getCommunicationSocket().getCommunicationParameter().getDelayedAck() == 2)
			appendStringInfo("DELAY ON\n");
		if (context.getCommunicationSocket().getCommunicationParameter().getDelayedAck() == 1)
			appendStringInfo("DELAY OFF\n");
		if (context.getCommunicationSocket().getCommunicationParameter().getDelayedAck() == 3)
			appendStringInfo("DELAY AUTOMATIC\n");

		String user = System.getProperty("user.name");
		user = JUtility.getOnlyASCIICharacters(user);

		appendStringInfo("SYSUSER = " + user + "\n");
		if (context.getU_winprtPath().length() > 0)
			appendStringInfo("u_winprt.exe = " + context.getU_winprtPath() + "\n");
		// Any exception from these two lookups is swallowed, so the server and ambiente lines can
		// be missing while the rest of the header still prints.
		try
		{
			appendStringInfo("server = " + context.getClientParameter().getServerColloquio() + ":" + context.getClientParameter().getPortaColloquio() + "\n");
			appendStringInfo("ambiente = " + context.getClientParameter().getAmbiente() + "\n");
		}
		catch (Exception ex)
		{
		}

		appendStringInfo("directory cliente = " + context.getClientParameter().getDircli() + "\n");
		appendStringInfo("DIRECTORY TEMPORANEA   = " + FileUtility.getTmpDir() + "\n");
		appendStringInfo("DIRECTORY CACHE        = " + FileUtility.getCacheDir() + "\n");
		appendStringInfo("DIRECTORY IMPOSTAZIONI = " + SharedObjects.getDefaultDirectory() + "\n");
		if (FileDownloader.getDownloadCounter() > 0)
			appendStringInfo("CONTATORE DOWNLOAD = " + FileDownloader.getDownloadCounter() + "\n");

		if (context.getProgrammaAttivo() != null)
			appendStringInfo("PROGRAMMA CORRENTE = " + context.getProgrammaAttivo().getName() + " " + context.getProgrammaAttivo().getRelease() + " (pid " + context.getCurrentPid() + ")\n");

		ThreadMXBean tbean = ManagementFactory.getThreadMXBean();
		// Returns null when no thread is deadlocked on monitors, which is why the loop is guarded.
		long deadlockedthreads[] = tbean.findMonitorDeadlockedThreads();
		if (deadlockedthreads != null)
		{
			for (int i = 0; i < deadlockedthreads.length; i++)
			{
				appendStringInfo("Thread " + deadlockedthreads[i] + " in deadlock\n");
			}
		}

		// Reset after the header so the environment lines do not count towards MAX_LINE.
		count = 0;
	}

	public final void appendStringInfo(String stringToAppend)
	{
		// Info lines start with PREFISSO_INFO, so they never trigger the program header in
		// appendString.
		appendString(PREFISSO_INFO + " " + stringToAppend);
	}

	public void appendString(String stringToAppend)
	{
		if (stringToAppend == null)
			return;

		// Si rimuovono linee oltre la MAX
			try
			{
			// Trimming happens only on an append that contains a newline. With the defaults,
			// toRemove is 10000*20/100 = 2000, so the text is cut just after its 2000th newline
			// and count drops from 10000 to 8000. Any exception is logged and the append still
			// goes ahead.
			if ((count >= MAX_LINE) && (stringToAppend.indexOf('\n') >= 0))
				{
				long toRemove = ((MAX_LINE * PERCENT_REMOVE) / 100);
				String text = jText.getText();
				int ind = -1;
				for (int i = 0; i < toRemove; i++)
				{
					ind = text.indexOf('\n', ind + 1);
				}
				text = text.substring(ind + 1, text.length());
				jText.setText(text);
				count -= toRemove;
				}
			}
			catch (Exception ex)
			{
			MyLogger.log(this.getClass().getName(), Level.SEVERE, null, ex);
			}

			// A non-info append after the active program changes first writes a header naming that
			// program; with no active program no header is written.
			if (!stringToAppend.startsWith(PREFISSO_INFO) && (lastProgramma != context.getProgrammaAttivo()) && (context.getProgrammaAttivo() != null))
				{
				jText.append("\n");
				String suff = "";
				// The header ends with its own newline unless the appended text already starts
				// with one, so no blank line is doubled.
				if ((stringToAppend.length() == 0) || (stringToAppend.charAt(0) != '\n'))
					suff = "\n";
				String textOutput = PREFISSO_INFO + "Output da [" + context.getProgrammaAttivo().getName() + "] rel: " + context.getProgrammaAttivo().getRelease() + " del " + context.getProgrammaAttivo().getDataRelease() + suff;
				// The header is skipped when its text equals the last one written, for example
				// when a different program object has the same name, release and date.
				if (textOutput.compareTo(lastTextOutput) != 0)
					{
					jText.append(textOutput);
					lastTextOutput = textOutput;
					}
				lastProgramma = context.getProgrammaAttivo();
				}
			jText.append (stringToAppend);
			// Adds one per append, no matter how many newlines the string holds.
			if (stringToAppend.indexOf('\n') >= 0)
				count++;
		}

	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	
	/**
	 * Right-button press and release each build a new PopUpMenu and forward the mouse event to it.
	 */
	public void mousePressed(MouseEvent e) {
		if(SwingUtilities.isRightMouseButton(e)) {
			PopUpMenu pop = new PopUpMenu();
			pop.dispatchEvent(e);
		}
	}
	
	public void mouseReleased(MouseEvent e) {
		if(SwingUtilities.isRightMouseButton(e)) {
			PopUpMenu pop = new PopUpMenu();
			pop.dispatchEvent(e);
		}
	}
	
	public void setString (String stringToSet)
	{
		jText.setText (stringToSet);
		// Replacing the whole text restarts the counter at 1.
		count = 1;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Trova")) {
			Highlighter h = jText.getHighlighter();
			h.removeAllHighlights();
			String text = jText.getText();
			// Searches on from one past the previous match and wraps to the start when nothing
			// follows; for text abcabc and search bc, successive clicks find 1, then 4, then wrap
			// back to 1.
			startSearch = text.indexOf(toFind.getText(), startSearch +1);
			if (startSearch == -1) {
				startSearch = text.indexOf(toFind.getText(), 0);
			}
			if (startSearch != -1) {
				try {
					jText.setCaretPosition(0);
					// Moving the caret to the match scrolls the text area to it before the match
					// is highlighted in yellow.
					jText.setCaretPosition(startSearch);
					Highlighter.HighlightPainter yellowPainter = new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW);
					h.addHighlight(startSearch, startSearch + toFind.getText().length(), yellowPainter);
				} catch (BadLocationException ex) {
					Logger.getLogger(FrameDebug.class.getName()).log(Level.SEVERE, null, ex);
				}
			} else {
				JOptionPane.showMessageDialog(this, "Nessun risultato corrispondente", "Risultato ricerca", JOptionPane.INFORMATION_MESSAGE);
			}
			// Returns so that a search never falls through to the other commands.
			return;
		}
		if (e.getActionCommand().equals("Chiudi")) {
			context.getSessione().setFrameDebug(null);
			dispose();
		}
		if (e.getActionCommand().equals("Sblocca"))
		{
			MasInputField campoInInput = context.getSessione().getCampoInInput();
			Maschera masInInput = context.getSessione().getMascheraInInput();
			boolean confirm = true;
			// Repeats the input at once when no field is in input and no mask is waiting for a
			// character; otherwise it asks first, and only a No answer cancels, so closing the
			// dialog still repeats.
			if (((campoInInput == null) || (!campoInInput.getIsInInput())) && ((masInInput == null) || (!masInInput.getIsInGetChar())))
				confirm = true;
			else
			if (JOptionPane.showConfirmDialog(this,
			                                  "Si desidera ripetere l'input corrente ?\n(Consigliato SOLO nelle situazioni di blocco).",
			                                  "Attenzione",
			                                   JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
				confirm = false;
			if (confirm)
				context.getSessione().sendRepeatInput();
		}
		if (e.getActionCommand().equals("Cancella_cache_immagini"))
		{
			// conferma dell'utente
			if (JOptionPane.showConfirmDialog(this,
                                             "La cancellazione forzerà l'uscita dall'applicazione.\n" +
                                             "Le immagini saranno ricreate automaticamente al prossimo avvio\n" +
                                             "Si desidera procedere?\n" +
                                             "(Operazione consigliata solo se vi sono problemi di visualizzazione).",
                                             "Attenzione",
                                             JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      {
   			// The application exits after a confirmed delete whether or not the cache directory
   			// was removed, showing an error first if the delete failed.
   			if (!FileUtility.deleteCacheDir())
   				JOptionPane.showMessageDialog(this, "Cancellazione cache immagini NON riuscita", "Attenzione", JOptionPane.ERROR_MESSAGE);
   			System.exit(0);
        }
		}
	}
}
