// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {
    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50), DESTROYED(60), CANCELED(70);
        final int value;

        SentStatus(int v) { value = v; }

        public int getValue() { return value; }
    }

    /** Only a parameter type of MessageInterceptor here. */
    public static class ReceivedStatus { }

    Conversation.ConversationType type;
    String targetId, channelId, senderUserId, objectName;
    MessageContent content;
    int messageId;
    long sentTime;
    SentStatus sentStatus;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return obtain(targetId, type, null, content);
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, String channelId, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId; m.type = type; m.channelId = channelId; m.content = content;
        m.objectName = LocalServer.objectName(content);
        return m;
    }

    Message copy() {
        Message m = obtain(targetId, type, channelId, content);
        m.senderUserId = senderUserId; m.sentTime = sentTime; m.sentStatus = sentStatus; m.messageId = messageId;
        return m;
    }

    public MessageContent getContent() { return content; }

    public Conversation.ConversationType getConversationType() { return type; }

    public String getTargetId() { return targetId; }

    public String getChannelId() { return channelId; }

    public int getMessageId() { return messageId; }

    public String getObjectName() { return objectName; }

    public String getSenderUserId() { return senderUserId; }

    public long getSentTime() { return sentTime; }

    @Override public int describeContents() { return 0; }

    /** In-process only: a parcel carries the id, and reading it back finds the stored message. */
    @Override public void writeToParcel(Parcel p, int flags) {
        p.writeInt(messageId); p.writeString(type.name()); p.writeString(targetId); p.writeString(channelId);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override public Message createFromParcel(Parcel p) {
            int id = p.readInt();
            Conversation.ConversationType t = Conversation.ConversationType.valueOf(p.readString());
            String target = p.readString(), channel = p.readString();
            Message m = LocalServer.find(id);
            // When no stored message has this id, the result has null content and no sender, time
            // or status, unlike the RongCloud SDK, whose parcel carries the whole message
            // including its content.
            return m != null ? m : obtain(target, t, channel, null);
        }

        @Override public Message[] newArray(int n) { return new Message[n]; }
    };
}
