/*
 * Lets the user pick contacts from a pinyin-sorted list and then create a group, add the picks to
 * an existing group, remove picked members from it, or mention one member. Which of these happens
 * depends on the "type" and "isAddGroupMember" intent extras read in initView2. Data comes from a
 * server call (address book or group members) and passes through updateContactList into contacts
 * and the adapter. onItemClick toggles each FriendModel's isSelect flag and mirrors it in
 * selectedFriends. The title bar's right button reads selectedFriends and calls createGroup,
 * joinGroup or quitGroup, which notify the group or app and close the screen one second later.
 */
package com.belvarex.skit.chat;

import com.jakewharton.rxbinding2.widget.RxTextView;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import app.chat.rong.PinyinComparator;
import app.chat.rong.ScrollHelper;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseLoadOtherActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.bean.AddressBookModel;
import com.belvarex.skit.dao.FriendModel;
import com.belvarex.skit.dao.GroupModel;

import manager.MessageSender;
import manager.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.rong.imkit.RongIM;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import event.MessageEvent;

import observer.ApiObserver;
import observer.ApiSubscriber;

import dialog.AlertDialogBuilder;

import app.databinding.ContactListBinding;

// 创建群聊
public class CreateGroupActivity extends BaseLoadOtherActivity<ContactListBinding> {

    /**
     * createType comes from the "type" extra; addMemberMode from "isAddGroupMember", read only
     * when createType is 0, so it stays 0 (create a group) in every other case.
     */
    public int createType, addMemberMode;
    /**
     * groupId is the group being edited; groupUid is compared with the current user's uid to
     * decide whether hintText is shown.
     */
    public String groupId, groupUid;
    public PinyinComparator pinyinComparator;
    /**
     * Holds the same FriendModel objects as contacts, kept in step with their isSelect flags by
     * onItemClick; every uid, nick and avatar list sent to the server or chat SDK is built from
     * it.
     */
    public List<FriendModel> selectedFriends = new ArrayList<>();
    /**
     * The full list last passed to updateContactList, sorted by pinyinComparator; search filters
     * read from it, and it stays null until a server response arrives.
     */
    public List<FriendModel> contacts;

    /**
     * Supplies the view binding the base activity uses as the binding field.
     */
    @Override
    public ContactListBinding inflateBinding(LayoutInflater inflater) {
        return ContactListBinding.inflate(inflater);
    }

    @Override
    public void initView2() {
        // The cursor stays hidden until the search box is tapped; bindClickListeners turns it on.
        binding.searchInput.setCursorVisible(false);
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        pinyinComparator = PinyinComparator.getInstance();
        bindClickListeners();
        // The adapter shows FriendModel rows with CreateGroupViewHolder and String rows with
        // AddressBookFooterViewHolder; pull-to-refresh and load-more are both turned off.
        applyConfig(new AdapterBuilder.Builder()
                .register(FriendModel.class, CreateGroupViewHolder.class)
                .register(String.class, AddressBookFooterViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setRefreshEnabled(false)
                .build());
        setupRefresh();
        setupRecyclerView();
        setLoadMoreEnabled(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            createType = extras.getInt("type");
            groupUid = extras.getString("groupUid");
            // Only type 0 reads groupId and the member mode; any other type, or no extras at all,
            // falls through to plain group creation from the address book.
            if (createType == 0) {
                groupId = extras.getString("groupId");
                addMemberMode = extras.getInt("isAddGroupMember");
                // Mode 2 lists the group's other members for removal with a "确定" button, which
                // loadGroupMembers later relabels "删除".
                if (addMemberMode == 2) {
                    binding.titleBar.titleText.setText("选择联系人");
                    binding.titleBar.rightText.setText("确定");
                    loadGroupMembers(null, addMemberMode, groupId);
                } else if (addMemberMode == 3) {
                    binding.titleBar.titleText.setText("选择联系人");
                    binding.titleBar.rightText.setVisibility(View.GONE);
                    loadGroupMembers(null, addMemberMode, groupId);
                } else if (addMemberMode == 1) {
                    binding.titleBar.titleText.setText("选择联系人");
                    binding.titleBar.rightText.setText("确定");
                    loadAddressBook(true);
                } else {
                    loadAddressBook(false);
                }
            } else {
                binding.titleBar.titleText.setText("创建群聊");
                binding.titleBar.rightText.setText("确定");
                loadAddressBook(false);
            }
        } else {
            binding.titleBar.titleText.setText("创建群聊");
            binding.titleBar.rightText.setText("确定");
            loadAddressBook(false);
        }
        // The side index bar reports letters; "↑" jumps to the top, any other letter scrolls to
        // its section's first row, and a -1 lookup (no contacts under that letter) is ignored.
        binding.sideBar.setTextView(binding.indexText);
        binding.sideBar.setOnTouchingLetterChangedListener(s -> {
            // 右侧索引条点击
            int pos = "↑".equals(s) ? 0 : adapter.getPositionForSection(s.charAt(0));
            if (pos != -1) {
                ScrollHelper.getInstance().scrollToPosition(binding.list, pos);
            }
        });
        // Registered after the mode branches so searches filter whichever list the chosen mode
        // loads.
        bindSearchListeners();
        refreshManageVisibility();
    }

    /**
     * Wires the mention-all hint, back button, search box and the mode-dependent confirm button.
     */
    public final void bindClickListeners() {
        binding.hintText.setOnClickListener(v -> sendAllMessageAndFinish());
        binding.titleBar.backButton.setOnClickListener(v -> {
            AppUtils.hideKeyboard(this, binding.searchInput);
            finish();
        });
        binding.searchInput.setOnClickListener(v -> binding.searchInput.setCursorVisible(true));
        // The confirm button's action depends on addMemberMode: 0 creates a group, 1 adds members,
        // 2 removes members; mode 3 hides the button.
        binding.titleBar.rightLayout.setOnClickListener(v -> {
            AppUtils.hideKeyboard(this, binding.searchInput);
            String memberUids = getMemberUidsWithSelf();
            if (addMemberMode == 0) {
                // Needs at least two picked friends, so with the current user a new group has
                // three or more members.
                if (TextUtils.isEmpty(memberUids) || isSelectionTooFew()) {
                    ToastUtil.show(this, "请选择两个群成员");
                } else {
                    // The avatar list is built here but createGroup receives only uids, a name and
                    // an empty portrait.
                    getMemberAvatars();
                    createGroup(getMemberUidsWithSelf(), buildGroupName(), "");
                }
            } else if (addMemberMode == 1) {
                if (TextUtils.isEmpty(getSelectedUids())) {
                    ToastUtil.show(this, "请选择群成员");
                } else {
                    String uidsStr = getSelectedUids();
                    joinGroup(uidsStr);
                }
            } else if (addMemberMode == 2) {
                // 删除后群成员不足三人时提示解散
                if (contacts.size() - getSelectedCount() < 2) {
                    new AlertDialogBuilder(this).create()
                            .setMessage("群人数少于三人将解散，是否解散").setNegativeButton("取消").setPositiveButton("确定")
                            .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isGroupManager", true);
                                    EventBus.getDefault().post(new MessageEvent(bundle, "QUIT_GROUP"));
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).show();
                } else {
                    // Removal with enough members left still needs at least one pick.
                    if (TextUtils.isEmpty(getSelectedUids())) {
                        ToastUtil.show(this, "请选择群成员");
                    } else {
                        String uidsStr = getSelectedUids();
                        quitGroup(uidsStr);
                    }
                }
            }
        });
    }

    /**
     * Two search paths share one filter: the keyboard search action (trimmed query, hides the
     * keyboard) and live typing (untrimmed, debounced). Both do a substring match on the nickname
     * and keep the pinyin order.
     */
    public final void bindSearchListeners() {
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Before any list has loaded there is nothing to filter, but the action is still
                // consumed.
                if (contacts == null) return true;
                String query = binding.searchInput.getText().toString().trim();
                List<FriendModel> results = new ArrayList<>();
                if (!TextUtils.isEmpty(query)) {
                    for (FriendModel c : contacts) {
                        if (c.getNick().contains(query)) results.add(c);
                    }
                    Collections.sort(results, pinyinComparator);
                    // Only the adapter gets the filtered list; contacts and selectedFriends stay
                    // whole, so picks survive a search.
                    adapter.setItems(results);
                } else {
                    adapter.setItems(contacts);
                }
                AppUtils.hideKeyboard(this, binding.searchInput);
                return true;
            }
            return false;
        });
        RxTextView.textChanges(binding.searchInput)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Function<CharSequence, ObservableSource<List<FriendModel>>>() {
                    @Override
                    public ObservableSource<List<FriendModel>> apply(CharSequence input) {
                        // Unlike the search action, the query is not trimmed, so a lone space
                        // matches only nicks containing a space.
                        String query = input.toString();
                        if (contacts == null) return Observable.just(new ArrayList<FriendModel>());
                        if (!TextUtils.isEmpty(query)) {
                            List<FriendModel> results = new ArrayList<>();
                            for (FriendModel c : contacts) {
                                if (c.getNick().contains(query)) results.add(c);
                            }
                            Collections.sort(results, pinyinComparator);
                            adapter.setItems(results);
                        } else {
                            adapter.setItems(contacts);
                        }
                        // The adapter has already been updated above; the returned list is only
                        // used for the log line below.
                        return Observable.just(adapter.getItems());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FriendModel>>() {
                    @Override
                    public void accept(List<FriendModel> results) {
                        System.out.println("binding=======搜索到" + results.size() + "条数据");
                    }
                });
    }

    /**
     * Fetches the address book; with isAddGroup true the list is passed to loadGroupMembers to
     * drop current members, otherwise it is shown as is.
     */
    public final void loadAddressBook(boolean isAddGroup) {
        ApiService.createUserService().getAddressBook()
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        // Round-trips the untyped response through JSON to map it onto
                        // AddressBookModel.
                        AddressBookModel model = gson.fromJson(gson.toJson(o), AddressBookModel.class);
                        List<FriendModel> list = model.getList();
                        // An empty or missing list leaves the screen as it was.
                        if (!AppUtils.isEmpty(list)) {
                            if (isAddGroup) {
                                loadGroupMembers(list, addMemberMode, groupId);
                            } else {
                                updateContactList(list);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the members of group gid and, by mode, either subtracts them from preselected (mode
     * 1) or lists them minus the current user (modes 2 and 3). Mode 1 needs a non-null
     * preselected.
     */
    public final void loadGroupMembers(List<FriendModel> preselected, int mode, String gid) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", gid);
        ApiService.createUserService().getGroupMembers(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        List<FriendModel> members = gson.fromJson(gson.toJson(o), AddressBookModel.class).getList();
                        if (mode == 1) {
                            List<FriendModel> remaining = new ArrayList<>();
                            remaining.addAll(preselected);
                            // Removes every address-book entry whose uid matches a group member;
                            // e.g. address book A, B, C and members B, X leave A and C.
                            for (FriendModel m : members) {
                                for (FriendModel existing : preselected) {
                                    if (existing.getUid().equals(m.getUid())) {
                                        remaining.remove(existing);
                                    }
                                }
                            }
                            updateContactList(remaining);
                        } else if (mode == 2) {
                            // The count in the title includes the current user, though the list
                            // below leaves them out.
                            binding.titleBar.titleText.setText(String.format(Locale.getDefault(), "聊天成员(%s)", members.size()));
                            binding.titleBar.rightText.setText("删除");
                            List<FriendModel> others = new ArrayList<>();
                            for (int i = 0; i < members.size(); i++) {
                                if (!members.get(i).getUid().equals(UserManager.getInstance().getUser().getUid())) {
                                    others.add(members.get(i));
                                }
                            }
                            updateContactList(others);
                        } else if (mode == 3) {
                            binding.titleBar.titleText.setText(String.format(Locale.getDefault(), "聊天成员(%s)", members.size()));
                            binding.titleBar.rightText.setVisibility(View.GONE);
                            List<FriendModel> others = new ArrayList<>();
                            for (int i = 0; i < members.size(); i++) {
                                if (!members.get(i).getUid().equals(UserManager.getInstance().getUser().getUid())) {
                                    others.add(members.get(i));
                                }
                            }
                            updateContactList(others);
                        }
                    }
                });
    }

    /**
     * Used in mention mode: builds a chat-SDK UserInfo from the tapped contact, hands it to the
     * mention manager and closes the picker.
     */
    public void mentionMember(FriendModel model) {
        UserInfo userInfo = new UserInfo(model.getUid(), model.getNick(), Uri.parse(model.getAvatar()));
        RongMentionManager.getInstance().mentionMember(userInfo);
        finish();
    }

    /**
     * Posts GROUP_ALL_MESSAGE and closes; reachable only through hintText, which
     * refreshManageVisibility shows only to the user matching groupUid.
     */
    public void sendAllMessageAndFinish() {
        EventBus.getDefault().post(new MessageEvent("GROUP_ALL_MESSAGE"));
        finish();
    }

    /**
     * The current user is not in selectedFriends, so this is true with 0 or 1 picks.
     */
    public boolean isSelectionTooFew() {
        return selectedFriends.size() < 2;
    }

    public int getSelectedCount() {
        return selectedFriends.size();
    }

    /**
     * Builds a default name from the current user's nick followed by at most four picked nicks,
     * joined with AppUtils.join, then cut to 20 characters.
     */
    public String buildGroupName() {
        List<String> names = new ArrayList<>();
        names.add(UserManager.getInstance().getUser().getNick());
        // count starts at 1 for the current user, so names stop growing at five entries; with six
        // picks only the first four picked nicks are used.
        for (int i = 0, count = 1; i < selectedFriends.size(); i++) {
            FriendModel friend = selectedFriends.get(i);
            if (count < 5) {
                names.add(friend.getNick());
                count++;
            }
        }
        String joined = AppUtils.join(names, ",");
        if (joined.length() > 20) joined = joined.substring(0, 20);
        return joined;
    }

    /**
     * Comma-joined uids with the current user first, as sent in the "members" field when creating
     * a group.
     */
    public String getMemberUidsWithSelf() {
        List<String> uids = new ArrayList<>();
        uids.add(UserManager.getInstance().getUser().getUid());
        for (int i = 0; i < selectedFriends.size(); i++) {
            uids.add(selectedFriends.get(i).getUid());
        }
        return AppUtils.join(uids, ",");
    }

    public List<String> getMemberAvatars() {
        List<String> avatars = new ArrayList<>();
        avatars.add(UserManager.getInstance().getUser().getAvatar());
        for (int i = 0; i < selectedFriends.size(); i++) {
            avatars.add(selectedFriends.get(i).getAvatar());
        }
        return avatars;
    }

    /**
     * Comma-joined uids of the picks only, without the current user; the add and remove calls use
     * this.
     */
    public String getSelectedUids() {
        List<String> uids = new ArrayList<>();
        for (int i = 0; i < selectedFriends.size(); i++) {
            uids.add(selectedFriends.get(i).getUid());
        }
        return AppUtils.join(uids, ",");
    }

    /**
     * List forms of the picked uids and nicks, used to fill the group notification data after an
     * add or remove.
     */
    public List<String> getSelectedUidList() {
        List<String> uids = new ArrayList<>();
        for (int i = 0; i < selectedFriends.size(); i++) {
            uids.add(selectedFriends.get(i).getUid());
        }
        return uids;
    }

    public List<String> getSelectedNicks() {
        List<String> nicks = new ArrayList<>();
        for (int i = 0; i < selectedFriends.size(); i++) {
            nicks.add(selectedFriends.get(i).getNick());
        }
        return nicks;
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item instanceof FriendModel) {
            FriendModel contact = (FriendModel) item;
            if (addMemberMode == 3) {
                mentionMember(contact);
            } else {
                if (contact.getIsSelect() == 0) {
                    contact.setIsSelect(1);
                    selectedFriends.add(contact);
                } else {
                    // The contains check guards against a contact already flagged as picked but
                    // not in the list.
                    if (selectedFriends.contains(contact)) selectedFriends.remove(contact);
                    contact.setIsSelect(0);
                }
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Creates the group on the server, caches its id, name and portrait in the chat SDK, and opens
     * the new group chat unless createType is 3.
     */
    public final void createGroup(String members, String groupName, String portrait) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", groupName);
        params.put("members", members);
        ApiService.createUserService().createGroup(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiSubscriber(activity) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        GroupModel model = gson.fromJson(gson.toJson(o), GroupModel.class);
                        RongIM.getInstance().refreshGroupInfoCache(new Group(model.getGroupId(), groupName, Uri.parse(portrait)));
                        if (createType != 3) {
                            RongIM.getInstance().startGroupChat(activity, model.getGroupId(), groupName);
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", model.getGroupId());
                        bundle.putString("groupName", groupName);
                        intent.putExtras(bundle);
                        // Result code 10011 carries the new groupId and groupName back to the
                        // caller.
                        setResult(10011, intent);
                        // Closes one second after success rather than at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Adds the picked uids to groupId on the server, then sends an "Add" group notification naming
     * the operator and new members.
     */
    public final void joinGroup(String uids) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("members", uids);
        ApiService.createUserService().joinGroup(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        GroupNotificationMessageData data = new GroupNotificationMessageData();
                        data.setOperatorNickname(UserManager.getInstance().getUser().getNick());
                        data.setTargetUserIds(getSelectedUidList());
                        data.setTargetUserDisplayNames(getSelectedNicks());
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        GroupNotificationMessage notiMessage = GroupNotificationMessage.obtain(
                                UserManager.getInstance().getUser().getUid(),
                                "Add", json, "新成员加入群");
                        // Wraps the notification as a group-conversation message for groupId and
                        // posts REFRESH_GROUP_INFO so other screens reload the group.
                        Message finalMessage = Message.obtain(groupId, Conversation.ConversationType.GROUP, notiMessage);
                        MessageSender.getInstance().sendMessage(finalMessage);
                        EventBus.getDefault().post(new MessageEvent("REFRESH_GROUP_INFO"));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Removes the picked uids from groupId; the server field here is "uid", not "members". On
     * success it sends a "Kicked" notification the same way joinGroup sends "Add".
     */
    public final void quitGroup(String uids) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("uid", uids);
        ApiService.createUserService().groupQuit(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        GroupNotificationMessageData data = new GroupNotificationMessageData();
                        data.setOperatorNickname(UserManager.getInstance().getUser().getNick());
                        data.setTargetUserIds(getSelectedUidList());
                        data.setTargetUserDisplayNames(getSelectedNicks());
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        GroupNotificationMessage notiMessage = GroupNotificationMessage.obtain(
                                UserManager.getInstance().getUser().getUid(),
                                "Kicked", json, "成员被管理员踢出");
                        Message finalMessage = Message.obtain(groupId, Conversation.ConversationType.GROUP, notiMessage);
                        MessageSender.getInstance().sendMessage(finalMessage);
                        EventBus.getDefault().post(new MessageEvent("REFRESH_GROUP_INFO"));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Replaces contacts with list, sorts it in place by pinyin and shows it. The old list is
     * cleared first, so any holder of that old reference sees it empty.
     */
    public final void updateContactList(List<FriendModel> list) {
        if (contacts != null && contacts.size() > 0) {
            contacts.clear();
        }
        contacts = list;
        Collections.sort(contacts, pinyinComparator);
        adapter.setItems(contacts);
    }

    /**
     * hintText starts hidden and is shown only to a logged-in user whose uid equals groupUid; a
     * null or empty groupUid keeps it hidden.
     */
    public final void refreshManageVisibility() {
        binding.hintText.setVisibility(View.GONE);
        if (UserManager.getInstance().isLogin()) {
            if (groupUid != null && !groupUid.isEmpty() && groupUid.equals(UserManager.getInstance().getUser().getUid())) {
                binding.hintText.setVisibility(View.VISIBLE);
            }
        }
    }
}
