/*
 * Binds one order record to a list row. The creation time and the amount always fill two text
 * fields, and the third label and value depend on the record's kind. Kind 1 shows a quantity label
 * and the quantity. Any other kind shows a type label and the vip type, where 2 and 3 map to the
 * month and quarter card names and every other value maps to the year card.
 */
package com.belvarex.skit.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.bean.OrderRecordModel;

import app.databinding.StatsItemBinding;

public class OrderRechargeViewHolder extends BaseViewHolder {

    public OrderRechargeViewHolder(Context context, ViewGroup root) {
        super(context, root, StatsItemBinding.inflate(LayoutInflater.from(context), root, false));
    }

    @Override
    public void bindTo(int position, Object data, MultiTypeAdapter adapter) {
        bindTo(position, (OrderRecordModel) data, adapter);
    }

    public void bindTo(int position, OrderRecordModel data, MultiTypeAdapter adapter) {
        ((StatsItemBinding) mBinding).countText.setText(data.getCreateTime());
        ((StatsItemBinding) mBinding).titleText.setText(data.getAmount());

        if (data.getKind() == 1) {
            ((StatsItemBinding) mBinding).labelText.setText("数量");
            ((StatsItemBinding) mBinding).rateText.setText(data.getQuantity());
        } else {
            ((StatsItemBinding) mBinding).labelText.setText("类型");
            ((StatsItemBinding) mBinding).rateText.setText(data.getVipType() == 2 ? "月卡" : data.getVipType() == 3 ? "季卡" : "年卡");
        }
    }
}
