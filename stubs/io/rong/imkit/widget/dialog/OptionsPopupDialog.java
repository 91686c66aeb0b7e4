// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** A list of options in an AlertDialog; a tap reports the option's index. */
public class OptionsPopupDialog {
    final Context context;
    final String[] options;
    OnOptionsItemClickedListener listener;

    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which);
    }

    OptionsPopupDialog(Context context, String[] options) { this.context = context; this.options = options; }

    public static OptionsPopupDialog newInstance(Context context, String[] options) { return new OptionsPopupDialog(context, options); }

    public OptionsPopupDialog setOptionsPopupDialogListener(OnOptionsItemClickedListener l) {
        listener = l;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(context).setItems(options, (d, which) -> {
            if (listener != null) listener.onOptionsItemClicked(which);
        }).show();
    }
}
