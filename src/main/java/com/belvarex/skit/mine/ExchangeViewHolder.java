/*
 * Binds one redeem code row: the code, its validity range, the type name and icons. Colours and
 * badges are chosen by status, and the selection mark by the adapter's "position" extra, which
 * ExchangeActivity sets. Taps on the code text are handed to the base holder's bindOtherListener.
 */
package com.belvarex.skit.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.DetailPanelBinding;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.RedeemCodeModel;

public class ExchangeViewHolder extends BaseViewHolder<RedeemCodeModel, DetailPanelBinding> {


    public ExchangeViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, DetailPanelBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void bindTo(int position, RedeemCodeModel data, MultiTypeAdapter adapter) {
        // The extra is unboxed to int, so it must be stored before binding. ExchangeActivity puts
        // -1 on every page-1 load, and -1 matches no row.
        int selectPos = (int) adapter.getExtra("position");
        mBinding.priceView.setText(data.getRedeemCode());
        mBinding.timeView.setText(data.getCreateTime() + " - " + data.getExpirationTime());
        mBinding.nameView.setText(data.getTypeName() + "会员兑换码");
        // The mark is set for every status, but only unused codes show it; the other branches hide
        // avatarSecond.
        mBinding.avatarSecond.setImageResource(position == selectPos ? R.mipmap.ic_selected : R.mipmap.ic_unselected);
        // Status 0: unused, 1: redeemed, otherwise expired
        if (data.getStatus() == 0) {
            mBinding.actionButton.setVisibility(View.INVISIBLE);
            mBinding.avatarSecond.setVisibility(View.VISIBLE);
            // Types 2 and 3 get their own icons and every other type gets the default. The
            // redeemed and expired branches pick gray variants of the same three.
            mBinding.avatarFirst.setImageResource(data.getType() == 2 ? R.mipmap.ic_code_type2 : (data.getType() == 3 ? R.mipmap.ic_code_type3 : R.mipmap.ic_code_default));
            mBinding.nameView.setTextColor(AppUtils.getColor(mContext, R.color.text_main));
            mBinding.timeView.setTextColor(AppUtils.getColor(mContext, R.color.text_main));
            mBinding.priceView.setTextColor(AppUtils.getColor(mContext, R.color.text_main));
            mBinding.priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_copy, 0);
        } else if (data.getStatus() == 1) {
            mBinding.avatarSecond.setVisibility(View.INVISIBLE);
            mBinding.actionButton.setVisibility(View.VISIBLE);
            mBinding.actionButton.setText("已兑换");
            mBinding.avatarFirst.setImageResource(data.getType() == 2 ? R.mipmap.ic_code_type2_gray : (data.getType() == 3 ? R.mipmap.ic_code_type3_gray : R.mipmap.ic_code_default_gray));
            mBinding.nameView.setTextColor(Color.parseColor("#B2B2CB"));
            mBinding.timeView.setTextColor(Color.parseColor("#B2B2CB"));
            mBinding.priceView.setTextColor(Color.parseColor("#B2B2CB"));
            // The redeemed and expired branches differ only in the label text; both use the same
            // gray styling.
            mBinding.priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_copy_gray, 0);
        } else {
            mBinding.avatarSecond.setVisibility(View.INVISIBLE);
            mBinding.actionButton.setVisibility(View.VISIBLE);
            mBinding.actionButton.setText("已过期");
            mBinding.avatarFirst.setImageResource(data.getType() == 2 ? R.mipmap.ic_code_type2_gray : (data.getType() == 3 ? R.mipmap.ic_code_type3_gray : R.mipmap.ic_code_default_gray));
            mBinding.nameView.setTextColor(Color.parseColor("#B2B2CB"));
            mBinding.timeView.setTextColor(Color.parseColor("#B2B2CB"));
            mBinding.priceView.setTextColor(Color.parseColor("#B2B2CB"));
            mBinding.priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_copy_gray, 0);
        }
        // The listener is set again on every bind, so a recycled holder routes taps from whichever
        // row it now shows.
        mBinding.priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
    }


}
