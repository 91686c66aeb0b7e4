/*
 * List of text rows where the row equal to selectedText is drawn in #F93167 and every other row in
 * white. setSelectedText changes the highlighted text and rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.base.BindingViewHolder;

import java.util.List;

import base.BaseListAdapter;
import app.databinding.TitleBinding;

public class TextChoiceAdapter extends BaseListAdapter {

    public String selectedText;

    public TextChoiceAdapter(List<String> list, String selectedText) {
        super(list);
        this.selectedText = selectedText;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        TitleBinding binding = TitleBinding.inflate(LayoutInflater.from(context),parent,false);
        return new BindingViewHolder(binding);
    }

    public void setSelectedText(String selectedText){
        this.selectedText = selectedText;
        notifyDataSetChanged();
    }

    public void bindText(BindingViewHolder holder, int position, String item) {
        TitleBinding binding = (TitleBinding) holder.binding;

        binding.titleText.setText(item);
        // Matching is by string equality, so duplicate items are all highlighted and a null
        // selectedText highlights none.
        binding.titleText.setTextColor(Color.parseColor(item.equals(selectedText) ? "#F93167" : "#FFFFFF"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindText((BindingViewHolder) holder, position, (String) item);
    }
}
