// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.feature.mention;

import android.text.Editable;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Mentions in the open conversation's input. mentionMember puts "@name " at the cursor (in place of
 * a just typed "@") and remembers the user; the next text sent from that input carries them as a
 * PART MentionedInfo.
 */
public class RongMentionManager {
    static final RongMentionManager INSTANCE = new RongMentionManager();
    IMentionedInputListener listener;
    WeakReference<EditText> input = new WeakReference<>(null);
    final List<String> mentioned = new ArrayList<>();

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public static RongMentionManager getInstance() { return INSTANCE; }

    public void setMentionedInputListener(IMentionedInputListener l) { listener = l; }

    public void mentionMember(UserInfo user) {
        EditText e = input.get();
        if (e == null || user == null) return;
        Editable t = e.getText();
        int at = Math.max(0, e.getSelectionStart());
        int from = at > 0 && t.charAt(at - 1) == '@' ? at - 1 : at;
        String s = "@" + (user.getName() == null ? user.getUserId() : user.getName()) + " ";
        t.replace(from, at, s);
        e.setSelection(from + s.length());
        mentioned.add(user.getUserId());
    }

    /** Stand-in internal: the conversation input that mentions go to; called when it is created. */
    public void attach(EditText e) {
        input = new WeakReference<>(e);
        mentioned.clear();
    }

    /** Stand-in internal: "@" was typed into the input of a group conversation. */
    public void onMentionTyped(Conversation.ConversationType type, String targetId) {
        if (listener != null) listener.onMentionedInput(type, targetId);
    }

    /** Stand-in internal: the users mentioned since the last send, then forgotten. */
    public List<String> takeMentioned() {
        List<String> l = new ArrayList<>(mentioned);
        mentioned.clear();
        return l;
    }
}
