/*
 * Table of mode codes with lookups both ways: ordinalOf gives a 1-based place and codeAt takes a
 * 0-based one, so codeAt(ordinalOf(c) - 1) returns c for every listed code.
 */
package modes;

public final class ModeCodes {
    public static final int[] CODES = {0, 1, 2};

    /**
     * The code's 1-based place in CODES, 0 for a code not in it.
     */
    public static int ordinalOf(int code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == code) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * The way back from ordinalOf(code) - 1; -1 for a place outside CODES.
     */
    public static int codeAt(int index) {
        // Example: codeAt(2) is 2, while codeAt(3) and codeAt(-1) are -1.
        return index >= 0 && index < CODES.length ? CODES[index] : -1;
    }
}
