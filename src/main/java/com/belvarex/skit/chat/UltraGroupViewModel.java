/*
 * Rebuilds the whole conversation list each time from two sources: the last group list given to
 * setUltraGroups and the ultra-group conversations held in the local store. Each group becomes one
 * row, in the order of the group list. A row uses the stored conversation with the same target id,
 * or a new one built from the group's id, name and channel id. The result is posted to the
 * LiveData that screens observe, so publish may run on any thread.
 */
package com.belvarex.skit.chat;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvarex.skit.bean.UltraGroupModel;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.LocalServer;

/**
 * The ultra groups the user is in (from the server list), each as a conversation row holding the
 * chat store's latest message and unread count for it.
 */
public class UltraGroupViewModel extends AndroidViewModel {

    private final MutableLiveData<List<BaseUiConversation>> conversations = new MutableLiveData<>();
    private List<UltraGroupModel> ultraGroups = new ArrayList<>();

    public UltraGroupViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<BaseUiConversation>> getConversationListLiveData() {
        return conversations;
    }

    public void setUltraGroups(List<UltraGroupModel> groups, boolean loadMore, boolean isEventManual) {
        // Copies the list so later changes to the caller's list do not alter the rows; null
        // becomes empty, which publishes an empty list.
        ultraGroups = groups == null ? new ArrayList<>() : new ArrayList<>(groups);
        publish();
    }

    public void refreshUltraGroup(String targetId, boolean loadMore, boolean isEventManual) {
        publish();
    }

    private void publish() {
        Conversation.ConversationType[] types = {Conversation.ConversationType.ULTRA_GROUP};
        List<Conversation> stored = LocalServer.conversations(types);
        List<BaseUiConversation> list = new ArrayList<>();
        for (UltraGroupModel group : ultraGroups) {
            Conversation row = null;
            for (Conversation c : stored) {
                // There is no break, so if several stored conversations share the id, the last one
                // wins.
                if (c.getTargetId().equals(group.getGroupId())) row = c;
            }
            if (row == null) {
                row = Conversation.obtain(Conversation.ConversationType.ULTRA_GROUP, group.getGroupId(), group.getName());
                row.setChannelId(group.getChannelId());
            }
            list.add(new BaseUiConversation(getApplication(), row));
        }
        conversations.postValue(list);
    }
}
