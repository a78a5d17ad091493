/*
 * Builds the client's table of active keys, where each entry pairs a keystroke with the action it
 * triggers and two flags that TastoAzione keeps as active on the maschera and active on the field.
 * The constructor first probes an unused JTextField's input map to learn which keystrokes the look
 * and feel binds to paste, copy and cut. It keeps those keystrokes and display strings such as
 * CTRL+V, then appends fixed entries for commands, navigation, function keys, Enter and the
 * optional barcode terminator. After construction the table is read in insertion order, through
 * the iterator, by index or by keystroke lookup.
 */
package jclient;

import java.awt.Event;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

import jclient.menuAction.DatiMascheraAction;
import jclient.menuAction.EuroAction;
import jclient.menuAction.HelpAction;
import jclient.menuAction.NoteProgrammaAction;
import jclient.menuAction.ReleaseAction;

public final class TastiAttiviAxis {
	/**
	 * Entries in the order they were added; getTastoAzione and getNumber index into this list, so
	 * positions depend on the order of the add calls in the constructor.
	 */
	private ArrayList<TastoAzione> tasti=null;
	/**
	 * Paste label built from the KeyStroke's text, e.g. "ctrl pressed V" becomes "CTRL+V"; stays
	 * empty if no keystroke matched in the constructor. The copy and cut labels follow the same
	 * rule.
	 */
	private String pasteShortCuts="";
	private String copyShortCuts="";
	private String cutShortCuts="";
	/**
	 * Keystroke the paste label was built from, or null if none matched; it is also the keystroke
	 * of the paste entry in the table.
	 */
	private KeyStroke pasteKeyStroke=null;
	private KeyStroke copyKeyStroke=null;
	private KeyStroke cutKeyStroke=null;
	
	public TastiAttiviAxis(SharedObjects context) {
		// The field is only used to read the default text bindings. InputMap.allKeys also returns
		// keys from the parent maps, so bindings installed by the UI are included.
		JTextField f=new JTextField();
		InputMap imap=f.getInputMap();
		Object defaultPasteAction=null;
		Object defaultCopyAction=null;
		Object defaultCutAction=null;
		KeyStroke defaultPasteKeyStroke=null;
		KeyStroke defaultCutKeyStroke=null;
		KeyStroke defaultCopyKeyStroke=null;
		KeyStroke vett[]=imap.allKeys();
		
		
		//riconoscimento della shift+Insert e della CTRL+Insert su Win e Linux
		for(int i=0;i<vett.length;i++)
		{
			// Records the action keys bound to the dedicated Paste, Cut and Copy keys without
			// modifiers, so that the next loop can find the other keystrokes bound to the same
			// actions, such as Shift+Insert for paste.
			if(vett[i].equals(KeyStroke.getKeyStroke(KeyEvent.VK_PASTE,0))) defaultPasteAction=imap.get(vett[i]);
			else
				if(vett[i].equals(KeyStroke.getKeyStroke(KeyEvent.VK_CUT,0)))defaultCutAction=imap.get(vett[i]);
			
			if(vett[i].equals(KeyStroke.getKeyStroke(KeyEvent.VK_COPY,0))) defaultCopyAction=imap.get(vett[i]);
		}
			
		
		// A key is taken when its bound action matches the dedicated key's action by toString, the
		// dedicated key itself excluded. The last match wins unless CTRL+V, CTRL+X or CTRL+C has
		// already been recorded, which is then kept. Example: ctrl V then shift INSERT leaves
		// CTRL+V; the reverse order also ends at CTRL+V; shift INSERT alone gives SHIFT+INS.
		for(int i=0;i<vett.length;i++)
			{
				if(imap.get(vett[i]).toString().equals(defaultPasteAction.toString()) && !vett[i].equals(KeyStroke.getKeyStroke(KeyEvent.VK_PASTE,0)) && (pasteShortCuts.length()==0 || !pasteShortCuts.equals("CTRL+V"))){
					defaultPasteKeyStroke=vett[i];
					// Text is upper-cased first, "PRESSED" becomes "+", INSERT and DELETE are
					// shortened and spaces removed: "shift pressed INSERT" becomes "SHIFT+INS".
					pasteShortCuts=vett[i].toString();
					pasteShortCuts=pasteShortCuts.toUpperCase();
					pasteShortCuts=pasteShortCuts.replaceAll("PRESSED", "+");
					pasteShortCuts=pasteShortCuts.replaceAll("INSERT", "INS");
					pasteShortCuts=pasteShortCuts.replaceAll("DELETE", "DEL");
					pasteShortCuts=pasteShortCuts.replaceAll(" ", "");
					pasteKeyStroke=vett[i];
				}
				// Same matching and formatting as for paste, applied to the cut action; CTRL+X is
				// kept once reached.
				if(imap.get(vett[i]).toString().equals(defaultCutAction.toString()) && !vett[i].equals(KeyStroke.getKeyStroke(KeyEvent.VK_CUT,0)) && (cutShortCuts.length()==0 || !cutShortCuts.equals("CTRL+X"))){
					defaultCutKeyStroke=vett[i];
					cutShortCuts=vett[i].toString();
					cutShortCuts=cutShortCuts.toUpperCase();
					cutShortCuts=cutShortCuts.replaceAll("PRESSED", "+");
					cutShortCuts=cutShortCuts.replaceAll("INSERT", "INS");
					cutShortCuts=cutShortCuts.replaceAll("DELETE", "DEL");
					cutShortCuts=cutShortCuts.replaceAll(" ", "");
					cutKeyStroke=vett[i];
				}
				// Same again for copy, with CTRL+C as the value that is kept.
				if(imap.get(vett[i]).toString().equals(defaultCopyAction.toString()) && !vett[i].equals(KeyStroke.getKeyStroke(KeyEvent.VK_COPY,0)) && (copyShortCuts.length()==0 || !copyShortCuts.equals("CTRL+C"))){
					defaultCopyKeyStroke=vett[i];
					copyShortCuts=vett[i].toString();
					copyShortCuts=copyShortCuts.toUpperCase();
					copyShortCuts=copyShortCuts.replaceAll("PRESSED", "+");
					copyShortCuts=copyShortCuts.replaceAll("INSERT", "INS");
					copyShortCuts=copyShortCuts.replaceAll("DELETE", "DEL");
					copyShortCuts=copyShortCuts.replaceAll(" ", "");
					copyKeyStroke=vett[i];
				}
					
			}
		
		// 100 is only the starting capacity; the list grows as needed. Duplicate keystrokes are
		// allowed in the table.
		tasti=new ArrayList<TastoAzione>(100);
		// A single CopyAction wraps Swing's default copy action and a SelectionCopyAction; this
		// instance serves the copy entry.
		AbstractAction copyAction=new CopyAction(context,new DefaultEditorKit.CopyAction(),new SelectionCopyAction(context));
		// The cut keystroke is added twice: with the (maschera, field) flag order it runs
		// CutFieldValueAction on the field and a NullAction on the maschera.
		tasti.add(new TastoAzione(false,true,defaultCutKeyStroke,new CutFieldValueAction(context)));
		tasti.add(new TastoAzione(true,false,defaultCutKeyStroke,new NullAction()));
		tasti.add(new TastoAzione(true,true,defaultCopyKeyStroke,copyAction));
		// Paste is flagged for the maschera only.
		tasti.add(new TastoAzione(true,false,defaultPasteKeyStroke,new PasteActionOnGetChar(context)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0), new EscAction(context)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_D,Event.CTRL_MASK), new BreakAction(context)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK), new PrintScreenAction(context,KeyEvent.VK_P,Event.CTRL_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_T,Event.CTRL_MASK), new RequestPathAction(context,KeyEvent.VK_T,Event.CTRL_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_Z,Event.CTRL_MASK), new HelpAction(context,KeyEvent.VK_Z,Event.CTRL_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.ALT_MASK), new ReleaseAction(context)));
		// Ctrl+M is the only command in this group that is flagged for the field but not for the
		// maschera.
		tasti.add(new TastoAzione(false,true,KeyStroke.getKeyStroke(KeyEvent.VK_M,Event.CTRL_MASK), new DatiMascheraAction(context)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK), new EuroAction(context,KeyEvent.VK_E,Event.CTRL_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_N,Event.CTRL_MASK), new NoteProgrammaAction(context,KeyEvent.VK_N,Event.CTRL_MASK)));
		// Navigation keys are forwarded by SendGenericKeyAction with the same key code and
		// modifiers; Insert, Left and Right are flagged for the maschera only.
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_HOME,0), new SendGenericKeyAction(context,KeyEvent.VK_HOME,0)));
		tasti.add(new TastoAzione(true,false,KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,0), new SendGenericKeyAction(context,KeyEvent.VK_INSERT,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_END,0), new SendGenericKeyAction(context,KeyEvent.VK_END,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0), new SendGenericKeyAction(context,KeyEvent.VK_PAGE_UP,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0), new SendGenericKeyAction(context,KeyEvent.VK_PAGE_DOWN,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_UP,0), new SendGenericKeyAction(context,KeyEvent.VK_UP,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0), new SendGenericKeyAction(context,KeyEvent.VK_DOWN,0)));
		tasti.add(new TastoAzione(true,false,KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0), new SendGenericKeyAction(context,KeyEvent.VK_LEFT,0)));
		tasti.add(new TastoAzione(true,false,KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0), new SendGenericKeyAction(context,KeyEvent.VK_RIGHT,0)));
		
		// Ctrl+Tab forwards a plain Tab (modifier 0) and Ctrl+Shift+Tab forwards Shift+Tab, so
		// Ctrl is dropped from what is sent.
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), new SendSimilEnterAction(context,KeyEvent.VK_TAB,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.CTRL_MASK), new SendSimilEnterAction(context,KeyEvent.VK_TAB,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK), new SendSimilEnterAction(context,KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK), new SendSimilEnterAction(context,KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK)));
		
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F1,0), new SendGenericKeyAction(context,KeyEvent.VK_F1,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F2,0), new SendGenericKeyAction(context,KeyEvent.VK_F2,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), new SendGenericKeyAction(context,KeyEvent.VK_F3,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), new SendGenericKeyAction(context,KeyEvent.VK_F4,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), new SendGenericKeyAction(context,KeyEvent.VK_F5,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), new SendGenericKeyAction(context,KeyEvent.VK_F6,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), new SendGenericKeyAction(context,KeyEvent.VK_F7,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), new SendGenericKeyAction(context,KeyEvent.VK_F8,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F9,0), new SendGenericKeyAction(context,KeyEvent.VK_F9,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F10,0), new SendGenericKeyAction(context,KeyEvent.VK_F10,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F11,0), new SendGenericKeyAction(context,KeyEvent.VK_F11,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), new SendGenericKeyAction(context,KeyEvent.VK_F12,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F13,0), new SendGenericKeyAction(context,KeyEvent.VK_F13,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F14,0), new SendGenericKeyAction(context,KeyEvent.VK_F14,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F15,0), new SendGenericKeyAction(context,KeyEvent.VK_F15,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F16,0), new SendGenericKeyAction(context,KeyEvent.VK_F16,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F17,0), new SendGenericKeyAction(context,KeyEvent.VK_F17,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F18,0), new SendGenericKeyAction(context,KeyEvent.VK_F18,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F19,0), new SendGenericKeyAction(context,KeyEvent.VK_F19,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F20,0), new SendGenericKeyAction(context,KeyEvent.VK_F20,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F21,0), new SendGenericKeyAction(context,KeyEvent.VK_F21,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F22,0), new SendGenericKeyAction(context,KeyEvent.VK_F22,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F23,0), new SendGenericKeyAction(context,KeyEvent.VK_F23,0)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F24,0), new SendGenericKeyAction(context,KeyEvent.VK_F24,0)));
		
		
		// Event.SHIFT_MASK, CTRL_MASK and ALT_MASK hold the same values as the KeyEvent masks, so
		// these entries and the Tab ones build comparable keystrokes.
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F1,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F1,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F2,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F2,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F3,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F3,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F4,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F4,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F5,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F5,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F6,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F6,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F7,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F7,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F8,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F8,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F9,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F9,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F10,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F10,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F11,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F11,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F12,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F12,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F13,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F13,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F14,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F14,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F15,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F15,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F16,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F16,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F17,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F17,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F18,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F18,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F19,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F19,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F20,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F20,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F21,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F21,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F22,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F22,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F23,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F23,Event.SHIFT_MASK)));
		tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_F24,Event.SHIFT_MASK), new SendGenericKeyAction(context,KeyEvent.VK_F24,Event.SHIFT_MASK)));
            // Enter has its own action; Backspace and Delete are forwarded like the other keys but
            // flagged for the maschera only.
            tasti.add(new TastoAzione(true,true,KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), new SendEnterAction(context,KeyEvent.VK_ENTER,0)));
            tasti.add(new TastoAzione(true,false,KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE,0), new SendGenericKeyAction(context,KeyEvent.VK_BACK_SPACE,0)));
            tasti.add(new TastoAzione(true,false,KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0), new SendGenericKeyAction(context,KeyEvent.VK_DELETE,0)));
		// The barcode terminator is optional. It is checked against every entry added above, so
		// this block must stay after the other add calls to catch all clashes.
		if(context.getClientParameter().getKeyFineInputBarcode()!=null)
		{
			if(existKeyStroke(context.getClientParameter().getKeyFineInputBarcode()))
			{
				// The modal dialog blocks until it is dismissed, then System.exit(0) ends the
				// process.
				JOptionPane.showMessageDialog(context.getSessione(),"Il tasto di fine input barcode e' gia' in uso.","Errore argomenti",JOptionPane.ERROR_MESSAGE);
				System.exit(0);
				
			}
			// Field-only entry that sends Enter (VK_ENTER, no modifiers) through
			// SendBarcodeEnterAction.
			tasti.add(new TastoAzione(false,true,context.getClientParameter().getKeyFineInputBarcode(), new SendBarcodeEnterAction(context,KeyEvent.VK_ENTER,0)));
		}
            		
	}

	

	
	/**
	 * True if any entry already uses toFind, compared with KeyStroke.equals, which matches key
	 * code, modifiers and press or release. Entries with a null keystroke never match.
	 */
	public boolean existKeyStroke(KeyStroke toFind)
	{
		// Linear scan in insertion order that stops at the first match.
		Iterator<TastoAzione> iterator=getIteratore();
		
		while(iterator.hasNext())
		{
			TastoAzione tastoAzione=iterator.next();
			if(toFind.equals(tastoAzione.getKeyStroke()))
				return true;
		}

		return false;
	}
	
    /**Restituisce un iteratore per scorrere tutti i tasti nel riferimento verso i tasti
    * @return Iterator
    */ 
    public Iterator<TastoAzione> getIteratore(){
        // The iterator walks the live list, not a copy, so its remove deletes entries from the
        // table.
        return tasti.iterator();
    }
	
    
    /**
     * Counts duplicates such as the two cut entries; valid indexes for getTastoAzione run from 0
     * to getNumber()-1.
     */
    public int getNumber() {
    	return tasti.size();
	}
    
    public TastoAzione getTastoAzione(int pos)
    {	
    	// ArrayList.get throws IndexOutOfBoundsException when pos is outside that range.
    	return tasti.get(pos);
    }
    
    /**
     * Empty string, not null, when no paste shortcut was found.
     */
    public String getPasteShortCuts() {
		return pasteShortCuts;
	}


	public String getCopyShortCuts() {
		return copyShortCuts;
	}


	public String getCutShortCuts() {
		return cutShortCuts;
	}


	/**
	 * Null when no match was found.
	 */
	public KeyStroke getPasteKeyStroke() {
		return pasteKeyStroke;
	}


	public KeyStroke getCutKeyStroke() {
		return cutKeyStroke;
	}


	public KeyStroke getCopyKeyStroke() {
		return copyKeyStroke;
	}
}
