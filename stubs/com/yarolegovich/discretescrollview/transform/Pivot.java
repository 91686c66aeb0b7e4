// Stand-in for the DiscreteScrollView library (not served here): only the members this app calls.
package com.yarolegovich.discretescrollview.transform;

/** The point an item is scaled about. */
public final class Pivot {
    private Pivot() {
    }

    public enum X {
        CENTER
    }

    public enum Y {
        CENTER
    }
}
