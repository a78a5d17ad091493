/*
 * Shows a dialog for editing the web-message settings stored in the client parameters of the
 * shared context. The constructor reads the current enabled flag and URL, places them in a
 * checkbox and a text field, centres the dialog over the main frame and shows it. The dialog
 * itself handles clicks on the checkbox and on both buttons. The checkbox turns the URL field on
 * or off, Ok writes both values back, and Annulla closes without writing.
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
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jclient.Constants;
import jclient.MyJDialog;
import jclient.SharedObjects;
import jclient.utility.ImageUtility;

/**
 * Options per la ricezione dei messaggi remoti
 */
public class MsgDialog extends MyJDialog implements ActionListener  {

/**
 * Its selection sets whether the URL field is enabled and becomes the saved enabled flag on Ok.
 */
private JCheckBox jcheckBoxEnabled;
/**
 * Its text is saved exactly as typed on Ok, with no check of its format.
 */
private JTextField jTextFieldURL;

/**
 * Kept after construction because actionPerformed writes the chosen values back through it.
 */
private SharedObjects context;

private static final long serialVersionUID = 1L;
	public MsgDialog(SharedObjects context) {
		super(context.getFrameInterfaccia(),"Opzioni Messaggi", true);
		
		this.context = context;
		
		String webMessageURL = context.getClientParameter().getWebMessageURL();
		boolean webMessageEnabled = context.getClientParameter().isWebMessageEnabled();
		
		JPanel mainPanel = new JPanel();
		JPanel centerPanel = new JPanel();
		JLabel jLabelIcona = new JLabel();
		JTextArea areaMessaggio = new JTextArea();
		JPanel jPanelInput = new JPanel();
		
		jcheckBoxEnabled = new JCheckBox("Consenti la ricerca di messaggi sul web", webMessageEnabled);
		jTextFieldURL = new JTextField(webMessageURL);
		jTextFieldURL.setColumns(30);
		
		// The checkbox has no explicit action command, so Swing uses its label, which matches
		// neither "Ok" nor "Annulla".
		jcheckBoxEnabled.addActionListener(this);
		
		JPanel jPanelBottoni = new JPanel();
		JPanel jPanelBottoniRight = new JPanel();
		JButton jButtonOk = new JButton();
		JButton jButtonAnnulla = new JButton();

		mainPanel.setLayout(new BorderLayout());
		centerPanel.setLayout(new GridBagLayout());

		// If the resource is not found, url is null and the label gets a null icon, so no image
		// appears and no error is raised.
		URL url = Constants.class.getResource(ImageUtility.getABSPathImage("optmess.png"));
		ImageIcon imageIcon = null;
		if (url != null) {

			Image img = Toolkit.getDefaultToolkit().getImage(url);
			
			// The image is scaled to a fixed 40x40 so it fits beside the three-row text area.
			Image newImg = ImageUtility.getScaledInstance(this, img, 40, 40, Image.SCALE_AREA_AVERAGING);
			imageIcon = new ImageIcon();
			imageIcon.setImage(newImg);
		} 
		jLabelIcona.setIcon(imageIcon);
		jLabelIcona.setName("jLabelIcona"); 
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(5, 5, 10, 5);
		centerPanel.add(jLabelIcona, gridBagConstraints);

		areaMessaggio.setColumns(28);
		areaMessaggio.setEditable(false);
		areaMessaggio.setLineWrap(true);
		areaMessaggio.setRows(3);
		areaMessaggio.setText("Queste impostazioni consentono di configurare la ricerca di nuovi messaggi sul web.");
		areaMessaggio.setWrapStyleWord(true);
		areaMessaggio.setName("areaMessaggio");
		areaMessaggio.setOpaque(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5, 5, 10, 5);
		centerPanel.add(areaMessaggio, gridBagConstraints);

		
		
		jPanelInput.setName("jPanelInput");
		jPanelInput.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanelInput.add(jcheckBoxEnabled, gridBagConstraints);
		jTextFieldURL.setName("jTextFieldURL");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		jPanelInput.add(jTextFieldURL, gridBagConstraints);

		// The input panel goes in row 1 across both columns, below the icon and the description.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		centerPanel.add(jPanelInput, gridBagConstraints);

		
		
		mainPanel.add(centerPanel, BorderLayout.CENTER);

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
		mainPanel.add(jPanelBottoni, BorderLayout.PAGE_END);
		getContentPane().add(mainPanel);

		
		// Sets the field's starting state to match the loaded flag, because the listener only
		// reacts to later clicks.
		jTextFieldURL.setEnabled(webMessageEnabled);
		
		// Centres the dialog on the frame, for example frame x=100 and width 800 gives
		// offX=(800-400)/2=200 and a dialog x of 300. A frame narrower than 400 gives a negative
		// offset, so the dialog sticks out on both sides.
		Rectangle r = context.getFrameInterfaccia().getBounds();
		int width = 400;
		int height = 250;
		int offX = (r.width - width) / 2;
		int offY = (r.height - height) / 2;

		setBounds(r.x + offX, r.y + offY, width, height);
		setResizable(false);
		// Called last so that every component and the bounds are in place before the dialog is
		// shown.
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		// This branch does not return, but the command checks below cannot match the checkbox's
		// label, so a click only toggles the field.
		if (e.getSource() == jcheckBoxEnabled) {					
				boolean status = jcheckBoxEnabled.isSelected();
				jTextFieldURL.setEnabled(status);
				
				// Focus moves to the URL field only when it is being enabled.
				if (status)
					jTextFieldURL.requestFocus();
			}


		
		// Both values are saved even when the checkbox is cleared, so the URL in the field is kept
		// while disabled.
		if (cmd.equals("Ok")) {
			context.getClientParameter().setWebMessageEnabled(jcheckBoxEnabled.isSelected());
			context.getClientParameter().setWebMessageURL(jTextFieldURL.getText());
			dispose();
			// After dispose, keyboard focus moves up one traversal cycle from the component that
			// had it.
			KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
			fm.upFocusCycle();

		}
		// Only disposes, and the parameters stay unchanged because they are written only in the Ok
		// branch.
		if (cmd.equals("Annulla")) {
			dispose();
			KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
			fm.upFocusCycle();
		}
	}
}
