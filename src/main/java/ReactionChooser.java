/*
 * Opens a modal dialog that lists the reactions in the examples folder by file name without
 * extension, for choosing several at once. Each selection rebuilds memory.fileArrayListe and sets
 * auswahlGeaendert. If at least three reactions are chosen and the choice changed during this
 * visit, ok deals a game with them. Closing the window instead returns the game to random mode.
 * Both paths write the shared state of the KusMemory window and can call its neues_Spiel.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The toolbar's "eigene Auswahl": the modal "Reaktionen" dialog, in which the reactions to play
 * are chosen by name.
 */
class ReactionChooser implements ActionListener {
	final KusMemory memory;

	ReactionChooser(KusMemory kusmemory) {
		memory = kusmemory;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Clearing the flag at opening lets ok tell whether the selection changed during this
		// visit; boolZufall false marks selection mode.
		memory.auswahlGeaendert = false;
		memory.boolZufall = false;
		JDialog dialog = new JDialog();
		dialog.setLayout(new BorderLayout());
		dialog.setTitle(memory.beschriftungen_1.text_frame);
		dialog.setModal(true);
		// The window listener below handles closing, so the dialog must not hide itself.
		dialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		String path = "Icons/icon_auswahl.png";

		URL iconURL = null;
		try {
			iconURL = getClass().getClassLoader().getResource(path);
		} catch (Exception e1) {
			memory.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		Image icon = new ImageIcon(iconURL).getImage();

		((Frame) dialog.getOwner()).setIconImage(icon);

		// Closing the dialog instead of pressing ok cancels selection mode and deals a new game
		// in random mode with 3 pairs.
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				memory.buZufall.setSelected(true);
				memory.spKartenzahl.setEnabled(true);
				memory.buNeuesSpiel.setEnabled(true);
				memory.auswahlGeaendert = false;
				memory.boolZufall = true;
				memory.kartenAnzahl = 3;

				SpinnerNumberModel spm = (SpinnerNumberModel) memory.spKartenzahl.getModel();
				File zielVerz = new File("examples");
				// The spinner maximum is two cards per reaction file, e.g. 7 files give 14.
				spm.setMaximum(zielVerz.listFiles().length * 2);
				memory.fileArrayListe_Auto = zielVerz.listFiles();
				memory.restlicheKartenzahl = memory.fileArrayListe_Auto.length;
				memory.spiel_beendet = false;
				memory.anzahl_aufgedeckte_Karten = 0;
				memory.spKartenzahl.setValue(6);
				// The deal is started here whether or not the value set above differed from the
				// spinner's current one.
				memory.neues_Spiel();

				dialog.setVisible(false);
			}
		});

		File zielVerz = new File("examples");
		File[] fileListe = zielVerz.listFiles();
		// Sorting gives the list in alphabetical path order.
		Arrays.sort(fileListe);
		String stringListe[] = new String[fileListe.length];
		String str;
		int pos;

		for (int i = 0; i < fileListe.length; i++) {
			str = fileListe[i].getName();
			// Only a dot after the first character counts as an extension: "Hydrierung.gif" lists
			// as "Hydrierung", while a name starting with a dot is kept whole.
			pos = str.lastIndexOf(".");
			if (pos > 0)
				str = str.substring(0, pos);
			stringListe[i] = str;
		}
		final JList<String> jListRNamen = new JList<>(stringListe);
		jListRNamen.setVisibleRowCount(15);

		jListRNamen.addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Acts only on the final event of a selection gesture, and the whole selection
				// replaces the previous array each time.
				if (!e.getValueIsAdjusting()) {
					Object[] vals = jListRNamen.getSelectedValuesList().toArray();
					memory.fileArrayListe = new File[vals.length];
					for (int j = 0; j < vals.length; j++) {
						// The path is rebuilt from the shown name and assumes each reaction file
						// ends in .gif.
						String str = "examples/" + vals[j] + ".gif";
						memory.fileArrayListe[j] = new File(str);
					}
					memory.auswahlGeaendert = true;
				}
			}
		});
		dialog.add(new JScrollPane(jListRNamen), BorderLayout.CENTER);

		JButton buOK = new JButton("ok");
		buOK.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// fileArrayListe is not cleared on opening, so a choice from an earlier visit can
				// pass this check. With fewer than three reactions, or none chosen, a warning
				// appears and the dialog stays open.
				if (memory.fileArrayListe != null && memory.fileArrayListe.length >= 3) {
					memory.buNeuesSpiel.setEnabled(false);
					memory.spKartenzahl.setEnabled(false);
					dialog.setVisible(false);
					memory.anzahl_aufgedeckte_Karten = 0;
					memory.frameAnzahl.setText("   0/0   ");
					memory.fSchritt.setValue(0);
					// Without a changed selection ok only hides the dialog and keeps the current
					// deal. Four chosen reactions set the spinner to 8 and its maximum to 8.
					if (memory.auswahlGeaendert) {
						memory.spKartenzahl.setValue(memory.fileArrayListe.length * 2);
						SpinnerNumberModel spm = (SpinnerNumberModel) memory.spKartenzahl.getModel();
						spm.setMaximum(memory.fileArrayListe.length * 2);
						memory.spiel_beendet = false;
						memory.neues_Spiel();
					}
				} else {
					JOptionPane.showMessageDialog(null, memory.beschriftungen_1.text_Mindestreaktionszahl, "", JOptionPane.WARNING_MESSAGE);
				}
			}
		});
		dialog.add(buOK, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationByPlatform(true);
		dialog.setVisible(true);
	}
}
