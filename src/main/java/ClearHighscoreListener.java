/*
 * Clears the high scores by calling KusMemory.highscore_loeschen on every action event it
 * receives.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearHighscoreListener implements ActionListener {
	final KusMemory memory;

	ClearHighscoreListener(KusMemory kusmemory) {
		memory = kusmemory;
	}

	public void actionPerformed(ActionEvent actionevent) {
		memory.highscore_loeschen();
	}
}
