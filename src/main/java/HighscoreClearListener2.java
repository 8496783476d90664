/*
 * Deletes the high scores through the dialog's memory, then hides the given dialog; because
 * setVisible(false) does not dispose the window, it can be reopened.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class HighscoreClearListener2
		implements ActionListener
{
	final JDialog hsDial;
	final HighscoreDialog dialog;

	HighscoreClearListener2(HighscoreDialog highscoredialog2, JDialog jdialog)
	{
		dialog = highscoredialog2;
		hsDial = jdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		dialog.memory.highscore_loeschen();
		hsDial.setVisible(false);
	}
}
