/*
 * Drives the app the way a user starting it would. Each launched activity is built and brought up
 * through Robolectric, the main looper runs while the screen works, and the next started activity
 * becomes the next screen. A showing dialog is answered by clicking the view that bears the
 * start_agree text. On the main screen it reads the first pager fragment and collects its visible
 * text, depth first.
 */
package com.belvarex.skit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvarex.skit.main.MainActivity;

import app.adapter.EpisodeTabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the start (not a test; run only when named, with the API server stand-in
 * already running): launches the app from its launcher activity, follows each screen it opens,
 * answers the consent "agree", and prints each screen reached and the visible text of the main
 * screen's first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Dialog answered = null;
        while (intent != null) {
            // The intent names its target class, so the screen is created by name; setup takes it
            // through create, start and resume.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("screen: " + type.getSimpleName());
            if (screen instanceof MainActivity) {
                run(3000);
                // Reads the adapter's fragments list directly, after the run above has given the
                // tab time to load its data.
                Fragment tab = ((EpisodeTabPagerAdapter) ((MainActivity) screen).binding.viewPager.getAdapter()).fragments.get(0);
                System.out.println("first tab (" + tab.getClass().getSimpleName() + "):");
                List<String> text = new ArrayList<>();
                visibleText(tab.getView(), text);
                for (String line : text) System.out.println("  " + line);
                return;
            }
            intent = null;
            // Polls for up to 20 s: each pass runs the looper for 100 ms, then checks for a
            // started activity and for a dialog not yet answered. A timeout leaves intent null,
            // which ends the outer loop.
            for (long end = System.currentTimeMillis() + 20_000; intent == null && System.currentTimeMillis() < end; ) {
                run(100);
                intent = shadowOf(screen).getNextStartedActivity();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (intent == null && dialog != null && dialog != answered && dialog.isShowing()) {
                    // Remembering the dialog keeps it from being clicked twice while it stays
                    // showing; get(0) fails if the dialog has no agree text.
                    answered = dialog;
                    String agree = app.getString(R.string.start_agree);
                    ArrayList<View> found = new ArrayList<>();
                    dialog.getWindow().getDecorView().findViewsWithText(found, agree, View.FIND_VIEWS_WITH_TEXT);
                    System.out.println("dialog: consent, answered \"" + agree + "\"");
                    found.get(0).performClick();
                }
            }
            if (intent == null) System.out.println("stopped on " + type.getSimpleName());
        }
    }

    /** Runs the main looper for about the given time (the network answers on other threads). */
    private static void run(long millis) throws InterruptedException {
        // Each step idles the looper for 20 ms and then sleeps 20 ms, so run(3000) takes 150 steps
        // and about 6 s of wall time.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static void visibleText(View v, List<String> out) {
        // A hidden view ends the walk for its whole subtree. A text view counts only when it has
        // text and its screen rectangle meets the root view's.
        if (v == null || !v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && Rect.intersects(onScreen(v), onScreen(v.getRootView()))) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleText(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
