// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;

import java.util.*;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imlib.model.*;
import io.rong.message.TextMessage;

/**
 * The conversation page, built in code: a row per message (sender name, text; tag = the Message)
 * above the input bar (RongExtension). Target: arguments "targetId"/"conversationType"
 * (Serializable), else the activity's RouteUtils extras. While started it redraws on every change;
 * while resumed it clears the unread count. Send: the input as a TextMessage (+ mentioned users).
 * Name tap: onUserPortraitClick; text tap: onMessageClick; long press: onMessageLongClick, else a
 * forward (ForwardSelectConversationActivity route) / delete menu.
 */
public class ConversationFragment extends Fragment {
    /**
     * Builds its views once in onCreateView after resolving the target, then, between onStart and
     * onStop, rebuilds every row from LocalServer whenever its listener fires and scrolls to the
     * bottom. The target is read from the fragment arguments first and only filled from the
     * activity intent where still missing. Unlike the SDK page, each row shows only the sender's
     * name and a text digest, with no portrait and no per-type message views.
     */
    RongExtension extension;
    LinearLayout rows;
    ScrollView scroll;
    Conversation.ConversationType type;
    String targetId, channelId;

    public RongExtension getRongExtension() { return extension; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        readTarget();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        scroll = new ScrollView(c);
        rows = new LinearLayout(c);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        extension = new RongExtension(c);
        root.addView(extension, new LinearLayout.LayoutParams(-1, -2));
        extension.getSendButton().setOnClickListener(v -> sendInput());
        extension.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@'
                        && (type == Conversation.ConversationType.GROUP || type == Conversation.ConversationType.ULTRA_GROUP)) {
                    RongMentionManager.getInstance().onMentionTyped(type, targetId);
                }
            }

            @Override public void afterTextChanged(Editable s) { }
        });
        RongMentionManager.getInstance().attach(extension.getInputEditText());
        return root;
    }

    void readTarget() {
        Bundle a = getArguments();
        Intent i = getActivity() == null ? null : getActivity().getIntent();
        if (a != null) {
            targetId = a.getString(RouteUtils.TARGET_ID);
            Object t = a.getSerializable("conversationType");
            if (t instanceof Conversation.ConversationType) type = (Conversation.ConversationType) t;
        }
        if (i == null) return;
        ConversationIdentifier id = i.getParcelableExtra(RouteUtils.CONVERSATION_IDENTIFIER);
        if (targetId == null) targetId = i.getStringExtra(RouteUtils.TARGET_ID);
        String t = i.getStringExtra(RouteUtils.CONVERSATION_TYPE);
        if (type == null && t != null) type = Conversation.ConversationType.valueOf(t.toUpperCase(Locale.US));
        if (id != null) {
            channelId = id.getChannelId();
            if (targetId == null) targetId = id.getTargetId();
            if (type == null) type = id.getType();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalServer.addListener(this, this::render);
    }

    @Override
    public void onResume() {
        super.onResume();
        render();
    }

    @Override
    public void onStop() {
        LocalServer.removeListener(this);
        super.onStop();
    }

    void render() {
        if (rows == null || type == null || targetId == null || getContext() == null) return;
        rows.removeAllViews();
        for (Message m : LocalServer.messages(type, targetId, channelId)) rows.addView(row(m));
        if (isResumed()) LocalServer.markRead(type, targetId, channelId);
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    View row(Message m) {
        Context c = getContext();
        LinearLayout row = new LinearLayout(c);
        row.setTag(m);
        row.setPadding(16, 8, 16, 8);
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
        UserInfo sender = u != null ? u : new UserInfo(m.getSenderUserId(), m.getSenderUserId(), null);
        TextView name = new TextView(c);
        name.setText(sender.getName() + ": ");
        TextView text = new TextView(c);
        text.setText(LocalServer.digest(m.getContent()));
        row.addView(name);
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        name.setOnClickListener(v -> { if (cl() != null) cl().onUserPortraitClick(c, type, sender, targetId); });
        name.setOnLongClickListener(v -> cl() != null && cl().onUserPortraitLongClick(c, type, sender, targetId));
        text.setOnClickListener(v -> { if (cl() != null) cl().onMessageClick(c, v, m); });
        text.setOnLongClickListener(v -> {
            if (cl() == null || !cl().onMessageLongClick(c, v, m)) options(c, m);
            return true;
        });
        return row;
    }

    static ConversationClickListener cl() { return RongConfigCenter.conversationConfig().getConversationClickListener(); }

    void options(Context c, Message m) {
        Class<?> forward = RouteUtils.getActivity(RouteUtils.RongActivityType.ForwardSelectConversationActivity);
        List<String> labels = new ArrayList<>();
        if (forward != null) labels.add("转发");
        labels.add("删除");
        OptionsPopupDialog.newInstance(c, labels.toArray(new String[0])).setOptionsPopupDialogListener(which -> {
            if ("转发".equals(labels.get(which))) {
                ArrayList<Message> list = new ArrayList<>();
                list.add(m);
                startActivity(new Intent(c, forward).putParcelableArrayListExtra(RouteUtils.FORWARD_MESSAGE_LIST, list));
            } else {
                IMCenter.getInstance().deleteMessages(type, targetId, new int[]{m.getMessageId()}, null);
            }
        }).show();
    }

    void sendInput() {
        String text = extension.getInputEditText().getText().toString();
        if (text.trim().isEmpty() || type == null || targetId == null) return;
        TextMessage content = TextMessage.obtain(text);
        List<String> ids = RongMentionManager.getInstance().takeMentioned();
        if (!ids.isEmpty()) content.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART, ids, null));
        extension.getInputEditText().setText("");
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, channelId, content), null, null, null);
    }
}
