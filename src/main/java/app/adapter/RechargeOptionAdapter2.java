/*
 * Shows recharge options as a single-choice list. One index, selectedPosition, marks three views
 * of its row as selected, and setSelectedPosition moves that mark and rebinds every row.
 * getSelectedItem reads the option at that index; the field starts at 0, so callers get the first
 * option until a choice is made.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.bean.RechargeOptionModel;

import app.base.BaseRecyclerAdapter;
import app.databinding.ItemRechargeOptionBinding;

public class RechargeOptionAdapter2 extends BaseRecyclerAdapter<RechargeOptionModel, BindingViewHolder> {

    public int selectedPosition;

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(ItemRechargeOptionBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, RechargeOptionModel item) {
        ItemRechargeOptionBinding binding = (ItemRechargeOptionBinding) holder.binding;
        // OR-ing the strike-through flag keeps the existing paint flags, and repeating it on a
        // recycled holder changes nothing.
        binding.originalPriceText.setPaintFlags(binding.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.optionLayout.setSelected(position == selectedPosition);
        binding.labelText.setSelected(position == selectedPosition);
        binding.nameText.setSelected(position == selectedPosition);
        binding.labelText.setText(item.getLabelName());
        binding.nameText.setText(item.getName());
        binding.priceText.setText("¥" + item.getPrice());
        binding.originalPriceText.setText("¥" + item.getOriginalPrice());
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed because the old and the new selected rows must both rebind;
        // this call is what clears the selected state of the old row.
        notifyDataSetChanged();
    }

    public RechargeOptionModel getSelectedItem() {
        return getItem(selectedPosition);
    }

}
