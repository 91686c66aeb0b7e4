package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.base.BaseRecyclerAdapter;

/**
 * A BaseRecyclerAdapter whose items are untyped; subclasses cast each item when they bind it.
 */
public abstract class BaseListAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * The same click report as BaseRecyclerAdapter.OnItemClickListener, with the adapter typed
     * as a BaseListAdapter.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseListAdapter adapter, View view, int position);
    }

    public BaseListAdapter() {
    }

    public BaseListAdapter(List<?> items) {
        super(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (listener == null) {
            setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) null);
            return;
        }
        setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, ?> adapter, View view, int position) {
                listener.onItemClick(BaseListAdapter.this, view, position);
            }
        });
    }
}
