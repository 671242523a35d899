/*
 * Forwards Kotlin runtime null and equality checks for Java callers, and builds the on/off timing
 * array that is transmitted for a remote command.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's own null and equality checks, and the pulse timings of an NEC infrared frame.
 */
public final class CoreUtils {
    private CoreUtils() {
    }

    /**
     * Fails with an exception naming the parameter when value is null.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Null-aware equality: two nulls are equal, and one null never equals a non-null value.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * On and off durations in microseconds of a 32-bit NEC frame, every timing a multiple of unit:
     * a 16-unit leader mark and 8-unit space, the bits most significant first, each a 1-unit mark
     * and a 1-unit (0) or 3-unit (1) space, then a closing 1-unit mark.
     */
    public static int[] buildPulses(int unit, long code) {
        // 67 entries: a leader mark and space, 32 mark/space pairs (64 entries), then one closing
        // mark.
        int[] pulses = new int[67];
        // With unit 560 the leader is 16 × 560 = 8960 on and 8 × 560 = 4480 off.
        pulses[0] = 16 * unit;
        pulses[1] = 8 * unit;
        for (int bit = 0; bit < 32; bit++) {
            pulses[2 + 2 * bit] = unit;
            // Loop step 0 reads bit 31, so only the low 32 bits of code count; e.g. 0x80000001
            // with unit 560 gives 560,1680 as the first pair and 560,1680,560 at the end.
            pulses[3 + 2 * bit] = ((code >>> (31 - bit)) & 1L) != 0 ? 3 * unit : unit;
        }
        pulses[66] = unit;
        return pulses;
    }
}
