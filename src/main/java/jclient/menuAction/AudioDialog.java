/*
 * Shows a modal options dialog with a single checkbox that controls whether the application may
 * play audio. The constructor reads the current flag from the client parameters to preset the
 * checkbox. It builds an icon and message row above the checkbox and Ok/Annulla buttons below,
 * centres itself on the interface frame and becomes visible, which blocks the caller until the
 * dialog is disposed. actionPerformed handles both buttons: Ok writes the checkbox state back to
 * the client parameters, Annulla leaves them untouched, and each disposes the dialog and moves
 * keyboard focus up one cycle.
 */
package jclient.menuAction;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import jclient.MyJDialog;
import jclient.SharedObjects;
import jclient.utility.ImageUtility;

public class AudioDialog extends MyJDialog implements ActionListener {
  /**
   * Read only when Ok is pressed; until then toggling it changes nothing outside the dialog.
   */
  private JCheckBox jcheckBoxEnabled;
  /**
   * Kept so actionPerformed can reach the client parameters after the constructor has finished.
   */
  private SharedObjects context;
  
  private static final long serialVersionUID = 1L;

  public AudioDialog(
      SharedObjects aCont) {
    // Modal and owned by the interface frame, so setVisible at the end of the constructor does not
    // return until dispose is called.
    super(aCont.getFrameInterfaccia(), "Opzioni Audio", true);
    this.context = aCont;
    
    boolean audioEnabled = aCont.getClientParameter().isAudioEnabled();
    
    JPanel mainPanel = new JPanel();
    JPanel jPanelCenter = new JPanel();
    JLabel jLabelIcona = new JLabel();
    JTextArea areaMessaggio = new JTextArea();

    JPanel jPanelInput = new JPanel();
    jcheckBoxEnabled = new JCheckBox("Consenti la riproduzione di contenuti audio a questa applicazione", audioEnabled);
    // The checkbox also reports to actionPerformed; with no action command set, Swing uses its
    // label text, which matches neither "Ok" nor "Annulla", so clicks on it are ignored there.
    jcheckBoxEnabled.addActionListener(this);
    
    JPanel jPanelBottoni = new JPanel();
    JPanel jPanelBottoniRight = new JPanel();
    JButton jButtonOk = new JButton();
    JButton jButtonAnnulla = new JButton();
    
    mainPanel.setLayout(new BorderLayout());
    
    jPanelCenter.setLayout(new GridBagLayout());
    
    ImageIcon imageIcon = null;
    // A missing image leaves the icon null and the label empty; otherwise the image is scaled to
    // 40 by 40.
    Image image = ImageUtility.getJARImage(this, "sound.png");
    if (image != null) {
      Image newImg = ImageUtility.getScaledInstance(this, image, 40, 40, java.awt.Image.SCALE_AREA_AVERAGING);
      imageIcon = new ImageIcon();
      imageIcon.setImage(newImg);
    }
    
    jLabelIcona.setIcon(imageIcon);
    jLabelIcona.setName("jLabelIcona");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(5, 5, 10, 5);
    jPanelCenter.add(jLabelIcona, gridBagConstraints);
    
    areaMessaggio.setColumns(28);
    areaMessaggio.setEditable(false);
    areaMessaggio.setLineWrap(true);
    areaMessaggio.setRows(3);
    areaMessaggio.setText("Queste impostazioni consentono di gestire la riproduzione " + 
                          "dell'audio nell'applicazione corrente.");
    areaMessaggio.setWrapStyleWord(true);
    areaMessaggio.setName("areaMessaggio");
    areaMessaggio.setOpaque(false);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 10, 5);
    jPanelCenter.add(areaMessaggio, gridBagConstraints);
    
    jPanelInput.setName("jPanelInput");
    jPanelInput.setLayout(new GridBagLayout());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanelInput.add(jcheckBoxEnabled, gridBagConstraints);
    
    // The checkbox panel sits in row 1 spanning both columns, under the icon and the message, with
    // 10 pixels above it.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    jPanelCenter.add(jPanelInput, gridBagConstraints);

    mainPanel.add(jPanelCenter, java.awt.BorderLayout.CENTER);

    jPanelBottoni.setName("jPanelBottoni");
    jPanelBottoni.setLayout(new BoxLayout(jPanelBottoni, BoxLayout.LINE_AXIS));

    jPanelBottoniRight.setName("jPanelBottoniRight");
    jPanelBottoniRight.setLayout(new GridBagLayout());

    jButtonOk.setText("Ok");
    jButtonOk.setActionCommand("Ok");
    jButtonOk.setName("jButtonOk");
    jButtonOk.addActionListener(this);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    jPanelBottoniRight.add(jButtonOk, gridBagConstraints);

    jButtonAnnulla.setText("Annulla");
    jButtonAnnulla.setName("jButtonAnnulla");
    jButtonAnnulla.setActionCommand("Annulla");
    jButtonAnnulla.addActionListener(this);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    jPanelBottoniRight.add(jButtonAnnulla, gridBagConstraints);

    jPanelBottoni.add(jPanelBottoniRight);

    mainPanel.add(jPanelBottoni, java.awt.BorderLayout.PAGE_END);
    
    getContentPane().add(mainPanel);
    
    // Same centring as the other option dialogs: a frame 1024 wide gives offX = (1024 - 450) / 2 =
    // 287.
    Rectangle r = aCont.getFrameInterfaccia().getBounds();
    int width = 450;
    int height = 250;
    int offX = (r.width - width) / 2;
    int offY = (r.height - height) / 2;
    this.setBounds(r.x + offX, r.y + offY, width, height);
    this.setResizable(false);
    this.setVisible(true);
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    // Comparisons are exact and case-sensitive against the commands set on the two buttons.
    String cmd = e.getActionCommand();
    if (cmd.equals("Ok")) {
      // Only the Ok path stores the checkbox state; Annulla skips this, so any toggle is
      // discarded.
      context.getClientParameter().setAudioEnabled(jcheckBoxEnabled.isSelected());
      
      this.dispose();
      // After disposing, focus moves up one focus cycle from the current focus owner.
      KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
      fm.upFocusCycle();
    }
    if (cmd.equals("Annulla")) {
      this.dispose();
      KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
      fm.upFocusCycle();
    }
  }
  
}
