/*
 * Conversation list adapter that keeps ultra-group conversations in its own map and places them at
 * the head of the list, above the regular conversations. Every path that sets data (the overridden
 * setDataCollection, addUltraGroups and clearUltraGroups) runs the list through
 * buildConversationList, which drops incoming ultra-group entries and prepends those from the map,
 * then calls notifyDataSetChanged.
 */
package app.adapter;

import android.view.ViewGroup;

import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.bean.UltraGroupModel;
import com.belvarex.skit.chat.ConversationItemProvider;
import com.belvarex.skit.chat.PrivateConversationProvider;

import manager.UserManager;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupConversationAdapter extends BaseAdapter {

    /**
     * Keyed by channel id and group id joined with "&"; buildConversationList matches these keys
     * against the ultra groups held by UserManager.
     */
    public Map<String,BaseUiConversation> ultraGroupConversations = new HashMap<>();

    /**
     * Private conversations use PrivateConversationProvider; any other type falls to
     * ConversationItemProvider as the default.
     */
    public GroupConversationAdapter(){
        List list = new ArrayList<>();
        list.add(new PrivateConversationProvider());
        mProviderManager = new ProviderManager<>(list);
        mProviderManager.setDefaultProvider(new ConversationItemProvider());
    }

    public void addUltraGroups(Map<String,BaseUiConversation> ultraGroupConversations) {
        this.ultraGroupConversations.putAll(ultraGroupConversations);

        // Calls the superclass directly because the override would build the list a second time;
        // the current data already holds earlier ultra-group entries, which are filtered out and
        // re-added from the map.
        super.setDataCollection(buildConversationList(getData()));
        this.notifyDataSetChanged();
    }

    public void clearUltraGroups(){
        this.ultraGroupConversations.clear();
        super.setDataCollection(buildConversationList(getData()));
        this.notifyDataSetChanged();
    }

    public final List<BaseUiConversation> buildConversationList(List<BaseUiConversation> datas) {
        List<BaseUiConversation> list = new ArrayList<>();
        // Empty or null input yields an empty list, so the stored ultra groups appear only when
        // the incoming data has at least one entry.
        if (!AppUtils.isEmpty(datas)) {
            for (BaseUiConversation data : datas) {
                if (!Conversation.ConversationType.ULTRA_GROUP.equals(data.mCore.getConversationType())){
                    list.add(data);
                }
            }
            if (!ultraGroupConversations.isEmpty()){
                // keys have the form "channelId&groupId"
                for (String key : ultraGroupConversations.keySet()){
                    BaseUiConversation conversation = ultraGroupConversations.get(key);
                    List<UltraGroupModel> ultraGroups = UserManager.getInstance().getUltraGroups();
                    if (!AppUtils.isEmpty(ultraGroups)) {
                        for (UltraGroupModel model : ultraGroups) {
                            if ((model.getChannelId() + "&" + model.getGroupId()).equals(key)) {
                                // Title and portrait are overwritten from the matching model; a
                                // key with no match keeps the conversation's own values.
                                conversation.mCore.setConversationTitle(model.getName());
                                conversation.mCore.setPortraitUrl(model.getImage());
                            }
                        }
                    }
                    // Each entry is inserted at index 0, so ultra groups come before all others,
                    // in the reverse of the HashMap's iteration order, which is unspecified.
                    list.add(0,conversation);
                }
            }
        }

        return list;
    }

    @Override
    public void setDataCollection(List datas) {
        super.setDataCollection(buildConversationList(datas));
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
