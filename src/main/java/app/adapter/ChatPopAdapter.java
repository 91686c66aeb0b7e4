/*
 * Fills a popup list of text-and-icon rows from the list given to the constructor, and hides the
 * divider on the first row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.bean.ChatPopModel;

import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.databinding.ItemChatPopBinding;

public class ChatPopAdapter extends BaseRecyclerAdapter<ChatPopModel, BindingViewHolder> {

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(ItemChatPopBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public ChatPopAdapter(List<ChatPopModel> list) {
        super(list);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, ChatPopModel item) {
        ItemChatPopBinding binding = (ItemChatPopBinding) holder.binding;

        binding.contentText.setText(item.content);
        // The divider separates each row from the one above it, so row 0 has none. Every other row
        // sets VISIBLE explicitly to undo a GONE that a recycled holder may carry.
        binding.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // icon is passed as a drawable resource id, not as a URL or a bitmap.
        binding.iconImage.setImageResource(item.icon);
    }

}
