// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.IRongCoreEnum;

/** A snapshot of one conversation of the signed-in user (LocalServer hands out copies). */
public class Conversation implements Parcelable {
    public enum ConversationType {
        NONE(0), PRIVATE(1), DISCUSSION(2), GROUP(3), CHATROOM(4), CUSTOMER_SERVICE(5), SYSTEM(6),
        APP_PUBLIC_SERVICE(7), PUBLIC_SERVICE(8), PUSH_SERVICE(9), ULTRA_GROUP(10);
        final int value;

        ConversationType(int v) { value = v; }

        public int getValue() { return value; }
    }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }

    public enum PublicServiceType { APP_PUBLIC_SERVICE, PUBLIC_SERVICE }

    ConversationType type;
    String targetId, channelId, title, portraitUrl, draft, senderUserId;
    MessageContent latestMessage;
    int unread;
    long sentTime, operationTime;
    boolean top;
    Message.SentStatus sentStatus;
    ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;
    IRongCoreEnum.PushNotificationLevel level = IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_DEFAULT;

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation c = new Conversation();
        c.type = type; c.targetId = targetId; c.title = title;
        return c;
    }

    Conversation copy() {
        Conversation c = new Conversation();
        c.type = type; c.targetId = targetId; c.channelId = channelId; c.title = title; c.portraitUrl = portraitUrl;
        c.draft = draft; c.senderUserId = senderUserId; c.latestMessage = latestMessage;
        c.unread = unread; c.sentTime = sentTime; c.operationTime = operationTime;
        c.top = top; c.sentStatus = sentStatus; c.notificationStatus = notificationStatus; c.level = level;
        return c;
    }

    public ConversationType getConversationType() { return type; }

    public String getTargetId() { return targetId; }

    public String getChannelId() { return channelId; }

    public void setChannelId(String channelId) { this.channelId = channelId; }

    public String getConversationTitle() { return title; }

    public void setConversationTitle(String title) { this.title = title; }

    public String getPortraitUrl() { return portraitUrl; }

    public void setPortraitUrl(String url) { portraitUrl = url; }

    public Message.SentStatus getSentStatus() { return sentStatus; }

    public String getDraft() { return draft; }

    public MessageContent getLatestMessage() { return latestMessage; }

    public long getSentTime() { return sentTime; }

    public long getOperationTime() { return operationTime; }

    public boolean isTop() { return top; }

    public int getUnreadMessageCount() { return unread; }

    public ConversationNotificationStatus getNotificationStatus() { return notificationStatus; }

    /**
     * In this stub, every ultra group conversation reports the public channel type and all other
     * types give null, whereas the SDK returns the channel type it has stored.
     */
    public IRongCoreEnum.UltraGroupChannelType getChannelType() {
        return type == ConversationType.ULTRA_GROUP ? IRongCoreEnum.UltraGroupChannelType.ULTRA_GROUP_CHANNEL_TYPE_PUBLIC : null;
    }

    public IRongCoreEnum.PushNotificationLevel getPushNotificationLevel() { return level; }

    public String getSenderUserId() { return senderUserId; }

    @Override public int describeContents() { return 0; }

    /**
     * Only type, target id, channel id, title and portrait URL cross the parcel in this stub, so
     * unread count, draft, latest message, times, pin and notification state come back as
     * defaults; the SDK class parcels those fields too.
     */
    @Override public void writeToParcel(Parcel p, int flags) {
        p.writeString(type.name()); p.writeString(targetId); p.writeString(channelId); p.writeString(title); p.writeString(portraitUrl);
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override public Conversation createFromParcel(Parcel p) {
            Conversation c = obtain(ConversationType.valueOf(p.readString()), p.readString(), null);
            c.channelId = p.readString(); c.title = p.readString(); c.portraitUrl = p.readString();
            return c;
        }

        @Override public Conversation[] newArray(int n) { return new Conversation[n]; }
    };
}
