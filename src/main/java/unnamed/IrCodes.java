/*
 * Maps every command name used by the buttons, the dial and the notification actions, such as
 * POWER_TOGGLE, LIGHT or BOOST, to the 32-bit value that CoreUtils.buildPulses turns into a pulse
 * frame. The tests compare transmitted frames with buildPulses applied to these entries.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The 32-bit NEC code of each remote command.
 *
 * PLACEHOLDERS: the fan's own codes are not part of this source. Each code here is address 0x00,
 * its inverse 0xFF, then a distinct command byte and its inverse. Replace them with the fan's
 * codes before use.
 */
public final class IrCodes {
    /**
     * A lookup of a name not listed here returns null, so callers' command strings must match
     * these keys exactly, including case.
     */
    public static final Map<String, Long> codes = new HashMap<>();

    static {
        // Each value fits in 32 bits, which is all buildPulses reads; the L suffix makes it a long
        // for the Long map values.
        codes.put("POWER_TOGGLE", 0x00FF01FEL);
        codes.put("MENU", 0x00FF02FDL);
        codes.put("NATURE", 0x00FF03FCL);
        codes.put("SMART", 0x00FF04FBL);
        codes.put("SPEED1", 0x00FF05FAL);
        codes.put("SPEED2", 0x00FF06F9L);
        codes.put("SPEED3", 0x00FF07F8L);
        codes.put("SPEED4", 0x00FF08F7L);
        codes.put("SPEED5", 0x00FF09F6L);
        codes.put("SPEED6", 0x00FF0AF5L);
        codes.put("BOOST", 0x00FF0BF4L);
        codes.put("LIGHT", 0x00FF0CF3L);
        codes.put("TIMER_OFF", 0x00FF0DF2L);
        codes.put("REVERSE", 0x00FF0EF1L);
        codes.put("TIMER2", 0x00FF0FF0L);
        codes.put("TIMER4", 0x00FF10EFL);
        codes.put("TIMER8", 0x00FF11EEL);
    }

    private IrCodes() {
    }
}
