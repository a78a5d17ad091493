/*
 * Shows a modal dialog for editing the command line used to launch a calculator, stored in the
 * client parameters. The constructor builds a GridBagLayout panel top to bottom with running
 * column and row cursors: an optional icon, a description, the command field, a usage note and,
 * depending on the value from getCurrentOS, an example box. Ok and Annulla sit in a panel below.
 * The dialog centres itself on the interface frame and becomes visible, blocking until disposed.
 * On Ok the field text is saved; Annulla discards it; both dispose and move focus up one cycle.
 */
package jclient.menuAction;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

import jclient.ClientParameter;
import jclient.Constants;
import jclient.MyJDialog;
import jclient.SharedObjects;
import jclient.utility.ImageUtility;

public class CalcDialog extends MyJDialog implements ActionListener {
  private SharedObjects context;
  /**
   * Prefilled with the stored command and read back only on Ok.
   */
  private JTextField fieldComando;
  private static final long serialVersionUID = 1L;

  public CalcDialog(
      SharedObjects aCont) {
    super(aCont.getFrameInterfaccia(), "Opzioni Calcolatrice", true);
    this.context = aCont;
    
    // The returned number is compared with 0 and 2 further down to decide whether an example box
    // is shown and which text it holds.
    int currentSO = Constants.getCurrentOS();

    // righe e colonne griglia
    int column = 0;
    // column is the first grid column right of the icon (0 or 1) and row the next free row; each
    // later component is placed at row and advances it by its gridheight.
    int row = 0;

    GridBagLayout grid = new GridBagLayout();
    GridBagConstraints cons = new GridBagConstraints();
    JPanel panelClient = new JPanel();
    panelClient.setLayout(grid);

    // icona a sinistra sopra al titolo e ai campi di input
    URL url = Constants.class.getResource(ImageUtility.getABSPathImage("optcalc.png"));
    // If the icon resource is missing, no icon is added and column stays 0, so the description and
    // every full-width row start at column 0 with width 1.
    if (url != null) {
      Image img = Toolkit.getDefaultToolkit().getImage(url);
      Image newImg = ImageUtility.getScaledInstance(this, img, 40, 40, java.awt.Image.SCALE_AREA_AVERAGING);
      ImageIcon imageIcon = new ImageIcon();
      imageIcon.setImage(newImg);
      JLabel label = new JLabel(imageIcon);
      // icona
      cons.weightx = 100.0;
      cons.weighty = 0.0;
      cons.gridx = 0;
      cons.gridy = 0;
      cons.gridwidth = 1;
      cons.gridheight = 2;
      cons.anchor = GridBagConstraints.CENTER;
      cons.fill = GridBagConstraints.BOTH;
      panelClient.add(label, cons);

      // il titolo va a destra dell'icona
      column = 1;
    }

    // titolo
    JTextArea area, areaEsempio;
    area = new JTextArea("Queste impostazioni consentono di configurare i parametri e il programma da utilizzare per usufruire della calcolatrice.");
    area.setBorder(BorderFactory.createEmptyBorder());
    area.setEditable(false);
    area.setFocusable(false);
    area.setWrapStyleWord(true);
    area.setLineWrap(true);
    area.setOpaque(true);
    area.setBackground(getBackground());

    cons.weightx = 100.0;
    // The single cons object is reused for every component; each field that varies is set again
    // before each add, so nothing carries over, while insets and ipad keep their defaults.
    cons.weighty = 0.0;
    cons.gridx = column;
    cons.gridy = row;
    cons.gridwidth = 1;
    cons.gridheight = 2;
    cons.anchor = GridBagConstraints.CENTER;
    cons.fill = GridBagConstraints.BOTH;
    panelClient.add(area, cons);
    row += cons.gridheight; // devo contare le righe a che punto di metti
    
    // blank row
    cons.weightx = 100.0;
    cons.weighty = 0.0;
    cons.gridx = 0;
    cons.gridy = row;
    // gridwidth 1 + column spans the full width; the rows run title 0-1, blank 2, field 3, blank
    // 4, note 5 and, when shown, blank 6 and example 7.
    cons.gridwidth = 1 + column;
    cons.gridheight = 1;
    cons.anchor = GridBagConstraints.WEST;
    cons.fill = GridBagConstraints.BOTH;
    panelClient.add(new JLabel(" "), cons);
    row += cons.gridheight; // devo contare le righe a che punto di metti

    // campo riga comando
    fieldComando = new JTextField(aCont.getClientParameter().getCalcCommand());
    cons.weightx = 100.0;
    cons.weighty = 0.0;
    cons.gridx = 0;
    cons.gridy = row;
    cons.gridwidth = 1 + column;
    cons.gridheight = 1;
    cons.anchor = GridBagConstraints.WEST;
    cons.fill = GridBagConstraints.BOTH;
    panelClient.add(fieldComando, cons);
    row += cons.gridheight; // devo contare le righe a che punto di metti

    // blank row
    cons.weightx = 100.0;
    cons.weighty = 0.0;
    cons.gridx = 0;
    cons.gridy = row;
    cons.gridwidth = 1 + column;
    cons.gridheight = 1;
    cons.anchor = GridBagConstraints.WEST;
    cons.fill = GridBagConstraints.BOTH;
    panelClient.add(new JLabel(" "), cons);
    row += cons.gridheight; // devo contare le righe a che punto di metti

    // label comando
    JLabel labelCmd = new JLabel("I comandi devono essere racchiusi da virgolette (\"\") ed avere un path assoluto");
    // weightx 0 and fill NONE leave the note at its natural width, centred across the spanned
    // columns.
    cons.weightx = 0.0;
    cons.weighty = 0.0;
    cons.gridx = 0;
    cons.gridy = row;
    cons.gridwidth = 1 + column;
    cons.gridheight = 1;
    cons.anchor = GridBagConstraints.CENTER;
    cons.fill = GridBagConstraints.NONE;
    panelClient.add(labelCmd, cons);
    row += cons.gridheight; // devo contare le righe a che punto di metti

    // esempio di comando, mostrato solo per alcuni sistemi operativi
    if (currentSO != 0) {
      // blank row
      cons.weightx = 100.0;
      // Reached only when getCurrentOS returned a non-zero value; for 0 the note is the last row.
      cons.weighty = 0.0;
      cons.gridx = 0;
      cons.gridy = row;
      cons.gridwidth = 1 + column;
      cons.gridheight = 1;
      cons.anchor = GridBagConstraints.WEST;
      cons.fill = GridBagConstraints.BOTH;
      panelClient.add(new JLabel(" "), cons);
      row += cons.gridheight; // devo contare le righe a che punto di metti

      // area help

      Border etched = BorderFactory.createEtchedBorder();
      Border titled = BorderFactory.createTitledBorder(etched, "Esempio");
      // A value of 2 selects the first example text; any other non-zero value selects the second.
      if (currentSO == 2)
        areaEsempio = new JTextArea("Per usare la calcolatrice di sistema inserire:\n" + 
                                    "\"/Applications/Calculator.app/Contents/MacOS/Calculator\"\n");
      else
        areaEsempio = new JTextArea("Per usare l'applicazione kcalc inserire:\n" + 
                                    "\"/usr/bin/kcalc\"\n");
      areaEsempio.setBorder(titled);
      areaEsempio.setEditable(false);
      areaEsempio.setFocusable(false);
      areaEsempio.setWrapStyleWord(true);
      areaEsempio.setLineWrap(true);
      areaEsempio.setOpaque(true);
      areaEsempio.setBackground(getBackground());

      // HORIZONTAL fill stretches the titled box across the full width while keeping its preferred
      // height.
      cons.weightx = 0.0;
      cons.weighty = 0.0;
      cons.gridx = 0;
      cons.gridy = row;
      cons.gridwidth = 1 + column;
      cons.gridheight = 1;
      cons.anchor = GridBagConstraints.CENTER;
      cons.fill = GridBagConstraints.HORIZONTAL;
      panelClient.add(areaEsempio, cons);
      row += cons.gridheight; // devo contare le righe a che punto di metti

    }
    
    getContentPane().add(panelClient, java.awt.BorderLayout.CENTER);

    // pannello dei bottoni
    JButton okButton = new JButton("Ok");
    JButton annullaButton = new JButton("Annulla");
    okButton.setActionCommand("Ok");
    okButton.addActionListener(this);
    annullaButton.setActionCommand("Annulla");
    annullaButton.addActionListener(this);
    JPanel southPanel = new JPanel();
    southPanel.add(okButton);
    southPanel.add(annullaButton);
    getContentPane().add(southPanel, java.awt.BorderLayout.SOUTH);
    
    // centro nella finestra interfaccia
    Rectangle r = aCont.getFrameInterfaccia().getBounds();
    // With a frame 1280 wide and 800 high, offX = (1280 - 500) / 2 = 390 and offY = (800 - 300) /
    // 2 = 250.
    int width = 500;
    int height = 300;
    int offX = (r.width - width) / 2;
    int offY = (r.height - height) / 2;
    this.setBounds(r.x + offX, r.y + offY, width, height);
    this.setResizable(false);
    this.setVisible(true);
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    if (cmd.equals("Ok")) {
      ClientParameter param = context.getClientParameter();
      // The field text is stored exactly as typed, with no trimming.
      param.setCalcCommand(fieldComando.getText());
      
      this.dispose();
      KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
      fm.upFocusCycle();
    }
    // Annulla only closes the dialog, so edits to the field are dropped.
    if (cmd.equals("Annulla")) {
      this.dispose();
      KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
      fm.upFocusCycle();
    }
  }

}
