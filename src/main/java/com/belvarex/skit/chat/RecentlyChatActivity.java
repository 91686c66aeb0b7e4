/*
 * Lets the user pick recent conversations as forward targets, or open the full friend list, and
 * hands the choice to ForwardManager before closing with RESULT_OK. The list holds one string row
 * followed by the conversations loaded from the IM client. Tapping a conversation toggles it in
 * selectedConversations, and that list is also given to the adapter as the selectedMember extra so
 * rows can show their state. Confirming in the title bar dialog forwards to that selection, while
 * a friend-picker result with the expected code forwards to the picked members instead; either
 * path finishes this activity.
 */
package com.belvarex.skit.chat;

import app.dialog.ListDialog;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.feature.forward.ForwardManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import app.databinding.IncludeContainerBinding;

public class RecentlyChatActivity extends BaseLoadActivity<IncludeContainerBinding> {

    /**
     * Read from the launching intent in initView2 and passed on unchanged to the friend picker.
     */
    public ArrayList forwardMessageList;
    public ActivityResultLauncher<Intent> forwardLauncher;
    /**
     * Conversations currently toggled on; the same list object is given to the adapter as the
     * selectedMember extra and to the confirm dialog.
     */
    public ArrayList selectedConversations = new ArrayList<>();

    public RecentlyChatActivity() {

        // Registering in the constructor meets the rule that result launchers must be registered
        // before the activity is started; registering later, for example from a click, throws.
        forwardLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleForwardResult(result)
        );
    }

    private void handleForwardResult(ActivityResult result) {
        // Only result code 10099 triggers forwarding; any other code, such as a cancelled picker,
        // leaves this screen open with its current selection.
        if (result.getResultCode() == 10099) {
            Intent intent = result.getData();
            ArrayList selectedMember = intent.getParcelableArrayListExtra("selectedMember");
            ForwardManager.setForwardMessageResult(this, selectedMember);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public IncludeContainerBinding createContentBinding(LayoutInflater inflater) {
        return IncludeContainerBinding.inflate(inflater);
    }


    @Override
    public void onItemClick(int index, View view) {
        // Index 0 holds the string row added by initData, and every later row is a Conversation
        // from the loaded list.
        Object obj = adapter.getItem(index);
        if (obj instanceof String) {
            // Only a tap on the z5 view of the string row opens the picker; other taps on that row
            // do nothing.
            if (view.getId() == R.id.z5) {
                Intent intent = new Intent(this, AllFriendActivity.class);
                intent.putParcelableArrayListExtra("forward_message_list", forwardMessageList);
                forwardLauncher.launch(intent);
            }
        } else if (obj instanceof Conversation) {
            Conversation info = (Conversation) obj;
            // Membership is decided by equals, so a second tap on the same conversation removes
            // it; the full redraw then lets every row reflect the new selection.
            if (selectedConversations.contains(info)) {
                selectedConversations.remove(info);
            } else {
                selectedConversations.add(info);
            }
            adapter.putExtra("selectedMember", selectedConversations);
            adapter.notifyDataSetChanged();
        }
    }

    public final void initData() {
        // Added before the asynchronous load so the string row stays first, and stays alone if the
        // load fails.
        adapter.add("0");

        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                adapter.addItems(conversations, false);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.show(RecentlyChatActivity.this, "最近聊天获取失败");
            }
        });
    }

    @Override
    public void initView2() {

        binding.titleBar.titleText.setText("转发");
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.rightText.setText("选择");
        forwardMessageList = getIntent().getParcelableArrayListExtra("forward_message_list");

        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AdapterBuilder.Builder builder = new AdapterBuilder.Builder();
        // Rows are typed by class: String items use CreateChatViewHolder and Conversation items
        // use ConversationListViewHolder.
        setPageConfig(builder.register(String.class, CreateChatViewHolder.class)
                .register(Conversation.class, ConversationListViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setRefreshEnabled(false).build());

        setupRefresh();
        setupRecyclerView();

        setLoadMoreEnabled(Boolean.FALSE);

        initData();
        // Hands the selection list to the adapter before any tap, so holders can read it from
        // their first bind.
        adapter.putExtra("selectedMember", selectedConversations);

        binding.titleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing selected the button does nothing, so the dialog never opens on an
                // empty list.
                if (AppUtils.isEmpty(selectedConversations)) {
                    return;
                }

                new ListDialog(RecentlyChatActivity.this)
                        .build()
                        .setItems(selectedConversations)
                        .setCancelAction()
                        .setConfirmAction(new ListDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Forwards to the selected conversations rather than to picker
                                // members, then closes with RESULT_OK.
                                ForwardManager.setForwardMessageResult(RecentlyChatActivity.this, selectedConversations);
                                setResult(RESULT_OK);
                                finish();
                            }
                        })
                        .show();
            }
        });
    }
}
