package jclient;

import java.awt.Component;

/**
 * Tabella modificabile dei comandi associati alle estensioni dei file, letti dalle impostazioni.
 */
public class SuffixTableModel extends PathTableModel {
	private static final long serialVersionUID = 1L;

	public SuffixTableModel(Component parent, ClientParameter param) {
		super(new String[] { "Estensione", "Comando" }, new String[ClientParameter.NUMERO_SUFFISSI][2]);
		for (int i = 0; i < getRowCount(); i++) {
			setValueAt(param.getSuffixExtension(i), i, 0);
			setValueAt(param.getSuffixCommand(i), i, 1);
		}
	}
}
