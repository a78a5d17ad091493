/*
 * Shows a modal dialog where the user picks a real color for each of nine named color keys, then
 * saves, resets or cancels. The constructor reads each key's current color from the session's
 * TrascodificaColore and puts one JButtonColor per key into a 3x3 grid. It also records every
 * button in vettoreBottoni, and Reset and Ok walk that same list. actionPerformed dispatches on
 * the action command: color buttons open a chooser and preview the pick through the session's
 * temporary foreground. processWindowEvent clears that preview whenever the window closes.
 */
package jclient.menuAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import jclient.MyJDialog;
import jclient.SharedObjects;
import jclient.TrascodificaColore;

/**
 * Finestra con la quale l'utente può calibrare i colori usati nelle varie videate.
 *
 */
public class CalibraColoreDialog extends MyJDialog implements ActionListener {
	/**
	 * Kept so later actions can reach the session, its TrascodificaColore and the parent frame.
	 */
	private SharedObjects context;

	/**
	 * Holds the color buttons in creation order; a button added to the grid but not to this list
	 * would be neither reset nor saved.
	 */
	private ArrayList<JButtonColor> vettoreBottoni; 
	
	private static final long serialVersionUID = 1L;

	/**
	 * The dialog is modal and setVisible(true) is the last statement, so the constructor does not
	 * return until the dialog is closed.
	 */
	public CalibraColoreDialog(SharedObjects context) {
        super(context.getFrameInterfaccia(), "Calibrazione Colori",true);
        this.context = context;
        // Colors are read once here; later changes to the shared object show up on the buttons
        // only through Reset.
        TrascodificaColore trascodificaColore = context.getSessione().getTrascodificaColore();
		vettoreBottoni = new ArrayList<JButtonColor>(20);
        
        JPanel mainPanel = new JPanel();
	    JPanel jPanelCenter = new JPanel();
	    JPanel jPanelBottoni = new JPanel();
	    JPanel jPanelBottoniRight = new JPanel();
	    JButton jButtonOk = new JButton();
	    JButton jButtonReset = new JButton();
	    JButton jButtonAnnulla = new JButton();
		mainPanel.setLayout(new BorderLayout());
	    jPanelCenter.setLayout(new GridBagLayout());
	    GridBagConstraints constraints;
	    JTextArea areaMessaggio = new JTextArea();
	    areaMessaggio.setEditable(false);
	    areaMessaggio.setLineWrap(true);
	    areaMessaggio.setText("Con questa videata \u00e8 possibile personalizzare i colori che alcuni programmi talvolta usano per evidenziare particolari valori.\n\nTali colori possono risultare pi\u00f9 o meno leggibili a seconda delle impostazioni del monitor.");
	    areaMessaggio.setWrapStyleWord(true);
	    areaMessaggio.setName("areaMessaggio");
	    areaMessaggio.setOpaque(false);
	    // gridwidth 3 lets the message span all three columns of the color grid below.
	    constraints = new GridBagConstraints();
	    constraints.gridx = 0;
	    constraints.gridy = 0;
	    constraints.gridwidth = 3;
	    constraints.fill = GridBagConstraints.BOTH;
	    constraints.insets = new Insets(5,5,10,5);
	    jPanelCenter.add(areaMessaggio, constraints);

	    // Each color cell gets fresh constraints: gridx 0 to 2 runs across a row and gridy 1 to 3
	    // runs down, giving three keys per row.
	    JButtonColor color;
	    constraints = new GridBagConstraints();
	    constraints.gridx = 0;
	    constraints.gridy = 1;
	    constraints.insets = new Insets(5,5,10,5);
	    constraints.fill = GridBagConstraints.BOTH;
	    color = new JButtonColor("ROSSO",trascodificaColore.getRealColor("ROSSO"),this);
	    vettoreBottoni.add(color);
	    jPanelCenter.add(color, constraints);
	    constraints = new GridBagConstraints();
	    constraints.gridx = 1;
	    constraints.gridy = 1;
	    constraints.insets = new Insets(5,5,10,5);
	    constraints.fill = GridBagConstraints.BOTH;
	    color = new JButtonColor("GIALLO",trascodificaColore.getRealColor("GIALLO"),this);
	    vettoreBottoni.add(color);
	    jPanelCenter.add(color, constraints);
	    constraints = new GridBagConstraints();
	    constraints.gridx = 2;
	    constraints.gridy = 1;
	    constraints.insets = new Insets(5,5,10,5);
	    constraints.fill = GridBagConstraints.BOTH;
	    color = new JButtonColor("MARRONE",trascodificaColore.getRealColor("MARRONE"),this);
	    vettoreBottoni.add(color);
	    jPanelCenter.add(color, constraints);
	    constraints = new GridBagConstraints();
	    constraints.gridx = 0;
	    constraints.gridy = 2;
	    constraints.insets = new Insets(5,5,10,5);
	    constraints.fill = GridBagConstraints.BOTH;
	    color = new JButtonColor("NERO",trascodificaColore.getRealColor("NERO"),this);
	    vettoreBottoni.add(color);
	    jPanelCenter.add(color, constraints);
	    constraints = new GridBagConstraints();
	    constraints.gridx = 1;
	    constraints.gridy = 2;
	    constraints.insets = new Insets(5,5,10,5);
	    constraints.fill = GridBagConstraints.BOTH;
	    color = new JButtonColor("VERDE",trascodificaColore.getRealColor("VERDE"),this);
	    vettoreBottoni.add(color);
	    jPanelCenter.add(color, constraints);
	    constraints = new GridBagConstraints();
	    constraints.gridx = 2;
	    constraints.gridy = 2;
	    constraints.insets = new Insets(5,5,10,5);
	    constraints.fill = GridBagConstraints.BOTH;
	    color = new JButtonColor("CIANO",trascodificaColore.getRealColor("CIANO"),this);
	    vettoreBottoni.add(color);
	    jPanelCenter.add(color, constraints);
	    constraints = new GridBagConstraints();
	    constraints.gridx = 0;
	    constraints.gridy = 3;
	    constraints.insets = new Insets(5,5,10,5);
	    constraints.fill = GridBagConstraints.BOTH;
	    color = new JButtonColor("BIANCO",trascodificaColore.getRealColor("BIANCO"),this);
	    vettoreBottoni.add(color);
	    jPanelCenter.add(color, constraints);
	    constraints = new GridBagConstraints();
	    constraints.gridx = 1;
	    constraints.gridy = 3;
	    constraints.insets = new Insets(5,5,10,5);
	    constraints.fill = GridBagConstraints.BOTH;
	    color = new JButtonColor("MAGENTA",trascodificaColore.getRealColor("MAGENTA"),this);
	    vettoreBottoni.add(color);
	    jPanelCenter.add(color, constraints);
	    constraints = new GridBagConstraints();
	    constraints.gridx = 2;
	    constraints.gridy = 3;
	    constraints.insets = new Insets(5,5,10,5);
	    constraints.fill = GridBagConstraints.BOTH;
	    color = new JButtonColor("BLU",trascodificaColore.getRealColor("BLU"),this);
	    vettoreBottoni.add(color);
	    jPanelCenter.add(color, constraints);
			
	    mainPanel.add(jPanelCenter,BorderLayout.CENTER);
			
	    // Bottoni
	    jPanelBottoni.setName("jPanelBottoni");
	    // The line-axis box only wraps the right-hand panel that holds Ok, Reset and Annulla.
	    jPanelBottoni.setLayout(new BoxLayout(jPanelBottoni, BoxLayout.LINE_AXIS));
		
	    jPanelBottoniRight.setName("jPanelBottoniRight");
	    jPanelBottoniRight.setLayout(new GridBagLayout());
	
	    jButtonOk.setText("Ok");
	    jButtonOk.setActionCommand("Ok");
	    jButtonOk.setName("jButtonOk");
	    jButtonOk.addActionListener(this);
		
	    jButtonReset.setText("Reset");
	    jButtonReset.setActionCommand("Reset");
	    jButtonReset.setName("jButtonReset");
	    jButtonReset.addActionListener(this);
	
	    constraints = new GridBagConstraints();
	    // Column 0 of this panel stays empty, and GridBagLayout gives an empty column no width, so
	    // Ok still sits first.
	    constraints.gridx = 1;
	    constraints.gridy = 0;
	    constraints.fill = GridBagConstraints.BOTH;
	    constraints.insets = new Insets(5,5,5,5);
	    jPanelBottoniRight.add(jButtonOk, constraints);
	    constraints = new GridBagConstraints();
	    constraints.gridx = 2;
	    constraints.gridy = 0;
	    constraints.fill = GridBagConstraints.BOTH;
	    constraints.insets = new Insets(5,5,5,5);
	    jPanelBottoniRight.add(jButtonReset, constraints);
		
	    jButtonAnnulla.setText("Annulla");
	    jButtonAnnulla.setName("jButtonAnnulla");
	    jButtonAnnulla.setActionCommand("Annulla");
	    jButtonAnnulla.addActionListener(this);

	    constraints = new GridBagConstraints();
	    constraints.gridx = 3;
	    constraints.gridy = 0;
	    constraints.fill = GridBagConstraints.BOTH;
	    constraints.insets = new Insets(5,5,5,5);
	    jPanelBottoniRight.add(jButtonAnnulla, constraints);

	    jPanelBottoni.add(jPanelBottoniRight);

	    mainPanel.add(jPanelBottoni,BorderLayout.PAGE_END);
		
	    getContentPane().add(mainPanel);
	    // Centers the fixed 400x320 dialog on the parent frame. For example, a 1000x800 frame at
	    // (100,50) gives offX 300 and offY 240, so the bounds are (400,290,400,320); a frame
	    // smaller than the dialog gives negative offsets and the dialog overhangs it.
	    Rectangle r = context.getFrameInterfaccia().getBounds();
	    int width = 400;
	    int height = 320;
	    int offX = (r.width - width)/2;
	    int offY = (r.height - height)/2;
	    setBounds(r.x+offX,r.y+offY,width,height);
	    setResizable(false);
	    setVisible(true);
    }

	 /**
     * Deregistra l'applicazione del colore temporaneo alla chiusura della finestra,
     * nel caso in cui non lo si sia reso definitivo.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // CLOSING covers the title-bar close, and CLOSED follows dispose() from Ok or Annulla, so
        // every exit passes null to drop the preview color.
        if (e.getID() == WindowEvent.WINDOW_CLOSED || e.getID() == WindowEvent.WINDOW_CLOSING) {
            context.getSessione().applicaForegroundTemporaneo(null);
        }
	    // The super call is still needed so the normal close handling and registered window
	    // listeners run.
	    super.processWindowEvent(e);
    }

	/**
	 * Mostra un color picker per la scelta del colore del bottone associato. Gestisce inoltre i bottoni Reset, Ok e Annulla.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// The checks are not chained with else, but the command strings differ, so at most one
		// branch runs per event.
		if (cmd.startsWith("JButtonColor_")) {
			JButton source = (JButton)e.getSource();
			Color color = source.getForeground();
			// showDialog returns null when the user cancels the chooser, and then both the button
			// and the preview keep their previous color.
			color = JColorChooser.showDialog(this,"Scegliere un colore",color);
			if (color != null) {
				source.setForeground(color);
				// This is only a preview; the chosen color reaches TrascodificaColore only when Ok
				// copies the button colors into it.
				context.getSessione().applicaForegroundTemporaneo(color);
			}
		}
		if (cmd.equals("Reset")) {
			TrascodificaColore trascodificaColore = context.getSessione().getTrascodificaColore();
			// The reset is applied to the shared object first, and then each button is refreshed
			// from it by looking up getName(). That name must match a key known to
			// TrascodificaColore for the lookup to return that key's color.
			trascodificaColore.reset();
	        for (int i = 0;i < vettoreBottoni.size(); i++) {
	        	JButtonColor button = vettoreBottoni.get(i);
	        	button.setColor(trascodificaColore.getRealColor(button.getName()));
	        }			
		}
		if (cmd.equals("Ok")) {
			TrascodificaColore trascodificaColore = context.getSessione().getTrascodificaColore();
			for (int i = 0; i < vettoreBottoni.size(); i++) {
				JButtonColor button = vettoreBottoni.get(i);
				// Every button's color is written back, including untouched ones, so the map ends
				// up matching what the dialog shows.
				trascodificaColore.setColorMap(button.getName(),button.getColor());
			}
			// save() runs only after all nine entries have been set.
			trascodificaColore.save();
			// dispose() fires WINDOW_CLOSED, which also clears the temporary foreground through
			// processWindowEvent.
			dispose();
	        // Moves keyboard focus up one focus cycle from the current focus owner after the
	        // dialog is gone.
	        KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
	        fm.upFocusCycle();
		}
		if (cmd.equals("Annulla")) {
			TrascodificaColore trascodificaColore = context.getSessione().getTrascodificaColore();
			// Annulla saves nothing and calls annullaReset on the same shared object that Reset
			// changed.
			trascodificaColore.annullaReset();
			dispose();
	        KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
	        fm.upFocusCycle();
		}
	}
}
