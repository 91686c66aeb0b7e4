/*
 * Binds one CountryModel row: the flag image is loaded through Glide with R.mipmap.a as both
 * placeholder and error image, alongside the name and the area code prefixed with +. A tap on
 * itemLayout is handed to bindOtherListener from the base holder.
 */
package com.belvarex.skit.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.CountryModel;

import app.databinding.ListItemBinding;

public class SelectCountryViewHolder extends BaseViewHolder<CountryModel, ListItemBinding> {

    public SelectCountryViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, ListItemBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void bindTo(int position, CountryModel item, MultiTypeAdapter multiTypeAdapter) {
        // Visibility is set on every bind, not only for position 0, because a recycled holder
        // would otherwise keep the previous row's state.
        mBinding.secondImageView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        Glide
                .with(mContext)
                .load(item.getCountryImageUrl())
                .placeholder(R.mipmap.a)
                .error(R.mipmap.a)
                .into(mBinding.firstImageView);

        mBinding.firstTextView.setText(item.getName());
        mBinding.secondTextView.setText("+" + item.getAreaCode());

        mBinding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindOtherListener(view);
            }
        });
    }
}
