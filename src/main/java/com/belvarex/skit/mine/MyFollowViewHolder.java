/*
 * Renders one followed author: a divider on the first row, the avatar, the name and a follow badge
 * whose background, text colour and label depend on whether isFocus equals 1. A click on the badge
 * is handed to bindOtherListener, separately from the row's own click.
 */
package com.belvarex.skit.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorInfoModel;

import app.databinding.BadgeItemBinding;

public class MyFollowViewHolder extends BaseViewHolder {
    public MyFollowViewHolder(Context context, ViewGroup parent) {
        super(context, parent, BadgeItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Casts to AuthorInfoModel, so this holder must be registered only for that type, as
     * MyFollowActivity does.
     */
    @Override
    public void bindTo(int position, Object item, MultiTypeAdapter adapter) {
        bindTo(position, (AuthorInfoModel) item, adapter);
    }

    public void bindTo(int position, AuthorInfoModel authorInfoModel, MultiTypeAdapter adapter) {
        ((BadgeItemBinding) mBinding).divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // Both backgrounds are built on every bind, with 5dp corners converted to pixels.
        // followYet is a flat fill and follow is a two-colour gradient at angle 0.
        Drawable followYet = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dpToPx(mContext, 5.0F))
                .setSolidColor(Color.parseColor("#E7E9EF"))
                .build();

        Drawable follow = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dpToPx(mContext, 5.0F))
                .setGradientAngle(0)
                .setGradientColor(Color.parseColor("#585DFE"),
                        Color.parseColor("#FD2F62"))
                .build();

        ((BadgeItemBinding) mBinding).badgeText.setBackground(authorInfoModel.getIsFocus() == 1 ? followYet : follow);
        ((BadgeItemBinding) mBinding).badgeText.setTextColor(AppUtils.getColor(mContext, authorInfoModel.getIsFocus() == 1 ? R.color.a : R.color.i));
        ((BadgeItemBinding) mBinding).badgeText.setText(authorInfoModel.getIsFocus() == 1 ? "已关注" : "关注");

        // R.mipmap.V is shown while the avatar loads and again if loading fails.
        Glide.with(mContext)
                .load(authorInfoModel.getAvatar())
                .placeholder(R.mipmap.V)
                .error(R.mipmap.V)
                .into(((BadgeItemBinding) mBinding).posterImage);
        ((BadgeItemBinding) mBinding).nameText.setText(authorInfoModel.getAccountName());

        ((BadgeItemBinding) mBinding).badgeText.setOnClickListener(v -> bindOtherListener(v));
    }
}
