/*
 * Clears the high scores through the dialog's memory, then hides the given dialog window; the
 * window is hidden, not disposed, so it can be shown again.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class HighscoreClearListener
		implements ActionListener
{
	final JDialog hsDial;
	final HighscoreDialog dialog;

	HighscoreClearListener(HighscoreDialog highscoredialog, JDialog jdialog) {
		dialog = highscoredialog;
		hsDial = jdialog;
	}

	public void actionPerformed(ActionEvent actionevent) {
		dialog.memory.highscore_loeschen();
		hsDial.setVisible(false);
	}
}
