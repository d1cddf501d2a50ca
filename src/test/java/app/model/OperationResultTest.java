/*
 * Checks OperationResult: the shared SUCCESS has no message, and a failure keeps its message and
 * the very same cause object.
 */
package app.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class OperationResultTest {
    @Test
    public void successAndFailure() {
        assertTrue(OperationResult.SUCCESS.success);
        assertNull(OperationResult.SUCCESS.getMessage());
        Exception cause = new Exception();
        OperationResult failed = new OperationResult(false, "no", cause);
        assertFalse(failed.success);
        assertEquals("no", failed.getMessage());
        assertSame(cause, failed.throwable);
    }
}
