/*
 * Builds a settings dialog with two editable tables, both seeded from and saved back to the shared
 * ClientParameter: one maps server path prefixes to client paths, the other maps file extensions
 * to launch commands. The constructor lays everything out in a single GridBagLayout column, sizes
 * and centres the dialog on the main frame, then shows it. Pressing Ok first commits any open cell
 * editors, then copies every non-null cell from both models into ClientParameter by row index.
 * Annulla only closes the dialog.
 */
package jclient.menuAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableColumn;

import jclient.ClientParameter;
import jclient.Constants;
import jclient.Look;
import jclient.MyJDialog;
import jclient.MyScrollBarUI;
import jclient.PathTableModel;
import jclient.SharedObjects;
import jclient.SuffixTableModel;
import jclient.TableSorter;

public class ShellStartDialog extends MyJDialog implements ActionListener {

  /**
   * Both models are read directly in actionPerformed rather than through their TableSorter
   * wrappers, so the index saved to ClientParameter is the model row, whatever sort order the user
   * picked in the view.
   */
  private PathTableModel modelloPath;
  private SuffixTableModel modelloSuffisso;
  private JTable tablePath;
  private JTable tableSuffisso;
  /**
   * Supplies the owner frame, the ClientParameter that seeds and receives the table data, and the
   * context handed to the custom scroll bar UI.
   */
  private SharedObjects context;

  private static final long serialVersionUID = 1L;

  public ShellStartDialog(SharedObjects context) {
    super(context.getFrameInterfaccia(), "Impostazioni start", true);
    this.context=context;
    GridBagLayout grid = new GridBagLayout();
    GridBagConstraints cons = new GridBagConstraints();

    //PANNELLO CENTRALE
    JPanel panelCenter = new JPanel();
    // All components share one GridBagConstraints object, and each block below resets every field
    // before add, so no setting leaks from the previous row.
    panelCenter.setLayout(grid);

    //Testo di spiegazione path
    JTextArea area = new JTextArea("Indicare le sostituzioni relative ai path-name (server/client) per l\'utilizzo dei file a partire dalle estensioni.Nella prima colonna indicare come il server assume siano mappate le cartelle sul client. Nella seconda indicare l\'effettiva associazione.");
    area.setBorder(BorderFactory.createEmptyBorder());
    area.setEditable(false);
    area.setFocusable(false);
    area.setWrapStyleWord(true);
    area.setLineWrap(true);
    area.setOpaque(true);
    // Painting the area with the dialog's background colour makes the read-only text look like a
    // label while it still wraps by word.
    area.setBackground(getBackground());
    cons.weightx = 0;
    cons.weighty = 0;
    cons.gridx = 0;
    cons.gridy = 0;
    cons.gridwidth = 1;
    cons.gridheight = 1;
    cons.anchor = GridBagConstraints.CENTER;
    cons.fill = GridBagConstraints.BOTH;
    panelCenter.add(area, cons);

    //Path
    modelloPath = new PathTableModel(this,context.getClientParameter());
    // The sorter wraps the model and is then given the table's header, whose tooltip advertises
    // click and Control-click sorting.
    TableSorter sorterPath = new TableSorter(modelloPath);
    tablePath = new JTable(sorterPath);
    sorterPath.setTableHeader(tablePath.getTableHeader());
    tablePath.setPreferredScrollableViewportSize(new Dimension(550, 60));
    tablePath.getTableHeader().setToolTipText("Click per ordinare; Control-Click per specificare un ordinamento secondario.");
    JScrollPane jScrollPanePrefisso = new JScrollPane(tablePath);
    // Under the AJ6 look, both scroll bars of this pane get the custom UI and background colour;
    // the same block is repeated for the suffix table.
    if(Look.AJ6) {
       JScrollBar sbv = jScrollPanePrefisso.getVerticalScrollBar();
       sbv.setUI(new MyScrollBarUI(context,MyScrollBarUI.VERTICALE));
       sbv.setBackground(Constants.AJ6_COLORE_SFONDO_SCROLLBAR);
       JScrollBar sbo = jScrollPanePrefisso.getHorizontalScrollBar();
       sbo.setUI(new MyScrollBarUI(context,MyScrollBarUI.ORIZZONTALE));
       sbo.setBackground(Constants.AJ6_COLORE_SFONDO_SCROLLBAR);
    }
    cons.weightx = 0;
    cons.weighty = 0;
    cons.gridx = 0;
    cons.gridy = 1;
    cons.gridwidth = 1;
    // The path table spans rows 1 and 2, so the blank label that follows sits at row 3 as vertical
    // spacing before the suffix section starts at row 4.
    cons.gridheight = 2;
    cons.anchor = GridBagConstraints.CENTER;
    cons.fill = GridBagConstraints.BOTH;
    panelCenter.add(jScrollPanePrefisso, cons);
    cons.weightx = 0;
    cons.weighty = 0;
    cons.gridx = 0;
    cons.gridy = 3;
    cons.gridwidth = 1;
    cons.gridheight = 1;
    cons.anchor = GridBagConstraints.CENTER;
    cons.fill = GridBagConstraints.BOTH;
    panelCenter.add(new JLabel(" "), cons);

    //Suffissi
    area = new JTextArea("Indicare i comandi associati alle estensioni dei file.");
    area.setBorder(BorderFactory.createEmptyBorder());
    area.setEditable(false);
    area.setFocusable(false);
    area.setWrapStyleWord(true);
    area.setLineWrap(true);
    area.setOpaque(true);
    area.setBackground(getBackground());
    cons.weightx = 0;
    cons.weighty = 0;
    cons.gridx = 0;
    cons.gridy = 4;
    cons.gridwidth = 1;
    cons.gridheight = 1;
    cons.anchor = GridBagConstraints.CENTER;
    cons.fill = GridBagConstraints.BOTH;
    panelCenter.add(area, cons);
    modelloSuffisso = new SuffixTableModel(this,context.getClientParameter());
    TableSorter sorterSuffisso = new TableSorter(modelloSuffisso);
    tableSuffisso = new JTable(sorterSuffisso);
    // Column 0 (the extension, as actionPerformed reads it) is looked up by its model name and
    // capped at 100 pixels, leaving the rest of the 550-pixel viewport to the other columns.
    TableColumn tableColumn = tableSuffisso.getColumn(modelloSuffisso.getColumnName(0));
    tableColumn.setPreferredWidth(100);
    tableColumn.setMaxWidth(100);
    sorterSuffisso.setTableHeader(tableSuffisso.getTableHeader());
    tableSuffisso.setPreferredScrollableViewportSize(new Dimension(550, 60));
    tableSuffisso.getTableHeader().setToolTipText("Click per ordinare; Control-Click per specificare un ordinamento secondario.");
    JScrollPane jScrollPaneSuffisso = new JScrollPane(tableSuffisso);
    if(Look.AJ6) {
       JScrollBar sbv = jScrollPaneSuffisso.getVerticalScrollBar();
       sbv.setUI(new MyScrollBarUI(context,MyScrollBarUI.VERTICALE));
       sbv.setBackground(Constants.AJ6_COLORE_SFONDO_SCROLLBAR);
       JScrollBar sbo = jScrollPaneSuffisso.getHorizontalScrollBar();
       sbo.setUI(new MyScrollBarUI(context,MyScrollBarUI.ORIZZONTALE));
       sbo.setBackground(Constants.AJ6_COLORE_SFONDO_SCROLLBAR);
    }
    cons.weightx = 0;
    cons.weighty = 0;
    cons.gridx = 0;
    cons.gridy = 5;
    cons.gridwidth = 1;
    cons.gridheight = 2;
    cons.anchor = GridBagConstraints.CENTER;
    cons.fill = GridBagConstraints.BOTH;
    panelCenter.add(jScrollPaneSuffisso, cons);

    //Caso MAC
    int offsetRigaMac=0;
    // When getCurrentOS returns 2, an extra note goes at row 7 and offsetRigaMac becomes 1, so the
    // hint label below moves from row 7 to row 8 instead of overlapping it.
    if(Constants.getCurrentOS()==2) {
      JLabel labelMAC = new JLabel("Per tutte le altre estensioni verrà utilizzato il comando \"open %f\".");
      cons.weightx = 0;
      cons.weighty = 0;
      cons.gridx = 0;
      cons.gridy = 7;
      cons.gridwidth = 1;
      cons.gridheight = 1;
      cons.anchor = GridBagConstraints.CENTER;
      cons.fill = GridBagConstraints.NONE;
      panelCenter.add(labelMAC,cons);
      offsetRigaMac=1;
    }

    //Suggerimento
    JLabel label = new JLabel("( %f = nome del file da avviare )");
    cons.weightx = 0;
    cons.weighty = 0;
    cons.gridx = 0;
    cons.gridy = 7+offsetRigaMac;
    cons.gridwidth = 1;
    cons.gridheight = 1;
    cons.anchor = GridBagConstraints.CENTER;
    cons.fill = GridBagConstraints.NONE;
    panelCenter.add(label,cons);

    this.getContentPane().add(panelCenter);

    //PANNELLO SOTTO
    JButton okButton = new JButton("Ok");
    JButton annullaButton = new JButton("Annulla");
    okButton.setActionCommand("Ok");
    okButton.addActionListener(this);
    annullaButton.setActionCommand("Annulla");
    annullaButton.addActionListener(this);
    JPanel southPanel = new JPanel();
    southPanel.add(okButton);
    southPanel.add(annullaButton);
    this.getContentPane().add(southPanel, BorderLayout.SOUTH);

    //FINISCE
    Rectangle r = context.getFrameInterfaccia().getBounds();
    int larghezza=600;
    int altezza=340;
    int offX = (r.width-larghezza)/2;
    int offY = (r.height-altezza)/2;
    this.setBounds(r.x+offX,r.y+offY,larghezza,altezza);
    this.setResizable(false);
    // Showing the dialog is the constructor's last step, so every component and listener is in
    // place before it can receive input.
    this.setVisible(true);
  }

  /**
   * Dispatches on the command strings set on the two buttons; any other command does nothing.
   */
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();

    if (cmd.equals("Ok")) {

      int row;
      int col;
      // A cell still being edited has not reached the model yet. editCellAt stops the active
      // editor, committing its value, before it checks the target cell. So the commit happens even
      // when row + 1 is past the last row. Both tables can have an editor open at once.
      row = this.tablePath.getEditingRow();
      col = this.tablePath.getEditingColumn();

      if (row != -1 && col != -1) {
        this.tablePath.editCellAt(row + 1, col);
      }
      row = this.tableSuffisso.getEditingRow();
      col = this.tableSuffisso.getEditingColumn();
      if (row != -1 && col != -1) {
        this.tableSuffisso.editCellAt(row + 1, col);
      }

      // Row i of each model is written to index i in ClientParameter. Null cells are skipped, so
      // whatever ClientParameter held at that index stays, and columns past index 1 are ignored.
      ClientParameter param=context.getClientParameter();
      String s;
      for (int i = 0; i < this.modelloPath.getRowCount(); i++)
        for (int j = 0; j < this.modelloPath.getColumnCount(); j++) {
          s = (String) this.modelloPath.getValueAt(i, j);
          if (s != null) {
            if (j == 0) {
                param.setPathServer(i,s);
            }
            else if (j == 1) {
                param.setPathClient(i,s);
            }
          }
        }
      // Same copy for the suffix table: column 0 goes to the extension, column 1 to the command.
      for (int i = 0; i < this.modelloSuffisso.getRowCount(); i++)
        for (int j = 0; j < this.modelloSuffisso.getColumnCount(); j++) {
          s = (String) this.modelloSuffisso.getValueAt(i, j);
          if (s != null) {
            if (j == 0) {
                param.setSuffixExtension(i,s);
            }
            else if (j == 1) {
                param.setSuffixCommand(i,s);
            }
          }
        }

        // Focus moves up one traversal cycle before the dialog is disposed; the Annulla branch
        // below does the same without writing anything to ClientParameter.
        KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
        fm.upFocusCycle();
        this.dispose();
      }
      else if (cmd.equals("Annulla")) {
        KeyboardFocusManager fm = FocusManager.getCurrentKeyboardFocusManager();
        fm.upFocusCycle();
        this.dispose();
      }
    }
}
