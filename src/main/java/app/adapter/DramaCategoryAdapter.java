/*
 * Renders drama categories as buttons and marks one as selected by its id rather than by its
 * position. The selection lives in selectedCategoryId: submitCategories resets it to the first
 * category of a non-empty list before submitting, setSelectedCategoryId changes it and rebinds
 * every row, and bindCategory compares each item's id against it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.DramaCategoryModel;

import java.util.List;

import base.BaseListAdapter;
import app.databinding.TextButtonBinding;

public class DramaCategoryAdapter extends BaseListAdapter {

    public long selectedCategoryId;

    /**
     * Builds both backgrounds on every bind, then picks the gradient one with R.color.i text for
     * the selected id and the stroked one with R.color.d text for every other id.
     */
    public void bindCategory(BindingViewHolder holder, int position, DramaCategoryModel item) {
        TextButtonBinding binding = (TextButtonBinding) holder.binding;
        binding.actionButton.setText(item.getCategoryName());

        Drawable mDrawable1 = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp(getContext(), 6))
                .setGradientAngle(0)
                .setGradientColor(Color.parseColor("#aa585DFE"), Color.parseColor("#aaFD2F62"))
                .build();
        Drawable mDrawable2 = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp(getContext(), 6))
                .setStrokeWidth(DensityUtil.dp(getContext(), 1))
                .setStrokeColor(Color.parseColor("#B2B3C5"))
                .setSolidColor(AppUtils.getColor(getContext(), R.color.i))
                .build();
        binding.actionButton.setBackground(item.getCategoryId() != selectedCategoryId ? mDrawable2 : mDrawable1);
        binding.actionButton.setTextColor(AppUtils.getColor(getContext(), item.getCategoryId() == selectedCategoryId ? R.color.i : R.color.d));
    }

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        TextButtonBinding binding = TextButtonBinding.inflate(LayoutInflater.from(context),parent,false);
        return new BindingViewHolder(binding);
    }

    public void setSelectedCategoryId(long selectedCategoryId){
        this.selectedCategoryId = selectedCategoryId;
        notifyDataSetChanged();
    }

    /**
     * An empty or null list leaves the previous selection in place, so getSelectedCategoryId can
     * still return an id that is not in the submitted list.
     */
    public void submitCategories(List<DramaCategoryModel> categories) {
        if (!AppUtils.isEmpty(categories)) {
            selectedCategoryId = categories.get(0).getCategoryId();
        }
        submitList(categories);
    }

    /**
     * Casts the holder and the item so bindCategory works with typed values; every submitted item
     * must be a DramaCategoryModel.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindCategory((BindingViewHolder) holder, position, (DramaCategoryModel) item);
    }

    public long getSelectedCategoryId() {
        return selectedCategoryId;
    }
}
