/*
 * Plays rounds by clicking and checks the end-of-round dialogs and the records written to
 * highscore.txt. For two players it also checks the turn change, the match score and the winner
 * rule. A higher points value and a lower time replace the stored records.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class RoundTest extends GameFixture {

	@Test
	public void onePlayerRoundEndsWithItsTimeAndKeepsTheBestPointsAndTime() throws Exception {
		// the time of a game left for a new one does not count
		run(() -> click(0));
		// These two seconds come before a new deal, so the final time must stay under 2 s.
		Thread.sleep(2000);
		run(() -> button("neues Reaktionen").doClick());
		int miss = other(0);
		// A miss leaves both cards shown until the next click turns them down.
		run(() -> {
			click(0);
			click(miss);
		});
		assertTrue(card(0).show_panelImage && card(miss).show);
		run(() -> click(miss));
		assertFalse(card(0).show_panelImage || card(miss).show);

		findAllPairs();
		String title = dialog().getTitle();
		String message = answer("OK");
		run(() -> {
		});
		// Three pairs give 6 points on top of the jokers dealt, and the four tries are the miss
		// plus three pairs.
		int points = 6 + memory.jokerZahl_Spieler_1_M;
		assertEquals("Highscore! " + points + " Punkte", title);
		assertTrue(message, message.matches("Spielrunde beendet. Neue Bestzeit: \\d+\\.\\d s"));
		assertEquals("Spieler 1: Versuche: 4 // aufgedeckte Karten: 6 // Punkte: " + points, memory.versuchsZaehler_1.getText());
		String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		String time = message.substring(message.indexOf(": ") + 2, message.length() - 2);
		assertTrue(time, Double.parseDouble(time) < 2);
		assertEquals(Arrays.asList("0;" + points + ";" + today, "1;0;00.00.0000", "2;0;00.00.0000", "3;" + time + ";" + today, "4;0;00.00.0000",
				"5;0;00.00.0000", "6;0;00.00.0000", "7;0;00.00.0000"), Arrays.asList(lines()));
	}

	@Test
	public void aRecordIsWrittenOnlyWhenItIsBetter() throws Exception {
		write("0;100;01.01.2020", "3;999.0;01.01.2020");
		findAllPairs();
		assertEquals("", dialog().getTitle());
		assertTrue(answer("OK").startsWith("Spielrunde beendet. Neue Bestzeit: "));
		run(() -> {
		});
		assertEquals("0;100;01.01.2020", lines()[0]);
		assertFalse(lines()[3].startsWith("3;999.0"));

		write("0;1;01.01.2020", "3;0.1;01.01.2020");
		run(() -> button("neues Reaktionen").doClick());
		findAllPairs();
		assertTrue(dialog().getTitle().startsWith("Highscore! "));
		assertTrue(answer("OK").startsWith("Spielrunde beendet. Spielzeit: "));
		run(() -> {
		});
		assertFalse(lines()[0].startsWith("0;1;"));
		assertEquals("3;0.1;01.01.2020", lines()[3]);
	}

	private static void write(String points, String time) throws Exception {
		Files.write(HIGHSCORE, Arrays.asList(points, "1;0;00.00.0000", "2;0;00.00.0000", time, "4;0;00.00.0000", "5;0;00.00.0000", "6;0;00.00.0000",
				"7;0;00.00.0000"));
	}

	@Test
	public void twoPlayerTurnPassesOnAMissAndTheMatchScoreIsKept() throws Exception {
		run(() -> button("2 Spieler").doClick());
		int miss = other(0);
		run(() -> {
			click(0);
			click(miss);
		});
		// The miss passes the turn, and the next click opens the message naming player 2.
		assertEquals(2, memory.aktiverSpieler);
		later(() -> click(0));
		assertEquals("Spieler 2 ist am Zug", answer("OK"));

		findAllPairs();
		assertEquals("<html>Spielrunde beendet. Spieler 2 hat gewonnen.<br>Spielstand: 0 : 1<br>Bei der nächsten Runde startet Spieler 2</html>",
				answer("ok"));
		run(() -> {
		});
		assertEquals("1;0;00.00.0000", lines()[1]);
		assertEquals("2;1;00.00.0000", lines()[2]);

		run(() -> button("neues Reaktionen").doClick());
		findAllPairs();
		press(dialog(), "Spielstand löschen");
		run(() -> {
		});
		assertEquals("1;0;00.00.0000", lines()[1]);
		assertEquals("2;0;00.00.0000", lines()[2]);
	}

	@Test
	public void winnerHasMorePointsThenMorePairsThenFewerTries() throws Exception {
		run(() -> button("2 Spieler").doClick());
		// Ties on points go to more pairs, ties on both go to fewer tries, and a full tie marks
		// both players.
		assertEquals("1", winner(5, 3, 1, 2, 4, 4));
		assertEquals("2", winner(4, 4, 1, 2, 3, 5));
		assertEquals("2", winner(4, 4, 2, 2, 5, 3));
		assertEquals("12", winner(4, 4, 2, 2, 3, 3));
	}

	/** The players whose score label turns yellow once all pairs are found. */
	private String winner(int points1, int points2, int pairs1, int pairs2, int tries1, int tries2) throws Exception {
		run(() -> {
			memory.punkte_Spieler_1 = points1;
			memory.punkte_Spieler_2 = points2;
			memory.karten_aufgedeckt_Spieler_1 = pairs1;
			memory.karten_aufgedeckt_Spieler_2 = pairs2;
			memory.versuchsZahl_1 = tries1;
			memory.versuchsZahl_2 = tries2;
			// With the counters set directly, the click on card 0 opens the end-of-round message,
			// which is answered before the colours are read.
			memory.anzahl_aufgedeckte_Karten = 2;
		});
		later(() -> click(0));
		answer("OK");
		run(() -> {
		});
		return (Color.yellow.equals(memory.versuchsZaehler_1.getBackground()) ? "1" : "")
				+ (Color.yellow.equals(memory.versuchsZaehler_2.getBackground()) ? "2" : "");
	}
}
