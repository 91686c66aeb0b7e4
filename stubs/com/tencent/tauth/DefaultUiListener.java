// Stand-in for the QQ open SDK (not served here): only the members this app calls.
package com.tencent.tauth;

/** Hears the end of a QQ request; every method does nothing unless overridden. */
public class DefaultUiListener {
    public void onComplete(Object response) {
    }

    public void onError(UiError error) {
    }

    public void onCancel() {
    }
}
