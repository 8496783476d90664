/*
 * Drives the reaction chooser, both by choosing names and pressing ok and by closing its window
 * without ok.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ReactionChooserTest extends GameFixture {

	@Test
	public void okDealsTheChosenReactionsWhenThreeOrMoreAreChosen() throws Exception {
		// The dialog is modal, so it is opened with later and this thread works on it.
		later(() -> button("eigene Auswahl").doClick());
		JDialog chooser = dialog();
		assertEquals("Reaktionen", chooser.getTitle());
		JList<?> list = find(chooser, JList.class, l -> true);
		ListModel<?> names = list.getModel();
		assertEquals(7, names.getSize());
		// Names appear sorted and without the .gif extension.
		assertEquals("Hydrierung", names.getElementAt(0));
		assertEquals("Verseifung", names.getElementAt(6));

		SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(new int[] { 0, 1 }));
		press(chooser, "ok");
		// Two reactions are too few, so the warning is answered and the chooser stays open.
		assertEquals("Mindestens 3 Reaktionen (6 Karten).", answer("OK"));
		assertTrue(chooser.isShowing());

		SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(new int[] { 0, 2, 4, 6 }));
		press(chooser, "ok");
		run(() -> {
		});
		// Four reactions give 8 cards, and each dealt pair index points into fileArrayListe, which
		// now holds only the chosen files.
		assertEquals(8, memory.panelCenter.getComponentCount());
		Set<String> dealt = new HashSet<>();
		for (int reaction : memory.zufallszahlen_doppelt) {
			dealt.add(memory.fileArrayListe[reaction].getName());
		}
		assertEquals(new HashSet<>(Arrays.asList("Hydrierung.gif", "Oxidation.gif", "Reduktion.gif", "Verseifung.gif")), dealt);
		assertEquals(8, memory.spKartenzahl.getValue());
		// Selection mode locks the spinner and the new game button until random mode restores them
		// with a maximum of 14.
		assertFalse(memory.spKartenzahl.isEnabled() || memory.buNeuesSpiel.isEnabled());

		run(() -> button("zufällige Auswahl").doClick());
		assertTrue(memory.spKartenzahl.isEnabled() && memory.buNeuesSpiel.isEnabled());
		assertEquals(14, ((SpinnerNumberModel) memory.spKartenzahl.getModel()).getMaximum());
	}

	@Test
	public void closingTheDialogDealsThreeRandomPairs() throws Exception {
		// Starting from 10 cards shows that closing resets the count to 6.
		run(() -> memory.spKartenzahl.setValue(10));
		// the second time the spinner stands at 6 already and fewer than 3 reactions are left
		for (int i = 0; i < 2; i++) {
			later(() -> button("eigene Auswahl").doClick());
			JDialog chooser = dialog();
			// The closing event must pass through the window listener, since the dialog does
			// nothing on close by itself.
			SwingUtilities.invokeLater(() -> chooser.dispatchEvent(new WindowEvent(chooser, WindowEvent.WINDOW_CLOSING)));
			run(() -> {
			});
			assertFalse(chooser.isShowing());
			assertEquals(6, memory.panelCenter.getComponentCount());
			assertEquals(6, memory.spKartenzahl.getValue());
			assertEquals(3, memory.kartenAnzahl);
			assertTrue(memory.boolZufall && memory.buZufall.isSelected());
		}
	}
}
