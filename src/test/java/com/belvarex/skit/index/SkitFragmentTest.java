/*
 * Checks the theatre tab, the first page of the main screen, against a local API server. One test
 * loads the banner, the notice title, the category chips and the drama grid. It then pages the
 * grid to 13, filters it by a chip and opens a drama. The other test taps the popup ad the screen
 * shows and checks that the server counted one click for that ad. The helper skit builds
 * MainActivity and keeps its controller, so tearDown can destroy the activity before stopping the
 * server.
 */
package com.belvarex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import apiserver.ApiServer;

import app.adapter.EpisodeTabPagerAdapter;

import com.belvarex.common.base.BaseLoadOtherFragment;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;
import com.belvarex.skit.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SkitFragmentTest {

    private ApiServer server;
    /**
     * Set by skit; each test must call skit, or tearDown has no controller to destroy.
     */
    private ActivityController<MainActivity> main;

    /** The main screen opens on its first tab, the theatre. */
    private SkitFragment skit() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return (SkitFragment) ((EpisodeTabPagerAdapter) main.get().binding.viewPager.getAdapter()).fragments.get(0);
    }

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void showsTheTheatreAndPagesTheGrid() {
        SkitFragment fragment = skit();
        // Typing the same fragment as BaseLoadOtherFragment reaches the base class's adapter and
        // refreshLayout, which SkitFragment's own fields of the same name hide: the grid holds 12
        // items while fragment.adapter holds the 7 chips.
        BaseLoadOtherFragment<?> list = fragment;
        AppTestSupport.await(() -> list.adapter.getItemCount() == 12 && fragment.adapter.getItemCount() == 7);
        // getRealCount gives the number of banner pages, 3 here.
        assertEquals(3, fragment.binding.banner.getRealCount());
        assertEquals("余额满0.3元即可提现到支付宝。", fragment.binding.title.getText().toString());

        // The second page brings the last of the 13 dramas.
        fragment.onLoadMore(list.refreshLayout);
        // The second page adds the last of the 13 dramas.
        AppTestSupport.await(() -> list.adapter.getItemCount() == 13);

        // A category chip (甜宠) replaces the grid with that category's dramas.
        fragment.binding.recyclerTwo.scrollToPosition(2);
        // Chip 2 may be off screen, so the list is scrolled and then polled until that row has a
        // view holder to click.
        AppTestSupport.await(() -> fragment.binding.recyclerTwo.findViewHolderForAdapterPosition(2) != null);
        fragment.binding.recyclerTwo.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The chip's category has 3 dramas, and they replace the grid.
        AppTestSupport.await(() -> list.adapter.getItemCount() == 3);

        // The first drama of that category is drama 102, which the opened EpisodePlayActivity must
        // carry as its dramaId extra.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(EpisodePlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(102L, opened.getLongExtra("dramaId", 0));
    }

    @Test
    public void reportsATapOnTheHomePopupAd() throws Exception {
        SkitFragment fragment = skit();
        ViewGroup content = fragment.getActivity().findViewById(android.R.id.content);
        // The popup is added as the last child of the content view; polling for R0 inside it waits
        // until the ad view is in place.
        AppTestSupport.await(() -> content.getChildAt(content.getChildCount() - 1).findViewById(R.id.R0) != null);
        View popup = content.getChildAt(content.getChildCount() - 1);
        popup.findViewById(R.id.R0).performClick();
        // localAd is set once the ad has loaded; the server's click counter for its adId must then
        // read exactly 1.
        AppTestSupport.await(() -> fragment.localAd != null && server.adClicks(fragment.localAd.getAdId()) == 1);
    }
}
