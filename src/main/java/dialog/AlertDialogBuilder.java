/*
 * Collects the texts, the cancelable flag and a listener through chained setters; show then builds
 * and displays an AppCompat AlertDialog from them, while create only returns the builder and
 * builds nothing. Each show call makes a new dialog, so setters called after show change only
 * later dialogs.
 */
package dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * A confirm dialog: optional header, title and message, confirm and cancel buttons.
 */
public class AlertDialogBuilder {

    private final Context context;
    private String header;
    private String title;
    private String message;
    private String positiveText = "确定";
    private String negativeText = "取消";
    private boolean cancelable = true;
    /**
     * May stay null, and then the buttons only close the dialog.
     */
    private ConfirmDialogListener listener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder create() {
        return this;
    }

    public AlertDialogBuilder setHeader(String header) {
        this.header = header;
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text) {
        this.positiveText = text;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text) {
        this.negativeText = text;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialog show() {
        // Header and title share the title line: header "A" with title "B" gives "A\nB". With an
        // empty header the title is used as is, and with an empty title the header is used alone.
        String shownTitle = TextUtils.isEmpty(header) ? title
                : TextUtils.isEmpty(title) ? header : header + "\n" + title;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(shownTitle)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(negativeText, (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }
}
