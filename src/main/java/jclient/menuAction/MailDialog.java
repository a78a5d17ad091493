/*
 * Modal dialog that lets the user view and change three groups of settings held in the shared
 * ClientParameter: the mail client command, the browser command, and the proxy address and port.
 * The constructor stacks three titled panels, each filled by a helper that reads the stored values
 * and fills the name, command, radio-button and text-field arrays kept as instance fields. On OS
 * codes 0 and 2 the mail and browser sections offer a "Default" preset and an "Altro..." custom
 * command; on any other code they show one editable field. actionPerformed uses those arrays to
 * switch which field is editable, and on Ok writes the selections back before disposing.
 */
package jclient.menuAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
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

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.border.Border;

import jclient.ClientParameter;
import jclient.Constants;
import jclient.LayoutFocusStartComp;
import jclient.MyJDialog;
import jclient.SharedObjects;
import jclient.utility.ImageUtility;

/**
 * Questa classe consente la gestione delle opzioni di Internet.
 * Consente di configurare il client di posta elettronica, il Browser Web
 * e il Proxy da usare per l'invio di e-mail e la navigazione in Internet.
 */

public class MailDialog extends MyJDialog implements ActionListener
{
  private SharedObjects        context;           // per recuperare oggetti sharable ai quali è associato un riferimento
  private String[] client;                        // vettore contenente i nomi dei client di posta elettronica
  private String[] comandoC;                      // vettore contenente i comandi da usare per far partire un client di posta elettronica
  private String[] browser;                       // vettore contenente i nomi dei browser
  private String[] comandoB;                      // vettore contenente i comandi da usare per far partire un browser
  /**
   * Stays null unless the OS code is 0 or 2, because only then are radio buttons built;
   * actionPerformed repeats the same OS test before reading it, and the browser-button check tests
   * it for null.
   */
  private JRadioButton[] vettoreRadioButtonC;     // vettore di JRadioButton per i client
  private JTextField[] vettoreFieldC;             // vettore di JTextField per i client
  private JRadioButton[] vettoreRadioButtonB;     // vettore di JRadioButton per i browser
  private JTextField[] vettoreFieldB;             // vettore di JTextField per i browser
  /**
   * Index of the entry matching the stored setting, written by both the mail and browser helpers
   * and read right after each helper's loop; it is not reset between calls, so if the stored
   * browser name matches no entry it keeps the value left by the mail helper.
   */
  private int indiceInput=0;
  /**
   * Created by addInputPanelProxy and read only when Ok is pressed; the same holds for the port
   * field below.
   */
  private JTextField proxyAddressField;
  private JTextField proxyPortField;


  private static final long serialVersionUID = 1L;

  /**
   * Builds the whole dialog, sizes and centres it, and shows it; because the dialog is modal,
   * setVisible at the end blocks until dispose is called from actionPerformed.
   */
  public MailDialog(SharedObjects context)
  {
    // The main frame is the owner and the third argument makes the dialog modal.
    super(context.getFrameInterfaccia(),"Opzioni Internet",true);
    this.context=context;
    // Decides below whether the example boxes appear; they are added for every OS code except 0.
    int currentSO=Constants.getCurrentOS();

    JPanel panelClient=new JPanel();
    panelClient.setLayout(new BoxLayout(panelClient,BoxLayout.PAGE_AXIS));

    JPanel explClient=new JPanel();
    explClient.setLayout(new BoxLayout(explClient,BoxLayout.LINE_AXIS));
    // If the icon resource is missing, the icon and its spacing struts are skipped and the text
    // starts at the left edge.
    URL url=Constants.class.getResource(ImageUtility.getABSPathImage("mail.gif"));
    if(url!=null)
    {
      Image img=Toolkit.getDefaultToolkit().getImage(url);
      // The icon is scaled to 40x40 pixels.
      Image newImg=ImageUtility.getScaledInstance(this,img,40,40,Image.SCALE_AREA_AVERAGING);
      ImageIcon imageIcon=new ImageIcon();
      imageIcon.setImage(newImg);
      JLabel label=new JLabel(imageIcon);
      explClient.add(Box.createHorizontalStrut(10));
      explClient.add(label);
      explClient.add(Box.createHorizontalStrut(10));
    }

    JTextArea area=new JTextArea("Queste impostazioni consentono di configurare il client di posta per l'invio di e-mail.\nSarà sufficiente un doppio click su di un campo alfabetico contente l'indirizzo del destinatario per inviargli una e-mail.\n");
    area.setBorder(BorderFactory.createEmptyBorder());     // senza bordo
    area.setEditable(false);
    area.setFocusable(false);
    area.setWrapStyleWord(true);
    area.setLineWrap(true);
    area.setOpaque(true);
    // Using the dialog background makes the read-only text area look like a multi-line label.
    area.setBackground(getBackground());
    area.setAlignmentY(Component.CENTER_ALIGNMENT);
    Dimension d=area.getPreferredSize();
    // A 2000-pixel maximum width with the preferred height lets BoxLayout stretch the text across
    // the row without growing it vertically.
    area.setMaximumSize(new Dimension(2000,(int)d.getHeight()));
    explClient.add(area);
    explClient.add(Box.createHorizontalStrut(10));
    panelClient.add(explClient);

    // The mail helper runs before the browser helper; it also installs the dialog's focus
    // traversal policy and writes indiceInput, which the browser helper then overwrites.
    JPanel inputPanel=addInputPanelClient();
    d=inputPanel.getPreferredSize();
    // The same width cap keeps the input grid at its preferred height inside the vertical
    // BoxLayout.
    inputPanel.setMaximumSize(new Dimension(2000,(int)d.getHeight()));
    panelClient.add(inputPanel);

    JLabel labelInd=new JLabel("( %ind = indirizzo di destinazione, %cc destinatario copia, %bcc destinatario copia nascosta )");
    JPanel panelInd=new JPanel();
    panelInd.add(labelInd);
    panelClient.add(panelInd);

    JLabel labelCmd=new JLabel("I comandi devono essere racchiusi da virgolette (\"\") ed avere un path assoluto");
    JPanel panelCmd=new JPanel();
    panelCmd.add(labelCmd);
    panelClient.add(panelCmd);

    // Shown for any OS code other than 0, so code 2 gets both the preset radio buttons and the
    // example.
    if(currentSO!=0)
    {
      Border etched=BorderFactory.createEtchedBorder();
      Border titled=BorderFactory.createTitledBorder(etched,"Esempio");
      JTextArea areaEsempio=new JTextArea("Per usare kmail inserire:\n\"/usr/bin/kmail\" -composer %ind -c %cc -b %bcc\n");
      areaEsempio.setBorder(titled);
      areaEsempio.setEditable(false);
      areaEsempio.setFocusable(false);
      areaEsempio.setWrapStyleWord(true);
      areaEsempio.setLineWrap(true);
      areaEsempio.setOpaque(true);
      areaEsempio.setBackground(getBackground());
      panelClient.add(areaEsempio);
    }

    panelClient.add(Box.createGlue());

    Border etched=BorderFactory.createEtchedBorder();
    Border titleCli=BorderFactory.createTitledBorder(etched,"Client di posta");
    panelClient.setBorder(titleCli);

    JPanel panelBrowser=new JPanel();
    panelBrowser.setLayout(new BoxLayout(panelBrowser,BoxLayout.PAGE_AXIS));
    JPanel explBrowser=new JPanel();
    explBrowser.setLayout(new BoxLayout(explBrowser,BoxLayout.LINE_AXIS));
    // The url variable is reused; again a missing image simply omits the icon.
    url=Constants.class.getResource(ImageUtility.getABSPathImage("browser.gif"));
    if(url!=null)
    {
      Image img=Toolkit.getDefaultToolkit().getImage(url);
      Image newImg=ImageUtility.getScaledInstance(this,img,40,40,Image.SCALE_AREA_AVERAGING);
      ImageIcon imageIcon=new ImageIcon();
      imageIcon.setImage(newImg);
      JLabel label=new JLabel(imageIcon);
      explBrowser.add(Box.createHorizontalStrut(10));
      explBrowser.add(label);
      explBrowser.add(Box.createHorizontalStrut(10));
    }
    area=new JTextArea("Queste impostazioni consentono di specificare il browser da utilizzare per la navigazione in Internet.");
    area.setBorder(BorderFactory.createEmptyBorder());     // senza bordo
    area.setEditable(false);
    area.setFocusable(false);
    area.setWrapStyleWord(true);
    area.setLineWrap(true);
    area.setOpaque(true);
    area.setBackground(getBackground());
    area.setAlignmentY(Component.CENTER_ALIGNMENT);
    d=area.getPreferredSize();
    area.setMaximumSize(new Dimension(2000,(int)d.getHeight()));
    explBrowser.add(area);
    explBrowser.add(Box.createHorizontalStrut(10));
    panelBrowser.add(explBrowser);
    // Must run after the mail helper, because both write indiceInput and each reads it only right
    // after its own loop.
    inputPanel=addInputPanelBrowser();
    d=inputPanel.getPreferredSize();
    inputPanel.setMaximumSize(new Dimension(2000,(int)d.getHeight()));
    panelBrowser.add(inputPanel);
    labelInd=new JLabel("( %url = URL da visualizzare )");
    JPanel panelL=new JPanel();
    panelL.add(labelInd);
    panelBrowser.add(panelL);
    labelCmd=new JLabel("I comandi devono essere racchiusi da virgolette (\"\") ed avere un path assoluto");
    JPanel panelC=new JPanel();
    panelC.add(labelCmd);
    panelBrowser.add(panelC);

    if(currentSO!=0)
    {
      etched=BorderFactory.createEtchedBorder();
      Border titled=BorderFactory.createTitledBorder(etched,"Esempio");
      JTextArea areaEsempio=new JTextArea("Per usare konqueror inserire:\n\"/usr/bin/konqueror\" %url\n");
      areaEsempio.setBorder(titled);
      areaEsempio.setEditable(false);
      areaEsempio.setFocusable(false);
      areaEsempio.setWrapStyleWord(true);
      areaEsempio.setLineWrap(true);
      areaEsempio.setOpaque(true);
      areaEsempio.setBackground(getBackground());
      panelBrowser.add(areaEsempio);
    }

    etched=BorderFactory.createEtchedBorder();
    Border titleBrow=BorderFactory.createTitledBorder(etched,"Browser web");
    panelBrowser.setBorder(titleBrow);

    // The proxy section has no icon and no example box.
    JPanel panelProxy=new JPanel();
    panelProxy.setLayout(new BoxLayout(panelProxy,BoxLayout.PAGE_AXIS));
    JPanel explProxy=new JPanel();
    explProxy.setLayout(new BoxLayout(explProxy,BoxLayout.LINE_AXIS));
    // Same label-like text area setup as the other two sections.
    area=new JTextArea("Queste impostazioni consentono di specificare il Proxy da utilizzare per la navigazione in Internet.");
    area.setBorder(BorderFactory.createEmptyBorder());     // senza bordo
    area.setEditable(false);
    area.setFocusable(false);
    area.setWrapStyleWord(true);
    area.setLineWrap(true);
    area.setOpaque(true);
    area.setBackground(getBackground());
    area.setAlignmentY(Component.CENTER_ALIGNMENT);
    d=area.getPreferredSize();
    area.setMaximumSize(new Dimension(2000,(int)d.getHeight()));
    explProxy.add(area);
    explProxy.add(Box.createHorizontalStrut(10));
    panelProxy.add(explProxy);
    inputPanel=addInputPanelProxy();
    d=inputPanel.getPreferredSize();
    inputPanel.setMaximumSize(new Dimension(2000,(int)d.getHeight()));
    panelProxy.add(inputPanel);
    etched=BorderFactory.createEtchedBorder();
    Border titleProxy=BorderFactory.createTitledBorder(etched,"Proxy");
    panelProxy.setBorder(titleProxy);

    // si aggiungono i pannelli appena creati nell'ordine voluto ad un Box

    Box verticalBox=Box.createVerticalBox();
    // Glue components share any spare height equally, so with two glues above each of the first
    // two panels, three above the proxy panel and one at the bottom, the proxy panel is pushed
    // furthest down.
    verticalBox.add(Box.createGlue());
    verticalBox.add(Box.createGlue());
    verticalBox.add(panelClient);
    verticalBox.add(Box.createGlue());
    verticalBox.add(Box.createGlue());
    verticalBox.add(panelBrowser);
    verticalBox.add(Box.createGlue());
    verticalBox.add(Box.createGlue());
    verticalBox.add(Box.createGlue());
    verticalBox.add(panelProxy);
    verticalBox.add(Box.createGlue());
    getContentPane().add(verticalBox,BorderLayout.CENTER);


    // si crea il pannello inferiore

    JButton okButton=new JButton("Ok");
    JButton annullaButton=new JButton("Annulla");
    // These commands are matched literally by actionPerformed; the radio buttons use their labels
    // ("Default", "Altro...") as commands instead.
    okButton.setActionCommand("Ok");
    okButton.addActionListener(this);
    annullaButton.setActionCommand("Annulla");
    annullaButton.addActionListener(this);

    // si crea il pannello e ci si aggiungono gli oggetti voluti

    JPanel southPanel=new JPanel();
    southPanel.add(okButton);
    southPanel.add(annullaButton);
    getContentPane().add(southPanel,BorderLayout.SOUTH);


    // dimensionamento e posizionamento del dialog al centro del frame

    Rectangle r=context.getFrameInterfaccia().getBounds();
    int offX=(r.width-700)/2;
    int offY=(r.height-700)/2;
    setBounds(r.x+offX,r.y+offY,700,700);
    setResizable(false);
    // Must stay last: with a modal dialog the constructor does not return until the dialog is
    // closed.
    setVisible(true);
  }


  // Metodo per la seconda parte della finestra di dialogo (browser web)

  private JPanel addInputPanelBrowser()
  {
    // Builds the browser grid: column 0 holds a radio button per entry on OS codes 0 and 2, and
    // columns 1 to 3 hold the command field, with row i matching browser[i], comandoB[i] and
    // vettoreFieldB[i].
    JPanel pannelloInput=new JPanel();    // pannello di input
    ButtonGroup group=null;
    ClientParameter param=context.getClientParameter();
    String browserParam=param.getBrowser(); // preleva il browser di default
    String comandoParam=param.getComandoStartBrowser(); // preleva il comando relativo
    int currentSO=Constants.getCurrentOS();

    // A null stored command becomes an empty string, so the matching field starts empty and saving
    // it later stores "".
    if(comandoParam==null)            // se il comando non è stato specificato
      comandoParam="";                // si inizializza con una stringa vuota

    GridBagLayout gridbag=new GridBagLayout();
    GridBagConstraints constraint=new GridBagConstraints();
    pannelloInput.setLayout(gridbag);

    // Only OS codes 0 and 2 get a preset command, a ButtonGroup, radio buttons and an etched
    // border; group stays null otherwise and is only used under the same test.
    if(currentSO==0||currentSO==2)    // sistemi con un comando di apertura predefinito
    {
      browser=new String[2];
      browser[0]="Default";
      browser[1]="Altro...";
      comandoB=new String[2];
      // Each preset keeps the %url placeholder in the command text.
      if(currentSO==0)                 // comando di default per la visualizzazione della url
        comandoB[0]="start %url";
      else
        comandoB[0]="open %url";
      comandoB[1]="";
      group=new ButtonGroup();
      vettoreRadioButtonB=new JRadioButton[browser.length];
      Border border=BorderFactory.createEtchedBorder();
      pannelloInput.setBorder(border);
    }
    else                              // per gli altri sistemi
    {
      browser=new String[1];
      browser[0]="Altro...";
      comandoB=new String[1];
      comandoB[0]="";
    }
    // The field array always matches the entry count: 2 on OS codes 0 and 2, otherwise 1.
    vettoreFieldB=new JTextField[browser.length];

    for(int i=0;i<browser.length;i++)
    {
      boolean checked=false;
      // The stored command replaces the preset text of the matching entry, so with the stored
      // browser "Default" and an empty stored command the Default field shows an empty string
      // rather than the preset.
      if(browser[i].equals(browserParam))                // se è il parametro
      {
        checked=true;                                    // allora si fa il check
        comandoB[i]=comandoParam;
        indiceInput=i;                                   // il radio button da controllare
      }
      JTextField field=new JTextField(comandoB[i]);
      // On OS codes 0 and 2 a field is editable only when its entry is "Altro..." and that is the
      // stored choice; with the stored choice "Default" both fields start read-only, and on other
      // OS codes the single field is always editable.
      if((currentSO==0||currentSO==2)&&(!(browser[i].equals("Altro...")&&browser[i].equals(browserParam)))) // tutti tranne Altro... quando è il parametro
      {
        field.setEditable(false);
        field.setFocusable(false);
      }
      else                            // altri sistemi, o Altro... se scelto
      {
        field.setEditable(true);
        field.setFocusable(true);
      }
      vettoreFieldB[i]=field;

      if(currentSO==0||currentSO==2)
      {
        // Only the matching entry is checked, so if the stored name matches no label no button is
        // selected and Ok later saves no browser setting.
        JRadioButton button=new JRadioButton(browser[i],checked);
        button.setActionCommand(browser[i]);
        button.addActionListener(this);
        group.add(button);                               // aggiunta al gruppo
        vettoreRadioButtonB[i]=button;
        // GridBagLayout copies the constraints on setConstraints, so reusing one object is
        // allowed, but every value must be set again because earlier ones carry over.
        constraint.weightx=0.0;
        constraint.weighty=0.0;
        constraint.gridx=0;
        constraint.gridy=i;
        constraint.gridwidth=1;
        constraint.gridheight=1;
        constraint.anchor=GridBagConstraints.WEST;
        constraint.fill=GridBagConstraints.NONE;
        gridbag.setConstraints(button,constraint);
        pannelloInput.add(button);
      }

      // Weight 100 gives the field all spare width; on OS codes without buttons column 0 stays
      // empty.
      constraint.weightx=100.0;
      constraint.weighty=0.0;
      constraint.gridx=1;
      constraint.gridy=i;
      constraint.gridwidth=3;
      constraint.gridheight=1;
      constraint.anchor=GridBagConstraints.CENTER;
      constraint.fill=GridBagConstraints.BOTH;
      gridbag.setConstraints(field,constraint);
      pannelloInput.add(field);
    }
    // Selecting all text prepares the custom field for overtyping; a read-only preset on OS codes
    // 0 and 2 is deselected again.
    vettoreFieldB[indiceInput].selectAll();
    if((currentSO==0||currentSO==2)&&!browser[indiceInput].equals("Altro..."))
      vettoreFieldB[indiceInput].select(0,0); // deseleziona il testo

    return pannelloInput;

  }

  /**
   * Builds a two-row grid, label then field, for the proxy address and port, keeping the fields in
   * instance fields so Ok can read them.
   */
  private JPanel addInputPanelProxy()
  {

    JPanel pannelloInput=new JPanel();       // pannello di input
    ClientParameter param=context.getClientParameter();
    String proxyAddress=param.getProxyAddress();
    // The port is an int, so the field shows its decimal text, for example 8080 becomes "8080".
    int proxyPort=param.getProxyPort();

    GridBagLayout gridbag=new GridBagLayout();
    GridBagConstraints constraint=new GridBagConstraints();
    pannelloInput.setLayout(gridbag);

    Border border=BorderFactory.createEtchedBorder();
    pannelloInput.setBorder(border);

    proxyAddressField=new JTextField(proxyAddress);
    proxyPortField=new JTextField(""+proxyPort);
    JLabel proxyAddressLabel=new JLabel("Indirizzo");
    JLabel proxyPortLabel=new JLabel("Porta");


    constraint.weightx=0.0;
    constraint.weighty=0.0;
    constraint.gridx=0;
    constraint.gridy=0;
    constraint.gridwidth=1;
    constraint.gridheight=1;
    constraint.anchor=GridBagConstraints.WEST;
    // Labels get 5 pixels on each side; the insets are reset to zero before each field so the
    // fields fill their cells flush.
    constraint.insets=new Insets(0,5,0,5);
    gridbag.setConstraints(proxyAddressLabel,constraint);
    pannelloInput.add(proxyAddressLabel);

    constraint.weightx=100.0;
    constraint.weighty=0.0;
    constraint.gridx=1;
    constraint.gridy=0;
    constraint.gridwidth=3;
    constraint.gridheight=1;
    constraint.anchor=GridBagConstraints.CENTER;
    constraint.fill=GridBagConstraints.BOTH;
    constraint.insets=new Insets(0,0,0,0);
    gridbag.setConstraints(proxyAddressField,constraint);
    pannelloInput.add(proxyAddressField);

    // Fill is not reset here, so the BOTH value set for the address field carries over to the port
    // label.
    constraint.weightx=0.0;
    constraint.weighty=0.0;
    constraint.gridx=0;
    constraint.gridy=1;
    constraint.gridwidth=1;
    constraint.gridheight=1;
    constraint.anchor=GridBagConstraints.WEST;
    constraint.insets=new Insets(0,5,0,5);
    gridbag.setConstraints(proxyPortLabel, constraint);
    pannelloInput.add(proxyPortLabel);

    constraint.weightx=100.0;
    constraint.weighty=0.0;
    constraint.gridx=1;
    constraint.gridy=1;
    constraint.gridwidth=3;
    constraint.gridheight=1;
    constraint.anchor=GridBagConstraints.CENTER;
    constraint.fill=GridBagConstraints.BOTH;
    constraint.insets=new Insets(0,0,0,0);
    gridbag.setConstraints(proxyPortField,constraint);
    pannelloInput.add(proxyPortField);

    return pannelloInput;
  }

  // Metodo per la prima parte della finestra di dialogo (client di posta)

  private JPanel addInputPanelClient()
  {
    // Builds the mail client grid exactly like the browser helper, using client, comandoC and
    // vettoreFieldC, and additionally sets which component gets the dialog's initial focus.
    JPanel pannelloInput=new JPanel();    // pannello di input
    ButtonGroup group=null;
    ClientParameter param=context.getClientParameter();
    String clientParam=param.getClientMail(); // preleva il client di default
    String comandoParam=param.getComandoStartClientMail(); // preleva il comando relativo
    int currentSO=Constants.getCurrentOS();

    // As for the browser, a null stored command becomes an empty field and is saved back as "".
    if(comandoParam==null)          // se il comando non è stato specificato
      comandoParam="";              // si inizializza con una stringa vuota

    GridBagLayout gridbag=new GridBagLayout();  // layout manager
    GridBagConstraints constraint=new GridBagConstraints();
    pannelloInput.setLayout(gridbag);

    if(currentSO==0||currentSO==2)  // sistemi con un comando di apertura predefinito
    {
      client=new String[2];
      client[0]="Default";
      client[1]="Altro...";
      comandoC=new String[2];
      // The preset commands use the %ind, %cc and %bcc placeholders in a mailto URL.
      if(currentSO==0)
        comandoC[0]="start mailto:%ind?cc=%cc&bcc=%bcc";
      else
        comandoC[0]="open mailto:%ind?cc=%cc&bcc=%bcc";
      comandoC[1]="";
      group=new ButtonGroup();              // crea il gruppo di radiobutton
      vettoreRadioButtonC=new JRadioButton[client.length];

      Border border=BorderFactory.createEtchedBorder();
      pannelloInput.setBorder(border);
    }
    else
    {
      client=new String[1];
      client[0]="Altro...";
      comandoC=new String[1];
      comandoC[0]="";
    }
    vettoreFieldC=new JTextField[client.length];

    for(int i=0;i<client.length;i++)      // crea i campi e i radiobutton
    {
      boolean checked=false;
      // A match replaces that entry's preset with the stored command; no match leaves every button
      // unchecked, and Ok then saves no mail setting.
      if(client[i].equals(clientParam))  // fa il check se è il parametro
      {
        checked=true;
        comandoC[i]=comandoParam;                  // utilizzare il comando dato dall'utente
        indiceInput=i;                             // indice del radio button da selezionare
      }
      JTextField field=new JTextField(comandoC[i]);
      // Editable only for "Altro..." when it is the stored choice on OS codes 0 and 2, or always
      // on other codes.
      if((currentSO==0||currentSO==2)&&(!(client[i].equals("Altro...")&&client[i].equals(clientParam))))
      {
        field.setEditable(false);
        field.setFocusable(false);
      }
      else                                         // altri sistemi, o Altro... se scelto
      {
        field.setEditable(true);
        field.setFocusable(true);
      }
      vettoreFieldC[i]=field;
      if(currentSO==0||currentSO==2)
      {
        JRadioButton button=new JRadioButton(client[i],checked);
        button.setActionCommand(client[i]);
        button.addActionListener(this);
        group.add(button);      // aggiunta al gruppo
        vettoreRadioButtonC[i]=button;
        constraint.weightx=0.0;
        constraint.weighty=0.0;
        constraint.gridx=0;
        constraint.gridy=i;
        constraint.gridwidth=1;
        constraint.gridheight=1;
        constraint.anchor=GridBagConstraints.WEST;
        constraint.fill=GridBagConstraints.NONE;
        gridbag.setConstraints(button,constraint);
        pannelloInput.add(button);
      }

      constraint.weightx=100.0;
      constraint.weighty=0.0;
      constraint.gridx=1;
      constraint.gridy=i;
      constraint.gridwidth=3;
      constraint.gridheight=1;
      constraint.anchor=GridBagConstraints.CENTER;
      constraint.fill=GridBagConstraints.BOTH;
      gridbag.setConstraints(field,constraint);
      pannelloInput.add(field);
    }
    // Initial focus goes to the command field, but on OS codes 0 and 2 with a preset selected it
    // goes to the radio button, since read-only fields are not focusable.
    Component comp=vettoreFieldC[indiceInput];
    vettoreFieldC[indiceInput].selectAll();
    if((currentSO==0||currentSO==2)&&!client[indiceInput].equals("Altro..."))
    {
      comp=vettoreRadioButtonC[indiceInput];
      vettoreFieldC[indiceInput].select(0,0); // deseleziona
    }
    // il fuoco iniziale del dialog va al componente scelto
    LayoutFocusTraversalPolicy policy=new LayoutFocusStartComp(comp);
    // The policy is set on the whole dialog, so it governs the starting focus for all three
    // sections, not only the mail one.
    setFocusTraversalPolicy(policy);
    return pannelloInput;
  }

  /**
   * Handles radio-button clicks by switching field editability, and the Ok and Annulla buttons by
   * saving or discarding and closing.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    String cmd=e.getActionCommand();
    int currentSO=Constants.getCurrentOS();

    // Event sources are compared by identity against the browser buttons; every other event,
    // including the mail radio buttons, Ok and Annulla, takes the mail branch below.
    boolean browserButtonClick=false;
    // The null test covers OS codes without radio buttons, where the browser array is never
    // created.
    for(int i=0;vettoreRadioButtonB!=null&&i<vettoreRadioButtonB.length;i++)
      if(e.getSource()==vettoreRadioButtonB[i])
        browserButtonClick=true;

    if(!browserButtonClick)           // se non è stato premuto un radio button del browser
    {
      for(int i=0;i<client.length;i++)
      {
        // Only choosing "Altro..." unlocks its field; clicking "Default" gives cmd "Default",
        // which matches entry 0 but is not "Altro...", so both fields become read-only.
        if(cmd.equals(client[i])&&cmd.equals("Altro..."))
        {
          vettoreFieldC[i].setEditable(true);
          vettoreFieldC[i].setFocusable(true);
          // Focus is requested after setFocusable(true), because a non-focusable field cannot take
          // focus.
          vettoreFieldC[i].requestFocus();
          vettoreFieldC[i].selectAll();
        }
        else
        {
          vettoreFieldC[i].setEditable(false);
          vettoreFieldC[i].setFocusable(false);
        }
      }
    }
    else
    {
      for(int i=0;i<browser.length;i++)
      {
        // Same rule for the browser rows: only the selected "Altro..." field becomes editable and
        // focused.
        if(cmd.equals(browser[i])&&cmd.equals("Altro..."))
        {
          vettoreFieldB[i].setEditable(true);
          vettoreFieldB[i].setFocusable(true);
          vettoreFieldB[i].requestFocus();
          vettoreFieldB[i].selectAll();
        }
        else
        {
          vettoreFieldB[i].setEditable(false);
          vettoreFieldB[i].setFocusable(false);
        }
      }
    }

    if(cmd.equals("Ok"))
    {
      // The proxy port is read first: empty or non-numeric text leaves the dialog open and saves
      // nothing.
      int proxyPort;
      try
      {
        // Integer.parseInt does not trim, so " 8080" fails while "8080" and also "-1" are
        // accepted.
        proxyPort=Integer.parseInt(proxyPortField.getText());
      }
      catch(NumberFormatException e1)
      {
        // The error message includes the parser's text and is parented to the session component;
        // returning here keeps the dialog open with no setting saved.
        JOptionPane.showMessageDialog(context.getSessione(),"Formato numerico porta proxy non valido.\n"+e1.getMessage());
        return;
      }
      ClientParameter param=context.getClientParameter();
      // Mirrors the constructor-time OS test, so the radio-button arrays read here are the ones
      // that were created.
      if(currentSO==0||currentSO==2)
      {
        // At most one button per group is selected, so at most one mail entry is written; with
        // none selected the stored mail setting stays as it was.
        for(int i=0;i<vettoreRadioButtonC.length;i++)
        {
          if(vettoreRadioButtonC[i].isSelected())    // se è stato selezionato uno dei radiobutton
          {
            param.setClientMail(client[i]);
            param.setComandoStartClientMail(vettoreFieldC[i].getText()); // preleva il testo dal textField associato
          }
        }
        for(int i=0;i<vettoreRadioButtonB.length;i++)
        {
          if(vettoreRadioButtonB[i].isSelected())    // se è stato selezionato uno dei radiobutton
          {
            param.setBrowser(browser[i]);
            param.setComandoStartBrowser(vettoreFieldB[i].getText()); // preleva il testo dal textField associato
          }
        }
      }
      else                            // altri sistemi
      {
        // On other OS codes the only entry is "Altro...", so its name and field text are always
        // saved.
        for(int i=0;i<client.length;i++)
        {
          if(client[i].equals("Altro..."))
          {
            param.setClientMail(client[i]);
            param.setComandoStartClientMail(vettoreFieldC[i].getText());
          }
        }
        for(int i=0;i<browser.length;i++)
        {
          if(browser[i].equals("Altro..."))
          {
            param.setBrowser(browser[i]);
            param.setComandoStartBrowser(vettoreFieldB[i].getText());
          }
        }
      }
      // The address is stored as typed, including an empty string.
      param.setProxyAddress(proxyAddressField.getText());
      param.setProxyPort(proxyPort);
      // The settings are written before dispose, so they are in ClientParameter when the blocked
      // constructor returns.
      dispose();
      KeyboardFocusManager fm=FocusManager.getCurrentKeyboardFocusManager();
      fm.upFocusCycle();              // il fuoco risale al ciclo di focus superiore
    }
    // Cancel discards edits simply by never calling the setters, which are only reached in the Ok
    // branch.
    if(cmd.equals("Annulla"))         // si chiude il dialog senza fare niente
    {
      dispose();
      KeyboardFocusManager fm=FocusManager.getCurrentKeyboardFocusManager();
      fm.upFocusCycle();              // il fuoco risale al ciclo di focus superiore
    }
  }
}
