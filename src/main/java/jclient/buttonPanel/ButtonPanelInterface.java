package jclient.buttonPanel;

import java.awt.Color;

import jclient.Maschera;

/**
 * Le operazioni di un pannello di bottoni comandato dal server con le righe
 * "PANEL nome operazione argomenti".
 */
public interface ButtonPanelInterface {

    /**
     * Il nome del pannello, che le righe PANEL e BUTTON usano.
     */
    String getName();

    void setTitle(String title);

    void setNome(String name);

    String getNome();

    void hidePanel();

    void showPanel();

    void buttonAdd(String code, String descri);

    void buttonDel(String code);

    void separatorAdd(String nome);

    void separatorDel(String nome);

    void enablePanel(boolean selective);

    void disablePanel();

    void enableButton(String code);

    void disableButton(String code);

    void defreeze(int level);

    void defreezeNotVisible(int level);

    void freeze(int level);

    void freezeNotVisible(int level);

    int getPid();

    void setPid(int pid);

    void setHideFromClient(boolean status);

    boolean esisteMascheraAssociata();

    void addMascheraAssociata(Maschera m);

    void delMascheraAssociata(Maschera m);

    boolean isMascheraAssociata(Maschera m);

    void destroy();

    void setButtonForegroundColor(String code, Color c);

    void setButtonBackgroundColor(String code, Color c);

    void setButtonText(String code, String text);

    void setButtonTooltip(String code, String tip);

    void setButtonIcon(String code, int type);

    void setPanelText(String text);

    void applicaTema();
}
