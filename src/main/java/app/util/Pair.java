package app.util;

import java.io.Serializable;

import checks.Checks;

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 *
 * @param <A> Type of the first value.
 * @param <B> Type of the second value.
 */
public final class Pair<A, B> implements Serializable {

    public final A first;
    public final B second;

    public Pair(A first, B second) {
        super();
        this.first = first;
        this.second = second;
    }


    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pair)) return false;
        // Type parameters play no part in equality; only the two components are compared.
        if (!Checks.areEqual(first, ((Pair<?, ?>) other).first)) return false;
        if (!Checks.areEqual(second, ((Pair<?, ?>) other).second)) return false;
        return true;
    }


    @Override
    public int hashCode() {
        // Null components hash as 0, and hash = 31 * hash(first) + hash(second). For example,
        // hashes 2 and 3 give 65.
        int result = (first != null ? first.hashCode() : 0) * 31;
        result = result + (second != null ? second.hashCode() : 0);
        return result;
    }

}
