/*
 * JTable over the given model whose cells can never be edited, because isCellEditable always
 * returns false.
 */
import javax.swing.JTable;
import javax.swing.table.TableModel;

class HighscoreTable extends JTable {
	final HighscoreDialog dialog;

	HighscoreTable(HighscoreDialog highscoredialog, TableModel tablemodel) {
		super(tablemodel);
		dialog = highscoredialog;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
