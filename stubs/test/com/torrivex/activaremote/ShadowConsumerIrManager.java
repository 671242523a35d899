// Stand-in for the phone's infrared emitter, which no machine here has: a Robolectric shadow of
// android.hardware.ConsumerIrManager that reports an emitter and keeps what is transmitted.
package com.torrivex.activaremote;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    /** One entry per transmit call: the carrier frequency and the pattern. */
    public static final List<Object[]> transmitted = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        // Fixed true; the platform's reports the device's hardware.
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        synchronized (transmitted) {
            // Records the call instead of sending anything.
            transmitted.add(new Object[] {carrierFrequency, pattern});
            transmitted.notifyAll();
        }
    }

    public static void reset() {
        synchronized (transmitted) {
            transmitted.clear();
        }
    }
}
