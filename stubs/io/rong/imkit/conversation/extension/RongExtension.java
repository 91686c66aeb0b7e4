// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.view.View;
import android.widget.*;

/**
 * The input bar of the conversation page: an EditText and a send Button. The button's id is the
 * resource id input_panel_send_btn of the app's package (io.rong.imkit.R.id.input_panel_send_btn).
 */
public class RongExtension extends LinearLayout {
    final EditText input;
    final Button send;

    public RongExtension(Context context) {
        super(context);
        input = new EditText(context);
        send = new Button(context);
        send.setText("发送");
        int id = context.getResources().getIdentifier("input_panel_send_btn", "id", context.getPackageName());
        send.setId(id != 0 ? id : View.generateViewId());
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputEditText() { return input; }

    /** Stand-in internal: the send button. */
    public Button getSendButton() { return send; }
}
