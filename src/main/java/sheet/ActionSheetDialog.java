/*
 * builder inflates the sheet layout, wires its confirm and cancel buttons, and wraps it in a
 * Dialog pinned to the bottom at full width. show only displays that dialog, so builder must run
 * first. The listener is read when confirm is clicked, so setListener works before or after
 * builder.
 */
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.belvarex.skit.R;

/**
 * Bottom sheet that takes one line of text (an invite code) and hands it to the listener on
 * confirm. Cancel closes it without calling the listener.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private ItemSelectListener listener;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_action_sheet, null);
        EditText input = view.findViewById(R.id.m_sheet_input);
        view.findViewById(R.id.m_sheet_confirm).setOnClickListener(v -> {
            // Dismisses before calling back; the text is trimmed, so a blank field passes an empty
            // string.
            dialog.dismiss();
            if (listener != null) {
                listener.onItemSelected(input.getText().toString().trim());
            }
        });
        view.findViewById(R.id.m_sheet_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // When there is no window, the dialog keeps its default placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setListener(ItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface ItemSelectListener {
        void onItemSelected(String item);
    }
}
