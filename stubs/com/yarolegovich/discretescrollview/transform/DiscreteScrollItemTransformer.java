// Stand-in for the DiscreteScrollView library (not served here): only the members this app calls.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Changes an item by its distance from the centre, in item widths (-1..1, 0 = centred). */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
