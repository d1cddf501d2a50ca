/*
 * Immutable outcome record with a success flag, an optional message and an optional cause; SUCCESS
 * is one shared instance that carries no message and no cause.
 */
package app.model;

/**
 * Outcome of an operation: success flag, message and optional cause.
 */
public class OperationResult {
    public final boolean success;
    public final String message;
    public final Throwable throwable;
    public static final OperationResult SUCCESS = new OperationResult(true, null, null);

    /**
     * The cause parameter is declared as Exception, while the field holds it as a Throwable.
     */
    public OperationResult(boolean success, String message, Exception throwable) {
        this.success = success;
        this.message = message;
        this.throwable = throwable;
    }

    public String getMessage() {
        return message;
    }

}
