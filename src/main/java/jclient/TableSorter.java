package jclient;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Modello che avvolge un altro modello e ne ordina le righe con un click sull'intestazione (i click
 * successivi su altre colonne tengono le precedenti come ordinamento secondario). Le modifiche
 * passano al modello avvolto.
 */
public class TableSorter extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private TableModel modello;

	public TableSorter(TableModel modello) {
		this.modello = modello;
		modello.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				fireTableChanged(new TableModelEvent(TableSorter.this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
			}
		});
	}

	/**
	 * Collega l'ordinamento alla tabella dell'intestazione.
	 */
	public void setTableHeader(JTableHeader header) {
		header.getTable().setRowSorter(new TableRowSorter<TableModel>(this));
	}

	public int getRowCount() {
		return modello.getRowCount();
	}

	public int getColumnCount() {
		return modello.getColumnCount();
	}

	@Override
	public String getColumnName(int col) {
		return modello.getColumnName(col);
	}

	@Override
	public Class<?> getColumnClass(int col) {
		return modello.getColumnClass(col);
	}

	public Object getValueAt(int row, int col) {
		return modello.getValueAt(row, col);
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return modello.isCellEditable(row, col);
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		modello.setValueAt(value, row, col);
	}
}
