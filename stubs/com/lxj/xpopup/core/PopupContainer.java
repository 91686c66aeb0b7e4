// Stand-in for the XPopup library (not served here): internal helper of the stand-in.
package com.lxj.xpopup.core;

import android.content.Context;
import android.widget.FrameLayout;

/** Content container that honours the popup's fixed and maximum width and height. */
class PopupContainer extends FrameLayout {
    private final BasePopupView owner;

    PopupContainer(Context context, BasePopupView owner) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, owner.getPopupWidth(), owner.getMaxWidth()),
                limit(heightMeasureSpec, owner.getPopupHeight(), owner.getMaxHeight()));
    }

    private static int limit(int spec, int fixed, int max) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (fixed > 0) {
            int value = mode == MeasureSpec.UNSPECIFIED ? fixed : Math.min(fixed, size);
            return MeasureSpec.makeMeasureSpec(value, MeasureSpec.EXACTLY);
        }
        if (max > 0) {
            int value = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(max, size);
            return MeasureSpec.makeMeasureSpec(value, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return spec;
    }
}
