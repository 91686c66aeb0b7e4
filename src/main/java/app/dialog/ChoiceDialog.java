/*
 * Builds a centered two-choice dialog at 80% of the display width. build() must run before show(),
 * dismiss() or any tap, because it creates the dialog and the binding. Each choice dismisses the
 * dialog and then notifies the optional listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belvarex.skit.R;

import app.databinding.BoldTitleBinding;

public class ChoiceDialog {
    public Dialog dialog;
    public Context context;
    public BoldTitleBinding binding;
    public ChoiceListener listener;

    public ChoiceDialog(Context context) {
        this.context = context;
    }

    public ChoiceDialog build() {
        binding = BoldTitleBinding.inflate(LayoutInflater.from(this.context));
        this.dialog = new Dialog(this.context, R.style.CommonDialog);
        this.dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close it, so it closes through a choice or a call
        // to dismiss().
        this.dialog.setCancelable(false);
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(this.binding.getRoot());

        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        int windowWidth = (int) (display.getWidth() * 0.8);
        window.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // tvTitle is the negative choice and tvTitleContent the positive one. Both dismiss before
        // calling the listener, which is read at tap time, so setListener may come after build().
        this.binding.tvTitle.setOnClickListener(v -> {
            // 关闭弹出窗口
            this.dismiss();
            if (null != listener) listener.onNegative();
        });
        this.binding.tvTitleContent.setOnClickListener(v -> {
            // 关闭弹出窗口
            this.dismiss();
            if (null != listener) listener.onPositive();
        });
        return this;
    }

    public ChoiceDialog setListener(ChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public interface ChoiceListener {
        void onPositive();
        void onNegative();
    }
}
