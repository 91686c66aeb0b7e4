/*
 * Checks the recommend feed inside the main screen against a local API server. The main activity
 * starts signed out, the user then signs in, and the test opens the second tab. It waits for the
 * first page of 12 episodes to play and for the player's "video_play" event, then loads one more
 * page. It likes, favourites and follows the first episode and compares the flags with what the
 * server returns. Tapping the episode-count label must open EpisodePlayActivity at that drama and
 * episode. The main activity controller is kept in a field so tearDown can pause, stop and destroy
 * it before the server stops.
 */
package com.belvarex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import apiserver.ApiServer;

import app.adapter.EpisodeListAdapter;
import app.adapter.EpisodeTabPagerAdapter;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.main.MainActivity;
import com.google.gson.JsonObject;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    private ApiServer server;
    /**
     * Last "video_play" event caught by onEvent; stays null until the player reports one while
     * this test is registered on the EventBus.
     */
    private MessageEvent played;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        server.stop();
    }

    /**
     * Called by EventBus for each MessageEvent while this object is registered; every other action
     * is ignored.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if ("video_play".equals(event.getAction())) {
            played = event;
        }
    }

    /**
     * Fetches every episode of the drama from the server and returns the one at the given
     * position, so the test can compare server counts and flags before and after the taps.
     */
    private static JsonObject episode(String token, long dramaId, int index) throws Exception {
        return AppTestSupport.post("drama/episodeDetailsAll", token, "dramaId", String.valueOf(dramaId))
                .getAsJsonArray("data").get(index).getAsJsonObject();
    }

    @Test
    public void pagesTheFeedAndLikesFavouritesAndFollows() throws Exception {
        IndexTestSupport.playable();
        // The main screen, started signed out; the user signs in, then opens the second tab.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        String token = AppTestSupport.login();
        // The like count is read before any tap, so the later check can expect exactly one more.
        long likes = episode(token, 104, 0).get("likes").getAsLong();
        ((ViewGroup) main.get().binding.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        // The pager adapter's fragment list is indexed like the tabs, so entry 1 is the fragment
        // shown by the tab just clicked.
        RecommendFragment fragment = (RecommendFragment) ((EpisodeTabPagerAdapter) main.get().binding.viewPager.getAdapter()).fragments.get(1);
        // The first page holds 12 episodes, and the one at playingIndex must be episode 104001.
        AppTestSupport.await(() -> fragment.episodes.size() == 12 && fragment.videoView.isPlaying());
        assertEquals(104001L, fragment.episodes.get(fragment.playingIndex).getEpisodeId());
        // The player reports the watch every 5 s.
        EventBus.getDefault().register(this);
        // The test registers only after playback starts and waits for the next report, then
        // unregisters so later events don't overwrite the captured one.
        AppTestSupport.await(() -> played != null);
        EventBus.getDefault().unregister(this);
        assertEquals(104001L, played.getBundle().getLong("episodeId"));

        // Calling onLoadMore directly stands in for the pull-up gesture; the second page adds one
        // episode, and both the list and the adapter must reach 13.
        fragment.onLoadMore(fragment.binding.refreshLayout);
        AppTestSupport.await(() -> fragment.episodes.size() == 13 && fragment.adapter.getItemCount() == 13);

        // Adapter position 0 is the same episode as episodes.get(0), whose flags the taps below
        // change.
        EpisodeListAdapter.EpisodeViewHolder page = (EpisodeListAdapter.EpisodeViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        page.likeLayout.performClick();
        page.favoriteLayout.performClick();
        page.followButton.performClick();
        // The three taps each go to the server, so the test waits until all three flags on the
        // local episode read 1.
        AppTestSupport.await(() -> fragment.episodes.get(0).getIsLike() == 1 && fragment.episodes.get(0).getIsFavorite() == 1
                && fragment.episodes.get(0).getIsFocusOn() == 1);
        JsonObject served = episode(token, 104, 0);
        assertEquals(likes + 1, served.get("likes").getAsLong());
        assertEquals(1, served.get("isFavorite").getAsInt());
        assertEquals(1, served.get("isFocusOn").getAsInt());
        // After a follow, the follow button stays in the layout but is hidden.
        assertEquals(View.INVISIBLE, page.followButton.getVisibility());

        // "全18集" opens the drama at this episode.
        page.episodeCountText.performClick();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(EpisodePlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(104L, opened.getLongExtra("dramaId", 0));
        assertEquals(104001L, opened.getLongExtra("episodeId", 0));
    }
}
