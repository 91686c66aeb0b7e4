/*
 * Builds a non-cancelable form dialog with two text fields and cancel/submit buttons, and filters
 * input as it is typed. secondEditText keeps only characters in the U+4E00 to U+9FA5 range, and
 * firstEditText removes them. Each filter rewrites the field, moves the cursor and shows a short
 * toast when it drops something. Submit trims both fields and passes them to the listener as name
 * (secondEditText) and tel (firstEditText). build() must run before show() or dismiss().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;

import java.util.regex.Pattern;

import app.databinding.SearchFormBinding;

public class InputDialog {
    public Context context;
    public Dialog dialog;
    public SearchFormBinding binding;
    public InputListener listener;

    public InputDialog(Context context) {
        this.context = context;
    }

    public InputDialog build() {
        binding = SearchFormBinding.inflate(LayoutInflater.from(this.context));
        this.dialog = new Dialog(this.context, R.style.CommonDialog);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);

        // 获取页面元素结构并绑定
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(this.binding.getRoot());

        // 获取屏幕宽度
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        // 设置Dialog宽度
        int dialogWidth = (int) (display.getWidth() * 0.8);
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        String value = AppUtils.getString(context, R.string.user_agreement);
        String first = AppUtils.getString(context, R.string.privacy_policy);
        String second = AppUtils.getString(context, R.string.agreement_tip);

        // 精确控制编辑框只输入汉字
        this.binding.secondEditText.addTextChangedListener(new TextWatcher() {
            // Guard flag: setText inside afterTextChanged fires this watcher again synchronously,
            // and the flag makes that nested call return at once.
            private boolean isFiltering = false;
            // Matches an empty string or one made only of characters in that range; anything else
            // triggers the filter.
            private final Pattern chinesePattern = Pattern.compile("^[\\u4e00-\\u9fa5]*$");

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Do nothing before text changed
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Do nothing while text is changing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isFiltering) {
                    return;
                }

                isFiltering = true;
                String newText = editable.toString();

                // Example: the field holds one CJK character followed by 'a', with the cursor at
                // 2. Filtering leaves one character, and the cursor is clamped to min(2, 1) = 1.
                if (!chinesePattern.matcher(newText).matches()) {
                    // 如果输入的不是汉字，替换为空字符串
                    String filteredText = newText.replaceAll("[^\\u4e00-\\u9fa5]", "");
                    // The cursor is read before setText, which resets it; clamping keeps it within
                    // the shorter text.
                    int selectionStart = getBinding(InputDialog.this).secondEditText.getSelectionStart();
                    getBinding(InputDialog.this).secondEditText.setText(filteredText);
                    getBinding(InputDialog.this).secondEditText.setSelection(Math.min(selectionStart, filteredText.length()));
                    Toast.makeText(getContext(InputDialog.this), "请输入有效的中文名或账号！", Toast.LENGTH_SHORT).show();
                }

                isFiltering = false;
            }
        });

        // 禁止输入汉字
        this.binding.firstEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // No guard here: the setText below re-enters this method, but the second pass
                // finds nothing to remove and stops. Example: "ab" followed by one CJK character
                // becomes "ab", with the cursor at 2, the end.
                String input = s.toString();
                String filteredString = input.replaceAll("[\\u4e00-\\u9fa5]", "");
                if (!input.equals(filteredString)) {
                    getBinding(InputDialog.this).firstEditText.setText(filteredString);
                    getBinding(InputDialog.this).firstEditText.setSelection(filteredString.length());
                    Toast.makeText(getContext(InputDialog.this), "不能输入中文字符", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 提示按钮关联关闭事件
        this.binding.fifthBoldText.setOnClickListener(tmpV -> {
            this.dismiss();
            if (null != listener) listener.onCancel();
        });

        // 确认按钮关联提交事件
        this.binding.sixthBoldText.setOnClickListener(tmpV -> {
            this.dismiss();
            // The fields are read only when a listener exists, after dismiss(); the views still
            // hold their text at that point.
            if (null != listener) {
                String name = getBinding(this).secondEditText.getText().toString().trim();
                String tel = getBinding(this).firstEditText.getText().toString().trim();
                listener.onSubmit(name, tel);
            }
        });
        return this;
    }

    /**
     * Static accessors that the anonymous watchers use to reach the outer instance's fields.
     */
    public static SearchFormBinding getBinding(InputDialog inputDialog) {
        return inputDialog.binding;
    }

    public static Context getContext(InputDialog inputDialog) {
        return inputDialog.context;
    }

    public InputDialog setListener(InputListener clickListener) {
        this.listener = clickListener;
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public interface InputListener {
        void onSubmit(String name, String tel);
        void onCancel();
    }
}
