/*
 * Supplies the pull-to-refresh header for SmartRefreshLayout, built in code as a centred row of an
 * arrow image, a progress image and a line of text. onStateChanged maps each refresh state to a
 * text and to one of two images: the arrow, which showArrow rotates to face one way or the other,
 * or the spinning progress image from showProgress. onFinish hides both images and shows the
 * result. At most one image is visible at a time, and any spin is cancelled before the arrow or
 * the result appears. setAccentColorId tints only drawables that are already set, so it must run
 * after setArrowResource and setProgressResource.
 */
package com.belvarex.skit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * A pull-to-refresh header: an arrow (or, while refreshing, a progress image) beside a line of
 * text that follows the refresh state.
 */
public class RmClassicsHeader extends SimpleComponent implements RefreshHeader {

    private final ImageView arrowView;
    private final ImageView progressView;
    private final TextView titleView;

    public RmClassicsHeader(Context context) {
        this(context, null);
    }

    public RmClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        int padding = dp(16);
        // Keeps the header at least 60dp tall even when no images are set.
        setMinimumHeight(dp(60));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, padding, 0, padding);

        arrowView = new ImageView(context);
        progressView = new ImageView(context);
        progressView.setVisibility(GONE);
        // Both images get a 20dp square with a 10dp gap before the text. The progress image gets a
        // copy of the params, so each view owns its own.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dp(20), dp(20));
        imageParams.rightMargin = dp(10);
        content.addView(arrowView, imageParams);
        content.addView(progressView, new LinearLayout.LayoutParams(imageParams));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setText("下拉可以刷新");
        content.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
    }

    /**
     * The background colour, from a colour resource.
     */
    public void setPrimaryColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * The colour of the text and images, from a colour resource.
     */
    public void setAccentColorId(int colorId) {
        int color = ContextCompat.getColor(getContext(), colorId);
        titleView.setTextColor(color);
        tint(arrowView, color);
        tint(progressView, color);
    }

    public void setArrowResource(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setProgressResource(int resId) {
        progressView.setImageResource(resId);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // None and PullDownToRefresh turn the arrow back to 0 degrees, for example after a release
        // is abandoned. ReleaseToRefresh turns it to 180 degrees.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText("下拉可以刷新");
                showArrow(0);
                break;
            case ReleaseToRefresh:
                titleView.setText("释放立即刷新");
                showArrow(180);
                break;
            case RefreshReleased:
            case Refreshing:
                titleView.setText("正在刷新...");
                showProgress();
                break;
            // Any other state leaves the views as they are, so the result set by onFinish stays on
            // screen.
            default:
                break;
        }
    }

    /**
     * Shows the result; the returned delay (ms) keeps it on screen before the header closes.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Cancels the long spin here so it does not keep running on a hidden view.
        progressView.animate().cancel();
        progressView.setVisibility(GONE);
        arrowView.setVisibility(GONE);
        titleView.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }

    private void showArrow(float rotation) {
        progressView.animate().cancel();
        progressView.setVisibility(GONE);
        arrowView.setVisibility(VISIBLE);
        // Animating to an absolute angle means repeated calls with the same angle settle in place
        // instead of turning further.
        arrowView.animate().rotation(rotation).setDuration(150).start();
    }

    private void showProgress() {
        arrowView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        // The rotation is reset so each refresh starts from the same angle. 360 * 20 degrees over
        // 20000 ms is one turn per second, and the spin stops after 20 s unless it is cancelled
        // earlier.
        progressView.setRotation(0);
        progressView.animate().rotationBy(360 * 20).setDuration(20000).start();
    }

    /**
     * Tinting a mutated, wrapped drawable keeps the colour from reaching other users of the same
     * drawable resource. An image with no drawable yet is skipped and stays untinted.
     */
    private static void tint(ImageView view, int color) {
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, color);
            view.setImageDrawable(drawable);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
