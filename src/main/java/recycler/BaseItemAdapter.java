/*
 * Renames the two hooks of BaseRecyclerAdapter. Its view-holder creation and binding calls are
 * forwarded unchanged to onCreateHolder and onBindItem, which subclasses implement, so those get
 * the same context, parent, view type, position and item.
 */
package recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;

/**
 * A BaseRecyclerAdapter whose subclasses implement onCreateHolder and onBindItem.
 */
public abstract class BaseItemAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {

    public abstract VH onCreateHolder(Context context, ViewGroup parent, int viewType);

    public abstract void onBindItem(VH holder, int position, T item);

    @Override
    public VH onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return onCreateHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, T item) {
        onBindItem(holder, position, item);
    }
}
