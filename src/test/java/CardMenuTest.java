/*
 * Tests the popup menu that a right click opens on a card, in a one-player game of 6 cards. menu
 * right-clicks a card and takes the popup from the menu selection path, and item picks an entry by
 * tool tip. The help entry costs a point and marks the partner plus one other card. The joker
 * entry opens the partner, and the menu shows the reaction's name only for an open card.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

public class CardMenuTest extends GameFixture {

	private JPopupMenu menu(int i) throws Exception {
		run(() -> click(i, MouseEvent.BUTTON3));
		return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
	}

	private static JMenuItem item(JPopupMenu menu, String toolTip) {
		return find(menu, JMenuItem.class, item -> toolTip.equals(item.getToolTipText()));
	}

	@Test
	public void helpMarksThePartnerAndOneOtherCardForOnePoint() throws Exception {
		run(() -> click(0));
		int points = memory.punkte_Spieler_1;
		JMenuItem hilfe = item(menu(0), "Hilfe");
		// Help opens a message dialog, so it is started with later and answered, and the empty run
		// waits until the click has ended.
		later(hilfe::doClick);
		assertEquals("Eine der 2 grünen Karten ist richtig. Diese Hilfe kostet 1 Punkt.", answer("OK"));
		run(() -> {
		});
		assertEquals(points - 1, memory.punkte_Spieler_1);
		assertTrue(card(partner(0)).hinweis);
		int green = 0;
		for (int i = 0; i < 6; i++) {
			green += card(i).hinweis ? 1 : 0;
		}
		assertEquals(2, green);
		assertFalse(card(0).hinweis);
	}

	@Test
	public void jokerOpensThePartnerForOnePointAndTheMenuNamesOpenCardsOnly() throws Exception {
		// Jokers are dealt at random, so up to 200 reshuffles look for a deal that gives player 1
		// a joker.
		for (int i = 0; i < 200 && memory.jokerZahl_Spieler_1 == 0; i++) {
			run(() -> button("Karten mischen").doClick());
		}
		int points = memory.punkte_Spieler_1, jokers = memory.jokerZahl_Spieler_1;
		assertNull(find(menu(0), JLabel.class, label -> true));
		run(() -> click(0));
		JPopupMenu menu = menu(0);
		String name = new File("examples").listFiles()[memory.zufallszahlen_doppelt[0]].getName();
		assertEquals(name, find(menu, JLabel.class, label -> true).getText() + ".gif");
		JMenuItem joker = item(menu, "Joker");
		assertEquals(jokers + " x", joker.getText());
		run(joker::doClick);
		assertTrue(card(0).aufgedeckt && card(partner(0)).aufgedeckt && card(partner(0)).show);
		assertEquals(points + 1, memory.punkte_Spieler_1);
		assertEquals(jokers - 1, memory.jokerZahl_Spieler_1);
		assertEquals(1, memory.karten_aufgedeckt_Spieler_1);
	}
}
