/*
 * Binds one watch-history grid cell from an AuthorDramaModel: cover image, an optional chip for
 * the first label, play-progress text, title and episode count. The adapter calls the Object
 * overload, which casts the item and delegates to the typed one.
 */
package com.belvarex.skit.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.RoundedImageCardBinding;

import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.LabelListModel;

public class VideoHistoryViewHolder extends BaseViewHolder {

    public VideoHistoryViewHolder(Context context, ViewGroup parent) {
        super(context, parent, RoundedImageCardBinding.inflate(LayoutInflater.from(context), parent, false));
    }


    @Override
    public void bindTo(int position, Object item, MultiTypeAdapter adapter) {
        // 类型转换：将 Object 转换为 AuthorDramaModel
        AuthorDramaModel data = (AuthorDramaModel) item;
        // The cast above throws ClassCastException if an item of another type is bound to this
        // holder.
        bindTo(position, data, adapter);
    }

    /**
     * Cells are reused for different items, so the label chip and episode text are set to visible
     * or gone in both branches to clear the previous item's state. The cover falls back to the
     * same mipmap while loading and on error.
     */
    public void bindTo(int position, AuthorDramaModel data, MultiTypeAdapter adapter) {

        // 使用 Glide 加载封面图片
        Glide.with(mContext).load(data.getFrontCover())
                .placeholder(R.mipmap.h)
                .error(R.mipmap.h)
                .into(((RoundedImageCardBinding)mBinding).coverImage); // 设置到 ImageView

        // 处理标签：如果有标签列表，显示第一个标签
        if (!AppUtils.isEmpty(data.getLabelList())){
            ((RoundedImageCardBinding)mBinding).tagButton.setVisibility(View.VISIBLE); // 显示标签按钮
            // Only the first label is shown. Its color string goes to Color.parseColor, which
            // throws IllegalArgumentException for a value it cannot parse.
            LabelListModel labelModel = (LabelListModel) data.getLabelList().get(0); // 取第一个标签

            // 使用 DrawableCreator 创建带圆角的背景
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dp2px(mContext, 6.0F), 0.0F, 0.0F, DensityUtil.dp2px(mContext, 6.0F))
                    .setSolidColor(Color.parseColor(labelModel.getColor())) // 设置背景色
                    .build();

            ((RoundedImageCardBinding)mBinding).tagButton.setBackground(drawable); // 设置背景
            ((RoundedImageCardBinding)mBinding).tagButton.setText(labelModel.getLabelName()); // 设置标签名称
        }else{
            ((RoundedImageCardBinding)mBinding).tagButton.setVisibility(View.GONE); // 无标签时隐藏
        }

        ((RoundedImageCardBinding)mBinding).countText.setText(data.getPlayTime()); // 播放进度
        ((RoundedImageCardBinding)mBinding).titleText.setText(data.getName()); // 视频标题

        // 处理集数：大于 0 时显示
        if (data.getPart() > 0){
            ((RoundedImageCardBinding)mBinding).subtitleText.setVisibility(View.VISIBLE); // 显示集数
            ((RoundedImageCardBinding)mBinding).subtitleText.setText(data.getPart()+"集"); // 显示集数
        }else{
            ((RoundedImageCardBinding)mBinding).subtitleText.setVisibility(View.GONE); // 无集数时隐藏
        }
    }
}
