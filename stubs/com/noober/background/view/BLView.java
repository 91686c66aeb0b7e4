// Stand-in for the noober BackgroundLibrary (not served here): only the members this app calls.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain View; the library's bl_* background attributes are not read (the app's layouts use none). */
public class BLView extends View {
    public BLView(Context context) {
        super(context);
    }

    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
