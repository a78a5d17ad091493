/*
 * Table model for the path-substitution editor: NUMERO_PATH rows, each holding a server path and a
 * client path copied from ClientParameter at construction. Edits change only the in-memory array
 * and notify listeners; nothing here writes them back to the settings.
 */
package jclient;

import java.awt.Component;

import javax.swing.table.AbstractTableModel;

/**
 * Tabella modificabile delle sostituzioni dei path: path sul server e path sul client, letti dalle
 * impostazioni.
 */
public class PathTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private String[] colonne;
	private String[][] dati;

	public PathTableModel(Component parent, ClientParameter param) {
		// Delegates to the protected constructor, which just stores both arrays, then fills the
		// rows. An unset path reads as an empty string.
		this(new String[] { "Path server", "Path client" }, new String[ClientParameter.NUMERO_PATH][2]);
		for (int i = 0; i < dati.length; i++) {
			dati[i][0] = param.getPathServer(i);
			dati[i][1] = param.getPathClient(i);
		}
	}

	protected PathTableModel(String[] colonne, String[][] dati) {
		this.colonne = colonne;
		this.dati = dati;
	}

	public int getRowCount() {
		return dati.length;
	}

	public int getColumnCount() {
		return colonne.length;
	}

	@Override
	public String getColumnName(int col) {
		return colonne[col];
	}

	public Object getValueAt(int row, int col) {
		return dati[row][col];
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return true;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		dati[row][col] = (String) value;
		fireTableCellUpdated(row, col);
	}
}
