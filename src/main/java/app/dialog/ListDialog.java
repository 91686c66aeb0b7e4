/*
 * Builds a cancelable dialog that shows a vertical list fed by a ConversationAdapter, with
 * separate setters that wire the confirm and cancel taps. build() creates the dialog, binding and
 * adapter, so setItems, setConfirmAction and setCancelAction must come after it. Back presses and
 * outside taps also close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvarex.skit.R;

import java.util.List;

import app.adapter.ConversationAdapter;

import app.databinding.RecordListBinding;

public class ListDialog {
    public Dialog dialog;
    public Context context;
    public RecordListBinding binding;
    public ConversationAdapter adapter;

    public ListDialog(Context context) {
        this.context = context;
    }

    public ListDialog build() {
        binding = RecordListBinding.inflate(LayoutInflater.from(this.context));
        this.dialog = new Dialog(this.context, R.style.CommonDialog);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setCancelable(true);
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(this.binding.getRoot());

        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        // 80% of the display width, truncated to whole pixels; the height wraps the list.
        int windowWidth = (int) (display.getWidth() * 0.8);
        window.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.binding.recordList.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new ConversationAdapter();
        this.binding.recordList.setAdapter(adapter);
        return this;
    }

    public static Dialog getDialog(ListDialog listDialog) {
        return listDialog.dialog;
    }

    /**
     * Hands the list to the adapter's submitList. The parameter is a raw List, so the element type
     * is not checked here.
     */
    public ListDialog setItems(List list) {
        adapter.submitList(list);
        return this;
    }

    /**
     * The action runs before the dialog is dismissed, the reverse of the other dialogs' order; a
     * null action still closes it. Calling this again replaces the dateText handler.
     */
    public ListDialog setConfirmAction(OnConfirmClickListener action) {
        this.binding.dateText.setOnClickListener(v -> {
            if (null != action) action.onClick(v);
            // 关闭弹出窗口
            getDialog(this).dismiss();
        });
        return this;
    }

    /**
     * titleText only closes the dialog; until this is called, titleText has no handler from this
     * class.
     */
    public ListDialog setCancelAction() {
        this.binding.titleText.setOnClickListener(v -> {
            // 关闭弹出窗口
            getDialog(this).dismiss();
        });
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public interface OnConfirmClickListener {
        void onClick(View view);
    }
}
