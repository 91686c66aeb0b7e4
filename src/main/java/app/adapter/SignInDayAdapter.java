/*
 * Shows daily sign-in rewards as a row of seven equal-width cells. Each cell marks whether its day
 * has been reached and shows the day number and its reward in 元.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.hbjSubBenefitDayModel;

import base.BaseListAdapter;
import app.databinding.ItemRowBinding;

public class SignInDayAdapter extends BaseListAdapter {

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ItemRowBinding binding = ItemRowBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindSignInDay((BindingViewHolder) holder, position, (hbjSubBenefitDayModel) item);
    }

    public void bindSignInDay(BindingViewHolder holder, int position, hbjSubBenefitDayModel item) {
        // The width is the screen width minus 20dp, split into seven with integer division. For
        // example, 1080px with 20dp at 60px gives 1020 / 7 = 145px. The layout params are changed
        // in place.
        int width = (AppUtils.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 20 * 1f)) / 7;
        ((ItemRowBinding) holder.binding).contentLayout.getLayoutParams().width = width;
        // Both days are strings parsed with Integer.valueOf, which throws on non-numeric text. A
        // day at or before the current day gets icon E0 and a later day gets F0; with current day
        // 3, day 2 gets E0 and day 5 gets F0.
        if(Integer.valueOf(item.getcurrentDay()) >= Integer.valueOf(item.getday())){
            ((ItemRowBinding) holder.binding).iconImage.setImageResource(R.mipmap.E0);
        }else{
            ((ItemRowBinding) holder.binding).iconImage.setImageResource(R.mipmap.F0);
        }
        ((ItemRowBinding) holder.binding).titleLabel.setText("第" + item.getday() + "天");
        ((ItemRowBinding) holder.binding).subtitleLabel.setText(item.getrewardValue() + "元");
    }

}
