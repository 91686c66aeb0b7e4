/*
 * Checks the home-page popup ad against the test API server. An ad with frequency 1 is attached to
 * the activity's content view on its first show. A tap on it opens BillWebActivity with the ad's
 * jump URL and posts a home_ad_click event. A second show on the same day attaches nothing. The
 * server is started before each test and stopped after it.
 */
package com.belvarex.skit.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import apiserver.ApiServer;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.LocalAdModel;
import com.belvarex.skit.dialog.HomeAdvertisePopup;
import com.belvarex.skit.main.BillWebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import event.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class AdPopupManagerTest {

    private ApiServer server;
    private MessageEvent clicked;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Keeps the last event received while registered; the test registers only around the tap,
        // so this holds the event that the tap posted.
        clicked = event;
    }

    private static HomeAdvertisePopup popupOf(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The popup is expected to be the most recently attached child of the content view;
        // anything else there counts as no popup.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof HomeAdvertisePopup ? (HomeAdvertisePopup) last : null;
    }

    @Test
    public void showsTheDailyPopupOnceADayAndOpensItsPage() throws Exception {
        JsonArray ads = AppTestSupport.post("localAd/homepagePopup", null).getAsJsonArray("data");
        LocalAdModel ad = new Gson().fromJson(ads.get(0), LocalAdModel.class);
        assertEquals(1, ad.getfrequency());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Shown the first time; a tap opens its page and tells the home page.
        new AdPopupManager(activity).show(activity, ad);
        assertNotNull(popupOf(activity));
        EventBus.getDefault().register(this);
        popupOf(activity).findViewById(R.id.R0).performClick();
        EventBus.getDefault().unregister(this);
        // The tap also dismisses the popup, so it is no longer the last child.
        assertNull(popupOf(activity));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ad.getjumpUrl(), opened.getStringExtra("url"));
        assertEquals("home_ad_click", clicked.getAction());

        // Again the same day (a new manager, as on the next visit of the home page): not shown.
        new AdPopupManager(activity).show(activity, ad);
        // Passes only if the once-a-day record outlives the AdPopupManager instance that showed
        // the ad.
        assertNull(popupOf(activity));
    }
}
