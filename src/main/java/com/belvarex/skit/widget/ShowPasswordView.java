/*
 * Builds a horizontal row in code: an EditText that takes all spare width, a show/hide toggle, and
 * a text action that starts hidden. init reads android:hint from the XML attributes, falling back
 * to a default. It also wires the toggle to setPasswordShown and forwards each edit to the
 * OnTextChangedListener, then starts the field masked. passwordShown is the only toggle state.
 * setPasswordShown rewrites the input type, the toggle label and the cursor together, so the three
 * stay in step.
 */
package com.belvarex.skit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A password field with a show/hide switch at its end, and an optional text action (such as a
 * forgotten-password link) that appears once a click listener is set for it. The child views are
 * built in code.
 */
public class ShowPasswordView extends LinearLayout {

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    private EditText editText;
    private TextView toggleView;
    private TextView actionText;
    /**
     * True while the text is shown in plain form. Only setPasswordShown changes it.
     */
    private boolean passwordShown;
    private OnTextChangedListener textChangedListener;

    public ShowPasswordView(Context context) {
        super(context);
        init(context, null);
    }

    public ShowPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        CharSequence hint = "请输入密码";
        if (attrs != null) {
            // Only android.R.attr.hint is requested, so the array has one entry, read at index 0.
            // The TypedArray is recycled once it has been read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            CharSequence xmlHint = a.getText(0);
            if (xmlHint != null) {
                hint = xmlHint;
            }
            a.recycle();
        }

        editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine(true);
        // The EditText draws no background of its own.
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A width of 0 with weight 1 makes the field fill whatever space the toggle and the action
        // leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        toggleView = new TextView(context);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggleView.setTextColor(Color.parseColor("#999999"));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        toggleView.setPadding(padding, padding, padding, padding);
        // Each tap flips the current state.
        toggleView.setOnClickListener(v -> setPasswordShown(!passwordShown));
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        actionText = new TextView(context);
        actionText.setText("忘记密码");
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        actionText.setTextColor(Color.parseColor("#FD2F62"));
        // No right padding, so the action text sits flush against the end of the row.
        actionText.setPadding(padding, padding, 0, padding);
        actionText.setVisibility(GONE);
        addView(actionText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including changes made through setText. With no
                // listener set, the changes are dropped.
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s.toString());
                }
            }
        });

        // Starts masked. This call also gives the toggle its first label, which would otherwise be
        // empty.
        setPasswordShown(false);
    }

    /**
     * Switches between plain and masked text, keeping the cursor at the end.
     */
    private void setPasswordShown(boolean shown) {
        passwordShown = shown;
        // The class bits stay TYPE_CLASS_TEXT, and only the variation switches between visible and
        // masked password.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (shown
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        toggleView.setText(shown ? "隐藏" : "显示");
        editText.setSelection(editText.getText().length());
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor after the new text, as setPasswordShown does.
        editText.setSelection(editText.getText().length());
    }

    public void setTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /**
     * Shows the text action and reports its clicks to listener; null hides it again.
     */
    public void setTextOnClickListener(View.OnClickListener listener) {
        actionText.setOnClickListener(listener);
        actionText.setVisibility(listener != null ? VISIBLE : GONE);
    }
}
