/*
 * Starts the in-app web screen in Robolectric with a url, a title and an H5_TYPE of 5. It then
 * checks three things: the WebView loaded that URL, the title bar is hidden, and the title text is
 * still filled in. Finally it runs the activity through to destroy.
 */
package com.belvarex.skit.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BillWebActivityTest {

    @Test
    public void loadsTheUrlExtraAndTypeFiveHidesTheTitleBar() {
        String url = "http://127.0.0.1:18080/pages/agreement";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillWebActivity.class)
                .putExtra("url", url).putExtra("title", "用户协议").putExtra("H5_TYPE", 5);
        // setup() runs create, start, resume and first layout, so the URL must already be loading
        // by the time it returns.
        ActivityController<BillWebActivity> c = Robolectric.buildActivity(BillWebActivity.class, intent).setup();
        BillWebActivity a = c.get();
        assertEquals(url, shadowOf(a.binding.webView).getLastLoadedUrl());
        assertEquals(View.GONE, a.binding.titleBar.getVisibility());
        assertEquals("用户协议", a.binding.titleText.getText().toString());
        // Runs the rest of the lifecycle so the activity does not outlive the test.
        c.pause().stop().destroy();
    }
}
