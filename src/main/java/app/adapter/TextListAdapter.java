/*
 * Shows a list of plain strings, one per row, each in the titleText of SingleTextBinding.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.common.base.BindingViewHolder;

import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.databinding.SingleTextBinding;

public class TextListAdapter extends BaseRecyclerAdapter<String, BindingViewHolder> {

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(SingleTextBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public TextListAdapter(List<String> list) {
        super(list);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, String item) {
        SingleTextBinding binding = (SingleTextBinding) holder.binding;

        // The string is set as it is, with no trimming or formatting; setText shows a null entry
        // as empty text.
        binding.titleText.setText(item);
    }

}
