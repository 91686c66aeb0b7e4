/*
 * Builds and shows a centered dialog that asks the user to accept terms: a tip text with two
 * tappable phrases, plus one button that rejects and one that agrees. build() inflates the layout,
 * creates the Dialog, sizes it and wires the buttons, so show() and dismiss() work only after
 * build(). Each button dismisses first and then calls the listener. The listener may be set before
 * or after build(), because the click handlers read the field at tap time. Tapping a phrase opens
 * BillWebActivity with the url and title for that page.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.main.BillWebActivity;

import app.databinding.StatsPanelBinding;

public class AgreementDialog {
    /**
     * Created by build() and null until then, so show() and dismiss() need build() first.
     */
    public Dialog dialog;
    public Context context;
    public StatsPanelBinding binding;
    /**
     * Optional; each button handler checks it for null before calling it.
     */
    public AgreementListener listener;

    public AgreementDialog(Context context) {
        this.context = context;
    }

    public AgreementDialog build() {
        binding = StatsPanelBinding.inflate(LayoutInflater.from(this.context));
        this.dialog = new Dialog(this.context, R.style.CommonDialog);
        // With both cancel paths off, back presses and outside taps do not close the dialog. It
        // ends through one of the two buttons or a call to dismiss().
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(this.binding.getRoot());

        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        // Width is 80% of the display width in pixels, truncated: a 1080 px display gives 864, and
        // a 1079 px one gives 863 (863.2 cast down). Height wraps the content.
        int windowWidth = (int) (display.getWidth() * 0.8);
        window.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        String value = AppUtils.getString(context, R.string.user_agreement);
        String first = AppUtils.getString(context, R.string.privacy_policy);
        String second = AppUtils.getString(context, R.string.agreement_tip);

        // The tip string is the text, the user agreement string is the first link and the privacy
        // policy string is the second. Both link strings must appear verbatim inside the tip text.
        this.binding.valueText.setText(highlightLinks(second, value, first));
        // 设置文本为可点击
        this.binding.valueText.setMovementMethod(LinkMovementMethod.getInstance());
        // countText acts as the reject button: it dismisses, then calls onReject if a listener is
        // set.
        this.binding.countText.setOnClickListener(tmpV -> {
            this.dismiss();
            if (null != listener) listener.onReject();
        });
        // titleText acts as the agree button, with the same dismiss-then-notify order but calling
        // onAgree.
        this.binding.titleText.setOnClickListener(tmpV -> {
            this.dismiss();
            if (null != listener) listener.onAgree();
        });
        return this;
    }

    /**
     * Styles and links only the first occurrence of each link string in text. If either string is
     * absent, indexOf returns -1 and setSpan throws for the negative start. Example: for text
     * "Read A and B", linkText1 "A" and linkText2 "B", the spans cover [5,6) and [11,12).
     */
    public SpannableString highlightLinks(String text, String linkText1, String linkText2) {
        int startIndex1 = text.indexOf(linkText1);
        int startIndex2 = text.indexOf(linkText2);

        SpannableString spannableString = new SpannableString(text);
        // Each phrase gets a fixed foreground color, a 12 dip text size (the true flag makes the
        // size density-independent) and an underline.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8000")), startIndex1, startIndex1 + linkText1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8000")), startIndex2, startIndex2 + linkText2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), startIndex1, startIndex1 + linkText1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), startIndex1, startIndex1 + linkText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), startIndex2, startIndex2 + linkText2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), startIndex2, startIndex2 + linkText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 实例化一个ClickableSpan来处理超链接的点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            // First phrase: builds a Bundle holding the user agreement url and title, then starts
            // BillWebActivity from the dialog's context.
            @Override
            public void onClick(View widget) {
                // Sets the TextView highlight color, which LinkMovementMethod uses behind a
                // pressed link. It is assigned inside the tap handler, not at build time.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(AppUtils.getColor(getContext(AgreementDialog.this), R.color.link_highlight));
                }
                // 打开超链接对应的网页
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/h5/agreement.html");
                bundle.putString("title", AppUtils.getString(getContext(AgreementDialog.this), R.string.user_agreement));
                Intent intent = new Intent(getContext(AgreementDialog.this), BillWebActivity.class);
                intent.putExtras(bundle);
                getContext(AgreementDialog.this).startActivity(intent);
            }

            // Overriding without calling super skips ClickableSpan's default link color, so the
            // color comes from the ForegroundColorSpan set above.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);  // 取消下划线
            }
        };

        // Mirrors the first span but carries the privacy policy page and title.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(AppUtils.getColor(getContext(AgreementDialog.this), R.color.link_highlight));
                }
                // 打开超链接对应的网页
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/h5/policy.html");
                bundle.putString("title", AppUtils.getString(getContext(AgreementDialog.this), R.string.privacy_policy));
                Intent intent = new Intent(getContext(AgreementDialog.this), BillWebActivity.class);
                intent.putExtras(bundle);
                getContext(AgreementDialog.this).startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);  // 取消下划线
            }
        };
        // Click spans cover the same ranges as the style spans, so a tap anywhere on a styled
        // phrase reaches its handler.
        spannableString.setSpan(clickableSpan1, startIndex1, startIndex1 + linkText1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, startIndex2, startIndex2 + linkText2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Static accessor that the anonymous spans use to reach the outer dialog's context.
     */
    public static Context getContext(AgreementDialog agreementDialog) {
        return agreementDialog.context;
    }

    /**
     * Returns this for chaining, e.g. new AgreementDialog(ctx).build().setListener(l).show().
     */
    public AgreementDialog setListener(AgreementListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    /**
     * Both callbacks run after the dialog has been dismissed.
     */
    public interface AgreementListener {
        void onAgree();
        void onReject();
    }
}
