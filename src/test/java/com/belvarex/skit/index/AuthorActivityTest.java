/*
 * Checks the author page for account 203: header text, paged episode list, following and opening
 * an episode. A login token lets the test read the server through AppTestSupport.post. The
 * activity's adapter and episodeAdapter fill asynchronously, so each check waits with await.
 * Following is confirmed in three ways: button text, selection state and the server's fan count.
 */
package com.belvarex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import apiserver.ApiServer;

import com.belvarex.skit.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthorActivityTest {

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
    public void showsTheAuthorPagesEpisodesAndFollows() throws Exception {
        String token = AppTestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorActivity.class)
                .putExtra("accountId", 203L).putExtra("accountName", "晚风剧场").putExtra("isFocusOn", 0);
        AuthorActivity activity = Robolectric.buildActivity(AuthorActivity.class, intent).setup().get();
        // The first page brings 12 episodes, while episodeAdapter holds 3 dramas.
        AppTestSupport.await(() -> activity.adapter.getItemCount() == 12 && activity.episodeAdapter.getItemCount() == 3);
        assertEquals("古风与烟火气", activity.binding.sloganText.getText().toString());
        assertEquals("5400", activity.binding.fansText.getText().toString());

        // 66 episodes in three dramas: the next page follows on.
        activity.onLoadMore(activity.refreshLayout);
        // Calling onLoadMore directly appends a second page of 12, taking the count from 12 to 24.
        AppTestSupport.await(() -> activity.adapter.getItemCount() == 24);

        activity.binding.focusButton.performClick();
        AppTestSupport.await(() -> "已关注".equals(activity.binding.focusButton.getText().toString()));
        // The server's fan count moves from the 5400 shown in fansText to 5401.
        assertEquals(5401, AppTestSupport.post("focus/orgDetail", token, "accountId", "203").getAsJsonObject("data").get("focus").getAsInt());
        assertTrue(activity.binding.focusButton.isSelected());

        // The row is scrolled into place and bound before its view holder is used.
        activity.recyclerView.scrollToPosition(1);
        AppTestSupport.await(() -> activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EpisodePlayActivity.class.getName(), opened.getComponent().getClassName());
        // Row 1 opens drama 103 at episode 103002.
        assertEquals(103L, opened.getLongExtra("dramaId", 0));
        assertEquals(103002L, opened.getLongExtra("episodeId", 0));
    }
}
