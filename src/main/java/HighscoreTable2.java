/*
 * JTable over the given model whose cells can never be edited, because isCellEditable always
 * returns false.
 */
import javax.swing.JTable;
import javax.swing.table.TableModel;

class HighscoreTable2 extends JTable {
	final HighscoreDialog dialog;

	HighscoreTable2(HighscoreDialog highscoredialog2, TableModel tablemodel) {
		super(tablemodel);
		dialog = highscoredialog2;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
