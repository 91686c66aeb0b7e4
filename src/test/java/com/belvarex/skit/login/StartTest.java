/*
 * Walks the launcher start through SplashActivity, AdvertiseActivity, the consent dialog and
 * MainActivity against a local API server. The launch helper starts the splash from the package's
 * launch intent and waits for it to finish, then starts the ad activity it opened. On a first
 * start the ad's countdown ends in the consent dialog. Agreeing stores "isReadPolicy" and opens
 * MainActivity, while rejecting closes the ad screen without opening anything. With the flag
 * already stored, the ad screen goes straight to MainActivity with no dialog.
 */
package com.belvarex.skit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import apiserver.ApiServer;

import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;
import com.belvarex.skit.main.MainActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The start from the launcher: splash, splash ad with its countdown, consent, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ApiServer server;
    /**
     * Each activity started through start, destroyed in tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        server.stop();
    }

    private <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /**
     * Takes the next started intent from the activity's shadow, asserts its target class and
     * returns it so it can be started.
     */
    private Intent next(Activity from, Class<?> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The launcher's activity, then the splash ad it opens once the splash image has shown. */
    private AdvertiseActivity launch() {
        // The package manager's launch intent is used, so the start follows the launcher's path.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.belvarex.skit");
        SplashActivity splash = start(SplashActivity.class, launcher);
        // The splash must report domainReady as 1 right after setup.
        assertEquals(1, splash.domainReady);
        AppTestSupport.await(splash::isFinishing);
        return start(AdvertiseActivity.class, next(splash, AdvertiseActivity.class));
    }

    /**
     * Returns the latest dialog only while it is showing, so a dismissed consent dialog counts as
     * none.
     */
    private static Dialog consent() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void firstStartCountsDownToConsentAndAgreeOpensMain() {
        AdvertiseActivity ad = launch();
        AppTestSupport.await(() -> consent() != null);
        // While the dialog shows, the skip label still reads "跳过 " followed by the countdown.
        assertTrue(ad.skipTextView.getText().toString().startsWith("跳过 "));
        // View u5 in the consent dialog agrees, which stores isReadPolicy as true.
        consent().findViewById(R.id.u5).performClick();
        assertTrue(SpUtils.getBoolean(ad, "isReadPolicy", false));
        start(MainActivity.class, next(ad, MainActivity.class));
        assertTrue(ad.isFinishing());
        // the splash ad's image is kept for the next start
        AppTestSupport.await(() -> new File(ad.getCacheDir(), "ad_image.jpg").length() > 0);
    }

    @Test
    public void skipShowsConsentAtOnceAndRejectCloses() {
        AdvertiseActivity ad = launch();
        // The back key is ignored on the ad screen.
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
        // Skip brings up the consent dialog with no wait, and view m5 in it rejects.
        ad.skipTextView.performClick();
        consent().findViewById(R.id.m5).performClick();
        assertTrue(ad.isFinishing());
        // Rejecting finishes the ad screen without starting any activity and leaves the flag
        // false.
        assertNull(shadowOf(ad).getNextStartedActivity());
        assertFalse(SpUtils.getBoolean(ad, "isReadPolicy", false));
    }

    @Test
    public void secondStartGoesStraightToMain() {
        // Storing the flag first makes this run behave like a later start.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "isReadPolicy", true);
        AdvertiseActivity ad = launch();
        AppTestSupport.await(ad::isFinishing);
        assertNull(consent());
        next(ad, MainActivity.class);
    }
}
