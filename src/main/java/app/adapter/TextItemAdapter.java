/*
 * Shows each string of the list in a single label, using the TextItemBinding layout.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.common.base.BindingViewHolder;

import app.databinding.TextItemBinding;
import recycler.BaseItemAdapter;

public class TextItemAdapter extends BaseItemAdapter<String, BindingViewHolder> {
    @Override
    public BindingViewHolder onCreateHolder(Context context, ViewGroup parent, int viewType) {
        TextItemBinding binding = TextItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindItem(BindingViewHolder holder, int position, String item) {
        bindText(holder, position, item);
    }

    /**
     * The cast holds for holders made by onCreateHolder. A null item clears the label.
     */
    public void bindText(BindingViewHolder holder, int position, String item) {
        ((TextItemBinding) holder.binding).label.setText(item);
    }
}
