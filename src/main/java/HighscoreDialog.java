/*
 * Builds and shows the modal highscore dialog from highscore.txt, whose lines have the form
 * index;value;date. actionPerformed reads the lines into info rows. It doubles each index into a
 * card count and blanks the "0" value and "00.00.0000" date placeholders. Rows from index 3 on
 * fill the table and row 0 feeds the label above it. The number of files in the examples folder
 * sets the row count and the maximum score shown.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The Info menu's "highscore" item: reads highscore.txt and shows the modal "Highscore" dialog.
 */
class HighscoreDialog implements ActionListener {
	/**
	 * The game window, whose labels, file list and cursor are read here.
	 */
	final KusMemory memory;

	HighscoreDialog(KusMemory kusmemory) {
		memory = kusmemory;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// One file per reaction; info gets one row more than there are files, so 7 files give rows
		// 0 to 7, the eight lines of highscore.txt.
		File[] fileListe = new File("examples").listFiles();
		String[][] info = new String[fileListe.length + 1][3];
		BufferedReader reader = null;
		String fileName = "highscore.txt";

		File datei = new File(fileName);
		if (!datei.canRead() || !datei.isFile()) {
			System.exit(0);
		}

		try {
			reader = new BufferedReader(new FileReader(fileName));
			String text = null;

			int i = 0;
			// Each line needs at least three ;-separated fields with an integer first field, and a
			// NumberFormatException is not caught here. Example: "3;20.5;03.04.2024" becomes row 3
			// with "6", "20.5", "03.04.2024", while "4;0;00.00.0000" becomes "8", "", "".
			while ((text = reader.readLine()) != null) {
				String[] info_1 = text.split(";");
				int z = Integer.parseInt(info_1[0]) * 2;
				info[i][0] = String.valueOf(z);
				if (!info_1[1].equals("0")) {
					info[i][1] = info_1[1];
				} else {
					info[i][1] = "";
				}
				if (!info_1[2].equals("00.00.0000")) {
					info[i][2] = info_1[2];
				} else {
					info[i][2] = "";
				}

				// Stops after filling the row whose index equals the length of
				// memory.fileArrayListe_Auto.
				if (i == memory.fileArrayListe_Auto.length)
					break;
				i++;
			}

		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}

		// Rows 0 to 2 stay out of the table; with 7 files rows 3 to 7 give five table rows for 6
		// to 14 cards.
		String[][] info1 = new String[fileListe.length - 2][3];

		for (int i = 0; i < fileListe.length - 2; i++) {
			info1[i][0] = info[i + 3][0];
			info1[i][1] = info[i + 3][1];
			info1[i][2] = info[i + 3][2];

		}

		// Highscoreliste erzeugen
		String path = "Icons/icon_highscore.png";
		URL iconURL = null;
		try {
			iconURL = getClass().getClassLoader().getResource(path);
		} catch (Exception e2) {
			memory.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		Image icon = new ImageIcon(iconURL).getImage();

		final JDialog dial = new JDialog((Frame) memory.getParent(), "Highscore", true);
		dial.setLayout(new BorderLayout());

		((Frame) dial.getOwner()).setIconImage(icon);

		JTable tab;

		String[] spalten = { memory.beschriftungen_1.text_highscore_kopf_1, memory.beschriftungen_1.text_highscore_kopf_2, memory.beschriftungen_1.text_highscore_kopf_3 };
		DefaultTableModel dm = new DefaultTableModel(info1, spalten);
		tab = new HighscoreTable(this, dm);
		dial.add(new JScrollPane(tab), BorderLayout.CENTER);

		dial.pack();

		// maxJoker is the largest joker count for a full deck, ceil(cards / 10). The text adds
		// it to the card count to give the highest reachable score. For example, 30 cards
		// give maxJoker 3 and a maximum of 33.
		final int maxJoker = (int) Math.ceil((fileListe.length * 2) / 10.0);
		// A blank record is shown as 0 and a blank date as today in dd.MM.yyyy.
		if (info[0][1].equals("")) {
			info[0][1] = "0";
		}
		if (info[0][2].equals("")) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
			Date today = new Date();
			String date = sdf.format(today);
			info[0][2] = date;
		}

		String str = info[0][1] + memory.beschriftungen_1.text_punkteInfo1_1 + info[0][2] + ".";
		String str1 = memory.beschriftungen_1.text_punkteInfo2_1 + fileListe.length * 2 + memory.beschriftungen_1.text_punkteInfo2_2 + maxJoker + memory.beschriftungen_1.text_punkteInfo2_3
				+ (fileListe.length * 2 + maxJoker) + memory.beschriftungen_1.text_punkteInfo2_4;
		JLabel lab = new JLabel(str);
		JLabel lab1 = new JLabel(str1);
		JPanel pa = new JPanel(new GridLayout(2, 1));
		pa.add(lab);
		pa.add(lab1);
		dial.add(pa, BorderLayout.NORTH);

		JButton deleteButton = new JButton(memory.beschriftungen_1.text_loeschHighscore);
		deleteButton.addActionListener(new HighscoreClearListener(this, dial));
		dial.add(deleteButton, BorderLayout.SOUTH);

		// The dialog is modal, so this call blocks until it is closed.
		dial.setVisible(true);
	}
}
