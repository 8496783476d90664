/*
 * Action listener that does nothing when fired; it only stores the content pane passed to its
 * constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener implements ActionListener {
	final KusMemory.MyContentPane contentPane;

	NoOpActionListener(KusMemory.MyContentPane mycontentpane) {
		contentPane = mycontentpane;
	}

	public void actionPerformed(ActionEvent actionevent) {
	}
}
