// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.widget.adapter;

import android.view.*;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Rows come from the providers of mProviderManager; with no data the empty layout (if set) is the one row. */
public class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    static final int EMPTY = -200;
    protected ProviderManager<T> mProviderManager = new ProviderManager<>(new ArrayList<>());
    protected List<T> mDataList = new ArrayList<>();
    int emptyLayout;
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);

        boolean onItemLongClick(View view, ViewHolder holder, int position);
    }

    public void setEmptyView(int layoutId) { emptyLayout = layoutId; }

    public void setItemClickListener(OnItemClickListener l) { listener = l; }

    public void setDataCollection(List<T> data) {
        mDataList = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() { return mDataList; }

    public T getItem(int position) { return mDataList.get(position); }

    boolean showEmpty() { return mDataList.isEmpty() && emptyLayout != 0; }

    @Override public int getItemCount() { return showEmpty() ? 1 : mDataList.size(); }

    @Override public int getItemViewType(int position) {
        return showEmpty() ? EMPTY : mProviderManager.getItemViewType(mDataList.get(position));
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY) {
            return ViewHolder.createViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(emptyLayout, parent, false));
        }
        ViewHolder h = mProviderManager.getProvider(viewType).onCreateViewHolder(parent, viewType);
        h.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, h, h.getBindingAdapterPosition());
        });
        h.itemView.setOnLongClickListener(v -> listener != null && listener.onItemLongClick(v, h, h.getBindingAdapterPosition()));
        return h;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        if (showEmpty()) return;
        T item = mDataList.get(position);
        mProviderManager.getProvider(getItemViewType(position)).bindViewHolder(holder, item, position, mDataList, null);
    }
}
