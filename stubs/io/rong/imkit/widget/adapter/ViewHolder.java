// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views by id (cached); a missing id is skipped by the setters. */
public class ViewHolder extends RecyclerView.ViewHolder {
    final Context context;
    final View convertView;
    final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        convertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, View itemView) { return new ViewHolder(context, itemView); }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v == null) views.put(id, v = convertView.findViewById(id));
        return (T) v;
    }

    public Context getContext() { return context; }

    public View getConvertView() { return convertView; }

    public ViewHolder setText(int id, String text) {
        TextView v = getView(id);
        if (v != null) v.setText(text);
        return this;
    }

    public ViewHolder setText(int id, CharSequence text, TextView.BufferType type) {
        TextView v = getView(id);
        if (v != null) v.setText(text, type);
        return this;
    }

    public ViewHolder setVisible(int id, boolean visible) {
        View v = getView(id);
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageResource(int id, int resId) {
        ImageView v = getView(id);
        if (v != null) v.setImageResource(resId);
        return this;
    }
}
