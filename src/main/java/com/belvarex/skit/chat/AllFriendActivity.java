/*
 * Picker for a new chat. It lists every locally stored friend and group as a Conversation under
 * two title rows, lets the user toggle rows into selectedMembers, and on confirm returns the
 * selection to the caller. The adapter receives the selectedMembers list through putExtra under
 * "selectedMember", both at setup and after each toggle.
 */
package com.belvarex.skit.chat;

import app.dialog.ListDialog;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.TitleBarWrapperBinding;

import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.dao.FriendModel;
import com.belvarex.skit.dao.GroupModel;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class AllFriendActivity extends BaseLoadActivity<TitleBarWrapperBinding> {

    public ArrayList forwardMessages;
    /**
     * Conversations the user has picked, in pick order; this is also the list shown in the confirm
     * dialog and returned in the result.
     */
    public ArrayList selectedMembers = new ArrayList();

    @Override
    public TitleBarWrapperBinding createContentBinding(LayoutInflater layoutInflater) {
        return TitleBarWrapperBinding.inflate(layoutInflater);
    }

    /**
     * Only Conversation rows toggle; the title rows are Strings and are ignored. A second tap on a
     * picked row removes it, and the whole list is redrawn.
     */
    @Override
    public void onItemClick(int i, View view) {
        Object item = this.adapter.getItem(i);
        if (item instanceof Conversation) {
            Conversation conversation = (Conversation) item;
            if (this.selectedMembers.contains(conversation)) {
                this.selectedMembers.remove(conversation);
            } else {
                this.selectedMembers.add(conversation);
            }
            this.adapter.putExtra("selectedMember", this.selectedMembers);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list from the local database, not the server. It adds "联系人", then one private
     * Conversation per friend uid, then "群聊", then one group Conversation per group id, each with
     * an empty title. The title rows appear even when empty; for example, 0 friends and 2 groups
     * give 4 rows.
     */
    public final void initData() {

        if (adapter.getItemCount() > 0) {
            adapter.clear();
        }

        List<FriendModel> models = DBUtil.getFriendService().queryAll();
        List<GroupModel> list = DBUtil.getGroupService().queryAll();

        List conv = new ArrayList();
        if (!AppUtils.isEmpty(models)) {
            for (FriendModel model : models) {
                conv.add(Conversation.obtain(Conversation.ConversationType.PRIVATE, model.getUid(), ""));
            }
        }
        adapter.add("联系人");
        adapter.addItems(conv, false);

        List groups = new ArrayList();
        if (!AppUtils.isEmpty(list)) {
            for (Object obj : list) {
                groups.add(Conversation.obtain(Conversation.ConversationType.GROUP, ((GroupModel) obj).getGroupId(), ""));
            }
        }

        adapter.add("群聊");
        adapter.addItems(groups, false);
    }

    @Override
    public void initView2() {
        binding.includedBar.titleText.setText("新建聊天");
        binding.includedBar.rightText.setVisibility(View.VISIBLE);
        binding.includedBar.rightText.setText("选择");

        // Null when the caller put no "forward_message_list" extra.
        forwardMessages = getIntent().getParcelableArrayListExtra("forward_message_list");

        this.binding.includedBar.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        AdapterBuilder.Builder builder = new AdapterBuilder.Builder()
                .register(String.class, SearchTitleViewHolder.class)
                .register(Conversation.class, ConversationListViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setHasFixedSize(false);

        setPageConfig(builder.build());

        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(Boolean.FALSE);

        initData();

        adapter.putExtra("selectedMember", selectedMembers);
        // Tapping here with an empty selection does nothing. Otherwise the dialog lists the picks,
        // and confirming returns them under "selectedMember" with result code 10099.
        binding.includedBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!AppUtils.isEmpty(selectedMembers)) {
                    new ListDialog(AllFriendActivity.this).build()
                            .setItems(selectedMembers)
                            .setCancelAction()
                            .setConfirmAction(new ListDialog.OnConfirmClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putParcelableArrayListExtra("selectedMember", selectedMembers);
                                    setResult(10099, intent);
                                    finish();
                                }
                            })
                            .show();
                }
            }
        });
    }
}
