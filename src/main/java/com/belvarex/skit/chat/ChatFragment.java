/*
 * Hosts the chat tab: it embeds a conversation list, wires the search, status and menu buttons,
 * and keeps the RongIM connection up for the logged-in user. A scan started from the menu returns
 * through scanLauncher into handleScanResult. That method reads a ticket from the scanned text and
 * joins an ordinary or an ultra group through the user service. initView runs the startup
 * sequence: listeners, any pending status icon, the connection listener, a connect with the stored
 * token, then a user reload that connects again. connectRongIm and loadUserInfo call each other
 * when the token has expired, and the user record held by UserManager is the state they share.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseFragment;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.GroupModel;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.dialog.ChatMenuPopup;
import com.belvarex.skit.login.LoginActivity;
import com.belvarex.skit.main.CaptureActivity;

import databinding.FragmentChatBinding;

import dialog.AlertDialogBuilder;

import event.MessageEvent;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lifecycle.FragmentEvent;

import manager.MessageSender;
import manager.UserManager;

import observer.ApiObserver;
import observer.ApiSubscriber;

import ui.state.Side;

import com.lxj.xpopup.XPopup;

public class ChatFragment extends BaseFragment<FragmentChatBinding> {

    /**
     * Created in the constructor so it exists before the fragment reaches the created state, which
     * AndroidX requires of registerForActivityResult. Within this class it is launched only from
     * the menu's scan item.
     */
    public ActivityResultLauncher<Intent> scanLauncher;
    /** The last contact status set, shown on the status icon once the view exists. */
    public String contactStatus;

    public ChatFragment() {
        scanLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleScanResult(result) // 回调方法
        );
    }

    /**
     * Only result code 161 is acted on; any other code returns silently. It parses the Ticket and
     * Type query parameters from the extras' qr_scan_result string. A result whose query holds
     * Ticket=abc and Type=3 calls joinUltraGroup("abc"), while Ticket=abc with Type=1 or with no
     * Type calls joinGroup("abc").
     */
    private void handleScanResult(ActivityResult result) {
        if(result.getResultCode()==161){
            Intent data = result.getData();
            // 处理扫描结果，取出data中的结果
            Bundle bundle = data.getExtras();
            if(bundle==null){
                ToastUtil.show(getActivity(), "二维码信息错误");
                return;
            }
            String resultData = bundle.getString("qr_scan_result");
            // An empty or missing result string falls through with no message at all.
            if(!TextUtils.isEmpty(resultData)){
                Uri uri = Uri.parse(resultData);
                String ticket = uri.getQueryParameter("Ticket");
                String type = uri.getQueryParameter("Type");

                if(!TextUtils.isEmpty(ticket)){
                    // Login is checked here rather than when the scan starts, because the menu's
                    // scan item opens the camera without a login check.
                    if(UserManager.getInstance().isLogin()){
                        // Type 3 selects the ultra group; any other number joins an ordinary
                        // group. Type is only read once a ticket is present.
                        if("3".equals(type)){
                            joinUltraGroup(ticket);
                        }else {
                            joinGroup(ticket);
                        }
                    }else {
                        ToastUtil.show(getContext(), "请先登录");
                    }

                }else {
                    //二维码错误
                    if(!resultData.contains("inviteCode")){
                        ToastUtil.show(getActivity(), "二维码信息错误");
                    }
                }
            }

        }
    }

    /**
     * Fetches the user record and rebuilds it as a UserModel by round-tripping the untyped
     * response through Gson's JSON form. It then stores the model in UserManager and reconnects,
     * so a token newly issued by the server is used at once. This is also the recovery path when a
     * connect attempt reports an expired token.
     */
    public final void loadUserInfo() {

        // The base class transformers apply in this order: lifecycle binding to DESTROY,
        // scheduling, then result handling with false as its flag, where the two join methods pass
        // true.
        ApiService.createUserService()
            .getUserInfo()
            .compose(bindLifecycle(FragmentEvent.DESTROY))
            .compose(getSchedulerTransformer())
            .compose(handleResult(false))
            .subscribe(new ApiSubscriber<Object>(getActivity()) {
                @Override
                public void onNext(Object data) {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(data);
                    UserModel model = gson.fromJson(jsonStr, UserModel.class);
                    UserManager.getInstance().setUser(model);
                    connectRongIm(); // 重新连接融云
                }

                @Override
                public void onError(Throwable ex) {
                    super.onError(ex);
                }
            });
    }

    /**
     * 加入群组
     */
    public final void joinGroup(String ticket){
        // The request body carries only the scanned ticket.
        Map<String, Object> param = new HashMap<>();
        param.put("ticket", ticket);
        ApiService.createUserService().joinGroup(param)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver<Object>(getActivity()) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(o);
                        GroupModel model = gson.fromJson(jsonStr, GroupModel.class);
                        String groupId = model.getGroupId();
                        UserModel currentUser = UserManager.getInstance().getUser();
                        // The group chat screen opens before the join notice is built and sent, so
                        // opening it does not wait on the send.
                        RongIM.getInstance().startGroupChat(getActivity(),  model.getGroupId(), "");
                        //发出一条 加群信息
                        // 1. 构建 GroupNotificationMessageData
                        GroupNotificationMessageData data = new GroupNotificationMessageData();
                        // 2. 添加操作者和新成员信息
                        data.setOperatorNickname(currentUser.getNick()); // 操作者昵称
                        // The joining user is both the operator and the single target, so each
                        // list holds one entry: the user's uid and nick at index 0.
                        List<String> targetUserIds = new ArrayList<>();
                        List<String> targetUserDisplayNames = new ArrayList<>();
                        targetUserIds.add(currentUser.getUid());
                        targetUserDisplayNames.add(currentUser.getNick());
                        data.setTargetUserIds(targetUserIds);
                        data.setTargetUserDisplayNames(targetUserDisplayNames);

                        // 3. 序列化 GroupNotificationMessageData 到字符串格式
                        Gson gson1 = new Gson();
                        // The notification data travels as a JSON string in the message's extra
                        // field, paired with the Add operation.
                        String extra = gson1.toJson(data);

                        // 4. 创建 GroupNotificationMessage 消息
                        GroupNotificationMessage groupNotificationMessage = GroupNotificationMessage.obtain(
                                currentUser.getUid(),  // 发送者用户ID
                                "Add",  // 操作类型，这里为“Add”表示添加成员
                                extra,  // 通知数据（GroupNotificationMessageData）
                                "新成员加入群"  // 消息内容
                        );

                        // 5. 创建群组消息
                        Message message = Message.obtain(
                                model.getGroupId(),  // 群ID
                                Conversation.ConversationType.GROUP,  // 会话类型为群聊
                                groupNotificationMessage
                        );
                        // Addressed to the group id parsed from the server's GroupModel, as a
                        // GROUP conversation.
                        MessageSender.getInstance().sendMessage(message);


                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * 加入超级群
     */
    public final void joinUltraGroup(String ticket) {
        Map<String, Object> param = new HashMap<>();
        param.put("ticket", ticket);

        ApiService.createUserService().joinUltraGroup(param)
                .compose(bindLifecycle(FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver<Object>(getActivity()) {

                    // Unlike joinGroup, success neither opens a chat nor sends a notice. It only
                    // posts REMOVE_ULTRA_CONVERSATION on the default EventBus for its subscribers
                    // to handle.
                    @Override
                    public void onNext(Object o) {

                        EventBus.getDefault().post(new MessageEvent("REMOVE_ULTRA_CONVERSATION"));

                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);


                    }
                });

    }

    /** Keeps the status and shows it on the status icon now, or when the view is made. */
    public void setContactStatus(String status) {
        contactStatus = status;
        // Before the view exists, binding is null, so the value is only stored and initView
        // applies it later.
        if (binding != null) {
            updateStatusIcon(status);
        }
    }

    public void updateStatusIcon(String useConvert) {
        // Only the exact string 0 shows the inactive icon; any other value, null included, shows
        // the active one. It dereferences binding, so callers need a created view.
        if(!"0".equals(useConvert)) {
            binding.statusIcon.setImageResource(R.mipmap.ic_status_active);
        } else {
            binding.statusIcon.setImageResource(R.mipmap.ic_status_inactive);
        }
    }

    public final void bindClickListeners() {
        // Search, the status icon, and the menu's add-friend and create-group items share one
        // gate. Logged-in users reach the target screen, and everyone else is sent to
        // LoginActivity.
        binding.searchView.setOnClickListener(view -> {
            if (UserManager.getInstance().isLogin()) {
               navigateTo(SearchChatActivity.class);
            } else {
                navigateTo(LoginActivity.class);
            }

        });

        binding.statusIcon.setOnClickListener(view -> {
            if (UserManager.getInstance().isLogin()) {
                navigateTo(AddressBookActivity.class);
            } else {
                navigateTo(LoginActivity.class);
            }
        });

        // The popup is anchored to the tapped more button, placed on its right side, and closes on
        // a touch outside it.
        binding.moreView.setOnClickListener(view -> {
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .dismissOnTouchOutside(true)
                    .shadowBgColor(AppUtils.getColor(getContext(), R.color.popup_background))
                    .hasBlurBg(true)
                    .hasStatusBar(true)
                    .atView(view)
                    .popupPosition(Side.Right)
                    .isViewMode(false)
                    .hasShadowBg(false)
                    .asCustom( new ChatMenuPopup(getContext()).setListener(new ChatMenuPopup.ChatMenuListener() {
                        @Override
                        public void onScan() {
                            // Scanning is open to everyone; handleScanResult checks login once a
                            // ticket has been read.
                            Intent towerIntent = new Intent(getContext(), CaptureActivity.class);
                            scanLauncher.launch(towerIntent);
                        }

                        @Override
                        public void onAddFriend() {
                            if (UserManager.getInstance().isLogin()) {
                                navigateTo(AddFriendActivity.class);
                            } else {
                                navigateTo(LoginActivity.class);
                            }
                        }

                        @Override
                        public void onCreateGroup() {
                            if (UserManager.getInstance().isLogin()) {
                                navigateTo(CreateGroupActivity.class);
                            } else {
                                navigateTo(LoginActivity.class);
                            }
                        }
                    })).show();
        });
    }

    /**
     * Does nothing unless the user is logged in and holds a non-empty token. A launch before any
     * user data has been stored therefore skips connecting, and loadUserInfo connects later.
     */
    public final void connectRongIm() {
        if(UserManager.getInstance().isLogin()){
            String token = UserManager.getInstance().getUser().getRonToken();
            if (!TextUtils.isEmpty(token)) {
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                        StringBuilder msg = new StringBuilder();
                        msg.append("初始化失败 : ");
                        msg.append(connectionErrorCode.getValue());
                        // An expired token triggers loadUserInfo, which fetches a fresh token and
                        // calls this method again. A timeout and every other error code are left
                        // alone.
                        if (connectionErrorCode.equals(
                                RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                            // 从 APP 服务获取新 token，并重连。
                            loadUserInfo();
                        } else if (connectionErrorCode.equals(
                                RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                            // 连接超时，不做处理
                        }
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                    }
                });
            }
        }
    }

    @Override
    public void onLazyLoad() {
        // Replaces whatever occupies conversation_container with a new list fragment, so a
        // repeated call swaps the list instead of stacking a second one. The commit is
        // asynchronous, so the child is attached after this method returns.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DreamConversationListFragment conversationList = new DreamConversationListFragment();
        fragmentTransaction.replace(R.id.conversation_container, conversationList);

        fragmentTransaction.commit();
    }

    @Override
    public void initView() {
        // Listeners come first because they and updateStatusIcon need binding. A status set before
        // the view existed is applied here.
        bindClickListeners();
        if (contactStatus != null) {
            updateStatusIcon(contactStatus);
        }
        // The status listener is registered before connecting, so changes caused by the connect
        // reach it. connectRongIm uses the stored token, and loadUserInfo then connects again with
        // the token it fetches.
        observeConnectionStatus();
        connectRongIm();
        loadUserInfo();
        // Installs a static listener on PermissionCheckUtil that shows an explanation dialog for
        // each permission request. The user's confirm or cancel is passed back through the
        // callback as confirmed or cancelled.
        PermissionCheckUtil.setRequestPermissionListListener(
                new PermissionCheckUtil.IRequestPermissionListListener() {
                    @Override
                    public void onRequestPermissionList(Context context, List<String> list, final PermissionCheckUtil.IPermissionEventCallback callback) {

                        // The branches are checked in order, and the first match wins. A list with
                        // READ_MEDIA_IMAGES and CAMERA gets the media text, CAMERA without
                        // RECORD_AUDIO falls through to the general text, and RECORD_AUDIO alone
                        // gets the voice text.
                        String message = "";
                        if (list.contains(android.Manifest.permission.READ_MEDIA_IMAGES)
                                || list.contains(android.Manifest.permission.READ_MEDIA_VIDEO)) {
                            message = "选取视频图片发送视频图片消息时，需申请添加读取媒体图像和视频权限和支持功能正常使用";
                        } else if (list.contains(android.Manifest.permission.CAMERA) && list.contains(android.Manifest.permission.RECORD_AUDIO)) {
                            message = "发送小视频消息时，需申请添麦克风权限和相机权限支持功能正常使用";
                        } else if (list.contains(android.Manifest.permission.RECORD_AUDIO)) {
                            message = "发送语音消息时，需申请麦克风权限支持功能的正常使用！";
                        } else {
                            message = "发送语音、视频、图片、文件消息时，需申请存储权限或者麦克风相机权限支持功能正常使用";
                        }
                        new AlertDialogBuilder(context)
                                .create()
                                .setTitle(context.getString(R.string.permission_request_title))
                                .setMessage(message)
                                .setListener(new AlertDialogBuilder.ConfirmDialogListener() {

                                    @Override
                                    public void onConfirm() {
                                        callback.confirmed();
                                    }

                                    @Override
                                    public void onCancel() {
                                        callback.cancelled();
                                    }
                                })
                                .show();

                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The status listener is set on RongIM globally, and its anonymous class refers to this
        // fragment. Clearing it here stops callbacks into a destroyed fragment.
        RongIM.setConnectionStatusListener(null);
    }

    @Override
    public FragmentChatBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentChatBinding.inflate(inflater, container, false);
    }

    public final void observeConnectionStatus() {
        // Each status case only breaks, so the listener receives changes without acting on them.
        // KICKED_OFFLINE_BY_OTHER_CLIENT likewise ends the switch with no action.
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus){
                    case CONNECTED://连接成功。
                        break;
                    case SIGN_OUT://用户登出。
                        break;
                    case CONNECTING://连接中。
                        break;
                    case UNCONNECTED://未连接。
                        break;
                    case NETWORK_UNAVAILABLE://网络不可用。
                        break;
                    case TOKEN_INCORRECT://token 错误。
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                }
            }
        });
    }

}
