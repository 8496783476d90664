import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the game through KusMemory.main, drives it on the event thread and answers the modal
 * dialogs it opens. highscore.txt is put back as it was after each test.
 */
abstract class GameFixture {
	static final Path HIGHSCORE = Paths.get("highscore.txt");

	KusMemory memory;
	private byte[] highscore;
	/**
	 * The count starts at 0, so run does not wait before the first call to later.
	 */
	private CountDownLatch pending = new CountDownLatch(0);

	@Before
	public void startGame() throws Exception {
		// readAllBytes throws if highscore.txt is missing, so every test needs the file in the
		// working directory.
		highscore = Files.readAllBytes(HIGHSCORE);
		SwingUtilities.invokeAndWait(() -> KusMemory.main(new String[0]));
		// Frames from earlier tests may still be listed, so only a displayable KusMemory is taken.
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof KusMemory && frame.isDisplayable()) {
				memory = (KusMemory) frame;
			}
		}
	}

	@After
	public void stopGame() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Disposing every window, dialogs included, keeps newestDialog in the next test from
			// finding this test's dialogs.
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
		Files.write(HIGHSCORE, highscore);
	}

	/** Runs the action on the event thread, after the action started by later has ended. */
	void run(Runnable action) throws Exception {
		// A modal dialog opened by later blocks that action. Waiting here keeps run from reading
		// state before the dialog is answered.
		if (!pending.await(10, TimeUnit.SECONDS)) {
			fail("the action started by later did not end");
		}
		SwingUtilities.invokeAndWait(action);
	}

	/** Starts an action that opens a modal dialog; run waits for its end. */
	void later(Runnable action) {
		CountDownLatch done = new CountDownLatch(1);
		// Only the newest later is tracked. Starting a second one before the first ends drops the
		// wait on the first.
		pending = done;
		// invokeLater is used because a modal setVisible blocks until the dialog closes, so
		// invokeAndWait would hang the test thread.
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
			} finally {
				done.countDown();
			}
		});
	}

	/** The newest modal dialog on screen, once there is one. */
	static JDialog dialog() throws Exception {
		return waitFor(GameFixture::newestDialog);
	}

	static JDialog newestDialog() {
		JDialog newest = null;
		for (Window window : Window.getWindows()) {
			// The last showing JDialog in the window list counts as the newest one.
			if (window instanceof JDialog && window.isShowing()) {
				newest = (JDialog) window;
			}
		}
		return newest;
	}

	/** Presses the dialog's button and waits until the dialog is gone or covered by another. */
	static void press(JDialog dialog, String text) throws Exception {
		AbstractButton button = find(dialog, AbstractButton.class, b -> text.equals(b.getText()));
		// The click is queued rather than run, since the button may open another modal dialog that
		// would block.
		SwingUtilities.invokeLater(button::doClick);
		// The dialog is returned only as a non-null value that ends the wait. null keeps polling.
		waitFor(() -> !dialog.isShowing() || newestDialog() != dialog ? dialog : null);
	}

	/** Answers the newest message dialog with its button and returns its message. */
	static String answer(String button) throws Exception {
		JDialog dialog = dialog();
		String message = String.valueOf(find(dialog, JOptionPane.class, p -> true).getMessage());
		press(dialog, button);
		return message;
	}

	static <T> T waitFor(Supplier<T> condition) throws Exception {
		// 500 polls of 20 ms give about 10 seconds before the test fails.
		for (int i = 0; i < 500; i++) {
			T value = condition.get();
			if (value != null) {
				return value;
			}
			Thread.sleep(20);
		}
		fail("waited in vain");
		// fail always throws, so this return is only there to satisfy the compiler.
		return null;
	}

	static <T extends Component> T find(Container container, Class<T> type, Predicate<T> match) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && match.test(type.cast(component))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The toolbar button or Info menu item whose tool tip, or text, is the given label. */
	AbstractButton button(String label) {
		Predicate<AbstractButton> named = b -> label.equals(b.getToolTipText()) || label.equals(b.getText());
		AbstractButton button = find(memory, AbstractButton.class, named);
		// Info menu items live in the first JMenu's popup, not in the frame's component tree.
		return button != null ? button : find(find(memory.memMB, JMenu.class, m -> true).getPopupMenu(), AbstractButton.class, named);
	}

	KusMemory.MyContentPane card(int i) {
		return memory.myContentPane_array[i];
	}

	/** The other card of the same pair. */
	int partner(int i) {
		for (int j = 0; j < memory.zufallszahlen_doppelt.length; j++) {
			if (j != i && memory.zufallszahlen_doppelt[j] == memory.zufallszahlen_doppelt[i]) {
				return j;
			}
		}
		return -1;
	}

	/** A card of another pair. */
	int other(int i) {
		for (int j = 0; j < memory.zufallszahlen_doppelt.length; j++) {
			if (memory.zufallszahlen_doppelt[j] != memory.zufallszahlen_doppelt[i]) {
				return j;
			}
		}
		return -1;
	}

	/** A click with the given button, as the mouse gives it; to be called on the event thread. */
	void click(int i, int button) {
		KusMemory.MyContentPane card = card(i);
		boolean right = button == MouseEvent.BUTTON3;
		int mask = right ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		// A right click is sent as a single press with popupTrigger set. A left click is sent as a
		// press followed by a click.
		card.dispatchEvent(new MouseEvent(card, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), mask, 10, 10, 1, right, button));
		if (!right) {
			card.dispatchEvent(new MouseEvent(card, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), mask, 10, 10, 1, false, button));
		}
	}

	void click(int i) {
		click(i, MouseEvent.BUTTON1);
	}

	/**
	 * Finds all pairs, one pair a turn, answering the turn message of a two-player game; the click
	 * that finds the last pair is started with later, since the end of the round opens a dialog.
	 */
	void findAllPairs() throws Exception {
		for (int i = 0; i < memory.myContentPane_array.length; i++) {
			int first = i, second = partner(i);
			// A pair is handled from its lower index, and pairs already open are skipped.
			if (second < first || card(first).aufgedeckt) {
				continue;
			}
			run(() -> click(first));
			// With one pair left, the second click ends the round and opens a dialog, so it is
			// started with later.
			if (memory.karten_aufgedeckt_Spieler_1 + memory.karten_aufgedeckt_Spieler_2 == memory.kartenAnzahl - 1) {
				Thread.sleep(100);
				later(() -> click(second));
				return;
			}
			run(() -> click(second));
			// A further click ends the turn. In a two-player game it opens the turn message, which
			// is answered below.
			later(() -> click(second));
			if (memory.spielerZahl == 2) {
				answer("OK");
			}
			run(() -> {
			});
		}
	}

	static String[] lines() throws Exception {
		return Files.readAllLines(HIGHSCORE).toArray(new String[0]);
	}
}
