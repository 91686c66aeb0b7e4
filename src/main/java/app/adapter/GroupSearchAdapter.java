/*
 * Lists groups that match a search keyword. Each row gets the group image through Glide and a
 * divider on every row but the first. If the group name contains the keyword, the name is shown
 * with that keyword colored through an HTML font tag.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.GroupModel;

import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.databinding.AvatarRowBinding;

public class GroupSearchAdapter extends BaseRecyclerAdapter<GroupModel, BindingViewHolder> {

    /**
     * Set once by the constructor; a null value makes contains throw NullPointerException on the
     * first bind.
     */
    public String keyword;

    public GroupSearchAdapter(List<GroupModel> list, String keyword) {
        super(list);
        this.keyword = keyword;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(AvatarRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, GroupModel item) {
        AvatarRowBinding binding = (AvatarRowBinding) holder.binding;

        binding.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);


        // highlight the keyword in the group name
        if (item.getName().contains(keyword)) {
            String sourceString = item.getName().replace(keyword, "<font color= \"#0a2c8b\">" + keyword + "</font>");
            binding.subtitleView.setText(Html.fromHtml(sourceString, Html.FROM_HTML_MODE_LEGACY));
        }
        Glide.with(getContext()).load(item.getImage()).placeholder(R.mipmap.V).error(R.mipmap.V).into(binding.avatarView);
    }

}
