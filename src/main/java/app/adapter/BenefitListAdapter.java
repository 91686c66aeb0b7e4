/*
 * Binds benefit rows the same way as the button variant, but on StatsItemBinding2: the name, the
 * remark and a styled action label are filled for each item, and a secondary subtitle is hidden
 * for one item type. Taps on the label reach the listener unless the item is already claimed or
 * pending. The listener is read when a tap happens, so setListener must run before the user can
 * tap.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.HBJBenefitListModel;

import app.base.BaseRecyclerAdapter;
import app.databinding.StatsItemBinding2;

public class BenefitListAdapter extends BaseRecyclerAdapter<HBJBenefitListModel, BindingViewHolder>{

    /**
     * Reassigned on each bind, so after a scroll it refers to the last row bound rather than a
     * chosen one.
     */
    public HBJBenefitListModel currentModel;

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(StatsItemBinding2.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, HBJBenefitListModel item) {
        StatsItemBinding2 binding = (StatsItemBinding2) holder.binding;
        binding.boldTitleTwo.setText(item.getname());
        binding.subtitleOne.setText(item.getremark());
        currentModel = item;
        String buttonName = item.getbuttonName();
        // Null or empty names are shown and styled as "领取". The click check further down reads the
        // raw getbuttonName instead, so a null name still passes through to the listener.
        if(buttonName!=null && !buttonName.isEmpty()){

        }else{
            buttonName = "领取";
        }
        binding.boldTitle.setText(buttonName);

        if("领取".equals(buttonName)){
            binding.boldTitle.setBackgroundResource(R.mipmap.D0);
            binding.boldTitle.setTextColor(AppUtils.getColor(getContext(),R.color.i));

        }else if("前往".equals(buttonName)){
            binding.boldTitle.setBackgroundResource(R.mipmap.G0);
            binding.boldTitle.setTextColor(AppUtils.getColor(getContext(),R.color.c));
        }else if("已领取".equals(buttonName)){
            binding.boldTitle.setBackgroundResource(R.mipmap.H0);
            binding.boldTitle.setTextColor(AppUtils.getColor(getContext(),R.color.i));
        }else if("待领取".equals(buttonName)){
            binding.boldTitle.setBackgroundResource(R.mipmap.H0);
            binding.boldTitle.setTextColor(AppUtils.getColor(getContext(),R.color.i));
        }else{
            binding.boldTitle.setBackgroundResource(R.mipmap.G0);
            binding.boldTitle.setTextColor(AppUtils.getColor(getContext(),R.color.c));
        }
        // Reset to VISIBLE before the type check because a recycled holder may still be GONE from
        // an item whose type was the string "8.0". The comparison is exact, so "8" does not match.
        binding.subtitleTwo.setVisibility(View.VISIBLE);
        if("8.0".equals(item.gettype())){
            binding.subtitleTwo.setVisibility(View.GONE);
        }

        binding.boldTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // already claimed or pending items do not react to clicks
                if(!"已领取".equals(item.getbuttonName()) && !"待领取".equals(item.getbuttonName()))
                    listener.onItemClick(BenefitListAdapter.this,v,position);

            }
        });
    }


    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
