// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConversationIdentifier implements Parcelable {
    final Conversation.ConversationType type;
    final String targetId, channelId;

    ConversationIdentifier(Conversation.ConversationType type, String targetId, String channelId) {
        this.type = type; this.targetId = targetId; this.channelId = channelId;
    }

    public static ConversationIdentifier obtain(Conversation.ConversationType type, String targetId, String channelId) {
        return new ConversationIdentifier(type, targetId, channelId);
    }

    public static ConversationIdentifier obtain(Conversation c) {
        return new ConversationIdentifier(c.type, c.targetId, c.channelId);
    }

    public Conversation.ConversationType getType() { return type; }

    public String getTargetId() { return targetId; }

    public String getChannelId() { return channelId; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel p, int flags) {
        p.writeString(type == null ? null : type.name()); p.writeString(targetId); p.writeString(channelId);
    }

    public static final Creator<ConversationIdentifier> CREATOR = new Creator<ConversationIdentifier>() {
        @Override public ConversationIdentifier createFromParcel(Parcel p) {
            String t = p.readString();
            return new ConversationIdentifier(t == null ? null : Conversation.ConversationType.valueOf(t), p.readString(), p.readString());
        }

        @Override public ConversationIdentifier[] newArray(int n) { return new ConversationIdentifier[n]; }
    };
}
