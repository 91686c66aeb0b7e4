/*
 * Runs the private-chat settings page for one user. initView2 reads uid, nick, from, groupId and
 * isGroupManager from the intent extras, wires the click handlers, decides which rows are visible,
 * then starts two requests. loadChatUserInfo fills the header and the contact button and attaches
 * the star switch listener, which calls setStarFriend. loadMuteWhiteList sets the ignored switch
 * from the group's mute white list. Toggling that switch only posts an EventBus event and makes no
 * request. The request methods need chatUid and groupId to be set first, and friend stays null
 * until the user info arrives.
 */
package com.belvarex.skit.chat;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import app.databinding.SettingsItemBinding;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.ApiService;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AddressBookModel;
import com.belvarex.skit.dao.FriendModel;

import lifecycle.LifecycleEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.UserManager;

import event.MessageEvent;

import observer.ApiObserver;

/**
 * 描述：私聊设置界面（ChatPersonalInfo : ChatPersonalInfoActivity）
 */
public class ChatPersonalInfoActivity extends BaseActivity<SettingsItemBinding> {


    /**
     * Set from the "uid" extra in initView2 and read at request and click time by the star,
     * white-list, ban and ignored-switch code.
     */
    public String chatUid;
    public String groupId;
    /**
     * Null until loadChatUserInfo succeeds, so the contact button checks it before use.
     */
    public FriendModel friend;

    /**
     * Linear scan that returns true on the first item whose uid equals the given one, and false
     * for an empty list. uid must be non-null because equals is called on it, while item uids may
     * be null.
     */
    public boolean containsFriendUid(  List<FriendModel> list, String uid ) {
        for (FriendModel item : list) {
            String itemUid = item.getUid();
            if (uid.equals(itemUid)) {
                return true;
            }
        }
        return false;
    }
    

    /**
     * Sends groupId as it came from the extras, which may be null when the page was not opened
     * from a group.
     */
    public final void  loadMuteWhiteList(){
        Map<String,Object> params = new HashMap<>();
        params.put("groupId",groupId);

        ApiService.createUserService().requestMuteWhiteList(params)
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(this.getSchedulerTransformer())
                .compose(this.handleResult(false))
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {

                        Gson gson = new Gson();
                        // Round-trips the untyped response through Gson to turn it into an
                        // AddressBookModel.
                        AddressBookModel list = gson.fromJson(gson.toJson(o), AddressBookModel.class);

                        // Only an empty list unchecks the switch; a non-empty list without chatUid
                        // leaves it unchanged. Because bindClickListeners has already attached the
                        // switch listener, a state change here also posts the "set_person_white"
                        // event.
                        if(!list.getList().isEmpty()){
                            if(containsFriendUid(list.getList(),chatUid)){
                                binding.switchNotificationsForIgnored.setChecked(true);
                            }
                        }else{
                            binding.switchNotificationsForIgnored.setChecked(false);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    public final void loadChatUserInfo(String uid) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        ApiService.createUserService().getChatUserInfo(params)
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(this.getSchedulerTransformer())
                .compose(this.handleResult(false))
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    public void onNext(Object data) {
                        Gson gson = new Gson();
                        // Replaces friend and saves it locally, so the contact button and the
                        // local cache use the fresh record.
                        friend = gson.fromJson(gson.toJson(data), FriendModel.class);
                        DBUtil.getFriendService().insertOrUpdate(friend);
                        //刷新好友信息
                        UserInfo userInfo = new UserInfo(uid, friend.getNick(), Uri.parse(friend.getAvatar()));
                        // Pushes the new nick and avatar into the Rong user cache so other chat
                        // screens show them.
                        RongIM.getInstance().refreshUserInfoCache(userInfo);

                        Glide.with(ChatPersonalInfoActivity.this).load(friend.getAvatar()).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).into(binding.ivGroupMember);
                        binding.tvGroupNickname.setText(friend.getNick());
                        binding.tvGroupId.setText(friend.getUid());
                        binding.titleBarSetting.titleText.setText(friend.getNick());
                        // friend "1" means already a contact: the button opens a chat and the star
                        // row is shown. Otherwise the button sends a friend request and the star
                        // row and icon are hidden.
                        if("1".equals(friend.getFriend())){
                            binding.blName.setText("发消息");
                            binding.topView2.setVisibility(View.VISIBLE);
                            if("2".equals(friend.getIsStar())){
                                binding.ivInfo.setVisibility(View.VISIBLE);
                                // Set before the listener is attached below, so restoring the
                                // server state does not send a setStar request.
                                binding.switchNotifications.setChecked(true);
                            }else{
                                binding.ivInfo.setVisibility(View.GONE);
                            }
                        }else{
                            binding.blName.setText("添加到通讯录");
                            binding.topView2.setVisibility(View.GONE);
                            binding.ivInfo.setVisibility(View.GONE);
                        }

                        // Attached only after the initial state is applied; each successful
                        // response replaces the previous listener.
                        binding.switchNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                setStarFriend(isChecked);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    public final void setStarFriend(boolean isChecked ) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", chatUid);
        // Checked sends 2 and unchecked sends 1, matching the "2" test on getIsStar above.
        params.put("switch",isChecked ? 2 : 1);
        ApiService.createUserService().setStar(params)
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(this.getSchedulerTransformer())
                .compose(this.handleResult(true))
                .subscribe(new ApiObserver<Object>(activity,true) {
                    @Override
                    public void onNext(Object data) {
                        // The star icon changes only after the server accepts the request; on
                        // error the switch keeps its new state.
                        if(isChecked){
                            binding.ivInfo.setVisibility(View.VISIBLE);
                        }else{
                            binding.ivInfo.setVisibility(View.GONE);
                        }
                        // Posts "ADD_FRIEND" after a successful star change so subscribers
                        // elsewhere can react.
                        EventBus.getDefault().post(  new MessageEvent("ADD_FRIEND"));
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }





    /**
     * Called before the extras are read, so the closures read chatUid and friend when clicked
     * rather than when bound.
     */
    public final void bindClickListeners() {
        // 返回
        binding.titleBarSetting.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // 头像点击不做处理
        binding.ivGroupMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 举报
        binding.tvGroupAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateTo(  ReportActivity.class);
            }
        });

        binding.blName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps before the user info has loaded do nothing. A contact opens the Rong
                // private chat; anyone else gets a friend request.
                if ( friend!=null) {
                    if("1".equals(friend.getFriend())){
                        RongIM.getInstance().startPrivateChat(activity, friend.getUid(), friend.getNick());
                    }else{
                        sendFriendRequest(friend.getUid());
                    }
                }
            }
        });



        binding.tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uid",chatUid);
                // Opens the ban-duration screen for this user under the "uid" key.
                navigateToWithBundle(  BanDurationActivity.class,bundle);
            }
        });
        binding.switchNotificationsForIgnored.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Bundle bundle = new Bundle();
                // Checked gives state 1 and unchecked gives 2, the reverse of the star switch
                // encoding. The bundle and the "set_person_white" tag go out as one event.
                int state = 2;
                if(isChecked){
                    state=1;
                }
                bundle.putInt("set_person_white",state);
                bundle.putString("uid",chatUid);

                EventBus.getDefault().post(new MessageEvent(bundle, "set_person_white"));

            }
        });

    }

    /**
     * Sends a friend request for the given uid; success needs no UI change, so onNext is empty.
     */
    public final void sendFriendRequest(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid",uid);
        ApiService.createUserService().applyFriend(params)
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(this.getSchedulerTransformer())
                .compose(this.handleResult(true))
                .subscribe(new ApiObserver<Object>(this,true) {

                    @Override
                    public void onNext(Object data) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    @Override
    public void initView2() {
        binding.titleBarSetting.titleBar.setBackgroundResource(R.color.title_bar_background);
        bindClickListeners();
        // Without extras nothing is loaded and chatUid stays null.
        Bundle bundle =   getIntent().getExtras();
        if(bundle!=null){
            String nick = bundle.getString("nick");
            chatUid = bundle.getString("uid");
            String from = bundle.getString("from");
            groupId = bundle.getString("groupId");
            boolean isGroupManager = bundle.getBoolean("isGroupManager");
            // chatUid must be non-null here. Viewing one's own profile hides the contact button,
            // the star row and the star icon.
            if(chatUid.equals(UserManager.getInstance().getUser().getUid())){
                binding.blName.setVisibility(View.GONE);
                binding.topView2.setVisibility(View.GONE);
                binding.ivInfo.setVisibility(View.GONE);
            }else{
                binding.blName.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(nick)){
                binding.titleBarSetting.titleText.setText(nick);
            }
            boolean isSelf = chatUid.equals( UserManager.getInstance().getUser().getUid());
            // The ban entry shows only when from is "fromGroup", isGroupManager is true and the
            // user is not self. For example, a manager arriving with from "fromChat" sees it
            // hidden, as does anyone with no from extra.
            if(from!= null){
                //群管理从群详情进来时显示禁言入口，否则隐藏
                if(isGroupManager){
                    //群详情中进来并且不是自己
                    if(from.equals("fromGroup") && !isSelf){
                        binding.tvGroupName.setVisibility(View.VISIBLE);
                        binding.topView.setVisibility(View.VISIBLE);
                    }else{
                        binding.tvGroupName.setVisibility(View.GONE);
                        binding.topView.setVisibility(View.GONE);
                    }
                }else{
                    binding.tvGroupName.setVisibility(View.GONE);
                    binding.topView.setVisibility(View.GONE);
                }
            }else{
                binding.tvGroupName.setVisibility(View.GONE);
                binding.topView.setVisibility(View.GONE);
            }
            // Both requests start at once and their responses may arrive in either order.
            loadChatUserInfo(chatUid);
            loadMuteWhiteList();
        }
    }


    @Override
    public SettingsItemBinding createBinding( LayoutInflater inflater) {
        return SettingsItemBinding.inflate(inflater);
    }
}
