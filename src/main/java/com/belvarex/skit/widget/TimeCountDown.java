package com.belvarex.skit.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button that counts down in seconds after a code is sent. While counting it shows the
 * seconds left ("59s"); the listener decides what it shows before and after.
 */
public class TimeCountDown extends AppCompatTextView {

    /**
     * Called on the main thread: onStart when start() runs, onTick once per second with the
     * seconds left, onFinish when the count reaches zero, onCancel when cancel() stops it early.
     */
    public interface CountDownListener {
        void onStart();

        void onFinish();

        void onTick(int seconds);

        void onCancel();
    }

    private static final int DEFAULT_SECONDS = 60;

    private CountDownListener listener;
    private CountDownTimer timer;

    public TimeCountDown(Context context) {
        super(context);
    }

    public TimeCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimerCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Starts counting down from 60 seconds. A count already running is replaced.
     */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(DEFAULT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows the full count rather than one less.
                int seconds = (int) ((millisUntilFinished + 999) / 1000);
                setText(seconds + "s");
                if (listener != null) {
                    listener.onTick(seconds);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        if (listener != null) {
            listener.onStart();
        }
        timer.start();
    }

    /**
     * Whether a count is running: from start until it finishes or is cancelled.
     */
    public boolean isCounting() {
        return timer != null;
    }

    /**
     * Stops a running count and reports onCancel; does nothing when no count is running.
     */
    public void cancel() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A count left running would keep calling back into a screen that is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
