/*
 * One shared marker; the private constructor keeps it unique, so callers can compare against it by
 * identity.
 */
package app.util;

/**
 * Held by a SafeLazy until its value is made.
 */
public final class UninitializedMarker {
    public static final UninitializedMarker INSTANCE = new UninitializedMarker();

    private UninitializedMarker() {
    }
}
