// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.*;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

/**
 * Opens the conversation page: the activity registered as ConversationActivity, else
 * com.belvarex.skit.chat.SkitConversationActivity. Extras: "targetId", "ConversationType" (the
 * type's name in lower case), "ConversationIdentifier" (Parcelable, carries the channel id), and
 * "title" / "indexMessageTime" when given. Registrations outlive RongIM.init.
 */
public class RouteUtils {
    public enum RongActivityType { ConversationActivity, ForwardSelectConversationActivity }

    public static final String TARGET_ID = "targetId", CONVERSATION_TYPE = "ConversationType",
            CONVERSATION_IDENTIFIER = "ConversationIdentifier", TITLE = "title", INDEX_MESSAGE_TIME = "indexMessageTime",
            FORWARD_MESSAGE_LIST = "forward_message_list";
    static final String DEFAULT_CONVERSATION_ACTIVITY = "com.belvarex.skit.chat.SkitConversationActivity";
    static final Map<RongActivityType, Class<? extends Activity>> routes = new EnumMap<>(RongActivityType.class);

    public static synchronized void registerActivity(RongActivityType type, Class<? extends Activity> activity) { routes.put(type, activity); }

    /** The registered activity, or null. */
    public static synchronized Class<? extends Activity> getActivity(RongActivityType type) { return routes.get(type); }

    public static void routeToConversationActivity(Context context, ConversationIdentifier id) {
        routeToConversationActivity(context, id, null);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        routeToConversationActivity(context, ConversationIdentifier.obtain(type, targetId, null), bundle);
    }

    static void routeToConversationActivity(Context context, ConversationIdentifier id, Bundle bundle) {
        Intent i = new Intent();
        Class<? extends Activity> c = getActivity(RongActivityType.ConversationActivity);
        if (c != null) i.setClass(context, c);
        else i.setClassName(context, DEFAULT_CONVERSATION_ACTIVITY);
        if (bundle != null) i.putExtras(bundle);
        i.putExtra(TARGET_ID, id.getTargetId());
        i.putExtra(CONVERSATION_TYPE, id.getType().name().toLowerCase(Locale.US));
        i.putExtra(CONVERSATION_IDENTIFIER, id);
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /** Gathered conversations are never made here, so there is no sub-list to open. */
    public static void routeToSubConversationListActivity(Context context, Conversation.ConversationType type, String title) { }
}
