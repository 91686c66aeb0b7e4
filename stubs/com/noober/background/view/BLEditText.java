// Stand-in for the noober BackgroundLibrary (not served here): only the members this app calls.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A plain EditText; the library's bl_* background attributes are not read (the app's layouts use none). */
public class BLEditText extends EditText {
    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
