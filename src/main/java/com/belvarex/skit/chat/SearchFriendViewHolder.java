/*
 * Renders the contacts section of the search list as a nested list of FriendModel rows built by
 * FriendSearchAdapter. The keyword and "more" flag come from the parent MultiTypeAdapter's extras,
 * and more than three friends with "more" set shows only the first three plus a header. A row tap
 * starts a private chat with that friend, and a header tap opens MoreSearchActivity with search
 * type 1.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.bean.SearchFriendBean;
import com.belvarex.skit.dao.FriendModel;

import io.rong.imkit.RongIM;

import java.util.List;

import app.adapter.FriendSearchAdapter;

import app.databinding.ListPageBinding2;

import app.base.BaseRecyclerAdapter;

public class SearchFriendViewHolder extends BaseViewHolder {

    private FriendSearchAdapter searchFriendAdapter;
    /**
     * Overwritten on every bind, so the header click sends the latest keyword.
     */
    private String keyword;

    public SearchFriendViewHolder(@NonNull Context context, @Nullable ViewGroup viewGroup) {
        super(context, viewGroup, ListPageBinding2.inflate(LayoutInflater.from(context), viewGroup, false));

    }

    @Override
    public void bindTo(int position, Object listBean, MultiTypeAdapter adapter) {
        bindTo(position, (SearchFriendBean) listBean, adapter);
    }

    public void bindTo(int position, SearchFriendBean listBean, MultiTypeAdapter adapter) {
        keyword = (String) adapter.getExtra("keyword");
        // Unboxing requires the "more" extra, which SearchChatActivity puts on the adapter before
        // any bind.
        boolean more = (boolean) adapter.getExtra("more");
        ((ListPageBinding2) mBinding).listView.setLayoutManager(new LinearLayoutManager(mContext));
        List<FriendModel> friends = listBean.getFriendDtoList();
        // Example: four matching friends with more true list friends 0 to 2 under a visible
        // header; two friends list both with the header gone.
        if (more && friends.size() > 3) {
            ((ListPageBinding2) mBinding).headerLayout.setVisibility(View.VISIBLE);
            ((ListPageBinding2) mBinding).emptyTextView.setText("更多联系人");
            searchFriendAdapter = new FriendSearchAdapter(friends.subList(0, 3), keyword);
        } else {
            ((ListPageBinding2) mBinding).headerLayout.setVisibility(View.GONE);
            searchFriendAdapter = new FriendSearchAdapter(friends, keyword);
        }
        ((ListPageBinding2) mBinding).listView.setAdapter(searchFriendAdapter);
        searchFriendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter indexBinding2, View view, int i) {
                Object o = indexBinding2.getItem(i);
                if (o instanceof FriendModel) {
                    FriendModel friend = (FriendModel) o;
                    // Starts a private chat using the friend's uid and nickname from the tapped
                    // row.
                    RongIM.getInstance().startPrivateChat(mContext, friend.getUid(), friend.getNick());
                }
            }
        });
        ((ListPageBinding2) mBinding).headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // 1 is the value this holder sends for contacts, matching the type numbers used by
                // the other section holders.
                bundle.putInt("searchType", 1);
                bundle.putString("keyword", keyword);
                startActivity(MoreSearchActivity.class, bundle);
            }
        });
    }
}
