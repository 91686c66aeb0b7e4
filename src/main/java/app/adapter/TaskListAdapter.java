/*
 * Lists tasks with an icon, a name, a description and an action label whose text follows the
 * task's progress. Tapping the label sends the row position to the listener set through
 * setListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.bean.TaskInfoModel;

import app.base.BaseRecyclerAdapter;
import app.databinding.DramaItemBinding;

public class TaskListAdapter extends BaseRecyclerAdapter<TaskInfoModel, BindingViewHolder>{

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(DramaItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, TaskInfoModel item) {

        DramaItemBinding binding = (DramaItemBinding) holder.binding;

        Glide.with(getContext()).load(item.getIcon()).into(binding.posterImage);
        binding.priceText.setText(item.getTaskName());
        binding.durationText.setText(item.getDescription());
        // Status 1 shows "已完成" (done). Otherwise, zero progress shows "去完成" (go do it) and partial
        // progress shows a fraction: progression 2 with conditionsAchieved 5 gives "2/5".
        if(item.getStatus()==1){
            binding.nameText.setText("已完成");
        }else{
            if(item.getProgression() == 0){
                binding.nameText.setText("去完成");
            }else{
                binding.nameText.setText(item.getProgression() + "/" + item.getConditionsAchieved());
            }

        }
        // Disabling the label for finished tasks stops its click listener from firing on taps.
        // Other statuses enable it again, which matters when a holder is recycled.
        binding.nameText.setEnabled(!(item.getStatus()==1));

        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(TaskListAdapter.this,v,position);
            }
        });

    }

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
