package jclient.buttonPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Comando;
import jclient.SharedObjects;

/**
 * Click su un bottone di un pannello: spedisce "BUTTON pannello codice" e passa l'evento al
 * pannello, se lo ascolta, che porta in primo piano la sua lista.
 */
public class ButtonPanelAction implements ActionListener {

    private SharedObjects context;
    private ButtonPanelInterface panel;
    private String code;

    public ButtonPanelAction(SharedObjects context, ButtonPanelInterface panel, String code) {
        this.context = context;
        this.panel = panel;
        this.code = code;
    }

    public void actionPerformed(ActionEvent e) {
        context.getSessione().sendCommand(new Comando(context, "BUTTON", panel.getName(), code));
        if (panel instanceof ActionListener) {
            ((ActionListener) panel).actionPerformed(e);
        }
    }
}
