/*
 * Fills a video card from an AuthorDramaModel: the cover, the play count, an episode-progress tag,
 * the title, the author's avatar and name, and the first label as a coloured chip. The untyped
 * bindTo casts the item and hands it to the typed overload. The progress tag and the label chip
 * are shown or hidden on every bind, so a reused card never keeps the previous item's state.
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
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.LabelListModel;

import java.math.BigDecimal;
import java.util.Locale;

import app.databinding.VideoCardBinding;

public class DefVideoViewHolder extends BaseViewHolder {

    public DefVideoViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
        super(context, parent, VideoCardBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, @NonNull Object item, @NonNull MultiTypeAdapter adapter) {

        // Any item that is not an AuthorDramaModel throws ClassCastException here.
        bindTo(position, ((AuthorDramaModel) item), adapter);
    }

    public void bindTo(int position, @NonNull AuthorDramaModel model, @NonNull MultiTypeAdapter adapter) {

        Glide.with(mContext).load(model.getFrontCover()).placeholder(R.mipmap.g).error(R.mipmap.g).into(((VideoCardBinding) mBinding).secondImageView);

        if (model.getPlayQuantity() > 10000) {
            // Play counts above 10000 are shown in units of 万, cut to one decimal: 25678 gives
            // 2.5678, rounded down to 2.5, shown as 2.5万; 30000 gives 3.0, stripped to 3万. Exactly
            // 10000 stays 10000.
            BigDecimal data = new BigDecimal(model.getPlayQuantity()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
            BigDecimal trailingZeros = data.stripTrailingZeros();
            ((VideoCardBinding) mBinding).fourthTextView.setText(trailingZeros.toPlainString() + "万");
        } else {
            ((VideoCardBinding) mBinding).fourthTextView.setText(String.valueOf(model.getPlayQuantity()));
        }

        // The tag appears only when both the total and the latest episode are positive.
        if (model.getTotalEpisodes() > 0 && model.getLatest() > 0) {
            ((VideoCardBinding) mBinding).thirdTextView.setVisibility(View.VISIBLE);
            // If latest is 20 or more out of 20, the tag reads 20集全; if it is 8 out of 20, it
            // reads 更新至 8 集.
            if (model.getLatest() >= model.getTotalEpisodes()) {
                ((VideoCardBinding) mBinding).thirdTextView.setText(String.format(Locale.getDefault(), "%s集全", String.valueOf(model.getTotalEpisodes())));
            } else {
                ((VideoCardBinding) mBinding).thirdTextView.setText(String.format(Locale.getDefault(), "更新至 %s 集", String.valueOf(model.getLatest())));
            }
        } else {
            ((VideoCardBinding) mBinding).thirdTextView.setVisibility(View.GONE);
        }

        ((VideoCardBinding) mBinding).secondTextView.setText(model.getName());

        // The avatar uses the same placeholder and error image as the author header on the profile
        // screen.
        Glide.with(mContext).load(model.getAvatar()).placeholder(R.mipmap.V).error(R.mipmap.V).into(((VideoCardBinding) mBinding).firstImageView);
        ((VideoCardBinding) mBinding).firstTextView.setText(model.getAccountName());

        if (!AppUtils.isEmpty(model.getLabelList())) {
            ((VideoCardBinding) mBinding).styledTextView.setVisibility(View.VISIBLE);
            // Only the first label is drawn; any further labels are ignored.
            LabelListModel label = model.getLabelList().get(0);
            // The label colour must be a string that Color.parseColor accepts, such as a hex
            // value; otherwise parseColor throws IllegalArgumentException and the bind fails.
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dp2px(mContext, 6.0F))
                    .setSolidColor(Color.parseColor(label.getColor()))
                    .build();
            ((VideoCardBinding) mBinding).styledTextView.setBackground(drawable);
            ((VideoCardBinding) mBinding).styledTextView.setText(label.getLabelName());
        } else {
            ((VideoCardBinding) mBinding).styledTextView.setVisibility(View.GONE);
        }

    }
}
