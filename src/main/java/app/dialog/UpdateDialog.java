/*
 * Builds a non-cancelable dialog that lists text lines split from one string. It also has a title,
 * an optional cover image that closes it, and an action button that reports an update request.
 * build() must run before setContent, setHeaderVisible, setUpdateListener and show().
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

import java.util.Arrays;
import java.util.List;

import app.adapter.TextListAdapter;

import app.databinding.RecyclerListBinding;

public class UpdateDialog {
    public Dialog dialog;
    public Context context;
    public RecyclerListBinding binding;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    public UpdateDialog build() {
        binding = RecyclerListBinding.inflate(LayoutInflater.from(context));
        // Tapping the cover image closes the dialog. When setHeaderVisible hides the image, only
        // the action text wired by setUpdateListener closes it from this class.
        binding.coverImage.setOnClickListener(v -> this.dismiss());
        this.binding.itemList.setLayoutManager(new LinearLayoutManager(this.context));
        this.dialog = new Dialog(this.context, R.style.CommonDialog);
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(this.binding.getRoot());
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        // 获取屏幕宽度
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // 设置Dialog宽度
        int dialogWidth = (int) (display.getWidth() * 0.8);
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public UpdateDialog setContent(String htmlStr, String title) {
        // Each '#'-separated piece becomes one row: "a#b#c" gives three rows, while "a#b#" gives
        // two, because split drops trailing empty strings. Arrays.asList returns a fixed-size
        // list.
        List<String> siteInfo = Arrays.asList(htmlStr.split("#"));
        this.binding.itemList.setAdapter(new TextListAdapter(siteInfo));
        binding.titleText.setText(title);
        return this;
    }

    public void show() {
        // The guard stops a second show() on a dialog that is already visible.
        if (!this.dialog.isShowing()) this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    /**
     * Only type 1 shows the cover image; any other value sets it to GONE, which removes it from
     * the layout.
     */
    public UpdateDialog setHeaderVisible(int type) {
        this.binding.coverImage.setVisibility(1 == type ? View.VISIBLE : View.GONE);
        return this;
    }

    public UpdateDialog setUpdateListener(UpdateListener listener) {
        // The listener runs first, then the dialog closes; with a null listener the tap still
        // closes it.
        this.binding.actionText.setOnClickListener(v -> {
            if (null != listener) listener.onUpdate();
            this.dismiss();
        });
        return this;
    }

    public interface UpdateListener {
        void onUpdate();
    }
}
