/*
 * Repeats a command through the consumer IR service by transmitting the pulse pattern and then a
 * separate gap pattern, count times; all of its inputs are fixed at construction.
 */
package unnamed;

import android.hardware.ConsumerIrManager;

/** Transmits a pattern and then a space on a 38 kHz carrier, count times. */
public final class IrSender implements Runnable {
    public final ConsumerIrManager irManager;
    public final int[] pattern;
    public final int[] space;
    public final int count;

    public IrSender(ConsumerIrManager irManager, int[] pattern, int[] space, int count) {
        this.irManager = irManager;
        this.pattern = pattern;
        this.space = space;
        this.count = count;
    }

    @Override
    public final void run() {
        // A count of 0 or less sends nothing; each pass makes two transmit calls, so a count of 1
        // makes two.
        for (int i = 0; i < count; i++) {
            irManager.transmit(38000, pattern);
            irManager.transmit(38000, space);
        }
    }
}
