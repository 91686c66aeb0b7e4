/*
 * Lists friends that match a search keyword and shows each avatar through Glide. When a nickname
 * contains the keyword, every occurrence is wrapped in a colored font tag and the nickname is
 * rendered as HTML.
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
import com.belvarex.skit.dao.FriendModel;

import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.databinding.AvatarRowBinding;

public class FriendSearchAdapter extends BaseRecyclerAdapter<FriendModel, BindingViewHolder> {

    /**
     * Set once by the constructor and read on every bind; a null keyword makes contains throw
     * NullPointerException.
     */
    public String keyword;

    public FriendSearchAdapter(List<FriendModel> list, String keyword) {
        super(list);
        this.keyword = keyword;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BindingViewHolder(AvatarRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, FriendModel item) {
        AvatarRowBinding binding = (AvatarRowBinding) holder.binding;

        binding.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);


        // highlight the keyword in the nickname
        if (item.getNick().contains(keyword)) {
            // String.replace swaps every occurrence: nick "Annabelle" with keyword "bel" becomes
            // "Anna<font ...>bel</font>le", and FROM_HTML_MODE_LEGACY turns the tag into a colored
            // span.
            String sourceString = item.getNick().replace(keyword, "<font color= \"#0a2c8b\">" + keyword + "</font>");
            binding.subtitleView.setText(Html.fromHtml(sourceString, Html.FROM_HTML_MODE_LEGACY));
        }
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.mipmap.V).error(R.mipmap.V).into(binding.avatarView);
    }

}
