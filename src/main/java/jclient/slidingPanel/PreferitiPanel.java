package jclient.slidingPanel;

import java.awt.event.ActionEvent;

import jclient.SharedObjects;

/**
 * Pannello dei preferiti: come gli ultimi visitati, con il nome "preferiti"; un click su un suo
 * bottone porta in primo piano i preferiti.
 */
public class PreferitiPanel extends UltimiVisitatiPanel {

    private static final long serialVersionUID = 1L;

    private JSlidingMenuPanelPreferitiUltimiVisitati pannelloPadre;

    public PreferitiPanel(SharedObjects context, JSlidingMenuPanelPreferitiUltimiVisitati pannelloPadre) {
        super(context, pannelloPadre);
        this.pannelloPadre = pannelloPadre;
        setName("preferiti");
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        pannelloPadre.setActiveContent(JSlidingMenuPanelPreferitiUltimiVisitati.PREFERITI);
    }
}
