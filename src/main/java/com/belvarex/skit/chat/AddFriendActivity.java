/*
 * Screen for finding users by phone number and acting on each result. The search IME action calls
 * searchByPhone, which sends the trimmed phone to the searchFriend endpoint, converts the reply
 * with Gson into AddressBookModel and either fills the list or shows the empty view. Each row's
 * friend flag chooses the action: "1" opens a Rong private chat, "2" accepts a pending request,
 * anything else sends a new request. Once the server accepts an apply or accept call, a
 * ContactNotificationMessage goes to the other user over RongIM. A sent "Request" notification is
 * then removed from the sender's local conversations, while a successful accept also posts
 * ADD_FRIEND on EventBus and reruns the search so the row shows its new state.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseLoadActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AddressBookModel;
import com.belvarex.skit.dao.FriendModel;

import app.databinding.SearchBarBinding;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;

import java.util.HashMap;
import java.util.Map;

import observer.ApiObserver;
import org.greenrobot.eventbus.EventBus;
import event.MessageEvent;
import lifecycle.LifecycleEvent;
import manager.UserManager;

public class AddFriendActivity extends BaseLoadActivity<SearchBarBinding> {


    /* 请求添加好友 */
    public final void sendFriendRequest(String uid) {
        Map<String,Object> map=new HashMap<>();
        map.put("uid",uid);
        // The Rong notification is sent only from onNext, so a rejected server request never
        // reaches the other user.
        ApiService.createUserService().applyFriend(map)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver<Object>(this,true) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // 构造融云联系人通知消息
                        ContactNotificationMessage message = ContactNotificationMessage.obtain("Request", UserManager.getInstance().getUser().getUid(), uid, "加好友请求");
                        // The target id is the other user's uid, so the notice lands in the
                        // private conversation with them; the "Request" operation is what
                        // sendContactMessage checks to clean up afterwards.
                        Message msg = Message.obtain(uid, Conversation.ConversationType.PRIVATE, message);
                        // 发送消息
                        sendContactMessage(msg);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /* 接受好友请求 */
    public final void acceptFriendRequest(String uid) {
        Map<String,Object> map=new HashMap<>();
        map.put("uid",uid);
        ApiService.createUserService().acceptFriend(map)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // Posted before the notification is sent, so listeners learn of the new
                        // friend even if the Rong send later fails.
                        EventBus.getDefault().post(new MessageEvent("ADD_FRIEND"));

                        // The "AcceptResponse" operation does not match the "Request" check in
                        // sendContactMessage, so this notice stays in the local conversation as
                        // the start of the chat.
                        ContactNotificationMessage message = ContactNotificationMessage.obtain("AcceptResponse", UserManager.getInstance().getUser().getUid(), uid, "你们已经是好友了，现在可以开始聊天了");
                        Message msg = Message.obtain(uid, Conversation.ConversationType.PRIVATE, message);
                        // 发送消息
                        sendContactMessage(msg);
                        // 重新请求数据刷新列表
                        triggerSearch(AddFriendActivity.this);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /* 发送消息的方法 */
    public final void sendContactMessage(Message message) {
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                MessageContent content = message.getContent();
                if (content instanceof ContactNotificationMessage) {
                    String op = ((ContactNotificationMessage) content).getOperation();
                    // Only request notices are cleaned up: the conversation is removed first, and
                    // the sent message is deleted by its id only inside that removal's success
                    // callback, so the sender keeps no trace of the request.
                    if(op.equals("Request")){
                        // 好友请求发送成功后，删除本地会话
                        IMCenter.getInstance().removeConversation(message.getConversationType(), message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean bool) {
                                // 删除本地消息
                                IMCenter.getInstance().deleteMessages(message.getConversationType(), message.getTargetId(), new int[]{message.getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean bool) {}
                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {}
                                });
                            }
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {}
                        });
                    }
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Logs the Rong error code, for example "发送失败" followed by the code name.
                Log.e("AddFriendActivity", new StringBuilder().append("发送失败").append(errorCode).toString());
                MessageContent content = message.getContent();
                if (content instanceof ContactNotificationMessage) {
                    String op = ((ContactNotificationMessage) content).getOperation();
                    // On failure only the conversation is removed; the failed message itself is
                    // not deleted here.
                    if(op.equals("Request")){
                        IMCenter.getInstance().removeConversation(message.getConversationType(), message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {    }
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {}
                        });
                    }
                }
            }
        });
    }
    @Override
    public void initView2() {
        binding.titleBar.titleText.setText("添加好友");

        // Listeners are attached before the list is configured; search results need both the text
        // field listener and the adapter set up by the following calls.
        initListeners();
        // Load-on-init is off, so the list stays empty until the user submits a search.
        setPageConfig(new AdapterBuilder.Builder()
                .register(FriendModel.class, AddFriendViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setLoadOnInit(false)
                .build());
        setupRecyclerView();
        setupRefresh();
        // Each search sends one request with no page parameter, so there is nothing more to load.
        setLoadMoreEnabled(Boolean.FALSE);
    }
    public final void initListeners() {
        binding.titleBar.backButton.setOnClickListener(v -> {
            // The keyboard is hidden before finish so it does not stay open over the previous
            // screen.
            AppUtils.hideKeyboard(AddFriendActivity.this, binding.editText);
            finish();
        });
        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action even when the text is empty, so an empty
            // query just hides the keyboard and sends nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.hideKeyboard(this);
                if (!TextUtils.isEmpty(binding.editText.getText().toString())) {
                    triggerSearch(this);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onItemClick(int position, View view) {
        FriendModel fm = (FriendModel) adapter.getItem(position);
        if (view.getId() == R.id.F4) {
            // The same flag codes as the row labels in AddFriendViewHolder: "1" chat, "2" accept,
            // any other value sends a request.
            if ("1".equals(fm.getFriend())) {
                RongIM.getInstance().startPrivateChat(activity,fm.getUid(),fm.getNick());
            } else if ("2".equals(fm.getFriend())) {
                acceptFriendRequest(fm.getUid());
            } else {
                sendFriendRequest(fm.getUid());
            }
        }else if(view.getId()== R.id.Q0){
            Bundle bundle =new Bundle();
            bundle.putString("uid",fm.getUid());
            bundle.putString("nick",fm.getNick());
            // The profile screen receives only the uid and nickname of the tapped row.
            navigateToWithBundle(ChatPersonalInfoActivity.class,bundle);
        }
    }

    /* 手机号搜索 */
    public final void searchByPhone() {

        Map<String,Object> map=new HashMap<>();
        // The check in initListeners looks at the untrimmed text, so a query of only spaces still
        // gets here and sends an empty phone.
        map.put("phone",binding.editText.getText().toString().trim());

        ApiService.createUserService().searchFriend(map)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver<Object>(this,true) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        Gson gson =new Gson();
                        // The observer is typed as Object, so the reply is serialized back to JSON
                        // and parsed again to get a typed AddressBookModel.
                        AddressBookModel ab=gson.fromJson(gson.toJson(o),AddressBookModel.class);
                        // An empty or missing list clears the adapter before showing the empty
                        // view, so rows from an earlier search do not remain.
                        if(!(AppUtils.isEmpty(ab.getList()))){
                            hideEmptyView();
                            adapter.setItems(ab.getList());
                        }else{
                            adapter.clear();
                            showDefaultEmpty();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public SearchBarBinding createContentBinding(LayoutInflater inflater) {
        return SearchBarBinding.inflate(inflater);
    }

    /**
     * Shared entry used by both the search action and the accept success path to rerun the current
     * phone query.
     */
    public static void triggerSearch(AddFriendActivity addFriendActivity) {
        addFriendActivity.searchByPhone();
    }}
