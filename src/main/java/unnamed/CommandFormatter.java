/*
 * Concatenates a prefix and a decimal number into a command key; the number is not range-checked.
 */
package unnamed;

/** Builds a numbered command such as "SPEED3". */
public final class CommandFormatter {
    private CommandFormatter() {
    }

    public static String format(String prefix, int n) {
        return prefix + n;
    }
}
