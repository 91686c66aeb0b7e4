package event;

import android.os.Bundle;

/**
 * The app's EventBus event: an action name and an optional bundle of values.
 */
public class MessageEvent {

    private final String action;
    private final Bundle bundle;

    public MessageEvent(String action) {
        this(null, action);
    }

    public MessageEvent(Bundle bundle, String action) {
        this.bundle = bundle;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
