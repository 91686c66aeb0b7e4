/*
 * Chat screen that, for the conversation owner in a group or ultra group, takes over the send
 * button and sends the text itself. onCreate reads targetId and conversationType from the
 * arguments. 500 ms after the view exists, bindSendButton checks that the logged-in user's uid
 * equals ownerId before replacing the send button's click handler. A click trims the input and
 * sends it through RongIM as a group text message, adding an everyone mention when the text
 * contains "@所有人". The input is cleared on success.
 */
package com.belvarex.skit.benefit;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;

import manager.UserManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;

public class SafeConversationFragment extends ConversationFragment {
    public String targetId;
    public TextView sendButton;
    public EditText inputEditText;
    public Conversation.ConversationType conversationType;

    /**
     * Not assigned in this class; it has to be set before the delayed binding runs, or isMe stays
     * false and the default send button is left alone.
     */
    public String ownerId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 接收参数
         * */
        if (getArguments() != null) {
            targetId = getArguments().getString("targetId");

            Object typeObj = getArguments().getSerializable("conversationType");
            if (typeObj instanceof Conversation.ConversationType) {
                conversationType = (Conversation.ConversationType) typeObj;
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event){
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posted on the current thread's looper, so the button lookup and rebinding happen 500 ms
        // after view creation, not at once.
        new Handler().postDelayed(() -> bindSendButton(view), 500);
    }


    private void bindSendButton(View view) {
        RongExtension rongExtension = getRongExtension();

        Boolean isMe= false;
        // The owner check needs a logged-in user and a non-empty ownerId; otherwise isMe stays
        // false.
        if(UserManager.getInstance().isLogin() && ownerId != null && !ownerId.isEmpty()) {
            isMe=ownerId.equals(UserManager.getInstance().getUser().getUid());
        }

        // Any exception while finding or rebinding the button is swallowed, which leaves the
        // default send behaviour in place.
        try {
            sendButton = view.findViewById(io.rong.imkit.R.id.input_panel_send_btn);
            if (sendButton == null) return;

            if(isMe==false){
                return;
            }

            // 仅对群聊做拦截
            if (conversationType == Conversation.ConversationType.GROUP || conversationType == Conversation.ConversationType.ULTRA_GROUP) {
                attachSendClick(rongExtension);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Input that is only whitespace trims to empty and is not sent.
     */
    private void sendFromInput(RongExtension rongExtension, View view){
        inputEditText = rongExtension.getInputEditText();
        if (inputEditText != null) {

            String content = inputEditText.getText().toString().trim();
            if (!content.isEmpty()){
                sendText(content);
            }
        }
    }

    public final void sendText(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        MessageContent msgContent;

        if (content.contains("@所有人")) {
            MentionedInfo mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null);
            msgContent = TextMessage.obtain(content.startsWith("@所有人") ? content : ("@所有人 " + content));
            ((TextMessage) msgContent).setMentionedInfo(mentionedInfo);
        } else {
            msgContent = TextMessage.obtain(content);
        }

        Message message = Message.obtain(targetId, Conversation.ConversationType.GROUP, msgContent);

        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // The input is cleared only after a successful send; the error callback is empty,
                // so on failure the text stays in the box.
                inputEditText.setText("");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Does nothing if the send button was not found; setOnClickListener replaces the listener the
     * conversation UI had set.
     */
    public final void attachSendClick(RongExtension rongExtension) {
        if (sendButton == null) return;
        sendButton.setOnClickListener(v -> sendFromInput(rongExtension, v));


    }
}
