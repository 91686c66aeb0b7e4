// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003);
        final int value;

        CoreErrorCode(int v) { value = v; }

        public int getValue() { return value; }
    }

    enum UltraGroupChannelType { ULTRA_GROUP_CHANNEL_TYPE_PUBLIC, ULTRA_GROUP_CHANNEL_TYPE_PRIVATE }

    enum PushNotificationLevel {
        PUSH_NOTIFICATION_LEVEL_DEFAULT(0), PUSH_NOTIFICATION_LEVEL_BLOCKED(5);
        final int value;

        PushNotificationLevel(int v) { value = v; }

        public int getValue() { return value; }
    }
}
