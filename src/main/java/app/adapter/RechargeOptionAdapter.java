/*
 * Shows recharge packages as selectable RecyclerView rows with the current price, a struck-through
 * original price and the amount saved. Selection works by index: setSelectedPosition stores it and
 * redraws all rows, bindRechargeOption marks the matching row, and getSelectedItem returns that
 * row's model.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.bean.RechargeOptionModel;

import java.math.BigDecimal;
import java.util.Locale;

import base.BaseListAdapter;
import databinding.RechargeOptionBinding;

public class RechargeOptionAdapter extends BaseListAdapter {

    /**
     * Defaults to 0, which selects the first package until the caller picks another.
     */
    public int selectedPosition;

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        RechargeOptionBinding binding = RechargeOptionBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindRechargeOption((BindingViewHolder) holder, position, (RechargeOptionModel) item);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * OR-ing the strike-through flag into the existing flags keeps the other paint flags, and
     * doing it again on a recycled holder changes nothing.
     */
    public void bindRechargeOption(BindingViewHolder holder, int position, RechargeOptionModel item) {
        ((RechargeOptionBinding) holder.binding).originalPriceText.setPaintFlags(((RechargeOptionBinding) holder.binding).originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((RechargeOptionBinding) holder.binding).background.setSelected(position == selectedPosition);
        ((RechargeOptionBinding) holder.binding).labelText.setSelected(position == selectedPosition);
        ((RechargeOptionBinding) holder.binding).originalPriceText.setSelected(position == selectedPosition);
        ((RechargeOptionBinding) holder.binding).saveText.setSelected(position == selectedPosition);
        ((RechargeOptionBinding) holder.binding).labelText.setText(item.getLabelName());
        ((RechargeOptionBinding) holder.binding).nameText.setText(item.getName());
        ((RechargeOptionBinding) holder.binding).priceText.setText(item.getPrice());
        ((RechargeOptionBinding) holder.binding).originalPriceText.setText("¥" + item.getOriginalPrice());

        // Both prices are strings parsed by BigDecimal, so any value that is not a plain decimal
        // number throws NumberFormatException. Decimal arithmetic keeps the difference free of
        // floating-point rounding.
        BigDecimal original = new BigDecimal(item.getOriginalPrice());
        BigDecimal current = new BigDecimal(item.getPrice());
        // stripTrailingZeros drops zeros after the point, and toPlainString avoids exponent form.
        // For example, 30.00 minus 19.90 gives 10.10 and then 10.1, while 30 minus 20 gives 10
        // rather than 1E+1. A price above the original gives a negative amount.
        String price = original.subtract(current).stripTrailingZeros().toPlainString();
        ((RechargeOptionBinding) holder.binding).saveText.setText(String.format(Locale.getDefault(), "省%s元", price));
    }

    public RechargeOptionModel getSelectedItem() {
        return (RechargeOptionModel) getItem(selectedPosition);
    }
}
