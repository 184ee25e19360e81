/*
 * Holds three public flags; isEnabled reports first or second and ignores third.
 */
package app.index.indicator;

public class BoolFlags {
    public boolean first;
    public boolean second;
    public boolean third;

    public BoolFlags() {
        this(false, false, false);
    }

    /**
     * Sets first to true and second to false; the argument goes to third.
     */
    public BoolFlags(boolean first) {
        this(true, false, first);
    }

    public BoolFlags(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean isEnabled() {
        return first || second;
    }

}
