/*
 * Checks Failure and ResultHelpers.exceptionOrNull. Two Failures are equal for the same exception
 * object, but not for a different exception with the same message. exceptionOrNull returns a
 * Failure's exception and null for a plain value, and a null exception is refused.
 */
package app.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class FailureTest {
    @Test
    public void equalityAndExceptionOrNull() {
        RuntimeException e = new RuntimeException("x");
        assertEquals(new Failure(e), new Failure(e));
        assertNotEquals(new Failure(e), new Failure(new RuntimeException("x")));
        assertSame(e, ResultHelpers.exceptionOrNull(new Failure(e)));
        assertNull(ResultHelpers.exceptionOrNull("value"));
        try {
            new Failure(null);
            fail();
        } catch (NullPointerException refused) {
            // The refusal's message must mention "exception".
            assertTrue(refused.getMessage().contains("exception"));
        }
    }
}
