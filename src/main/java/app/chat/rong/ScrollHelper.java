/*
 * A lazily created shared helper; scrollToPosition picks the scroll call by layout manager type.
 */
package app.chat.rong;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list so that the given row is at its top.
 */
public class ScrollHelper {

    private static ScrollHelper instance;

    public static ScrollHelper getInstance() {
        if (instance == null) instance = new ScrollHelper();
        return instance;
    }

    public void scrollToPosition(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            // Other layout managers only scroll until the row is visible, so it may not end up at
            // the top.
            recyclerView.scrollToPosition(position);
        }
    }
}
