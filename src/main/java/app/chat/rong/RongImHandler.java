/*
 * Configures the RongIM chat kit for the application and turns incoming chat system messages into
 * EventBus events for the UI. initInstance creates a single handler, and its constructor runs
 * configureRongIM. That step sets routes, locale and audio rate, registers this object as the
 * receive, click, list-behaviour and group-member listener, then installs a message interceptor.
 * Friend requests, friend changes, group membership notices and command messages become
 * MessageEvent posts, and some also remove the related conversation or message. Most click
 * callbacks return false; only user portrait clicks and ultra-group long presses are handled here.
 */
package app.chat.rong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvarex.skit.chat.ChatPersonalInfoActivity;
import com.belvarex.skit.chat.RecentlyChatActivity;
import com.belvarex.skit.chat.SkitConversationActivity;

import org.greenrobot.eventbus.EventBus;
import event.MessageEvent;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.utils.language.LangUtils;
import io.rong.imkit.utils.language.RongConfigurationManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;

public class RongImHandler extends RongIMClient.OnReceiveMessageWrapperListener implements RongMentionManager.IGroupMembersProvider, ConversationListBehaviorListener, ConversationClickListener {

    public Context appContext;
    /**
     * Static, so each construction replaces it with a new empty list; it is assigned only after
     * configureRongIM has already registered this object.
     */
    public static ArrayList messageCache;

    /**
     * Set by initInstance; later calls with another context keep the first handler and its
     * context.
     */
    public static RongImHandler instance;


    /**
     * The context is stored first because configureRongIM uses it for the locale switch and for
     * onAfterConfigure.
     */
    public RongImHandler(Context context) {
        this.appContext = context;
        configureRongIM();
        messageCache = new ArrayList();
    }


    /**
     * Double-checked lock: the second null test stops two threads that both passed the first test
     * from building two handlers, each of which would register its own listeners.
     */
    public static void initInstance(Context context){
        if (instance == null){
            synchronized (RongImHandler.class){
                if (instance == null){
                    instance = new RongImHandler(context);
                }
            }
        }
    }


    /**
     * Requires appContext to be set. Calling it again repeats every registration and installs a
     * fresh interceptor.
     */
    public final void configureRongIM() {

        //设置转发页面
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ForwardSelectConversationActivity, RecentlyChatActivity.class);
        RongConfigurationManager.getInstance().switchLocale(LangUtils.RCLocale.LOCALE_CHINA, appContext);
        //将原有会话页面替换为自定义的会话页面
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, SkitConversationActivity.class);
        //设置录音采样率
        RongIM.getInstance().setSamplingRate(AudioRecordManager.SamplingRate.RC_SAMPLE_RATE_16000);
        //设置会话页面点击事件监听
        RongIM.setConversationClickListener(this);
        //设置列表页面功能行为监听
        RongIM.setConversationListBehaviorListener(this);
        //收消息监听器
        registerReceiveListener();
        //显示新消息提醒
        RongIM.getInstance().enableNewComingMessageIcon(true);
        //显示未读消息数目
        RongIM.getInstance().enableUnreadMessageIcon(true);
        RongIM.getInstance().setGroupMembersProvider(this);
        // Runs after the listeners are set but before the interceptor is installed.
        onAfterConfigure(appContext);

        // Every hook except interceptReceivedMessage returns false, so the send, sent and insert
        // paths are left untouched.
        RongIM.getInstance().setMessageInterceptor(new MessageInterceptor() {

            @Override
            public boolean interceptOnSendMessage(Message message) {
                return false;
            }

            @Override
            public boolean interceptOnSentMessage(Message message) {
                return false;
            }

            @Override
            public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType conversationType, String targetId, Message.SentStatus sentStatus, MessageContent messageContent, long sentTime) {
                return false;
            }

            @Override
            public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType conversationType, String targetId, String sourceUserId, Message.ReceivedStatus receivedStatus, MessageContent messageContent, long sentTime) {
                return false;
            }

            /**
             * 好友请求通知：发出事件，移除该会话并删除这条消息，且不再分发。
             */
            @Override
            public boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline) {
                MessageContent content = message.getContent();
                boolean isProcessedContact = false;
                if (content instanceof ContactNotificationMessage) {
                    ContactNotificationMessage contactMessage = (ContactNotificationMessage) content;
                    // Only the "Request" operation is intercepted; any other contact notification
                    // makes this hook return false.
                    if (contactMessage.getOperation().equals("Request")) {
                        EventBus.getDefault().post(new MessageEvent("Request"));
                        isProcessedContact = true;
                        // The conversation is looked up by the requester's user id, while the
                        // deletion below uses the message's target id. The message is deleted only
                        // after the removal succeeds, and failures at either step are ignored.
                        IMCenter.getInstance().removeConversation(message.getConversationType(), contactMessage.getSourceUserId(), new RongIMClient.ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                IMCenter.getInstance().deleteMessages(message.getConversationType(), message.getTargetId(), new int[]{message.getMessageId()}, new RongIMClient.ResultCallback() {
                                    @Override
                                    public void onSuccess(Object o) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                }
                // True only for a friend request, false for every other message.
                return isProcessedContact;
            }

        });
    }

    /**
     * 接收消息的监听器
     */
    @Override
    public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
        MessageContent content = message.getContent();

        // An info notice in an ultra group posts an event, and processing continues with the type
        // checks below.
        if (message.getObjectName().equals("RC:InfoNtf") && message.getConversationType().equals(Conversation.ConversationType.ULTRA_GROUP)) {
            EventBus.getDefault().post(new MessageEvent("REMOVE_ULTRA_CONVERSATION"));
        }

        boolean isProcessedContact = false;
        // Any contact notification is reported handled, whether its operation is Request,
        // AcceptResponse or another one that posts nothing.
        if (content instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactMessage = (ContactNotificationMessage) content;
            if (contactMessage.getOperation().equals("Request")) {
                EventBus.getDefault().post(new MessageEvent("Request"));
                isProcessedContact = true;
                // Unlike the interceptor, this path removes the requester's conversation but does
                // not delete the message.
                IMCenter.getInstance().removeConversation(message.getConversationType(), contactMessage.getSourceUserId(), new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            } else if (contactMessage.getOperation().equals("AcceptResponse")) {
                EventBus.getDefault().post(new MessageEvent("ADD_FRIEND"));
            }
            return true;
        } else if (content instanceof GroupNotificationMessage) {
            GroupNotificationMessage groupNotificationMessage = (GroupNotificationMessage) content;
            // The group id is the conversation's target id, sent in the bundle under GROUP_INFO.
            String extra = message.getTargetId();
            // Any exception from the operation checks is printed and swallowed, and the message
            // still counts as handled.
            try {
                RongIM.getInstance().getCurrentUserId();
                if (groupNotificationMessage.getOperation().equals("Dismiss")) {
                } else if (groupNotificationMessage.getOperation().equals("Kicked")) {
                } else if (groupNotificationMessage.getOperation().equals("Add")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GROUP_INFO", extra);
                    EventBus.getDefault().post(new MessageEvent(bundle, "GROUP_INFO"));
                } else if (groupNotificationMessage.getOperation().equals("Quit")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GROUP_INFO", extra);
                    // Add and Quit post with the tag "GROUP_INFO". Dismiss, Kicked and Rename
                    // post nothing.
                    EventBus.getDefault().post(new MessageEvent(bundle, "GROUP_INFO"));
                } else if (groupNotificationMessage.getOperation().equals(("Rename"))) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (content instanceof CommandMessage) {
            CommandMessage commandMessage = (CommandMessage) content;
            // A "delete" command posts the same ADD_FRIEND tag as an accepted friend request and
            // drops the conversation keyed by the message target.
            if (commandMessage.getName().equals("delete")) {
                EventBus.getDefault().post(new MessageEvent("ADD_FRIEND"));
                IMCenter.getInstance().removeConversation(message.getConversationType(), message.getTargetId(), new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            } else if ("joinGroup".equals(commandMessage.getName())) {
                EventBus.getDefault().post(new MessageEvent("JOIN_GROUP"));
            }
            // Every command message is reported handled, including names other than delete and
            // joinGroup.
            return true;
        }
        // Any content other than contact, group notification or command messages falls through
        // with false.
        return false;
    }

    /**
     * 头像点击事件，打开个人信息页
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType,
                                       UserInfo info, String targetId) {
        // Both values come from the tapped user's info and reach the profile screen as the uid and
        // nick extras; returning true marks the tap handled.
        Bundle bundle = new Bundle();
        bundle.putString("uid", info.getUserId());
        bundle.putString("nick", info.getName());
        Intent intent = new Intent(context, ChatPersonalInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        message.toString();
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }

    @Override
    public boolean onReadReceiptStateClick(Context context, Message message) {
        return false;
    }

    @Override
    public void getGroupMembers(String s, RongMentionManager.IGroupMemberCallback iGroupMemberCallback) {

    }

    @Override
    public boolean onConversationClick(Context context, View view, BaseUiConversation baseUiConversation) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, BaseUiConversation baseUiConversation) {
        // Long presses on ultra-group conversations return true and are marked handled here; other
        // conversation types return false.
        if (baseUiConversation.mCore.getConversationType().equals(Conversation.ConversationType.ULTRA_GROUP)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    /**
     * Registers this object as an incoming message listener; configureRongIM calls it once per
     * configuration.
     */
    public final void registerReceiveListener() {
        RongIM.addOnReceiveMessageListener(this);
    }


    public final void onAfterConfigure(Context context) {

    }
}
