/*
 * Binds author drama cards for a RecyclerView: each row loads two images with Glide, fills two
 * text fields and shows a rounded label chip built from the first entry of the item's label list.
 * Each bind also sets the card's inner width so that three cards fit across the screen.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.LabelListModel;

import app.base.BaseRecyclerAdapter;
import app.databinding.VideoCardBinding2;

public class AuthorDramaAdapter2 extends BaseRecyclerAdapter<AuthorDramaModel, BindingViewHolder>{

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(VideoCardBinding2.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, AuthorDramaModel item) {
        VideoCardBinding2 binding = (VideoCardBinding2) holder.binding;

        Glide.with(getContext()).load(item.getFrontCover()).placeholder(R.mipmap.g).error(R.mipmap.g).into(binding.avatarImage);
        binding.subtitleText.setText(item.getName());
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.mipmap.V).error(R.mipmap.V).into(binding.coverImage);
        binding.titleText.setText(item.getAccountName());

        // Both branches set the chip's visibility because holders are recycled; without the GONE
        // branch, a row with no labels would keep the chip from the item bound to it before.
        if(!AppUtils.isEmpty(item.getLabelList())){
            binding.actionButton.setVisibility(View.VISIBLE);
            LabelListModel labelListModel = (LabelListModel) item.getLabelList().get(0);
            // Only the first label is shown, with corners rounded by 6dp. Its color string goes
            // straight to Color.parseColor, which throws IllegalArgumentException for a string it
            // cannot parse.
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dp2px(getContext(), 6.0F))
                    .setSolidColor(Color.parseColor(labelListModel.getColor()))
                    .build();
            binding.actionButton.setBackground(drawable);
            binding.actionButton.setText(labelListModel.getLabelName());
        }else{
            binding.actionButton.setVisibility(View.GONE);
        }
        int screenWidth = AppUtils.getScreenWidth(getContext());

        // Splits the screen width, minus a 44dp allowance, into three parts with integer division;
        // for example, a 1080px screen where 44dp is 132px gives (1080 - 132) / 3 = 316px per
        // card.
        binding.innerLayout.getLayoutParams().width = (screenWidth - DensityUtil.dp2px(getContext(),44.0F)) / 3;



    }

}
