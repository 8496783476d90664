/*
 * Tests dealing with the seven example reactions. New games draw unplayed reactions until the pool
 * runs out, and the spinner sets the card count and grid columns. Covering and shuffling restart
 * the round without a new draw, and the jokers dealt stay within a tenth of the cards.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GridLayout;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.SpinnerNumberModel;

import org.junit.Test;

public class DealTest extends GameFixture {

	@Test
	public void newGameDealsReactionsNotYetPlayedUntilThePoolIsUsedUp() throws Exception {
		Set<Integer> played = set(memory.zufallszahlen);
		run(() -> button("neues Reaktionen").doClick());
		for (int reaction : memory.zufallszahlen) {
			assertTrue(played.add(reaction));
		}
		// one of seven is left for three pairs: it is dealt, with two others
		assertEquals(1, memory.restlicheKartenzahl);
		run(() -> button("neues Reaktionen").doClick());
		Set<Integer> deal = set(memory.zufallszahlen);
		assertEquals(3, deal.size());
		deal.removeAll(played);
		assertEquals(1, deal.size());

		// With no reaction left the button shows a message, and afterwards 4 remain: 7 minus the 3
		// pairs of a deal.
		later(() -> button("neues Reaktionen").doClick());
		assertEquals("<html>Alle 7 Reaktionen durchgespielt. <BR>Versuchen Sie es mit einer höherer Kartenzahl nochmal.</html>", answer("OK"));
		run(() -> {
		});
		assertEquals(7 - 3, memory.restlicheKartenzahl);

		run(() -> memory.spKartenzahl.setValue(14));
		// At 14 cards, the maximum, the message leaves out the advice to raise the card count.
		later(() -> button("neues Reaktionen").doClick());
		assertEquals("<html>Alle 7 Reaktionen durchgespielt. <BR></html>", answer("OK"));
	}

	private static Set<Integer> set(int[] values) {
		Set<Integer> set = new HashSet<>();
		for (int value : values) {
			set.add(value);
		}
		return set;
	}

	@Test
	public void spinnerDealsThatManyCardsInColumnsByPairCount() throws Exception {
		assertEquals(14, ((SpinnerNumberModel) memory.spKartenzahl.getModel()).getMaximum());
		// Pairs are half the cards, and each entry gives the expected columns, e.g. 14 cards in 4
		// columns and 6 in 2.
		for (int[] cardsColumns : new int[][] { { 8, 3 }, { 12, 3 }, { 14, 4 }, { 6, 2 } }) {
			run(() -> memory.spKartenzahl.setValue(cardsColumns[0]));
			assertEquals(cardsColumns[0], memory.panelCenter.getComponentCount());
			assertEquals(cardsColumns[0] / 2, memory.kartenAnzahl);
			assertEquals(cardsColumns[1], ((GridLayout) memory.panelCenter.getLayout()).getColumns());
		}
	}

	@Test
	public void shuffleKeepsThePairsAndCoverTurnsAllCardsDown() throws Exception {
		// Sorted copies compare the pairs as a multiset, since shuffling changes only their
		// positions.
		int[] pairs = memory.zufallszahlen_doppelt.clone();
		Arrays.sort(pairs);
		run(() -> {
			click(0);
			click(partner(0));
		});
		run(() -> button("Karten zudecken").doClick());
		assertFaceDownAndRestarted();

		int left = memory.restlicheKartenzahl;
		run(() -> {
			click(0);
			click(partner(0));
		});
		run(() -> button("Karten mischen").doClick());
		assertFaceDownAndRestarted();
		int[] shuffled = memory.zufallszahlen_doppelt.clone();
		Arrays.sort(shuffled);
		assertArrayEquals(pairs, shuffled);
		assertEquals(left, memory.restlicheKartenzahl);
	}

	private void assertFaceDownAndRestarted() {
		for (int i = 0; i < 6; i++) {
			assertFalse(card(i).show || card(i).show_panelImage || card(i).aufgedeckt);
		}
		assertEquals(0, memory.versuchsZahl_1);
		assertFalse(memory.spielstart);
		assertEquals(0, memory.karten_aufgedeckt_Spieler_1);
		// After a restart player 1's points equal the jokers dealt to that player.
		assertEquals(memory.jokerZahl_Spieler_1_M, memory.punkte_Spieler_1);
	}

	@Test
	public void jokersDealtNeverExceedATenthOfTheCards() throws Exception {
		for (int cards : new int[] { 14, 6 }) {
			run(() -> memory.spKartenzahl.setValue(cards));
			for (int i = 0; i < 40; i++) {
				run(() -> button("Karten mischen").doClick());
				// (cards + 9) / 10 is cards / 10 rounded up: 14 cards allow 2 jokers in all, 6
				// cards allow 1.
				assertTrue(memory.jokerZahl_Spieler_1_M + memory.jokerZahl_Spieler_2_M <= (cards + 9) / 10);
			}
		}
	}
}
