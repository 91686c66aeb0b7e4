/*
 * Lists payment methods as single-choice RecyclerView rows. setSelectedPosition stores the chosen
 * index and redraws every row, and getSelectedPosition reads it back. bindPayMethod shows the
 * method's name, its Glide-loaded icon and the selection state, plus a balance line for kind 1.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.PayMethodModel;

import base.BaseListAdapter;
import app.databinding.ListItemBinding;

public class PayMethodAdapter extends BaseListAdapter {

    /**
     * Starts at 0, so the first method is selected by default.
     */
    public int selectedPosition;

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ListItemBinding binding = ListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindPayMethod((BindingViewHolder) holder, position, (PayMethodModel) item);
    }

    /**
     * The icon uses the same resource both while loading and on failure. Only the selected row
     * shows the second image.
     */
    public void bindPayMethod(BindingViewHolder holder, int position, PayMethodModel item) {
        ((ListItemBinding) holder.binding).firstTextView.setText(item.getKindName());
        Glide.with(getContext())
                .load(item.getIcon())
                .placeholder(R.mipmap.f)
                .error(R.mipmap.f)
                .into(((ListItemBinding) holder.binding).firstImageView);
        ((ListItemBinding) holder.binding).itemLayout.setSelected(selectedPosition == position);
        ((ListItemBinding) holder.binding).secondImageView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        // Only kind 1 shows a balance, with 元 appended, e.g. a balance of 12.5 reads 12.5元. For
        // every other kind the line is hidden explicitly, because a recycled holder may still show
        // it.
        if(item.getKind() == 1){
            ((ListItemBinding) holder.binding).secondTextView.setText(item.getBalance() + "元");
            ((ListItemBinding) holder.binding).secondTextView.setVisibility(View.VISIBLE);
        }else{
            ((ListItemBinding) holder.binding).secondTextView.setVisibility(View.GONE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
