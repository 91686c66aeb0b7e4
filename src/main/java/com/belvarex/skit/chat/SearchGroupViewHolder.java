/*
 * Renders the group section of the search list as a nested list of GroupModel rows built by
 * GroupSearchAdapter. The keyword and "more" flag come from the parent MultiTypeAdapter's extras,
 * and more than three groups with "more" set shows only the first three plus a header. A row tap
 * starts that group chat, and a header tap opens MoreSearchActivity with search type 2.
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
import com.belvarex.skit.bean.SearchGroupBean;
import com.belvarex.skit.dao.GroupModel;

import io.rong.imkit.RongIM;

import java.util.List;

import app.adapter.GroupSearchAdapter;

import app.databinding.ListPageBinding2;

import app.base.BaseRecyclerAdapter;

public class SearchGroupViewHolder extends BaseViewHolder {

    private GroupSearchAdapter searchGroupAdapter;
    /**
     * Overwritten on every bind, so the header click sends the latest keyword.
     */
    private String keyword;

    public SearchGroupViewHolder(@NonNull Context context, @Nullable ViewGroup viewGroup) {
        super(context, viewGroup, ListPageBinding2.inflate(LayoutInflater.from(context), viewGroup, false));

    }

    @Override
    public void bindTo(int position, Object listBean, MultiTypeAdapter adapter) {
        bindTo(position, (SearchGroupBean) listBean, adapter);
    }

    public void bindTo(int position, SearchGroupBean listBean, MultiTypeAdapter adapter) {
        keyword = (String) adapter.getExtra("keyword");
        // Unboxing requires the "more" extra, which SearchChatActivity puts on the adapter before
        // any bind.
        boolean more = (boolean) adapter.getExtra("more");
        ((ListPageBinding2) mBinding).listView.setLayoutManager(new LinearLayoutManager(mContext));
        List<GroupModel> groups = listBean.getGroupDtoList();
        // Example: six matching groups with more true list groups 0 to 2 under a visible header;
        // three groups list all three with the header hidden.
        if (more && groups.size() > 3) {
            ((ListPageBinding2) mBinding).headerLayout.setVisibility(View.VISIBLE);
            ((ListPageBinding2) mBinding).emptyTextView.setText("更多群聊");
            searchGroupAdapter = new GroupSearchAdapter(groups.subList(0, 3), keyword);
        } else {
            ((ListPageBinding2) mBinding).headerLayout.setVisibility(View.GONE);
            searchGroupAdapter = new GroupSearchAdapter(groups, keyword);
        }
        ((ListPageBinding2) mBinding).listView.setAdapter(searchGroupAdapter);
        searchGroupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter indexBinding2, View view, int i) {
                Object o = indexBinding2.getItem(i);
                if (o instanceof GroupModel) {
                    GroupModel group = (GroupModel) o;
                    // Starts a group chat with the tapped group's id and name.
                    RongIM.getInstance().startGroupChat(mContext, group.getGroupId(), group.getName());
                }
            }
        });
        ((ListPageBinding2) mBinding).headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // 2 is the value this holder sends for groups, between the contact (1) and
                // chat-record (3) values.
                bundle.putInt("searchType", 2);
                bundle.putString("keyword", keyword);
                startActivity(MoreSearchActivity.class, bundle);
            }
        });
    }
}
