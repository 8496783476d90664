/*
 * Opens a fixed web page in the system's default browser; any exception, for example when the
 * desktop cannot browse, is caught and ignored, so a failure gives the user no feedback.
 */
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenWebsiteListener implements ActionListener {
    final KusMemory memory;

    OpenWebsiteListener(KusMemory kusmemory) {
        memory = kusmemory;
    }

    public void actionPerformed(ActionEvent actionevent) {
        try {
            Desktop.getDesktop().browse(
                java.net.URI.create("http://www.memory-game.example/english/index.html"));
        } catch (Exception exception) {
        }
    }
}
