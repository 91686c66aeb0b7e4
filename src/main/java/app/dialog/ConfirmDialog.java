/*
 * Builds a centered confirm/cancel dialog that back presses and outside taps cannot close. build()
 * inflates the layout, sizes the window to 80% of the display width, and wires firstBoldText to
 * cancel and secondBoldText to confirm. show() and dismiss() use the Dialog that build() creates.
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

import app.databinding.ItemHeaderBinding;

public class ConfirmDialog {

    public Context context;
    public Dialog dialog;
    public ItemHeaderBinding binding;
    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public ConfirmDialog build() {
        binding = ItemHeaderBinding.inflate(LayoutInflater.from(this.context));
        this.dialog = new Dialog(this.context, R.style.CommonDialog);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(this.binding.getRoot());

        // 获取屏幕宽度
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        // 设置Dialog宽度
        int dialogWidth = (int) (display.getWidth() * 0.8);
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 提示按钮关联关闭事件
        this.binding.firstBoldText.setOnClickListener(tmpV -> {
            // Dismissing first means the callback runs with the dialog already closing; with a
            // null listener the tap just closes it.
            this.dismiss();
            if (null != listener) listener.onCancel();
        });

        // 确认按钮关联提交事件
        this.binding.secondBoldText.setOnClickListener(tmpV -> {
            this.dismiss();
            if (null != listener) listener.onConfirm();
        });

        return this;
    }

    /**
     * May be called before or after build(), since the handlers read the field on each tap.
     */
    public ConfirmDialog setListener(ConfirmListener clickListener) {
        this.listener = clickListener;
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
