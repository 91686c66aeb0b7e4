/*
 * Shows watch-time reward tiers, each labeled with its task value in minutes and its reward. Each
 * tier gets one of two backgrounds, depending on whether its task value exceeds its deeTime
 * divided by 60.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.BenefitJinDouModel;

import app.base.BaseRecyclerAdapter;
import app.databinding.ConstraintListBinding;

public class WatchRewardAdapter extends BaseRecyclerAdapter<BenefitJinDouModel, BindingViewHolder>{

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(ConstraintListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, BenefitJinDouModel item) {
        ConstraintListBinding binding = (ConstraintListBinding) holder.binding;
        if(item != null){
            binding.tvDesc.setText(item.gettaskValue()+"分钟");
            binding.tvImgLabel.setText(item.getrewardValue());
            // Both values go through Double.valueOf and an int cast, so fractions are truncated
            // toward zero, and deeTime / 60 is integer division. For example, deeTime 150 gives 2,
            // so taskValue 3 gets drawable b and taskValue 2 gets drawable a.
            int deeTime = (int) Double.valueOf(item.getdeeTime()).doubleValue();
            int taskValue = (int) Double.valueOf(item.gettaskValue()).doubleValue();
             if(taskValue > deeTime/60){
                binding.dimView.setBackgroundResource(R.drawable.b);
             }else{
                binding.dimView.setBackgroundResource(R.drawable.a);
             }
        }
    }

}
