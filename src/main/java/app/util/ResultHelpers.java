/*
 * Returns the Throwable inside a Failure result, and null for any other object, including null.
 */
package app.util;

import java.io.Serializable;

public abstract class ResultHelpers implements Serializable {
    public static final Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure)result).exception : null;
    }
}
