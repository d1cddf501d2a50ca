/*
 * Pins Pair's equality, with null allowed in either slot, and its exact hash values, so any change
 * to the equals or hash rules fails here.
 */
package app.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class PairTest {
    @Test
    public void equalityAndHash() {
        assertEquals(new Pair<>(2, null), new Pair<>(2, null));
        assertNotEquals(new Pair<>(2, 3), new Pair<>(2, 4));
        assertNotEquals(new Pair<>(null, 3), new Pair<>(2, 3));
        assertEquals(65, new Pair<>(2, 3).hashCode());
        assertEquals(0, new Pair<>(null, null).hashCode());
    }
}
