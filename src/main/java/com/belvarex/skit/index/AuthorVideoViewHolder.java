/*
 * Binds one AuthorEpisodeModel into a grid cell: the cover from its title page, a free or paid
 * badge and an episode-number caption. The untyped bindTo casts the item and hands it to the typed
 * overload, so the adapter must give it only AuthorEpisodeModel items.
 */
package com.belvarex.skit.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorEpisodeModel;

import java.util.Locale;

import app.databinding.AvatarItemBinding2;

public class AuthorVideoViewHolder extends BaseViewHolder {

    public AuthorVideoViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
        super(context, parent, AvatarItemBinding2.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, @NonNull Object item, @NonNull MultiTypeAdapter adapter) {
        // Any other item type here throws ClassCastException.
        bindTo(position, ((AuthorEpisodeModel) item), adapter);
    }

    public void bindTo(int position, @NonNull AuthorEpisodeModel model, @NonNull MultiTypeAdapter adapter) {

        Glide.with(mContext).load(model.getTitlePage()).placeholder(R.mipmap.h).error(R.mipmap.h).into(((AvatarItemBinding2) mBinding).imageView);

        // A paidEpisodes value of 0 gives a badge reading 免费 in one colour; any other value gives
        // 付费 in the other.
        Drawable drawable = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(model.getPaidEpisodes() == 0 ? "#48C57D" : "#F34B66"))
                .build();
        ((AvatarItemBinding2) mBinding).styledText.setBackground(drawable);
        ((AvatarItemBinding2) mBinding).styledText.setText(model.getPaidEpisodes() == 0 ? "免费" : "付费");

        // A part of 3 shows 第3集; 0 or below hides the caption. Both branches set visibility, so a
        // reused cell never keeps the caption of the previous item.
        if (model.getPart() > 0) {
            ((AvatarItemBinding2) mBinding).textView.setVisibility(View.VISIBLE);
            ((AvatarItemBinding2) mBinding).textView.setText(String.format(Locale.getDefault(), "第%s集", String.valueOf(model.getPart())));
        } else {
            ((AvatarItemBinding2) mBinding).textView.setVisibility(View.GONE);
        }
    }
}
