/*
 * Draws sign-in day cells, seven to a screen width. Each cell shows one icon when its check-in
 * flag is exactly 1 and another for any other value, with the day number as its label.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.SignInfoModel;

import app.base.BaseRecyclerAdapter;
import app.databinding.IconItemBinding;

public class SignInDayAdapter2 extends BaseRecyclerAdapter<SignInfoModel, BindingViewHolder>{

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(IconItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, SignInfoModel item) {
        IconItemBinding binding = (IconItemBinding) holder.binding;

        int screenWidth = AppUtils.getScreenWidth(getContext());
        // Uses the same one-seventh split as the check-in reward row: (screen width - 20dp in px)
        // / 7, truncated.
        binding.contentLayout.getLayoutParams().width = (screenWidth - DensityUtil.dp2px(getContext(),20.0F)) / 7;

        if(item.getCheckInFlag() == 1){
            binding.iconImage.setImageResource(R.mipmap.i0);
        }else{
            binding.iconImage.setImageResource(R.mipmap.g0);
        }

        // Concatenating with an empty string turns the day into a String; a bare int would be
        // taken by setText as a string resource id.
        binding.labelText.setText("" + item.getDay());

    }

}
