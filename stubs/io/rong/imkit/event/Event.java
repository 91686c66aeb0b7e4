// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.event;

import io.rong.imkit.widget.refresh.constant.RefreshState;

public class Event {
    public static class RefreshEvent {
        public RefreshState state;

        public RefreshEvent(RefreshState state) { this.state = state; }
    }
}
