/*
 * Fills one asset record row with the style name, creation time, a shortened serial number after a
 * fixed label, the remark, and an amount whose sign and colour depend on the record type.
 */
package com.belvarex.skit.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.bean.AssetRecordModel;

import databinding.RecordItemBinding;

public class AssetRecordViewHolder
    extends BaseViewHolder<AssetRecordModel, RecordItemBinding>
{

    @Override
    public
    void bindTo(int position, AssetRecordModel model, MultiTypeAdapter adapter2)
    {
        mBinding.styleNameText.setText(model.getStyleName());
        mBinding.createTimeText.setText(model.getCreateTime());
        // The serial number passes through AppUtils.truncate with the arguments 0 and 4 before the
        // label is put in front of it.
        mBinding.orderNumberText.setText("订单编号:" + AppUtils.truncate(model.getSerialNumber(), 0, 4));
        mBinding.remarkText.setText(model.getremark());
        // Type 1 shows a "+" in "#585DFE"; every other type shows a "-" in "#FC2F63".
        mBinding.amountText.setTextColor(Color.parseColor(model.getType() == 1 ? "#585DFE" : "#FC2F63"));
        mBinding.amountText.setText((model.getType() == 1 ? "+" : "-") + model.getAmount());

    }

    public
    AssetRecordViewHolder(Context context, ViewGroup parent)
    {
        super(context, parent, RecordItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

}
