/*
 * Fills one Beschriftungen object with the German texts and one with the English texts. Every
 * declared field must be set in both or in neither, and one text per language is checked.
 */
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class BeschriftungenTest {

	@Test
	public void germanAndEnglishSetTheSameFields() throws Exception {
		Beschriftungen deutsch = new Beschriftungen(), englisch = new Beschriftungen();
		deutsch.deutsche_beschriftungen_setzen();
		englisch.englische_beschriftungen_setzen();
		for (Field field : Beschriftungen.class.getDeclaredFields()) {
			assertEquals(field.getName(), field.get(deutsch) == null, field.get(englisch) == null);
		}
		assertEquals("Spieler 1 ist am Zug", deutsch.text_spieler_1);
		assertEquals("Player 1, it's your move", englisch.text_spieler_1);
	}
}
