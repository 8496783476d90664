/*
 * Drives the view-mode buttons, the frame slider and the sound switch through the fixture's
 * helpers. Each check opens a card and finds its image among the GIF decoder's frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;

import org.junit.Test;

public class ViewTest extends GameFixture {

	@Test
	public void viewModesShowTheFirstTheLastOrARandomFrame() throws Exception {
		int second = partner(0);
		assertEquals(0, openedFrame(0));
		run(() -> button("Produkt-Memory").doClick());
		assertEquals(2, openedFrame(0));
		run(() -> button("Edukt-Produkt-Memory").doClick());
		assertEquals(0, openedFrame(0));
		// In this mode the pair's first card shows frame 0, and its partner shows the last frame,
		// index 2 of three.
		assertEquals(2, openedFrame(second));
		run(() -> button("Zufalls-Memory").doClick());
		Set<Integer> frames = new HashSet<>();
		// Thirty rounds of covering and reopening card 0 must yield at least two distinct frames,
		// which a fixed choice never could.
		for (int i = 0; i < 30; i++) {
			run(() -> button("Karten zudecken").doClick());
			frames.add(openedFrame(0));
		}
		assertTrue(frames.size() > 1);

		run(() -> {
			button("Karten zudecken").doClick();
			button("Reaktionsnamen-Memory").doClick();
			click(0);
			click(second);
		});
		// The colour is read from one pixel, at the centre column a quarter of the way down the
		// painted card.
		assertFalse(painted(0, Color.WHITE));
		assertTrue(painted(second, Color.WHITE));
	}

	/** Opens the card and returns the number of the frame it shows. */
	private int openedFrame(int i) throws Exception {
		run(() -> click(i));
		for (int frame = 0; frame < memory.gifDecoder.getFrameCount(); frame++) {
			// This compares references, so the card must hold the decoder's own frame object, and
			// the slider must sit at that index.
			if (card(i).panelImage == memory.gifDecoder.getFrame(frame)) {
				assertEquals(frame, memory.fSchritt.getValue());
				return frame;
			}
		}
		// Returns -1 when no decoder frame is the card's image, which fails every assertEquals
		// made on it.
		return -1;
	}

	private boolean painted(int i, Color color) throws Exception {
		BufferedImage shot = new BufferedImage(card(i).getWidth(), card(i).getHeight(), BufferedImage.TYPE_INT_RGB);
		run(() -> card(i).paint(shot.getGraphics()));
		return shot.getRGB(shot.getWidth() / 2, shot.getHeight() / 4) == color.getRGB();
	}

	@Test
	public void draggingTheSliderShowsThatFrameOfTheOpenCard() throws Exception {
		run(() -> click(0));
		assertEquals(2, memory.fSchritt.getMaximum());
		run(() -> {
			memory.fSchritt.setValueIsAdjusting(true);
			memory.fSchritt.setValue(1);
		});
		// While the value is adjusting, index 1 is shown as "2/3". After release at value 2, the
		// label still reads "2/3", so only adjusting moves update it.
		assertEquals("2/3", memory.frameAnzahl.getText().trim());
		run(() -> {
			memory.fSchritt.setValueIsAdjusting(false);
			memory.fSchritt.setValue(2);
		});
		assertEquals("2/3", memory.frameAnzahl.getText().trim());
	}

	@Test
	public void soundSwitchTurnsTheCardSoundsOnAndOff() throws Exception {
		AbstractButton klaenge = button("Klänge");
		run(klaenge::doClick);
		assertTrue(memory.sound);
		assertEquals("mit Klängen", klaenge.getToolTipText());
		run(() -> {
			click(0);
			click(partner(0));
		});
		assertTrue(memory.richtigeKarte);
		run(klaenge::doClick);
		assertFalse(memory.sound);
		assertEquals("ohne Klänge", klaenge.getToolTipText());
		for (String name : new String[] { "flipcard", "flipcard_2", "bing", "fanfare" }) {
			// Each clip is opened by a path relative to the working directory and must contain at
			// least one frame.
			assertTrue(AudioSystem.getAudioInputStream(new File("Sound/" + name + ".wav")).getFrameLength() > 0);
		}
	}
}
