/*
 * Shows the contact list in one multi-type adapter: a heading row with request badges, a star
 * section, friends sorted with PinyinComparator, and a trailing friend count. initView2 registers
 * for events, builds the adapter and calls loadAddressBook, whose response replaces the adapter
 * content through updateFriendList. The side bar maps a touched letter to an adapter position and
 * scrolls there. Row clicks open the request and group screens or a friend's profile, or confirm a
 * delete that calls the server, reloads the list and sends a command message to the removed
 * friend. The EventBus registration in initView2 is balanced by the unregister in onDestroy.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.rong.PinyinComparator;
import app.chat.rong.ScrollHelper;
import app.databinding.SearchBinding;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseLoadOtherActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AddressBookModel;
import com.belvarex.skit.dao.FriendModel;
import com.belvarex.skit.widget.SideBar;

import lifecycle.LifecycleEvent;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.utils.CharacterParser;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.ContactNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;

import observer.ApiObserver;

import dialog.AlertDialogBuilder;

public class AddressBookActivity extends BaseLoadOtherActivity<SearchBinding> {


    public CharacterParser characterParser;
    public PinyinComparator pinyinComparator;
    /**
     * Friend rows currently shown; after a load this is the server's list itself, with starred
     * friends inserted at its head.
     */
    public List friends;

    /**
     * Unregisters from EventBus, balancing the register call at the start of initView2, so events
     * stop reaching a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; an added friend, a joined group or a request event each trigger a
     * full reload, and every other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("ADD_FRIEND".equals(event.getAction())
                || "JOIN_GROUP".equals(event.getAction())
                || "Request".equals(event.getAction())) {
            loadAddressBook();
        }
    }

    /**
     * Fetches the whole address book and rebuilds the adapter: the heading model first, then
     * friend rows and the count footer. The call is bound to the DESTROY lifecycle event, and
     * errors go to ApiObserver's default handling.
     */
    public final void loadAddressBook() {
        ApiService.createUserService()
                .getAddressBook()
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {

                    @Override
                    public void onNext(Object response) {
                        // Round-trips the untyped response through JSON so Gson can map it onto
                        // AddressBookModel.
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(response);
                        AddressBookModel army = gson.fromJson(jsonString, AddressBookModel.class);
                        List<FriendModel> models = army.getList();
                        List<FriendModel> star = army.getStar_list();
                        // Clearing first and re-adding the model keeps the heading as the first
                        // item, which is where the side bar's up arrow scrolls.
                        adapter.clear();
                        adapter.add(army);
                        if (!AppUtils.isEmpty(models)) {
                            updateFriendList(models, star);
                        } else {
                            // With no friends, the old rows are dropped and an empty list is
                            // added, so only the heading remains and no count footer is shown.
                            friends.clear();
                            adapter.addItems(friends, false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    @Override
    public SearchBinding inflateBinding(LayoutInflater layoutInflater) {
        return SearchBinding.inflate(layoutInflater);
    }

    /**
     * Setup runs in this order: event registration, title bar, adapter config, list setup with
     * load-more off, a placeholder heading so the badge row appears before data arrives, then the
     * side bar and the first load. friends is created before that load because the empty-result
     * branch calls clear on it.
     */
    @Override
    public void initView2() {

        EventBus.getDefault().register(this);

        binding.includedFooter.titleBar.setBackgroundResource(R.color.title_bar_background);
        binding.includedFooter.titleText.setText("联系人");
        binding.includedFooter.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // The item class picks the row type: the AddressBookModel is the heading, each FriendModel
        // is a friend row, and a String is the friend-count footer.
        AdapterBuilder.Builder builder = new AdapterBuilder.Builder()
                .register(AddressBookModel.class, AddressBookHeadingViewHolder.class)
                .register(FriendModel.class, AddressBookViewHolder.class)
                .register(String.class, AddressBookFooterViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setHasFixedSize(false);

        applyConfig(builder.build());

        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(Boolean.FALSE);

        adapter.add(new AddressBookModel());

        friends = new ArrayList<>();

        characterParser = CharacterParser.getInstance();
        pinyinComparator = PinyinComparator.getInstance();

        initView();

        loadAddressBook();
    }

    /**
     * Replaces the friend rows with list, sorts them by PinyinComparator, then puts the starred
     * friends from list2 ahead of them with the ☆ letter, and appends a footer such as "12位好友" for
     * 12 friends. The count is taken before the stars are added, so it covers list only.
     */
    public final void updateFriendList(List list, List list2) {
        String countText = "";
        if (this.friends != null && this.friends.size() > 0) {
            this.friends.clear();
        }
        this.friends = list;
        if (list != null && list.size() > 0) {
            countText = list.size() + "位好友";
        }
        Collections.sort(this.friends, this.pinyinComparator);
        // starred friends are put at the top under the star section
        if (!AppUtils.isEmpty(list2)) {
            // Each star is inserted at index 0, so the star list ends up reversed: stars [A, B]
            // give [B, A, sorted friends]. Sorting has already run, so the ☆ letters do not move
            // them.
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                FriendModel friendModel = (FriendModel) it.next();
                friendModel.setFirstLetter("☆");
                this.friends.add(0, friendModel);
            }
        }
        this.adapter.addItems(this.friends, false);
        if (!TextUtils.isEmpty(countText)) {
            this.adapter.add(countText);
        }
    }

    /**
     * Wires the side bar: it shows the touched letter in titleText and scrolls the list to the
     * matching row.
     */
    public final void initView() {

        this.binding.sideBar.setTextView(this.binding.titleText);

        this.binding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position;
                // "↑" jumps to the top, "☆" to the first starred row, and any other entry uses its
                // first char; for example, "C" goes to the first row of the C section.
                if ("↑".equals(s)) {
                    position = 0;
                } else if ("☆".equals(s)) {
                    position = adapter.getStarPosition(s);
                } else {
                    position = adapter.getPositionForSection(s.charAt(0));
                }
                // -1 means the adapter found no such section, so the list stays where it is.
                if (position != -1) {
                    ScrollHelper.getInstance().scrollToPosition(binding.recyclerView, position);
                }
            }
        });
    }

    /**
     * Routes clicks by item type and view id. The heading buttons open the new-friend,
     * group-request or group-list screens. On a friend row, the delete button asks for
     * confirmation and the row body opens that friend's profile with uid and nick.
     */
    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if ((item instanceof AddressBookModel)) {
            if (view.getId() == R.id.new_friend_item) {
                navigateTo(NewFriendActivity.class);
            } else if (view.getId() == R.id.group_request_item) {
                navigateTo(GroupRequestActivity.class);
            } else if (view.getId() == R.id.group_list_item) {
                navigateTo(GroupListActivity.class);
            }
        } else if ((item instanceof FriendModel)) {
            FriendModel model = (FriendModel) item;
            if (view.getId() == R.id.delete_button) {
                new AlertDialogBuilder(activity).create()
                        .setTitle("删除好友")
                        .setMessage("确定删除好友？")
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                // position is the index clicked when the dialog opened;
                                // deleteFriend later removes the row at that index.
                                deleteFriend(model.getUid(), position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
            } else if (view.getId() == R.id.item_layout) {
                Bundle args = new Bundle();
                args.putString("uid", model.getUid());
                args.putString("nick", model.getNick());
                navigateToWithBundle(ChatPersonalInfoActivity.class, args);
            }
        }
    }

    /**
     * Asks the server to delete uid. On success it removes the row at position at once, reloads
     * the whole list, and sends a "delete" command message over the private conversation with uid.
     * A failed call leaves the list as it was.
     */
    public final void deleteFriend(final String uid, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        ApiService.createUserService()
                .delFriend(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(activity) {
                    @Override
                    public void onNext(Object response) {
                        adapter.removeItem(position);
                        loadAddressBook();
                        CommandMessage commandMessage = CommandMessage.obtain("delete", "delete");
                        Message message = Message.obtain(uid, Conversation.ConversationType.PRIVATE, commandMessage);
                        sendPrivateMessage(message);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Sends through RongIM with no push content or push data. On success the local conversation
     * with the target is removed, and the result of that removal is ignored.
     */
    public final void sendPrivateMessage(Message message) {
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                IMCenter.getInstance()
                        .removeConversation(message.getConversationType(), message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
            }

            // On failure the error code is logged. The conversation is removed only for a contact
            // notification whose operation is "Request", so for the command message from
            // deleteFriend this path only logs.
            @Override
            public void onError(Message argMessage, RongIMClient.ErrorCode rongIMErrorCode) {
                StringBuilder sb = new StringBuilder();
                sb.append("发送失败");
                sb.append(rongIMErrorCode);
                Log.e("AddressBookActivity", sb.toString());
                final MessageContent messageContent = argMessage.getContent();
                if (messageContent instanceof ContactNotificationMessage) {
                    final ContactNotificationMessage contactContent = (ContactNotificationMessage) messageContent;
                    String s = contactContent.getOperation();
                    if (s.equals("Request")) {
                        IMCenter.getInstance()
                                .removeConversation(argMessage.getConversationType(), argMessage.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                    }
                                });
                    }
                }
            }
        });
    }
}
