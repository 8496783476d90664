/*
 * JSlider over the given range whose preferred size is fixed at 200 by 15 pixels, whatever its
 * content.
 */
import java.awt.Dimension;

import javax.swing.JSlider;

class SizedSlider extends JSlider {
    final KusMemory memory;

    SizedSlider(KusMemory kusmemory, int min, int max) {
        super(min, max);
        memory = kusmemory;
    }

    public Dimension getPreferredSize() {
        return new Dimension(200, 15);
    }
}
