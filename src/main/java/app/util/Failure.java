/*
 * Serializable wrapper that marks a failed result by holding a non-null Throwable. Equality and
 * hashing follow the wrapped exception, and ResultHelpers.exceptionOrNull unwraps it.
 */
package app.util;

import java.io.Serializable;

import checks.Checks;

public final class Failure implements Serializable {
    public final Throwable exception;
    public Failure(Throwable exception) {
        super();
        Checks.checkParameterNotNull(exception, "exception");
        this.exception = exception;
    }

    public boolean equals(Object other) {
        return other instanceof Failure && Checks.areEqual(this.exception, ((Failure) other).exception);
    }

    
    public int hashCode() {
        return this.exception.hashCode();
    }

    
    public String toString() {
        return "Failure(" + this.exception + ')';
    }
}
