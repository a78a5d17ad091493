/*
 * Builds and shows a dialog for choosing how remote terminal sessions are started: either a
 * default mode with a choice between ssh and telnet, or a free command typed in a text field. The
 * constructor reads the current terminal and command from the shared ClientParameter, lays out the
 * controls, presets them from those values and then makes itself visible. setType keeps the mode
 * radio selection and the enabled state of the protocol choices and the text field in step.
 * actionPerformed reacts to the mode radios and, on Ok, writes the chosen mode and command back to
 * ClientParameter before disposing.
 */
package jclient.menuAction;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolTip;

import jclient.ClientParameter;
import jclient.Constants;
import jclient.MyJDialog;
import jclient.SharedObjects;
import jclient.utility.ImageUtility;

public class TerminalDialog extends MyJDialog implements ActionListener
{
  private JRadioButton jRadioButtonComando = null;
  private JRadioButton jRadioButtonDefault = null;
  private JRadioButton jRadioButtonCifrato = null;
  private JRadioButton jRadioButtonChiaro = null;
  private JTextField jTextFieldComando = null;
  /**
   * Source of the parent frame and of the ClientParameter object that is read when the dialog
   * opens and written on Ok.
   */
  private SharedObjects context = null;

  private static final long serialVersionUID = 1L;

  public TerminalDialog(SharedObjects context)
  {
    super(context.getFrameInterfaccia(),"Opzioni Terminale",true);

    this.context = context;
    // Both values are read before the controls are built and applied only at the end of the
    // constructor; terminalParam must not be null because equals is called on it.
    String terminalParam = context.getClientParameter().getTerminal();
    String comandoParam = context.getClientParameter().getComandoStartTerminal();

    JPanel mainPanel = new JPanel();
    JPanel jPanelCenter = new JPanel();
    JLabel jLabelIcona = new JLabel();
    JTextArea areaMessaggio = new JTextArea();
    JPanel jPanelInput = new JPanel();
    jRadioButtonComando = new JRadioButton();
    jRadioButtonDefault = new JRadioButton();
    JPanel jPanelPorta = new JPanel();
    jRadioButtonCifrato = new JRadioButton();
    jRadioButtonChiaro = new JRadioButton();
    // Overrides createToolTip so the field's tooltip is a JMultiLineToolTip; the tooltip text set
    // further down contains a "\n" line break.
    jTextFieldComando = new JTextField(){
        private static final long serialVersionUID = 1L;

        @Override
        public JToolTip createToolTip()
        { return new JMultiLineToolTip(); }

        };
    JPanel jPanelBottoni = new JPanel();
    JPanel jPanelBottoniRight = new JPanel();
    JButton jButtonOk = new JButton();
    JButton jButtonAnnulla = new JButton();

    ButtonGroup buttonGroupComando = new ButtonGroup();
    ButtonGroup buttonGroupPorta = new ButtonGroup();

    mainPanel.setLayout(new BorderLayout());
   
    jPanelCenter.setLayout(new GridBagLayout());
    


    //gestisco la label con l'icona
    URL url = Constants.class.getResource(ImageUtility.getABSPathImage("termbig.gif"));
    ImageIcon imageIcon=null;
    // If the image resource is not found, url is null, imageIcon stays null and the label is shown
    // without an icon.
    if( url!=null )
    {
      Image img = Toolkit.getDefaultToolkit().getImage(url);
      // Scales the image to 40 by 40 pixels with area averaging before wrapping it in the icon.
      Image newImg = ImageUtility.getScaledInstance(this, img, 40, 40, Image.SCALE_AREA_AVERAGING);
      imageIcon = new ImageIcon();
      imageIcon.setImage(newImg);
    }

    jLabelIcona.setIcon(imageIcon);
    jLabelIcona.setName("jLabelIcona");

    // Center panel grid: icon at column 0 row 0, message at column 1 row 0, and the input panel on
    // row 1 spanning both columns.
    GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);
    jPanelCenter.add(jLabelIcona, gridBagConstraints);
    //fine gestisco la label con l'icona

    //inizio messaggio
    areaMessaggio.setColumns(28);
    // Read-only and transparent, so the wrapped text reads like a label on the dialog background.
    areaMessaggio.setEditable(false);
    areaMessaggio.setLineWrap(true);
    areaMessaggio.setRows(3);
    areaMessaggio.setText("Queste impostazioni consentono di configurare il terminale da utilizzare per le connessioni remote");
    areaMessaggio.setWrapStyleWord(true);
    areaMessaggio.setName("areaMessaggio");
    areaMessaggio.setOpaque(false);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);
    jPanelCenter.add(areaMessaggio, gridBagConstraints);
    //fine messaggio

    // inizio panel input
    jPanelInput.setName("jPanelInput");
    jPanelInput.setLayout(new java.awt.GridBagLayout());

    //inizio comando
    buttonGroupComando.add(jRadioButtonComando);

    // Comando and Default form the mode group; Default starts selected, but the final block of the
    // constructor resets the choice from the stored parameters.
    jRadioButtonComando.setMnemonic('c');
    jRadioButtonComando.setText("Comando");
    jRadioButtonComando.setName("jRadioButtonComando");
    // Each radio button reports to actionPerformed; with no setActionCommand its action command is
    // its text, so none of them matches the Ok or Annulla checks there.
    jRadioButtonComando.addActionListener(this);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

    jPanelInput.add(jRadioButtonComando, gridBagConstraints);
    //FINE comando

    //inizio Default
    buttonGroupComando.add(jRadioButtonDefault);

    jRadioButtonDefault.setMnemonic('d');
    jRadioButtonDefault.setSelected(true);
    jRadioButtonDefault.setText("Default");
    jRadioButtonDefault.setName("jRadioButtonDefault");
    jRadioButtonDefault.addActionListener(this);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
    jPanelInput.add(jRadioButtonDefault, gridBagConstraints);
    //fine default

    //inizio panel porta
    jPanelPorta.setName("jPanelPorta");
    jPanelPorta.setLayout(new java.awt.GridBagLayout());

    //inizio cifrato
    buttonGroupPorta.add(jRadioButtonCifrato);
    // Cifrato and Chiaro form a separate group that picks the protocol used in default mode.
    jRadioButtonCifrato.setMnemonic('i');
    jRadioButtonCifrato.setSelected(true);
    jRadioButtonCifrato.setText("Cifrato (ssh 22)");
    jRadioButtonCifrato.setName("jRadioButtonCifrato");
    jRadioButtonCifrato.addActionListener(this);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    jPanelPorta.add(jRadioButtonCifrato, gridBagConstraints);
    //fine cifrato

    //inizio chiaro
    buttonGroupPorta.add(jRadioButtonChiaro);

    jRadioButtonChiaro.setMnemonic('h');
    jRadioButtonChiaro.setText("Chiaro (telnet 23)");
    jRadioButtonChiaro.setName("jRadioButtonChiaro");
    jRadioButtonChiaro.addActionListener(this);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // Chiaro is placed at row 0 and Cifrato at row 1, so telnet is shown above ssh although ssh is
    // added first.
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    jPanelPorta.add(jRadioButtonChiaro, gridBagConstraints);
    //fine chiaro

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
    jPanelInput.add(jPanelPorta, gridBagConstraints); 
    // fine panel porta


    //inizio text field comando
    jTextFieldComando.setColumns(20);
    jTextFieldComando.setToolTipText("( %ind = indirizzo IP o nome del server cui connettersi ) \n I comandi devono essere racchiusi da virgolette (\"\") ed avere un path assoluto.");
    jTextFieldComando.setName("jTextFieldComando");
    gridBagConstraints = new java.awt.GridBagConstraints();
    // No gridx or gridy is set, so both stay RELATIVE and GridBagLayout places the field relative
    // to the component added just before it.
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    jPanelInput.add(jTextFieldComando, gridBagConstraints);
    // fine text field comando

    //aggiungo il panel input
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
    jPanelCenter.add(jPanelInput, gridBagConstraints);
    //fine aggiungo il panel input
 
    //fine inizializzo center
    mainPanel.add(jPanelCenter, java.awt.BorderLayout.CENTER);    

    // inizio bottoni
    jPanelBottoni.setName("jPanelBottoni");
    // The button row lays out along the line axis; Ok and Annulla sit in a nested grid at columns
    // 1 and 2.
    jPanelBottoni.setLayout(new javax.swing.BoxLayout(jPanelBottoni, javax.swing.BoxLayout.LINE_AXIS));
    jPanelBottoniRight.setName("jPanelBottoniRight");
    jPanelBottoniRight.setLayout(new java.awt.GridBagLayout());

    jButtonOk.setText("Ok");
    // actionPerformed tests for exactly "Ok", so this string and that check must change together.
    jButtonOk.setActionCommand("Ok");
    jButtonOk.setName("jButtonOk");
    jButtonOk.addActionListener(this);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelBottoniRight.add(jButtonOk, gridBagConstraints);

    jButtonAnnulla.setText("Annulla");
    jButtonAnnulla.setName("jButtonAnnulla");
    // actionPerformed tests for exactly "Annulla", so this string and that check must change
    // together.
    jButtonAnnulla.setActionCommand("Annulla");
    jButtonAnnulla.addActionListener(this);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelBottoniRight.add(jButtonAnnulla, gridBagConstraints);

    jPanelBottoni.add(jPanelBottoniRight);

    // aggiungo il panel bottoni
    mainPanel.add(jPanelBottoni, java.awt.BorderLayout.PAGE_END);
    // fine bottoni


    getContentPane().add(mainPanel);
    
    // With terminal "Default" the field shows the platform-dependent default command, "telnet"
    // selects Chiaro and any other command selects Cifrato; any other terminal value shows the
    // stored command in the field with Cifrato selected. setType runs last so the enabled state
    // matches the chosen mode.
    if( terminalParam.equals("Default") )
    {
      jTextFieldComando.setText(context.getClientParameter().getDefaultCommandStartTerminalSODependent());

      if( comandoParam.equals("telnet") )
      {
        jRadioButtonCifrato.setSelected(false);
        jRadioButtonChiaro.setSelected(true);
      }
      else // per default ssh
      {
        jRadioButtonCifrato.setSelected(true);
        jRadioButtonChiaro.setSelected(false);
      }
      
      setType(true);
    }
    else
    {
      jTextFieldComando.setText(context.getClientParameter().getComandoStartTerminal());
      jRadioButtonCifrato.setSelected(true);
      setType(false);
    }


    // Centers the fixed 400 by 250 dialog over the parent frame: for a frame at x 100 with width
    // 1000, offX is (1000 - 400) / 2 = 300 and the dialog starts at x 400. A frame narrower than
    // the dialog gives a negative offset, placing the dialog partly outside it.
    Rectangle r = context.getFrameInterfaccia().getBounds();
    int width=400;
    int height = 250;
    int offX = (r.width - width) / 2;
    int offY = (r.height - height) / 2;

    setBounds(r.x + offX, r.y + offY, width, height);
    setResizable(false);
    // setVisible is the last step, after every control has been built and preset.
    this.setVisible(true);

  }
  
  /**
   * Switches mode: true enables only the ssh and telnet choices, false enables only the command
   * field. The matching mode radio is selected too, so calls from the constructor keep the radio
   * pair in step.
   */
  private void setType(boolean isDefault)
  {
    jRadioButtonCifrato.setEnabled(isDefault);
    jRadioButtonChiaro.setEnabled(isDefault);
    jTextFieldComando.setEnabled(!isDefault);
    jRadioButtonDefault.setSelected(isDefault);
    jRadioButtonComando.setSelected(!isDefault);
  }

  public void actionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();

    // The source checks and the command checks are independent ifs; clicks on Cifrato or Chiaro
    // match none of them and only change the selection through their button group.
    if( e.getSource() == jRadioButtonDefault )
      setType(true);

    if( e.getSource() == jRadioButtonComando )
    {
      setType(false);
      // Moves focus to the field just enabled so the command can be typed at once.
      jTextFieldComando.requestFocus();
    }
    
    // In default mode the stored command becomes "ssh" or "telnet" from the protocol radios, the
    // same strings the constructor tests; in command mode it is the field text as typed, which may
    // be empty.
    if(cmd.equals("Ok"))
    {
      ClientParameter param = context.getClientParameter();
      if(jRadioButtonDefault.isSelected())
      {
        param.setTerminal("Default");
        if(jRadioButtonCifrato.isSelected())
          param.setComandoStartTerminal("ssh");
        else 
          param.setComandoStartTerminal("telnet");
      }
      else
      {
        param.setTerminal("Comando");
        param.setComandoStartTerminal(jTextFieldComando.getText());
      }

      // After disposing, upFocusCycle moves keyboard focus up one traversal cycle from the current
      // focus owner.
      this.dispose();
      java.awt.KeyboardFocusManager fm = javax.swing.FocusManager.getCurrentKeyboardFocusManager();
      fm.upFocusCycle();
    }

    // Annulla closes the same way as Ok but leaves ClientParameter untouched, so choices made in
    // the dialog are discarded.
    if (cmd.equals("Annulla"))
    {
      this.dispose();
      java.awt.KeyboardFocusManager fm = javax.swing.FocusManager.getCurrentKeyboardFocusManager();
      fm.upFocusCycle();
    }
  }

}
