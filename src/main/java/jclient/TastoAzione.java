package jclient;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * A keystroke with its action and two flags saying whether it applies on the mask, on the field,
 * or both.
 */
public class TastoAzione{
	private KeyStroke key=null;
	private AbstractAction action=null;
	private String command=null;
	private boolean attivoSuMaschera=false;
	private boolean attivoSuField=false;
	
	/**Costruttore: costruisce un tasto, con la key specificata e l'azione associata
	 * @param attMaschera tasto attivo sulla maschera
	 * @param attField tasto attivo sul field
	 * @param keyStroke tasto
	 * @param abstractAction azione associata
	 */
	public TastoAzione(boolean attMaschera,boolean attField,KeyStroke keyStroke, AbstractAction abstractAction){
		attivoSuMaschera=attMaschera;
		attivoSuField=attField;
		this.key=keyStroke;
		action=abstractAction;
		// The command is "comandoAxis" plus the keystroke text, for example "comandoAxispressed
		// ESCAPE". Entries sharing a keystroke, like the two cut entries, share the command.
		command="comandoAxis"+key;
	}
	
	/**Ritorna l'action associata al tasto
	 * @return AbstractAction
	 */
	public AbstractAction getAbstractAction(){
		return action;
	}
		
	/**Restituisce il keyStroke del tasto
	 * @return KeyStroke
	 */
	public KeyStroke getKeyStroke(){
		return key;
	}
	
	/**Restituisce il comando da utilizzare con l'action	 
	 * @return String
	 */
	public String getCommand(){
		return command;
	}
	
	
public boolean isAttivoSuField() {
		return attivoSuField;
	}
public boolean isAttivoSuMaschera() {
		return attivoSuMaschera;
	}
}
