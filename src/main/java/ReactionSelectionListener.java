/*
 * Once a list selection settles, maps each selected reaction name to a GIF file path, stores these
 * paths in the memory and sets the card count to two per reaction.
 */
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ReactionSelectionListener implements ListSelectionListener {
	final JList jListRNamen;
	final ReactionChooser chooser;

	ReactionSelectionListener(ReactionChooser reactionchooser, JList jlist) {
		chooser = reactionchooser;
		jListRNamen = jlist;
	}

	public void valueChanged(ListSelectionEvent listselectionevent) {
		if (!listselectionevent.getValueIsAdjusting()) {
			Object[] selectedNames = jListRNamen.getSelectedValuesList().toArray();
			// A new array replaces the old one on every settled change, so earlier choices are
			// dropped; an empty selection leaves an empty array and a card count of zero.
			chooser.memory.fileArrayListe = new java.io.File[selectedNames.length];
			for (int i = 0; i < selectedNames.length; i++) {
				// The name becomes the file stem unchanged, e.g. a selection "Aldol" gives
				// examples/Aldol.gif, resolved against the working directory.
				String s = "examples/" + selectedNames[i] + ".gif";
				chooser.memory.fileArrayListe[i] = new java.io.File(s);
				System.out.println(i + ": " + chooser.memory.fileArrayListe[i]);
			}

			// two cards per selected reaction
			chooser.memory.spKartenzahl.setValue(selectedNames.length * 2);
		}
	}
}
