/*
 * Prints the index of each selected entry of the given list to standard output whenever a
 * selection change in that list is final.
 */
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ChoiceLogListener implements ListSelectionListener {
    final JList jListRNamen;
    final ReactionChooser chooser;

    ChoiceLogListener(ReactionChooser reactionchooser, JList jlist) {
        chooser = reactionchooser;
        jListRNamen = jlist;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Skips the intermediate events Swing fires while the user is still dragging, so indices
        // are printed for the settled selection only.
        if (!e.getValueIsAdjusting()) {
            int[] choices = jListRNamen.getSelectedIndices();
            for (int i = 0; i < choices.length; i++) {
                System.out.println("choice: " + choices[i]);
            }
        }
    }
}
