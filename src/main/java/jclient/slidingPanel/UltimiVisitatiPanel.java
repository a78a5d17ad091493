package jclient.slidingPanel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import jclient.Maschera;
import jclient.SharedObjects;
import jclient.buttonPanel.ButtonPanelAction;
import jclient.buttonPanel.ButtonPanelInterface;
import jclient.buttonPanel.ButtonPanelMouseListener;

/**
 * <h1>UltimiVisitatiPanel.java</h1> <p>&nbsp;</p> <p>Panello che gestisce gli ultimi visitati...</p>
 */
public class UltimiVisitatiPanel extends JPanel implements ActionListener, ButtonPanelInterface {

    /**
     * Titolo del Panello
     */
    private String name;

    /**
     * Vettore di Bottoni... I bottoni JButton
     */
    private ArrayList<JButton> vettoreBottoni;

    /**
     * Vettore di Separatori... I separatori JSeparator
     */
    private ArrayList<JSeparator> vettoreSeparatori;

    /**
     * Vettore delle Maschere Padri (quelle sul cliet)
     */
    private ArrayList<Maschera> vettoreMaschere;

    /**
     * PID Padre del Pannello
     */
    private int pid = 0;

    /**
     * Dice se il Pannello deve essere nascosto o no
     */
    private boolean isHideFromClient = false;

    /**
     * Indica se il pannello si e' Congelato o no
     */
    private int freezed;

    /**
     * Indica se il pannello e' disabilitato o no
     */
    private boolean enabledPanel;

    /**
     * Indica se il pannello e' visibile (showed) o no (hidden)
     */
    private boolean isShowed;

    /**
     * Indica se il pannello e' congelato e quindi invisibile
     */
    private int freezedNotVisible;

    /**
     * Pannello padre
     */
    private JSlidingMenuPanelPreferitiUltimiVisitati pannelloPadre;

    /**
     * SharedObjects
     */
    private SharedObjects context;

    /**
     * The constant serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Costruttore di UltimiVisitatiPanel
     */
    public UltimiVisitatiPanel(SharedObjects context, JSlidingMenuPanelPreferitiUltimiVisitati pannelloPadre) {
        super();

        this.context = context;
        this.pannelloPadre = pannelloPadre;
        // setVisible goes through the override below; freezedNotVisible is still 0 here, so the
        // panel really becomes visible.
        setVisible(true);
        setName("ultimi_vis");

        // These capacities are only initial sizes; the lists grow past them as needed.
        vettoreBottoni = new ArrayList<>(20);
        vettoreSeparatori = new ArrayList<>(10);
        vettoreMaschere = new ArrayList<>(20);
        freezed = 0;
        freezedNotVisible = 0;
        enabledPanel = true;
        isShowed = true;
        setOpaque(false);
        // Children stack top to bottom, and each button sits in its own row panel added by
        // buttonAdd.
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    }

    public void setTitle(String title) {
    }

    public void setNome(String name) {
        this.name = name;
    }

    public String getNome() {
        return name;
    }

    /**
     * Metodo che nasconde il pannello dal menu principale...
     * <p>
     * 
     */
    public void hidePanel() {
        isShowed = false;
        setVisible(false);
    }

    /**
     * Metodo che mostra il pannello dal menu principale...
     * <p>
     * 
     */
    public void showPanel() {
        // isShowed is recorded even while hidden from the client, so clearing that flag later
        // makes the panel visible again.
        isShowed = true;
        if (isHideFromClient) {
            return;
        }
        setVisible(true);
    }

    /**
     * Metodo che aggiunde un bottone al panello.. Ogni bottone ha un codice identificativo... "name" e
     * un testo... "descri"
     * <p>
     * 
     * @param code
     *            - Codice del Bottone
     * @param descri
     *            - Descrizione del Bottone
     */
    public void buttonAdd(String code, String descri) {
        // The 5-pixel spacer is inserted only while the button list is empty, that is, before the
        // first button.
        if (vettoreBottoni.size() == 0) {
            add(Box.createRigidArea(new Dimension(0, 5)));
        }

        JButton jButton = new JSlidingMenuButton(context, descri);
        // "EnabledButton" holds the state requested for this button, apart from the real enabled
        // flag that freeze and disablePanel override; enablePanel(true) reads it back.
        jButton.putClientProperty("EnabledButton", "true");
        // The name is the key every by-code method matches on. With duplicate codes, buttonDel
        // removes only the first match, while the setters change every match.
        jButton.setName(code);
        jButton.addActionListener(new ButtonPanelAction(context, this, code));
        jButton.addMouseListener(new ButtonPanelMouseListener(context, this, code));
        vettoreBottoni.add(jButton);
        // Must come after the list add, because setButtonIcon finds the button in vettoreBottoni;
        // it also stores the "IconType" that applicaTema reuses.
        setButtonIcon(code, 0);

        // The left-aligned FlowLayout wrapper keeps the button at its preferred width, and the
        // 25-pixel maximum height stops BoxLayout from stretching the row vertically.
        JPanel p = new JPanel();
        p.setOpaque(false);
        p.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p.add(jButton);
        p.setMaximumSize(new Dimension(2000, 25));
        add(p);
    }

    /**
     * Metodo che rimuove un bottone al panello sulla base del codice identificativo del bottone stesso
     * passato col parametro "code"
     * <p>
     * 
     * @param code
     *            - Codice del Bottone
     */
    public void buttonDel(String code) {
        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton button = vettoreBottoni.get(i);
            if (button.getName().equals(code)) {
                vettoreBottoni.remove(i);
                // The row panel created in buttonAdd is removed, not the bare button, so the whole
                // row disappears.
                Container container = button.getParent();
                remove(container);
                return;
            }
        }
    }

    /**
     * Metodo che aggiunge un separatore al panello.. Ogni separatore ha un Nome
     * <p>
     * 
     * @param nome
     *            - Nome del Separatore
     */
    public void separatorAdd(String nome) {
        JSeparator jSeparator = new JSeparator();
        jSeparator.setName(nome);
        vettoreSeparatori.add(jSeparator);
        add(jSeparator);
    }

    /**
     * Metodo che rimuove un separatore dal panello identificato col parametro "nome"
     * <p>
     * 
     * @param nome
     *            - Nome del Separatore
     */
    public void separatorDel(String nome) {
        for (int i = 0; i < vettoreSeparatori.size(); i++) {
            JSeparator jSeparator = vettoreSeparatori.get(i);
            if (jSeparator.getName().equals(nome)) {
                vettoreSeparatori.remove(i);
                remove(jSeparator);
                // The next separator has moved to index i.
                i--;
            }
        }
    }

    /**
     * Metodo per Abilitare il Panello...
     * <p>
     * 
     * @param selective
     */
    public void enablePanel(boolean selective) {
        // The flag is set even while frozen, so defreeze can re-enable afterwards.
        enabledPanel = true;
        if (freezed == 0) {
            setEnabled(true);
        }

        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton b = vettoreBottoni.get(i);
            // Non-selective mode enables every button and overwrites its "EnabledButton" with
            // "true". Selective mode skips buttons marked "false" by disableButton, and a missing
            // property counts as enabled.
            if (!selective) {
                enableButton(b);
            } else {
                Object val = b.getClientProperty("EnabledButton");
                if (val == null || val.equals("true")) {
                    enableButton(b);
                }
            }
        }
    }

    /**
     * Metodo per Disattivare il Pannello ovvero disabilita tutti i bottoni
     * <p>
     * 
     */
    public void disablePanel() {
        // Each "EnabledButton" is left untouched, so a later selective enablePanel restores the
        // per-button states.
        enabledPanel = false;
        setEnabled(false);

        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton b = vettoreBottoni.get(i);
            b.setEnabled(false);
        }
    }

    /**
     * Metodo per Abilitare il Bottone passatogli come parametro... Il nome del Bottone indicato col
     * parametro nome
     * <p>
     * 
     * @param code
     *            - Nome del Bottone
     */
    public void enableButton(String code) {
        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton b = vettoreBottoni.get(i);
            if (b.getName().equals(code)) {
                enableButton(b);
            }
        }
    }

    private void enableButton(JButton b) {
        // The request is recorded even when frozen or disabled; the button actually turns on only
        // when freezed is 0 and the panel is enabled.
        b.putClientProperty("EnabledButton", "true");
        if (freezed == 0 && enabledPanel) {
            b.setEnabled(true);
        }
    }

    /**
     * Metodo per Disatttivare il Bottone passatogli come parametro... Il nome del Bottone indicato col
     * parametro nome
     * <p>
     * 
     * @param code
     *            - Nome del Bottone
     */
    public void disableButton(String code) {
        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton b = vettoreBottoni.get(i);
            if (b.getName().equals(code)) {
                disableButton(b);
            }
        }
    }

    /**
     * Disabilita un bottone
     * 
     * @param b
     */
    private void disableButton(JButton b) {
        // Marking "false" keeps the button off through later selective enablePanel calls.
        b.putClientProperty("EnabledButton", "false");
        b.setEnabled(false);
    }

    /**
     * Metodo per Defreezare il Pannello...
     * <p>
     * 
     * @param level
     */
    public void defreeze(int level) {
        // A release above the current freeze level is ignored. For example, after freeze(3),
        // defreeze(5) does nothing, while defreeze(3) or defreeze(2) clears it. When not frozen,
        // any positive level returns here.
        if (level > freezed) {
            return;
        }
        // Both counters must be cleared before setVisible, because the override forces false while
        // freezedNotVisible is above 0.
        freezed = 0;
        freezedNotVisible = 0;
        // A panel hidden from the client stays hidden.
        if (isShowed && !isHideFromClient) {
            Maschera masInput = context.getSessione().getMascheraInInput();
            // Visibility returns only if no mask is associated, or if the mask currently in input
            // is one of them.
            if (!esisteMascheraAssociata() || isMascheraAssociata(masInput)) {
                setVisible(true);
            }
        }
        if (!enabledPanel) {
            return;
        }

        // This is selective, so buttons turned off by disableButton stay off.
        enablePanel(true);

    }

    /**
     * Metodo per Defreezare il Pannello del tipo DefreezeNotVisible, equivale a defreeze...
     * <p>
     * 
     * @param level
     */
    public void defreezeNotVisible(int level) {
        defreeze(level);
    }

    /**
     * Metodo per Freezare il Pannello
     * <p>
     * 
     * @param level
     */
    public void freeze(int level) {
        // Freezes do not nest: while one is active, a new freeze of any level is ignored and the
        // first level stays.
        if (freezed > 0) {
            return;
        }
        freezed = level;
        // Buttons are disabled without touching "EnabledButton", so defreeze can restore them.
        setEnabled(false);

        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton b = vettoreBottoni.get(i);
            b.setEnabled(false);
        }
    }

    /**
     * Metodo per Freezare in modalita' "Non visibile"... Ovvero il Pannello non sara' visibile
     * 
     * @param level
     */
    public void freezeNotVisible(int level) {
        if (freezed > 0) {
            return;
        }
        // Unlike freeze, this leaves the buttons' enabled state alone and hides the panel instead.
        // Setting freezed as well makes later freeze calls no-ops and stops enableButton from
        // enabling.
        setVisible(false);
        freezedNotVisible = level;
        freezed = level;
    }

    /**
     * Metodo che ritorna il Pid del Pannello
     * <p>
     * 
     * @return
     */
    public int getPid() {
        return pid;
    }

    /**
     * Metodo per settare il Flag per rendere visibile o no il pannello al client... Ovvero se true allora
     * non sar' visibile al Client mentre se false allora sar' visibile al Client
     * <p>
     * 
     * @param status
     */
    public void setHideFromClient(boolean status) {
        if (isHideFromClient == status) {
            return;
        }
        isHideFromClient = status;

        // While hidden through hidePanel, only the flag is stored; showPanel checks it later.
        if (!isShowed) {
            return;
        }

        setVisible(!status);
    }

    /**
     * Metodo per verificare se c'e' la maschera padre associata al pannello
     * <p>
     * 
     * @return
     */
    public boolean esisteMascheraAssociata() {
        if (vettoreMaschere.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Metodo per aggiunere un riferimento ad una maschera padre al pannello
     * <p>
     * 
     * @param m
     */
    public void addMascheraAssociata(Maschera m) {
        // Duplicates are allowed; delMascheraAssociata removes one occurrence at a time.
        vettoreMaschere.add(m);
    }

    /**
     * Metodo per eliminare la maschera padre al pannello
     * <p>
     * 
     * @param m
     */
    public void delMascheraAssociata(Maschera m) {
        vettoreMaschere.remove(m);
    }

    /**
     * Metodo di distruzione dell Istanza...
     * <p>
     * 
     */
    public void destroy() {
    }

    /**
     * Verifica se Associata a maschera
     * <p>
     * 
     * @param m
     * @return
     */
    public boolean isMascheraAssociata(Maschera m) {

        for (int i = 0; i < vettoreMaschere.size(); i++) {
            // Matching uses equals, not identity.
            if (vettoreMaschere.get(i).equals(m)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Imposta colore foreground al componente indicato col parametro "code"
     * <p>
     * 
     * @param code
     * @param c
     */
    public void setButtonForegroundColor(String code, Color c) {
        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton b = vettoreBottoni.get(i);
            if (b.getName().equals(code)) {
                b.setForeground(c);
            }
        }
    }

    /**
     * Imposta il testo al componente indicato col parametro "code"
     * <p>
     * 
     * @param code
     * @param text
     */
    public void setButtonText(String code, String text) {
        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton b = vettoreBottoni.get(i);
            if (b.getName().equals(code)) {
                b.setText(text);
            }
        }
    }

    /**
     * Imposta il tooltip al componente indicato col parametro "code"
     * <p>
     * 
     * @param code
     * @param tip
     */
    public void setButtonTooltip(String code, String tip) {
        String str = null;
        // tip must not be null. Blank text becomes null, which removes the tooltip instead of
        // showing an empty one.
        if (tip.trim().length() > 0) {
            str = tip;
        }

        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton b = vettoreBottoni.get(i);
            if (b.getName().equals(code)) {
                b.setToolTipText(str);
            }
        }
    }

    /**
     * Setta l'icona del bottone indicato col parametro codice
     * <p>
     * 
     * @param code
     * @param type
     */
    public void setButtonIcon(String code, int type) {
        Image img = context.getSessione().getButtonImageIcon(type);
        // One ImageIcon is shared by every button matching code.
        ImageIcon imageIcon = new ImageIcon(img);

        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton b = vettoreBottoni.get(i);
            if (b.getName().equals(code)) {
                // Stored as an Integer because applicaTema casts it back.
                b.putClientProperty("IconType", Integer.valueOf(type));
                b.setIcon(imageIcon);
                b.setHorizontalAlignment(SwingConstants.LEFT);
                b.setHorizontalTextPosition(SwingConstants.TRAILING);
            }
        }
    }

    /**
     * Applica il Tema allla Maschera
     * <p>
     * 
     * 
     */
    public void applicaTema() {
        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton b = vettoreBottoni.get(i);
            // Refetching by the stored type makes the icons follow whatever images the session
            // returns now. Buttons without "IconType" are left as they are.
            Integer val = (Integer) b.getClientProperty("IconType");
            if (val != null) {
                setButtonIcon(b.getName(), val.intValue());
            }
        }
    }

    /**
     * Sovrascritura della Proprieta' di JPanel
     */
    public void setVisible(boolean status) {
        // Any setVisible(true) while frozen-not-visible becomes false, including calls from
        // showPanel and setHideFromClient.
        if (freezedNotVisible > 0) {
            status = false;
        }

        super.setVisible(status);
    }

    /**
     * Imposta il PID Padre al Pannello
     * <p>
     * 
     * @param pid
     */
    public void setPid(int pid) {
        this.pid = pid;
    }

    /*----------------------------------------------------------------*/
    /* ActionListener */
    /*----------------------------------------------------------------*/

    /**
     * Action listener
     */
    public void actionPerformed(ActionEvent ae) {

        pannelloPadre.setActiveContent(JSlidingMenuPanelPreferitiUltimiVisitati.ULTIMI_VISITATI);

    }

    @Override
    public void setPanelText(String text) {
    }

    @Override
    public void setButtonBackgroundColor(String code, Color c) {
        for (int i = 0; i < vettoreBottoni.size(); i++) {
            JButton button = vettoreBottoni.get(i);
            if (button.getName().equals(code)) {
                button.setBackground(c);
            }
        }

    }
}
