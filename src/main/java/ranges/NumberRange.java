/*
 * Arithmetic progression test: contains checks both bounds and that the value lies on the step
 * grid counted from first.
 */
package ranges;

/**
 * The numbers first, first + step, ... up to last.
 */
public final class NumberRange {
    public final int first;
    public final int last;
    public final int step;

    public NumberRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean contains(int value) {
        // Example (1, 10, 3): 7 and 10 are in it, 8 and 13 are not; last need not be on the grid,
        // so (1, 9, 3) ends at 7.
        return first <= value && value <= last && (value - first) % step == 0;
    }
}
