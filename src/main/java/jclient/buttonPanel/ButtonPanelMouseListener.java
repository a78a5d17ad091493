package jclient.buttonPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jclient.Comando;
import jclient.SharedObjects;

/**
 * Il tasto destro su un bottone abilitato di un pannello, che l'azione del bottone non vede:
 * spedisce "BUTTON pannello codice DESTRO".
 */
public class ButtonPanelMouseListener extends MouseAdapter {

    private SharedObjects context;
    private ButtonPanelInterface panel;
    private String code;

    public ButtonPanelMouseListener(SharedObjects context, ButtonPanelInterface panel, String code) {
        this.context = context;
        this.panel = panel;
        this.code = code;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e) && e.getComponent().isEnabled()) {
            context.getSessione().sendCommand(new Comando(context, "BUTTON", panel.getName(), code + " DESTRO"));
        }
    }
}
