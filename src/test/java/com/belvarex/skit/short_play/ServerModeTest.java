/*
 * Runs the same screens against an API server that is started before each test and stopped after
 * it. The tests cover the home tabs, watch history and the follow list. Tests that need data first
 * log in and write it through ApiService calls. They then open the screen and poll until that data
 * shows, because the screens load it asynchronously.
 */
package com.belvarex.skit.short_play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.belvarex.common.network.ApiService;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.bean.AuthorInfoModel;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.index.EpisodePlayActivity;
import com.belvarex.skit.index.FocusFragment;
import com.belvarex.skit.index.IndexFragment;
import com.belvarex.skit.index.SkitFragment;
import com.belvarex.skit.mine.MyFollowActivity;
import com.belvarex.skit.mine.VideoHistoryActivity;
import com.belvarex.skit.mine.MyFollowViewHolder;
import com.google.gson.Gson;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.databinding.BadgeItemBinding;
import manager.UserManager;

/** The 1.0.1 build: the same screens take their data from the API server. */
@RunWith(RobolectricTestRunner.class)
public class ServerModeTest {
    private ApiServer server;
    /**
     * Only the home test sets this. tearDown can then pause, stop and destroy the hosting activity
     * before the server stops; other tests leave it null.
     */
    private org.robolectric.android.controller.ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        UserManager.getInstance().refresh();
    }

    @After
    public void tearDown() {
        // The host is torn down before the server stops, so the activity is finished first.
        if (host != null) host.pause().stop().destroy();
        server.stop();
    }

    static void login() {
        Map<String, Object> p = new HashMap<>();
        p.put("type", 3);
        p.put("email", "demo@example.com");
        p.put("password", "abc123456");
        Gson gson = new Gson();
        // Type 3 selects account-and-password login in the test server's user/login route, so the
        // account must exist there with this password. The response data arrives as a generic
        // object, and a round trip through Gson JSON turns it into the UserModel stored as the
        // current user.
        Object data = ApiService.createUserService().loginAccount(p).blockingFirst().data;
        UserManager.getInstance().setUser(gson.fromJson(gson.toJson(data), UserModel.class));
    }

    @Test
    public void homeTabsComeFromTheServersColumnList() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        IndexFragment index = new IndexFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, index).commitNow();
        AppTestSupport.await(() -> index.binding.pager.getAdapter() != null);
        // The server's column list supplies two tabs, 关注 and 剧场, which are shown with
        // FocusFragment and SkitFragment.
        assertEquals(2, index.binding.pager.getAdapter().getCount());
        assertEquals("关注", index.binding.pager.getAdapter().getPageTitle(0));
        assertEquals("剧场", index.binding.pager.getAdapter().getPageTitle(1));
        assertEquals(FocusFragment.class, index.getChildFragmentManager().getFragments().get(0).getClass());
        assertEquals(SkitFragment.class, index.getChildFragmentManager().getFragments().get(1).getClass());
    }

    @Test
    public void watchHistoryListsWhatWasPlayed() {
        login();
        Map<String, Object> p = new HashMap<>();
        // Reports 42 seconds watched of episode 103002. History must then list it, and a tap must
        // reopen it from second 42.
        p.put("episodeId", 103002);
        p.put("second", 42);
        ApiService.createUserService().videoPlaySecond(p).blockingFirst();
        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        AppTestSupport.await(() -> history.adapter.getItemCount() == 1
                && history.recyclerView.findViewHolderForAdapterPosition(0) != null);
        history.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(history).getNextStartedActivity();
        assertEquals(EpisodePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(103002, play.getLongExtra("episodeId", 0));
        assertEquals(42, play.getLongExtra("second", 0));
    }

    @Test
    public void myFollowListsAndUnfollowsOnTheServer() {
        login();
        Map<String, Object> p = new HashMap<>();
        p.put("accountId", 203);
        // Follows account 203 on the server before the screen opens, so the list has exactly one
        // entry.
        ApiService.createIndexService().toFocusOn(p).blockingFirst();
        MyFollowActivity follow = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        AppTestSupport.await(() -> follow.adapter.getItemCount() == 1
                && follow.recyclerView.findViewHolderForAdapterPosition(0) != null);
        MyFollowViewHolder row = (MyFollowViewHolder) follow.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("晚风剧场", ((BadgeItemBinding) row.mBinding).nameText.getText().toString());
        ((BadgeItemBinding) row.mBinding).badgeText.performClick();
        // Tapping the badge text unfollows. The row stays in the adapter with isFocus set to 0,
        // and the server's focus list then reports a total of 0.
        AppTestSupport.await(() -> ((AuthorInfoModel) follow.adapter.getItem(0)).getIsFocus() == 0);
        Object data = ApiService.createUserService().getFocusList(new HashMap<>(Map.of("page", 1, "size", 12))).blockingFirst().data;
        // Gson parses a JSON number inside a generic map as a Double, hence 0.0 rather than 0.
        assertEquals(0.0, ((Map<?, ?>) data).get("total"));
    }
}
