/*
 * Shows a modal-style dialog that edits the phone settings held in the shared ClientParameter,
 * with two modes: dialling through a remote switchboard or through a program installed on this
 * device. The constructor builds one panel per mode, each headed by a radio button from a single
 * group, and fills every field from ClientParameter. It then centres the dialog on the main frame,
 * sets the starting mode and shows it. actionPerformed handles every button and radio: the radios
 * switch which panel is enabled through setComandoLocaleEnabled, Sfoglia fills the command field
 * from a file chooser, Ok validates the timeout and writes all fields back, and Annulla closes
 * without saving.
 */
package jclient.menuAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jclient.ClientParameter;
import jclient.MyJDialog;
import jclient.SharedObjects;

/**
 * Finestra di opzioni riguardanti la telefonia
 *
 *
 */
public class PhoneDialog extends MyJDialog implements ActionListener
{
   /**
    * Supplies the ClientParameter that is both read and written, the main frame used for
    * positioning, and the session component used as parent of error messages.
    */
   private final SharedObjects context;
   /**
    * Lives inside pannelloRemoto, so it is enabled or disabled by the recursive walk in
    * enableDisableAllComponent rather than by an explicit call.
    */
   private final JCheckBox jCheckBoxRemota;
   private final JTextField canaleField;
   private final JTextField prefissoField;
   /**
    * Holds text that is parsed with Integer.parseInt only when Ok is pressed.
    */
   private final JTextField timeoutField;

   private final JTextField comandoLocaleField;
   private final JTextField argomentiLocaleField;

   /**
    * Both radios are skipped by enableDisableAllComponent, so they stay clickable and the user can
    * always switch between modes.
    */
   private final JRadioButton radioRemoto;
   private final JRadioButton radioLocale;

   /**
    * The whole component tree of each panel is enabled or disabled together when the mode changes.
    */
   private final JPanel pannelloRemoto;
   private final JPanel pannelloLocale;

   private static final long serialVersionUID = 1L;

   public PhoneDialog(SharedObjects context)
   {
      super(context.getFrameInterfaccia(), "Opzioni telefono", true);
      this.context = context;


      // Puts the two radios in one group, so at most one of them is selected at a time.
      ButtonGroup groupRadio = new ButtonGroup();
      
      radioRemoto = new JRadioButton("Chiamata da centralino remoto");
      radioRemoto.setName("remoto");
      radioRemoto.setActionCommand("remoto");
      radioRemoto.addActionListener(this);
      radioRemoto.setMnemonic('r');
      
      String mess = "Chiamata da postazione locale";
      // Tablet mode is checked first, so its suffix wins when both conditions hold; only the label
      // text changes here, and setComandoLocaleEnabled disables the local option based on
      // isLocalPhoneEnabled alone.
      if (context.getClientParameter().isTabletMode())
    	  mess += " (non disponibile per tablet)";
      else if (!context.getClientParameter().isLocalPhoneEnabled())
    	  mess += " (funzionalit\u00e0 non disponibile)";
      
      
      radioLocale = new JRadioButton(mess);
      radioLocale.setName("locale");
      radioLocale.setActionCommand("locale");
      radioLocale.addActionListener(this);
      radioLocale.setMnemonic('l');
      
      groupRadio.add(radioRemoto);
      groupRadio.add(radioLocale);
      


      // Styled to read like a label: not editable, not focusable, word-wrapped and painted with
      // the dialog background.
      JTextArea areaRemota = new JTextArea(
         "Queste impostazioni consentono di comporre numeri di telefono presenti a video direttamente sul telefono tramite un centralino remoto.\n");
      areaRemota.setBorder(BorderFactory.createEmptyBorder());
      areaRemota.setEditable(false);
      areaRemota.setFocusable(false);
      areaRemota.setWrapStyleWord(true);
      areaRemota.setLineWrap(true);
      areaRemota.setOpaque(true);
      areaRemota.setBackground(getBackground());

      // crea il pannello con la layout a griglia
      GridBagLayout gridRemota = new GridBagLayout();
      
      // The grid has three columns: a label anchored east, a rigid spacer of internalSpace width,
      // and a field filling its cell. Rows of fields (0, 2, 4) alternate with rows holding only a
      // vertical spacer.
      JPanel panelDatiRemoto = new JPanel();
      panelDatiRemoto.setLayout(gridRemota);
      
      // A single constraints object is reused for every cell, which works because GridBagLayout
      // copies the constraints when each component is added.
      GridBagConstraints cons1Remoto = new GridBagConstraints();
      int internalSpace = 5;
      int row = 0;
      int col = 0;
      
      cons1Remoto.gridx = col;
      cons1Remoto.gridy = row;
      cons1Remoto.weightx = 0;
      cons1Remoto.weighty = 0;
      cons1Remoto.gridwidth = 1;
      cons1Remoto.gridheight = 1;
      cons1Remoto.fill = GridBagConstraints.NONE;
      cons1Remoto.ipadx = 5;
      cons1Remoto.ipady = 5;
      cons1Remoto.anchor = GridBagConstraints.EAST;
      panelDatiRemoto.add(new JLabel("Canale (proprio interno)"), cons1Remoto);

      col++;

      cons1Remoto.weightx = 0;
      cons1Remoto.weighty = 0;
      cons1Remoto.gridx = col;
      cons1Remoto.gridy = row;
      cons1Remoto.fill = GridBagConstraints.NONE;
      cons1Remoto.ipadx = 5;
      cons1Remoto.ipady = 5;
      cons1Remoto.anchor = GridBagConstraints.WEST;
      panelDatiRemoto.add(Box.createRigidArea(new Dimension(internalSpace, 0)), cons1Remoto);

      col++;

      cons1Remoto.gridx = col;
      cons1Remoto.gridy = row;
      cons1Remoto.weightx = 0;
      cons1Remoto.weighty = 0;
      cons1Remoto.gridwidth = 1;
      cons1Remoto.gridheight = 1;
      cons1Remoto.fill = GridBagConstraints.BOTH;
      cons1Remoto.ipadx = 5;
      cons1Remoto.ipady = 5;
      cons1Remoto.anchor = GridBagConstraints.WEST;
      // Preloaded with the stored channel, so pressing Ok without edits writes the same value
      // back.
      canaleField = new JTextField(context.getClientParameter().getChannelPhone());
      panelDatiRemoto.add(canaleField, cons1Remoto);

      row++;
      col = 0;

      cons1Remoto.weightx = 0;
      cons1Remoto.weighty = 0;
      cons1Remoto.gridx = col;
      cons1Remoto.gridy = row;
      cons1Remoto.fill = GridBagConstraints.NONE;
      cons1Remoto.ipadx = 5;
      cons1Remoto.ipady = 5;
      cons1Remoto.anchor = GridBagConstraints.WEST;
      panelDatiRemoto.add(Box.createRigidArea(new Dimension(0, internalSpace)), cons1Remoto);

      row++;
      col = 0;

      cons1Remoto.gridx = col;
      cons1Remoto.gridy = row;
      cons1Remoto.weightx = 0;
      cons1Remoto.weighty = 0;
      cons1Remoto.gridwidth = 1;
      cons1Remoto.gridheight = 1;
      cons1Remoto.fill = GridBagConstraints.NONE;
      cons1Remoto.ipadx = 5;
      cons1Remoto.ipady = 5;
      cons1Remoto.anchor = GridBagConstraints.EAST;
      panelDatiRemoto.add(new JLabel("Prefisso uscita"), cons1Remoto);

      col++;

      cons1Remoto.weightx = 0;
      cons1Remoto.weighty = 0;
      cons1Remoto.gridx = col;
      cons1Remoto.gridy = row;
      cons1Remoto.fill = GridBagConstraints.NONE;
      cons1Remoto.ipadx = 5;
      cons1Remoto.ipady = 5;
      cons1Remoto.anchor = GridBagConstraints.WEST;
      panelDatiRemoto.add(Box.createRigidArea(new Dimension(internalSpace, 0)), cons1Remoto);

      col++;

      cons1Remoto.gridx = col;
      cons1Remoto.gridy = row;
      cons1Remoto.weightx = 0;
      cons1Remoto.weighty = 0;
      cons1Remoto.gridwidth = 1;
      cons1Remoto.gridheight = 1;
      cons1Remoto.fill = GridBagConstraints.BOTH;
      cons1Remoto.ipadx = 5;
      cons1Remoto.ipady = 5;
      cons1Remoto.anchor = GridBagConstraints.WEST;
      prefissoField = new JTextField(context.getClientParameter().getPrefixPhone());
      panelDatiRemoto.add(prefissoField, cons1Remoto);

      row++;
      col = 0;

      cons1Remoto.weightx = 0;
      cons1Remoto.weighty = 0;
      cons1Remoto.gridx = col;
      cons1Remoto.gridy = row;
      cons1Remoto.fill = GridBagConstraints.NONE;
      cons1Remoto.ipadx = 5;
      cons1Remoto.ipady = 5;
      cons1Remoto.anchor = GridBagConstraints.WEST;
      panelDatiRemoto.add(Box.createRigidArea(new Dimension(0, internalSpace)), cons1Remoto);

      row++;
      col = 0;

      cons1Remoto.gridx = col;
      cons1Remoto.gridy = row;
      cons1Remoto.weightx = 0;
      cons1Remoto.weighty = 0;
      cons1Remoto.gridwidth = 1;
      cons1Remoto.gridheight = 1;
      cons1Remoto.fill = GridBagConstraints.NONE;
      cons1Remoto.ipadx = 5;
      cons1Remoto.ipady = 5;
      cons1Remoto.anchor = GridBagConstraints.EAST;
      panelDatiRemoto.add(new JLabel("Timeout chiamata"), cons1Remoto);

      col++;

      cons1Remoto.weightx = 0;
      cons1Remoto.weighty = 0;
      cons1Remoto.gridx = col;
      cons1Remoto.gridy = row;
      cons1Remoto.fill = GridBagConstraints.NONE;
      cons1Remoto.ipadx = 5;
      cons1Remoto.ipady = 5;
      cons1Remoto.anchor = GridBagConstraints.WEST;
      panelDatiRemoto.add(Box.createRigidArea(new Dimension(internalSpace, 0)), cons1Remoto);

      col++;

      cons1Remoto.gridx = col;
      cons1Remoto.gridy = row;
      cons1Remoto.weightx = 0;
      cons1Remoto.weighty = 0;
      cons1Remoto.gridwidth = 1;
      cons1Remoto.gridheight = 1;
      cons1Remoto.fill = GridBagConstraints.BOTH;
      cons1Remoto.ipadx = 5;
      cons1Remoto.ipady = 5;
      cons1Remoto.anchor = GridBagConstraints.WEST;
      // The stored timeout is turned into text by string concatenation and read back as an int on
      // Ok.
      timeoutField = new JTextField("" + context.getClientParameter().getTimeoutPhone());
      panelDatiRemoto.add(timeoutField, cons1Remoto);

      // Starts checked or unchecked according to the stored automatic-update flag.
      jCheckBoxRemota = new JCheckBox("Aggiorna automaticamente configurazione dal server",
         context.getClientParameter().isAutomaticUpdateCmdPhone());

      JPanel panelCheckRemoto = new JPanel();
      panelCheckRemoto.add(jCheckBoxRemota);

      // Stacks, from top to bottom: a blank spacer label, the description, glue, the field grid,
      // glue, the checkbox, and another blank label.
      Box verticalBoxRemoto = Box.createVerticalBox();
      verticalBoxRemoto.add(new JLabel(" "));
      verticalBoxRemoto.add(areaRemota);
      verticalBoxRemoto.add(Box.createGlue());
      verticalBoxRemoto.add(panelDatiRemoto);
      verticalBoxRemoto.add(Box.createGlue());
      verticalBoxRemoto.add(panelCheckRemoto);
      verticalBoxRemoto.add(new JLabel(" "));

      pannelloRemoto = new JPanel();
      pannelloRemoto.setLayout(new BorderLayout(5, 5));
      // The radio sits in NORTH so it stays above its mode's content, which gets the CENTER area.
      pannelloRemoto.add(radioRemoto, BorderLayout.NORTH);
      pannelloRemoto.add(verticalBoxRemoto, BorderLayout.CENTER);
      
      

      pannelloLocale = new JPanel();
      pannelloLocale.setLayout(new BorderLayout(5, 5));
      pannelloLocale.add(radioLocale, BorderLayout.NORTH);
      
      
      JTextArea areaLocale = new JTextArea(
         "Queste impostazioni consentono di comporre numeri di telefono presenti a video direttamente sul telefono utilizzando appositi programmi pre-installati su questo dispositivo.\n");
      areaLocale.setBorder(BorderFactory.createEmptyBorder());
      areaLocale.setEditable(false);
      areaLocale.setFocusable(false);
      areaLocale.setWrapStyleWord(true);
      areaLocale.setLineWrap(true);
      areaLocale.setOpaque(true);
      areaLocale.setBackground(getBackground());
      
      
      // crea il pannello con la layout a griglia
      GridBagLayout gridLocale = new GridBagLayout();
      
      // Row 0 holds the Sfoglia button, a spacer and the command field. Row 2 holds the Argomenti
      // label, a spacer and the arguments field. Both fields use weightx 100, so they take all the
      // extra width.
      JPanel panelDatiLocale = new JPanel();
      panelDatiLocale.setLayout(gridLocale);
      
      GridBagConstraints cons1Locale = new GridBagConstraints();
      row = 0;
      col = 0;
      cons1Locale.weightx = 0;
      cons1Locale.weighty = 0;
      cons1Locale.gridx = col;
      cons1Locale.gridy = row;
      cons1Locale.fill = GridBagConstraints.NONE;
      cons1Locale.ipadx = 5;
      cons1Locale.ipady = 5;
      cons1Locale.anchor = GridBagConstraints.WEST;
      // The Sfoglia command is routed to actionPerformed, which opens a file chooser that writes
      // into comandoLocaleField.
      JButton sfogliaButton = new JButton("Sfoglia...");
      sfogliaButton.setActionCommand("Sfoglia");
      sfogliaButton.addActionListener(this);
      panelDatiLocale.add(sfogliaButton, cons1Locale);

      col++;

      cons1Locale.weightx = 0;
      cons1Locale.weighty = 0;
      cons1Locale.gridx = col;
      cons1Locale.gridy = row;
      cons1Locale.fill = GridBagConstraints.NONE;
      cons1Locale.ipadx = 5;
      cons1Locale.ipady = 5;
      cons1Locale.anchor = GridBagConstraints.WEST;
      panelDatiLocale.add(Box.createRigidArea(new Dimension(internalSpace, 0)), cons1Locale);

      col++;

      cons1Locale.weightx = 100;
      cons1Locale.weighty = 0;
      cons1Locale.gridx = col;
      cons1Locale.gridy = row;
      cons1Locale.gridwidth = 1;
      cons1Locale.gridheight = 1;
      cons1Locale.fill = GridBagConstraints.BOTH;
      cons1Locale.ipadx = 5;
      cons1Locale.ipady = 5;
      cons1Locale.anchor = GridBagConstraints.EAST;
      comandoLocaleField = new JTextField(context.getClientParameter().getCommandLocalPhone());
      panelDatiLocale.add(comandoLocaleField, cons1Locale);

      row++;
      col = 0;

      cons1Locale.weightx = 0;
      cons1Locale.weighty = 0;
      cons1Locale.gridx = col;
      cons1Locale.gridy = row;
      cons1Locale.fill = GridBagConstraints.NONE;
      cons1Locale.ipadx = 5;
      cons1Locale.ipady = 5;
      cons1Locale.anchor = GridBagConstraints.WEST;
      panelDatiLocale.add(Box.createRigidArea(new Dimension(0, internalSpace)), cons1Locale);

      row++;
      col = 0;

      cons1Locale.weightx = 0;
      cons1Locale.weighty = 0;
      cons1Locale.gridx = col;
      cons1Locale.gridy = row;
      cons1Locale.fill = GridBagConstraints.NONE;
      cons1Locale.ipadx = 5;
      cons1Locale.ipady = 5;
      cons1Locale.anchor = GridBagConstraints.WEST;
      JLabel argumentsLabel = new JLabel("Argomenti");
      panelDatiLocale.add(argumentsLabel, cons1Locale);

      col++;

      cons1Locale.weightx = 0;
      cons1Locale.weighty = 0;
      cons1Locale.gridx = col;
      cons1Locale.gridy = row;
      cons1Locale.fill = GridBagConstraints.NONE;
      cons1Locale.ipadx = 5;
      cons1Locale.ipady = 5;
      cons1Locale.anchor = GridBagConstraints.WEST;
      panelDatiLocale.add(Box.createRigidArea(new Dimension(internalSpace, 0)), cons1Locale);

      col++;

      cons1Locale.weightx = 100;
      cons1Locale.weighty = 0;
      cons1Locale.gridx = col;
      cons1Locale.gridy = row;
      cons1Locale.gridwidth = 1;
      cons1Locale.gridheight = 1;
      cons1Locale.fill = GridBagConstraints.BOTH;
      cons1Locale.ipadx = 5;
      cons1Locale.ipady = 5;
      cons1Locale.anchor = GridBagConstraints.EAST;
      // Preloaded with the stored argument template, which may contain the placeholders explained
      // just below.
      argomentiLocaleField = new JTextField(context.getClientParameter().getArgumentsLocalPhone());
      panelDatiLocale.add(argomentiLocaleField, cons1Locale);
      
      
      // Lists the placeholders accepted in the arguments field. An italic font is derived from the
      // area's own font, keeping its name and size.
      JTextArea areaLocaleSpiegazione = new JTextArea(
              "%NUM = Numero di telefono da comporre\n"+
              "%DES = Descrizione visualizzata sul display");
      areaLocaleSpiegazione.setBorder(BorderFactory.createEmptyBorder());
      areaLocaleSpiegazione.setEditable(false);
      areaLocaleSpiegazione.setFocusable(false);
      areaLocaleSpiegazione.setWrapStyleWord(true);
      
      Font f = areaLocaleSpiegazione.getFont();
      Font f2 = new Font(f.getName(), Font.ITALIC, f.getSize());
      areaLocaleSpiegazione.setFont(f2);
      
      areaLocaleSpiegazione.setLineWrap(true);
      areaLocaleSpiegazione.setOpaque(true);
      areaLocaleSpiegazione.setBackground(getBackground());
      
      Box verticalBoxLocale = Box.createVerticalBox();
      verticalBoxLocale.add(new JLabel(" "));
      verticalBoxLocale.add(areaLocale);
      verticalBoxLocale.add(Box.createGlue());
      verticalBoxLocale.add(panelDatiLocale);
      verticalBoxLocale.add(Box.createGlue());
      verticalBoxLocale.add(areaLocaleSpiegazione);
      
      pannelloLocale.add(verticalBoxLocale, BorderLayout.CENTER);
      
      
      // Stacks both mode panels with 10-pixel rigid spacers. The 30-pixel rigid areas added on the
      // east and west act as side margins of the content pane.
      Box verticalBox = Box.createVerticalBox();
      verticalBox.add(Box.createRigidArea(new Dimension(10, 10)));
      verticalBox.add(pannelloRemoto);
      verticalBox.add(Box.createRigidArea(new Dimension(10, 10)));
      verticalBox.add(pannelloLocale);

      getContentPane().add(verticalBox, BorderLayout.CENTER);
      getContentPane().add(Box.createRigidArea(new Dimension(30, 0)), BorderLayout.EAST);
      getContentPane().add(Box.createRigidArea(new Dimension(30, 0)), BorderLayout.WEST);

      // crea i bottoni
      JButton okButton = new JButton("Ok");
      okButton.setActionCommand("Ok");
      okButton.addActionListener(this);

      JButton annullaButton = new JButton("Annulla");
      annullaButton.setActionCommand("Annulla");
      annullaButton.addActionListener(this);

      // Uses the panel's default flow layout, so Ok and Annulla sit side by side, centred.
      JPanel southPanel = new JPanel();
      southPanel.add(okButton);
      southPanel.add(annullaButton);

      getContentPane().add(southPanel, BorderLayout.SOUTH);

      // apre la finestra centrata sulla finestra principale
      Rectangle r = context.getFrameInterfaccia().getBounds();

      int larghezza = 600;
      int altezza = 520;

      int offX = (r.width - larghezza) / 2;
      int offY = (r.height - altezza) / 2;
      setBounds(r.x + offX, r.y + offY, larghezza, altezza);
      setResizable(false);
      
      // The local mode starts active only when the stored flag and local-phone availability are
      // both true. This must run after every field and panel exists, because it touches all of
      // them.
      setComandoLocaleEnabled(context.getClientParameter().isPhoneUseLocalCommand() && context.getClientParameter().isLocalPhoneEnabled());
     
      
      // Shown from the constructor itself, so callers only need to create the dialog.
      setVisible(true);
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // Each button and radio sets a distinct action command, so at most one of the branches below
      // matches.
      String cmd = e.getActionCommand();
      if (cmd.equals("Ok"))
      {
    	  
         // legge il timeout
         int timeout;
         try
         {
            // Empty or non-numeric text shows the parser message and returns, leaving the dialog
            // open and ClientParameter unchanged.
            timeout = Integer.parseInt(timeoutField.getText());
         }
         catch (NumberFormatException e1)
         {
            JOptionPane.showMessageDialog(context.getSessione(), "Formato numerico timeout non valido.\n" + e1.getMessage());
            return;
         }
         // Values below 1000 are rejected; for example, 500 is refused and 1000 is accepted.
         // Validation happens before any setter runs, so settings are never partly saved.
         if (timeout < 1000)
         {
            JOptionPane.showMessageDialog(context.getSessione(), "Timeout troppo basso (minimo 1000).\n");
            return;
         }
         // Fields of both modes are written whatever mode is chosen, so values typed in the
         // disabled panel are saved too.
         ClientParameter param = context.getClientParameter();
         
         // comando remoto
         param.setChannelPhone(canaleField.getText());
         param.setPrefixPhone(prefissoField.getText());
         param.setTimeoutPhone(timeout);
         param.setAutomaticUpdateCmdPhone(jCheckBoxRemota.isSelected());
         
         
         // comando locale
         param.setPhoneUseLocalCommand(radioLocale.isSelected());
         param.setCommandLocalPhone(comandoLocaleField.getText());
         param.setArgumentsLocalPhone(argomentiLocaleField.getText());
         
         // Closes the dialog, then moves keyboard focus up one focus cycle.
         dispose();
         
         KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
         
         fm.upFocusCycle();
         
      }
      
      // Closes without touching ClientParameter, so all edits are discarded.
      if (cmd.equals("Annulla"))
      {
         dispose();
         
         KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
         
         fm.upFocusCycle();
      }
      
      // Clicking a radio only switches which panel is enabled; nothing is saved until Ok.
      if (cmd.equals("remoto"))
      {
    	  setComandoLocaleEnabled(false);
      }
      
      if (cmd.equals("locale"))
      {
    	  setComandoLocaleEnabled(true);         
      }
      
      if (cmd.equals("Sfoglia"))
      {
    	  // The chooser opens at the path currently typed, trimmed. JFileChooser uses the parent
    	  // when that path is a file rather than a directory. The field is replaced with the
    	  // absolute path only when the user approves a selection; cancelling leaves it unchanged.
    	  JFileChooser jfc = new JFileChooser();
    	  jfc.setCurrentDirectory(new File(comandoLocaleField.getText().trim()));
          int returnVal = jfc.showOpenDialog(this);
          
          if (returnVal == JFileChooser.APPROVE_OPTION) {
              File file = jfc.getSelectedFile();
              comandoLocaleField.setText(file.getAbsolutePath());
          }
    	  
      }
      
      
   }
   
   /**
    * Switches the dialog between local mode (status true) and remote mode (status false). When
    * local phone is not enabled in ClientParameter, the request is forced to remote and the local
    * radio is disabled, locking the dialog in remote mode. Remote fields get the opposite state to
    * the local command field. Then the radios are synced and both panel trees are toggled.
    */
   private void setComandoLocaleEnabled(boolean status)
   {
	   boolean myStatus = status;
	   if (!context.getClientParameter().isLocalPhoneEnabled())
	   {
		   myStatus = false;
		   radioLocale.setEnabled(myStatus);
	   }
	   
	   canaleField.setEnabled(!myStatus);
       prefissoField.setEnabled(!myStatus);
       timeoutField.setEnabled(!myStatus);
       
       comandoLocaleField.setEnabled(myStatus);
       
       // Synchronises the radios with the effective mode, which matters when local mode was forced
       // off. setSelected does not fire an ActionEvent, so this does not re-enter actionPerformed.
       radioRemoto.setSelected(!myStatus);
       radioLocale.setSelected(myStatus);
       
       // The recursive walk also reaches components with no explicit call above, such as the
       // labels, the checkbox, the Sfoglia button and the arguments field.
       enableDisableAllComponent(pannelloRemoto, !myStatus);
       enableDisableAllComponent(pannelloLocale, myStatus);
	   
   }
   
   /**
    * Sets the enabled state on every descendant of c except the two radios. Every Swing component
    * is a Container, so the recursion descends through each nested box and panel down to the leaf
    * components.
    */
   private void enableDisableAllComponent(Container c, boolean status)
   {
       Component[] comp = c.getComponents();
       for (Component c1 : comp)
       {
    	   if (c1 != radioRemoto && c1 != radioLocale)
    	   {
    		   c1.setEnabled(status);
               if (c1 instanceof Container)
            	   enableDisableAllComponent((Container) c1, status);
    	   }
           
       }

   }
   
   
}
