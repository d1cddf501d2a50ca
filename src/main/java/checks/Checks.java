/*
 * Static helpers: areEqual compares two values, treating null as equal only to null. The two check
 * methods throw NullPointerException, and checkParameterNotNull puts the parameter name in the
 * message.
 */
package checks;

public final class Checks {
    public static boolean areEqual(Object first, Object second) {
        // areEqual(null, null) is true, and a non-null first value decides equality through its
        // own equals.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
