/*
 * Renders the chat-history section of the search list as a nested list of SearchConversationResult
 * rows built by SearchResultAdapter. Binding reads the keyword and the "more" flag from the parent
 * MultiTypeAdapter's extras and caps the rows at three when more exist. Taps on a row open that
 * conversation through RongIM, and taps on the header open MoreSearchActivity with search type 3
 * and the keyword.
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
import com.belvarex.skit.bean.SearchChatBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;

import java.util.List;

import app.adapter.SearchResultAdapter;

import app.databinding.ListPageBinding2;

import app.base.BaseRecyclerAdapter;

public class SearchChatViewHolder extends BaseViewHolder {

    private SearchResultAdapter searchChatAdapter;
    /**
     * Overwritten on every bind, so the header click sends the keyword from the most recent bind.
     */
    private String keyword;

    public SearchChatViewHolder(@NonNull Context context, @Nullable ViewGroup viewGroup) {
        super(context, viewGroup, ListPageBinding2.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void bindTo(int position, Object listBean, MultiTypeAdapter adapter) {
        bindTo(position, (SearchChatBean) listBean, adapter);
    }

    public void bindTo(int position, SearchChatBean listBean, MultiTypeAdapter adapter) {
        keyword = (String) adapter.getExtra("keyword");
        // Unboxing requires the "more" extra to be present on the adapter, as SearchChatActivity
        // sets it; a missing extra would throw here.
        boolean more = (boolean) adapter.getExtra("more");
        ((ListPageBinding2) mBinding).listView.setLayoutManager(new LinearLayoutManager(mContext));
        List<SearchConversationResult> results = listBean.getResultList();
        // Example: with more true and five results, the header shows and only results 0 to 2 are
        // listed. With exactly three, the header is hidden and all three appear. subList is a view
        // of the bean's list, not a copy.
        if (more && results.size() > 3) {
            ((ListPageBinding2) mBinding).headerLayout.setVisibility(View.VISIBLE);
            ((ListPageBinding2) mBinding).emptyTextView.setText("更多聊天记录");
            searchChatAdapter = new SearchResultAdapter(results.subList(0, 3), keyword);
        } else {
            ((ListPageBinding2) mBinding).headerLayout.setVisibility(View.GONE);
            searchChatAdapter = new SearchResultAdapter(results, keyword);
        }
        ((ListPageBinding2) mBinding).listView.setAdapter(searchChatAdapter);
        ((ListPageBinding2) mBinding).dividerView.setVisibility(View.VISIBLE);
        searchChatAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter indexBinding2, View view, int i) {
                Object o = indexBinding2.getItem(i);
                if (o instanceof SearchConversationResult) {
                    SearchConversationResult conversationResult = (SearchConversationResult) o;
                    Conversation conversation = conversationResult.getConversation();
                    Conversation.ConversationType conversationType = conversation.getConversationType();
                    // Opens the matched conversation by its type and target id, passing the
                    // conversation's sent time as the last argument.
                    RongIM.getInstance().startConversation(mContext, conversationType, conversation.getTargetId(), null, conversation.getSentTime());
                }
            }
        });
        ((ListPageBinding2) mBinding).headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // 3 is the value this holder sends for chat records; the friend and group holders
                // send 1 and 2.
                bundle.putInt("searchType", 3);
                bundle.putString("keyword", keyword);
                startActivity(MoreSearchActivity.class, bundle);
            }
        });
    }
}
