/*
 * Shows a small dialog for the keyboard command buffer settings: a 0 to 100 percentage slider for
 * buffer capacity and a checkbox for a beep when the buffer fills. Both controls start from the
 * shared ClientParameter. Ok writes their values back and closes the dialog, while Annulla only
 * closes it.
 */
package jclient.menuAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import jclient.MyJDialog;
import jclient.SharedObjects;

public class SpeedDialog extends MyJDialog implements ActionListener {

  /**
   * Gives the owner frame and the ClientParameter, which is read for the starting values and
   * written again on Ok.
   */
  private SharedObjects context;
  private JSlider jslider;
  private JCheckBox jCheckBox;

  private static final long serialVersionUID = 1L;

  public SpeedDialog(SharedObjects context) {
    super(context.getFrameInterfaccia(), "Buffer tastiera", true);

    this.context=context;
    //TESTO di SPIEGAZIONE
    JTextArea areaUp = new JTextArea("Queste impostazioni consentono di auto-limitare la capacità "+
                                     "del buffer di memorizzazione dei comandi.\n");
    areaUp.setBorder(BorderFactory.createEmptyBorder());
    areaUp.setEditable(false);
    areaUp.setFocusable(false);
    areaUp.setWrapStyleWord(true);
    areaUp.setLineWrap(true);
    areaUp.setOpaque(true);
    areaUp.setBackground(this.getBackground());

    //SLIDER
    this.jslider = new JSlider(JSlider.HORIZONTAL,0,100,0);
    this.jslider.setPaintTicks(false);
    this.jslider.setPaintLabels(true);
    this.jslider.setMajorTickSpacing(20);
    this.jslider.setMinorTickSpacing(1);
    this.jslider.setSnapToTicks(true);
    // The slider model clamps this value to its 0 to 100 range, so a stored capacity of 150 is
    // shown as 100 and would be saved as 100 on Ok.
    this.jslider.setValue(context.getClientParameter().getBufferCapacity());
    JPanel panelSlider=new JPanel();
    TitledBorder tb1 = new TitledBorder("Percentuale di utilizzo");
    panelSlider.setBorder(tb1);
    panelSlider.add(this.jslider);

    //BEEP
    this.jCheckBox = new JCheckBox("Segnalazione acustica avvenuto riempimento",context.getClientParameter().isBeepOnBufferFull());
    JPanel panelCheck = new JPanel();
    panelCheck.add(this.jCheckBox);

    //BOX V
    Box verticalBox = Box.createVerticalBox();
    verticalBox.add(new JLabel(" "));
    verticalBox.add(areaUp);
    verticalBox.add(Box.createGlue());
    verticalBox.add(panelSlider);
    verticalBox.add(Box.createGlue());
    verticalBox.add(panelCheck);
    verticalBox.add(new JLabel(" "));
    this.getContentPane().add(verticalBox,BorderLayout.CENTER);
    //FINE BOX V
    this.getContentPane().add(Box.createRigidArea(new Dimension(30, 0)), BorderLayout.EAST);
    this.getContentPane().add(Box.createRigidArea(new Dimension(30, 0)), BorderLayout.WEST);

    //PANNELLO DI SOTTO
    JButton okButton = new JButton("Ok");
    JButton annullaButton = new JButton("Annulla");
    okButton.setActionCommand("Ok");
    okButton.addActionListener(this);
    annullaButton.setActionCommand("Annulla");
    annullaButton.addActionListener(this);
    JPanel southPanel = new JPanel();
    southPanel.add(okButton);
    southPanel.add(annullaButton);
    this.getContentPane().add(southPanel, BorderLayout.SOUTH);
    //FINISCE
    Rectangle r = context.getFrameInterfaccia().getBounds();
    int larghezza=360,altezza=260;
    int offX = (r.width - larghezza) / 2;
    int offY = (r.height - altezza) / 2;
    this.setBounds(r.x+offX, r.y+offY, larghezza, altezza);
    this.setResizable(false);
    this.setVisible(true);
  }


  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();

    // Both values are stored before dispose; the two commands are tested with separate ifs, and
    // one event can match only one of them.
    if(cmd.equals("Ok")) {
      this.context.getClientParameter().setBufferCapacity(this.jslider.getValue());
      this.context.getClientParameter().setBeepOnBufferFull(this.jCheckBox.isSelected());
      this.dispose();
      KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
      fm.upFocusCycle();
    }
    if(cmd.equals("Annulla")) {
      this.dispose();
      KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
      fm.upFocusCycle();
    }
  }

}
