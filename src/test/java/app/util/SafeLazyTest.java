/*
 * Counts supplier runs in a field to prove that SafeLazy calls its supplier once across repeated
 * getValue calls. toString shows a fixed placeholder and never starts the initialization.
 */
package app.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class SafeLazyTest {
    int runs;

    @Test
    public void initializesOnceAndToStringNeverTriggers() {
        SafeLazy lazy = new SafeLazy(() -> "v" + ++runs);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, runs);
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.toString());
        assertEquals(1, runs);
    }
}
