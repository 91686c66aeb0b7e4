/*
 * Adds no behaviour: each constructor passes its arguments straight to the matching ApiObserver
 * constructor, so both types handle errors and loading alike.
 */
package observer;

import android.content.Context;

/**
 * The name some screens use for ApiObserver.
 */
public class ApiSubscriber<T> extends ApiObserver<T> {

    public ApiSubscriber() {
        super();
    }

    public ApiSubscriber(Context context) {
        super(context);
    }

    public ApiSubscriber(Context context, boolean showError) {
        super(context, showError);
    }
}
