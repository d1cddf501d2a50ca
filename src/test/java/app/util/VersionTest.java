/*
 * Pins Version.CURRENT: it equals, and compares equal to, a freshly built Version, and prints as
 * 1.8.22 without equalling that string. Comparing it with null throws a NullPointerException whose
 * message names other.
 */
package app.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class VersionTest {
    @Test
    public void currentIs1822() {
        assertEquals(0, Version.CURRENT.compareTo(new Version()));
        assertEquals(new Version(), Version.CURRENT);
        assertNotEquals(Version.CURRENT, "1.8.22");
        assertEquals("1.8.22", Version.CURRENT.toString());
        try {
            Version.CURRENT.compareTo(null);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("other"));
        }
    }
}
