/*
 * Writes a known highscore.txt, opens the highscore dialog from the Info menu and checks its
 * table, labels and delete button against the file.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

public class HighscoreDialogTest extends GameFixture {

	@Test
	public void tableShowsTheRecordsAndItsButtonClearsAllButTheMatchScore() throws Exception {
		Files.write(HIGHSCORE, Arrays.asList("0;12;01.02.2023", "1;4;00.00.0000", "2;5;00.00.0000", "3;20.5;03.04.2024", "4;0;00.00.0000",
				"5;0;00.00.0000", "6;0;00.00.0000", "7;99.9;05.06.2025"));
		later(() -> button("highscore").doClick());
		JDialog dialog = dialog();
		assertEquals("Highscore", dialog.getTitle());
		JTable table = find(dialog, JTable.class, t -> true);
		assertEquals("Kartenzahl", table.getColumnName(0));
		assertEquals(5, table.getRowCount());
		assertArrayEquals(new Object[] { "6", "20.5", "03.04.2024" }, row(table, 0));
		assertArrayEquals(new Object[] { "8", "", "" }, row(table, 1));
		assertArrayEquals(new Object[] { "14", "99.9", "05.06.2025" }, row(table, 4));
		assertFalse(table.isCellEditable(0, 1));
		assertNotNull(find(dialog, JLabel.class, l -> "12 Punkt erreicht am 01.02.2023.".equals(l.getText())));
		assertNotNull(find(dialog, JLabel.class, l -> "14 Kartenpunkte + 2 mögliche Jokerpunkte = 16 Punkte maximal.".equals(l.getText())));

		// Clearing zeroes every line but 1 and 2, which keep the players' match score, and it
		// closes the dialog.
		press(dialog, "Highscore-Tabelle löschen");
		run(() -> {
		});
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("0;0;00.00.0000", "1;4;00.00.0000", "2;5;00.00.0000", "3;0;00.00.0000", "4;0;00.00.0000", "5;0;00.00.0000",
				"6;0;00.00.0000", "7;0;00.00.0000"), Arrays.asList(lines()));
	}

	private static Object[] row(JTable table, int row) {
		return new Object[] { table.getValueAt(row, 0), table.getValueAt(row, 1), table.getValueAt(row, 2) };
	}
}
