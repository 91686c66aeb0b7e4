/*
 * Builds a cancelable message dialog whose text is set through setTitle and setMessage, and whose
 * titleText tap reports a confirm. build() must run first, because the setters and show() use the
 * binding and dialog it creates.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belvarex.skit.R;

import app.databinding.HeaderBinding;

public class TipDialog {
    public Dialog dialog;
    public Context context;
    public HeaderBinding binding;
    public TipListener listener;

    public TipDialog(Context context) {
        this.context = context;
    }

    public TipDialog build() {
        binding = HeaderBinding.inflate(LayoutInflater.from(this.context));
        this.dialog = new Dialog(this.context, R.style.CommonDialog);
        // Cancelable, so back presses and outside taps close it without calling the listener.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setCancelable(true);
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(this.binding.getRoot());

        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        int windowWidth = (int) (display.getWidth() * 0.8);
        window.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.binding.titleText.setOnClickListener(v -> {
            // 关闭弹出窗口
            if (null != listener) {
                listener.onConfirm();
                this.dismiss();
            }
        });
        return this;
    }

    /**
     * Writes into detailText. Null or empty input is ignored, which keeps the text from the
     * layout.
     */
    public TipDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) this.binding.detailText.setText(title);
        return this;
    }

    /**
     * Same rule, but writing into footerText.
     */
    public TipDialog setMessage(String message) {
        if (!TextUtils.isEmpty(message)) this.binding.footerText.setText(message);
        return this;
    }

    public TipDialog setListener(TipListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public interface TipListener {
        void onConfirm();
    }
}
