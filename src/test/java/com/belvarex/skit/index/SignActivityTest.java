/*
 * Checks the daily check-in and reward-ad task screen against a local API server. The signed-in
 * user starts with a balance of 500 and three tasks. Checking in adds 10 and disables the check-in
 * control, and the server refuses a second check-in that day. The reward-ad task adds another 10.
 * Moving the server clock on one day and refreshing enables the check-in control again.
 */
package com.belvarex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;

import manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checksInOnceADayAndWatchesARewardAd() throws Exception {
        String token = AppTestSupport.login();
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        // The balance label and the task list both load asynchronously, so the test waits for both
        // before checking whether check-in is open.
        AppTestSupport.await(() -> "当前余额:500".equals(activity.binding.sectionTitle.getText().toString())
                && activity.taskListAdapter.getItemCount() == 3);
        assertTrue(activity.binding.messageIcon.isEnabled());

        // messageIcon is the check-in control here; a check-in moves the balance from 500 to 510
        // and then turns the control off.
        activity.binding.messageIcon.performClick();
        AppTestSupport.await(() -> "当前余额:510".equals(activity.binding.sectionTitle.getText().toString()));
        assertFalse(activity.binding.messageIcon.isEnabled());
        assertEquals("已连续签到1天", activity.binding.tabThree.getText().toString());
        assertEquals(1, UserManager.getInstance().getUser().getTodayCheckIn());
        // The same day the server refuses a second check-in.
        assertEquals("10001", AppTestSupport.post("task/checkIn", token).get("code").getAsString());

        // The reward-ad task: the ads stand-in rewards at once and the server pays 10.
        AppTestSupport.await(() -> activity.binding.bottomList.findViewHolderForAdapterPosition(1) != null);
        // View t5 inside task row 1 starts the reward-ad task; its reward moves the balance from
        // 510 to 520.
        activity.binding.bottomList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.t5).performClick();
        AppTestSupport.await(() -> "当前余额:520".equals(activity.binding.sectionTitle.getText().toString()));

        // The next day the check-in is open again.
        server.shiftDays(1);
        // shiftDays only changes the server's date, so onRefresh is called to make the screen load
        // the new day's state.
        activity.onRefresh(activity.binding.refreshLayout);
        AppTestSupport.await(() -> activity.binding.messageIcon.isEnabled());
    }
}
