/*
 * Draws a row of reward cells for consecutive check-in days, seven to a screen width. The first N
 * cells are styled as checked in, where N is the continuous check-in count of each item, and every
 * cell is labeled with its reward value.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.BenefitJinDouModel;

import app.base.BaseRecyclerAdapter;
import app.databinding.IconItemBinding;

public class ContinuousCheckInAdapter extends BaseRecyclerAdapter<BenefitJinDouModel, BindingViewHolder>{

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(IconItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, BenefitJinDouModel item) {
        IconItemBinding binding = (IconItemBinding) holder.binding;

        int screenWidth = AppUtils.getScreenWidth(getContext());
        // Each cell is one seventh of the screen width minus a 20dp allowance, truncated; for
        // example, a 1080px screen where 20dp is 60px gives 1020 / 7 = 145px.
        binding.contentLayout.getLayoutParams().width = (screenWidth - DensityUtil.dp2px(getContext(),20.0F)) / 7;
        // Positions start at zero, so a count of 3 marks positions 0, 1 and 2 as checked in and
        // position 3 onward as not.
        if(position <Integer.valueOf(item.getContinuousCheckIn())){
            // 已签到
            binding.labelText.setBackgroundResource(R.mipmap.D0);
            binding.labelText.setTextColor(AppUtils.getColor(getContext(),R.color.i));

        }else{
            // 未签到
            binding.labelText.setBackgroundResource(R.mipmap.G0);
            binding.labelText.setTextColor(Color.parseColor("#FFCE00"));

        }
        binding.labelText.setText(item.getrewardValue());
    }

}
