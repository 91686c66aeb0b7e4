/*
 * Binds one favorite or liked drama row. The adapter calls the Object overload, which casts and
 * delegates to the typed overload. That overload loads the cover, shows the first label as a
 * colored tag, formats the play count and the episode status, then sets the name and part count.
 * The binding is inflated once in the constructor and reused across binds, so the label and part
 * views are explicitly shown or hidden on every bind.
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
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.LabelListModel;

import java.math.BigDecimal;
import java.util.Locale;

import databinding.ItemFavoriteLikeBinding;

public class FavoriteLikeViewHolder extends BaseViewHolder {

    @Override
    public void bindTo(int position, Object data, MultiTypeAdapter adapter) {
        // Assumes every item this holder receives is an AuthorDramaModel; any other type fails the
        // cast.
        bindTo(position, (AuthorDramaModel) data, adapter);
    }

    public void bindTo(int position, AuthorDramaModel model, MultiTypeAdapter adapter) {
        Glide.with(mContext).load(model.getFrontCover())
                .placeholder(R.mipmap.ic_cover_default)
                .error(R.mipmap.ic_cover_default)
                .into(((ItemFavoriteLikeBinding) mBinding).ivCover);
        // Only the first label is shown. Its color string must be parseable by Color.parseColor,
        // for example "#FF5A5F", or that call throws.
        if (!AppUtils.isEmpty(model.getLabelList())) {
            ((ItemFavoriteLikeBinding) mBinding).tvLabel.setVisibility(View.VISIBLE);
            LabelListModel label = model.getLabelList().get(0);
            Drawable labelBackground = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dp2px(mContext, 6), 0, 0, DensityUtil.dp2px(mContext, 6))
                    .setSolidColor(Color.parseColor(label.getColor()))
                    .build();
            ((ItemFavoriteLikeBinding) mBinding).tvLabel.setBackground(labelBackground);
            ((ItemFavoriteLikeBinding) mBinding).tvLabel.setText(label.getLabelName());
        } else {
            ((ItemFavoriteLikeBinding) mBinding).tvLabel.setVisibility(View.GONE);
        }
        // Counts above 10000 are shown in units of 万, truncated to one decimal place
        if (model.getPlayQuantity() > 10000) {
            // Divides by 10000 keeping one decimal, rounded down. 123456 gives 12.3 and shows
            // "12.3万". 120000 gives 12.0, which stripTrailingZeros turns into "12万". Exactly 10000
            // is not above the threshold and shows as "10000".
            BigDecimal bigDecimal = new BigDecimal(model.getPlayQuantity()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
            ((ItemFavoriteLikeBinding) mBinding).tvPlayCount.setText(bigDecimal.stripTrailingZeros().toPlainString() + "万");
        } else {
            ((ItemFavoriteLikeBinding) mBinding).tvPlayCount.setText(String.valueOf(model.getPlayQuantity()));
        }
        // Episode status needs both counts to be positive. With 80 total and latest 80, the
        // full-series text "80集全" is shown; with latest 30, it shows "更新至 30 集".
        if (model.getTotalEpisodes() > 0 && model.getLatest() > 0) {
            ((ItemFavoriteLikeBinding) mBinding).tvPart.setVisibility(View.VISIBLE);
            if (model.getLatest() >= model.getTotalEpisodes()) {
                ((ItemFavoriteLikeBinding) mBinding).tvEpisode.setText(String.format(Locale.getDefault(), "%s集全", String.valueOf(model.getTotalEpisodes())));
            } else {
                ((ItemFavoriteLikeBinding) mBinding).tvEpisode.setText(String.format(Locale.getDefault(), "更新至 %s 集", String.valueOf(model.getLatest())));
            }
        } else {
            ((ItemFavoriteLikeBinding) mBinding).tvPart.setVisibility(View.GONE);
        }
        ((ItemFavoriteLikeBinding) mBinding).tvName.setText(model.getName());
        ((ItemFavoriteLikeBinding) mBinding).tvPart.setText(model.getPart() + "集");
    }

    public FavoriteLikeViewHolder(Context context, ViewGroup parent) {
        // Inflates without attaching to the parent, because the RecyclerView attaches item views
        // itself.
        super(context, parent, ItemFavoriteLikeBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
