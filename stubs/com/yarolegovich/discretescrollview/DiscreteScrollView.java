// Stand-in for the DiscreteScrollView library (not served here): only the members this app calls.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal RecyclerView that snaps one item to its centre. The centred item is the current
 * item; listeners hear each change. The item transformer is applied to every visible item with
 * its distance from the centre in item widths (0 = centred, -1/1 = one item to the left/right).
 */
public class DiscreteScrollView extends RecyclerView {

    /** Hears which item is centred. */
    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, which lays items out with its own layout manager, this stub uses a
        // horizontal LinearLayoutManager with a PagerSnapHelper, so the library's own layout
        // attributes in attrs are not read.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClipToPadding(false);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyTransformer();
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    /** Adapter position of the centred item (0 before the first layout when there are items). */
    public int getCurrentItem() {
        if (currentItem != NO_POSITION) {
            return currentItem;
        }
        return getAdapter() != null && getAdapter().getItemCount() > 0 ? 0 : NO_POSITION;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        if (position != currentItem) {
            currentItem = position;
            post(this::notifyCurrentItem);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null && first.getWidth() > 0) {
            // Side padding so the first and last items can sit in the centre too.
            int pad = Math.max(0, (getWidth() - first.getWidth()) / 2);
            if (pad != getPaddingLeft() || pad != getPaddingRight()) {
                setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
            }
        }
        applyTransformer();
        if (currentItem == NO_POSITION && getChildCount() > 0) {
            post(this::updateCurrentItem);
        }
    }

    private View centredChild() {
        int centre = getWidth() / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void updateCurrentItem() {
        View child = centredChild();
        if (child == null) {
            return;
        }
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION && position != currentItem) {
            currentItem = position;
            notifyCurrentItem();
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyCurrentItem() {
        if (currentItem == NO_POSITION) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
        for (OnItemChangedListener listener : new ArrayList<>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, currentItem);
        }
    }

    private void applyTransformer() {
        if (itemTransformer == null) {
            return;
        }
        int centre = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getWidth();
            float position = width == 0 ? 0f
                    : ((child.getLeft() + child.getRight()) / 2f - centre) / width;
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
