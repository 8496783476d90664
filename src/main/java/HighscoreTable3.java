/*
 * JTable over the given model whose cells can never be edited, because isCellEditable always
 * returns false.
 */
import javax.swing.JTable;
import javax.swing.table.TableModel;

class HighscoreTable3 extends JTable {
	final HighscoreDialog dialog;

	HighscoreTable3(HighscoreDialog highscoredialog3, TableModel tablemodel) {
		super(tablemodel);
		dialog = highscoredialog3;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
