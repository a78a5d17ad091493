/*
 * Assembles the content of an About box and shows it through a plain option pane. The constructor
 * checks the active program's library file name to choose one of two database logos and captions.
 * It loads and scales the company logo, then lays four components on a GridBagLayout five columns
 * wide: logo and contact text in rows 0-1, database logo and caption in row 2. It then sizes this
 * dialog over the interface frame and queues a task on the event thread that hands the dialog's
 * content pane to JOptionPane as the message.
 */
package jclient.menuAction;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jclient.Constants;
import jclient.MyJDialog;
import jclient.Programma;
import jclient.SharedObjects;
import jclient.utility.ImageUtility;
import jclient.utility.MyLogger;

public class AboutPanel extends MyJDialog {
  private static final long serialVersionUID = 1L;

  public AboutPanel(
      SharedObjects aCont) {
    super();
    
    Programma projectPgr = aCont.getProgrammaAttivo();
    // Starts true, so a missing active program or a null library file name keeps the default logo
    // and caption; only a name equal to "MYSQL", ignoring case, selects the other pair.
    boolean dbFaircom = true;
    if (projectPgr != null && projectPgr.getLibFilName() != null && projectPgr.getLibFilName().equalsIgnoreCase("MYSQL"))
      dbFaircom = false;
    
    JLabel jLabelLogoBielle = new JLabel();
    JLabel jLabelLogoDatabase = new JLabel();
    JTextArea jTextAreaBielle = new JTextArea();
    JLabel jLabelDatabase = new JLabel();
    // il bordo immaginario intorno a tutti i componenti
    Insets insetsAround = new Insets(10, 10, 10, 10);
    
    ImageIcon imageIconLogoBielleAbout = null;
    // A missing resource leaves the icon null, so the label below shows no image rather than
    // failing.
    URL url = Constants.class.getResource(ImageUtility.getABSPathImage("logobielleabout.gif"));
    if (url != null) {
      Image img = Toolkit.getDefaultToolkit().getImage(url);
      Image newImg = ImageUtility.getScaledInstance(this, img, 120, 82, Image.SCALE_AREA_AVERAGING);
      imageIconLogoBielleAbout = new ImageIcon();
      imageIconLogoBielleAbout.setImage(newImg);
    }
    
    // logo azienda
    jLabelLogoBielle.setIcon(imageIconLogoBielleAbout);
    // jPanelAbout
    GridBagLayout grid = new GridBagLayout();
    JPanel panelAbout = new JPanel();
    panelAbout.setLayout(grid);
    
    // Only this constraint carries weights, so any spare space in the panel goes to columns 0-1
    // and rows 0-1 under the logo; cons2 continues the top row at columns 2-4.
    GridBagConstraints cons1 = new GridBagConstraints();
    cons1.weightx = 100.0;
    cons1.weighty = 100.0;
    cons1.gridx = 0;
    cons1.gridy = 0;
    cons1.gridwidth = 2;
    cons1.gridheight = 2;
    cons1.fill = GridBagConstraints.NONE;
    cons1.ipadx = 5;
    cons1.ipady = 5;
    cons1.insets = insetsAround;
    cons1.anchor = GridBagConstraints.CENTER;
    panelAbout.add(jLabelLogoBielle, cons1);
    
    // testo azienda
    GridBagConstraints cons2 = new GridBagConstraints();
    cons2.gridx = 2;
    cons2.gridy = 0;
    cons2.gridwidth = 3;
    cons2.gridheight = 2;
    cons2.fill = GridBagConstraints.NONE;
    cons2.ipadx = 5;
    cons2.ipady = 5;
    cons2.insets = insetsAround;
    cons2.anchor = GridBagConstraints.CENTER;
    jTextAreaBielle.setColumns(20);
    jTextAreaBielle.setEditable(false);
    jTextAreaBielle.setFont(new Font("Times", Font.BOLD, 14));
    jTextAreaBielle.setRows(5);
    jTextAreaBielle.setText(
        "Azienda Esempio S.r.l.\n\n" + 
        "Via Esempio 1\n" + 
        "00000 Citta (Italy)\n\n" + 
        "tel: (+39)000-0000000\n" + 
        "fax: (+39)000-0000001\n\n" + 
        "info@vendor.example\n" + 
        "https://www.vendor.example"
        );
    // No border and no opaque fill let the read-only text sit on the panel background like a
    // label.
    jTextAreaBielle.setBorder(null);
    jTextAreaBielle.setOpaque(false);
    panelAbout.add(jTextAreaBielle, cons2);
    
    ImageIcon imageIconLogoDatabase = null;
    if (dbFaircom)
      url = Constants.class.getResource(ImageUtility.getABSPathImage("logofaircom.gif"));
    else
      url = Constants.class.getResource(ImageUtility.getABSPathImage("logomysql.gif"));
    if (url != null) {
      Image img = Toolkit.getDefaultToolkit().getImage(url);
      Image newImg = ImageUtility.getScaledInstance(this, img, 60, 60, Image.SCALE_AREA_AVERAGING);
      imageIconLogoDatabase = new ImageIcon();
      imageIconLogoDatabase.setImage(newImg);
    }
    
    // logoDatabase
    jLabelLogoDatabase.setIcon(imageIconLogoDatabase);
    GridBagConstraints cons3 = new GridBagConstraints();
    cons3.gridx = 0;
    cons3.gridy = 2;
    cons3.gridwidth = 1;
    cons3.gridheight = 1;
    cons3.fill = GridBagConstraints.NONE;
    cons3.ipadx = 5;
    cons3.ipady = 5;
    cons3.insets = insetsAround;
    cons3.anchor = GridBagConstraints.CENTER;
    panelAbout.add(jLabelLogoDatabase, cons3);
    
    // testoDatabase
    GridBagConstraints cons4 = new GridBagConstraints();
    // The caption takes columns 1 to 4 of row 2, matching the five columns used by the top row.
    cons4.gridx = 1;
    cons4.gridy = 2;
    cons4.gridwidth = 4;
    cons4.gridheight = 1;
    cons4.fill = GridBagConstraints.BOTH;
    cons4.ipadx = 5;
    cons4.ipady = 5;
    cons4.insets = insetsAround;
    cons4.anchor = GridBagConstraints.CENTER;
    jLabelDatabase.setFont(new Font("Times", Font.PLAIN, 14));
    if (dbFaircom)
      jLabelDatabase.setText("Base dati su tecnologia Faircom.");
    else
      jLabelDatabase.setText("Base dati su tecnologia MySQL.");
    panelAbout.add(jLabelDatabase, cons4);

    // setup frame
    setTitle("About");
    this.setResizable(false);
    getContentPane().add(panelAbout);
    // centro nella finestra interfaccia
    Rectangle r = aCont.getFrameInterfaccia().getBounds();
    // Centring example: a frame at x 0 that is 1024 wide gives offX = (1024 - 350) / 2 = 337; a
    // frame narrower than 350 gives a negative offset.
    int width = 350;
    int height = 320;
    int offX = (r.width - width) / 2;
    int offY = (r.height - height) / 2;
    this.setBounds(r.x + offX, r.y + offY, width, height);

    // The option pane opens later on the event thread, after the constructor has returned; this
    // catch covers only queuing the task, not errors thrown inside run.
    try {
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          // The content pane holding panelAbout becomes the message, with no parent and no icon,
          // so the built panel is what the modal plain message shows.
          JOptionPane.showMessageDialog(null, AboutPanel.this.getContentPane(), "About", JOptionPane.PLAIN_MESSAGE, null);
        }
      });
    } catch (Exception err) {
      MyLogger.log(getClass().getName(), Level.SEVERE, null, err);
    }
    
  }
}
