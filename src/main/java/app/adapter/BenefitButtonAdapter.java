/*
 * Renders benefit rows whose action text works as a button: the item's name and remark fill two
 * text views, and the button name picks one of a few background and text color pairs. Taps on the
 * button go to the listener given through setListener, along with the row position. The listener
 * is read when a tap happens, so setListener must be called before any row can be tapped.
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
import app.databinding.ImageTextPairBinding;

public class BenefitButtonAdapter extends BaseRecyclerAdapter<HBJBenefitListModel, BindingViewHolder>{

    /**
     * Overwritten on every bind, so it holds whichever item was bound most recently, not
     * necessarily the tapped one.
     */
    public HBJBenefitListModel currentModel;

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(ImageTextPairBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, HBJBenefitListModel item) {
        ImageTextPairBinding binding = (ImageTextPairBinding) holder.binding;
        binding.actionText.setText(item.getname());
        binding.subtitleText.setText(item.getremark());
        currentModel = item;
        String buttonName = item.getbuttonName();
        // A null or empty button name falls back to "领取" (claim), so it also gets the claim
        // styling below.
        if(buttonName!=null && !buttonName.isEmpty()){

        }else{
            buttonName = "领取";
        }
        binding.titleText.setText(buttonName);

        // Matching uses exact string equality: "领取" gets D0 with color i, "前往" (go) gets G0 with
        // color c, "已领取" and "待领取" share H0 with color i, and any other text falls back to the G0
        // and c pair.
        if("领取".equals(buttonName)){
            binding.titleText.setBackgroundResource(R.mipmap.D0);
            binding.titleText.setTextColor(AppUtils.getColor(getContext(),R.color.i));

        }else if("前往".equals(buttonName)){
            binding.titleText.setBackgroundResource(R.mipmap.G0);
            binding.titleText.setTextColor(AppUtils.getColor(getContext(),R.color.c));
        }else if("已领取".equals(buttonName)){
            binding.titleText.setBackgroundResource(R.mipmap.H0);
            binding.titleText.setTextColor(AppUtils.getColor(getContext(),R.color.i));
        }else if("待领取".equals(buttonName)){
            binding.titleText.setBackgroundResource(R.mipmap.H0);
            binding.titleText.setTextColor(AppUtils.getColor(getContext(),R.color.i));
        }else{
            binding.titleText.setBackgroundResource(R.mipmap.G0);
            binding.titleText.setTextColor(AppUtils.getColor(getContext(),R.color.c));
        }

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(BenefitButtonAdapter.this,v,position);
            }
        });
    }

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
