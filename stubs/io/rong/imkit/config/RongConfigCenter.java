// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.config;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imlib.model.Conversation;

/**
 * Holds one shared instance of each config section. Unlike the SDK, which answers read-receipt
 * queries from its configured types, this stub returns false for every conversation type.
 */
public class RongConfigCenter {
    static final FeatureConfig FEATURE = new FeatureConfig();
    static final ConversationConfig CONVERSATION = new ConversationConfig();
    static final ConversationListConfig LIST = new ConversationListConfig();

    public static FeatureConfig featureConfig() { return FEATURE; }

    public static ConversationConfig conversationConfig() { return CONVERSATION; }

    public static ConversationListConfig conversationListConfig() { return LIST; }

    public static class FeatureConfig {
        final KitImageEngine engine = new KitImageEngine();

        public KitImageEngine getKitImageEngine() { return engine; }

        /** Read receipts are not kept here. */
        public boolean isReadReceiptConversationType(Conversation.ConversationType type) { return false; }
    }

    public static class KitImageEngine {
        public void loadConversationListPortrait(Context context, String url, ImageView view, Conversation conversation) {
            Glide.with(view).load(url).into(view);
        }
    }

    public static class ConversationConfig {
        ConversationClickListener clickListener;

        public boolean isShowReadReceipt(Conversation.ConversationType type) { return false; }

        public ConversationClickListener getConversationClickListener() { return clickListener; }

        public void setConversationClickListener(ConversationClickListener l) { clickListener = l; }
    }

    public static class ConversationListConfig {
        ConversationListBehaviorListener listener;

        public ConversationListBehaviorListener getListener() { return listener; }

        public void setListener(ConversationListBehaviorListener l) { listener = l; }
    }
}
