/*
 * Shows withdrawal amounts as RecyclerView rows with a single selection held in selectedPosition.
 * setSelectedPosition records the choice and redraws all rows. bindDrawMoney marks the matching
 * row as selected, and getSelectedItem returns the model at that index through the base adapter's
 * getItem.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.bean.BtDrawlMoneyModel;

import base.BaseListAdapter;
import databinding.DrawMoneyBinding;

public class DrawMoneyAdapter extends BaseListAdapter {

    /**
     * Defaults to 0, so the first row appears selected until setSelectedPosition is called; the
     * value is not checked against the list size.
     */
    public int selectedPosition;

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        DrawMoneyBinding binding = DrawMoneyBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindDrawMoney((BindingViewHolder) holder, position, (BtDrawlMoneyModel) item);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * The tip is hidden first on every bind so a recycled holder cannot keep the tip of an
     * automatic item; it is shown again only when getautomatic is true. The amount has 元 appended,
     * e.g. 50 becomes 50元.
     */
    public void bindDrawMoney(BindingViewHolder holder, int position, BtDrawlMoneyModel item) {
        ((DrawMoneyBinding) holder.binding).background.setSelected(position == selectedPosition);
        ((DrawMoneyBinding) holder.binding).tipText.setSelected(position == selectedPosition);
        ((DrawMoneyBinding) holder.binding).amountText.setSelected(position == selectedPosition);
        ((DrawMoneyBinding) holder.binding).tipText.setVisibility(View.GONE);
        if(item.getautomatic()){
            ((DrawMoneyBinding) holder.binding).tipText.setVisibility(View.VISIBLE);
            ((DrawMoneyBinding) holder.binding).tipText.setText(item.gettipTxt());
        }
        ((DrawMoneyBinding) holder.binding).amountText.setText(item.getamount() +"元");
    }

    public BtDrawlMoneyModel getSelectedItem() {
        return (BtDrawlMoneyModel) getItem(selectedPosition);
    }
}
