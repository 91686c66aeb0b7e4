// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.conversationlist.viewmodel;

import androidx.lifecycle.*;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.event.Event;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.*;

/**
 * The signed-in user's conversations (all types, pinned first, newest first), reloaded on every
 * change. Titles and portraits come from the user/group info cache (the id when missing).
 */
public class ConversationListViewModel extends ViewModel {
    final MutableLiveData<List<BaseUiConversation>> list = new MutableLiveData<>();
    final MutableLiveData<NoticeContent> notice = new MutableLiveData<>();
    final MutableLiveData<Event.RefreshEvent> refresh = new MutableLiveData<>();

    public ConversationListViewModel() { LocalServer.addListener(this, this::load); }

    /** Loads on the main looper after delay; a manual (pull) load also ends with a RefreshEvent. */
    public void getConversationList(boolean loadMore, boolean isEventManual, long delay) {
        LocalServer.post(() -> {
            load();
            if (isEventManual) {
                refresh.setValue(new Event.RefreshEvent(loadMore ? io.rong.imkit.widget.refresh.constant.RefreshState.LoadFinish
                        : io.rong.imkit.widget.refresh.constant.RefreshState.RefreshFinish));
            }
        }, delay);
    }

    void load() {
        List<BaseUiConversation> out = new ArrayList<>();
        for (Conversation c : LocalServer.conversations(null)) {
            Conversation.ConversationType t = c.getConversationType();
            String name = null, portrait = null;
            if (t == Conversation.ConversationType.GROUP || t == Conversation.ConversationType.ULTRA_GROUP) {
                Group g = RongUserInfoManager.getInstance().getGroupInfo(c.getTargetId());
                if (g != null) { name = g.getName(); portrait = g.getPortraitUri() == null ? null : g.getPortraitUri().toString(); }
            } else {
                UserInfo u = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
                if (u != null) { name = u.getName(); portrait = u.getPortraitUri() == null ? null : u.getPortraitUri().toString(); }
            }
            c.setConversationTitle(name != null ? name : c.getTargetId());
            c.setPortraitUrl(portrait);
            out.add(new BaseUiConversation(null, c));
        }
        list.setValue(out);
    }

    public LiveData<List<BaseUiConversation>> getConversationListLiveData() { return list; }

    public LiveData<NoticeContent> getNoticeContentLiveData() { return notice; }

    public LiveData<Event.RefreshEvent> getRefreshEventLiveData() { return refresh; }

    public void clearAllNotification() { }

    @Override protected void onCleared() { LocalServer.removeListener(this); }
}
