/*
 * Checks the state right after start: the window is visible with its title, and six face-down
 * cards fill the centre panel. Each card's value appears exactly twice in the shuffled array, so
 * the cards form three pairs. The first player's try counter starts at zero.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameFixture {

	@Test
	public void mainOpensTheWindowWithThreeFaceDownPairs() throws Exception {
		assertTrue(memory.isShowing());
		assertEquals("ReMeM:BER", memory.getTitle());
		assertEquals(6, memory.myContentPane_array.length);
		assertEquals(6, memory.panelCenter.getComponentCount());
		for (int i = 0; i < 6; i++) {
			assertFalse(card(i).show || card(i).aufgedeckt);
			assertEquals(2, count(memory.zufallszahlen_doppelt, memory.zufallszahlen_doppelt[i]));
		}
		assertTrue(memory.versuchsZaehler_1.getText().startsWith("Spieler 1: Versuche: 0"));
	}

	static int count(int[] values, int value) {
		int n = 0;
		for (int v : values) {
			n += v == value ? 1 : 0;
		}
		return n;
	}
}
