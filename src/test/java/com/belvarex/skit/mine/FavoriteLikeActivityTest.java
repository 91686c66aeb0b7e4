/*
 * Checks the liked and favourited lists, a pager holding one FavoriteLikeFragment per tab. They
 * are tested against a test API server and against the local drama table. setUp signs in and
 * records one like and one favourite on the server, so each server tab should hold a single row.
 * The tab helper shows a page and waits until its list has that one row laid out. The tests open
 * the drama from a row, use the ad strip, and switch to the local version, where the lists come
 * from flags on database rows.
 */
package com.belvarex.skit.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.ApiService;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.index.EpisodePlayActivity;
import com.belvarex.skit.main.BillWebActivity;
import com.belvarex.skit.short_play.LocalEpisodePlayActivity;

import app.adapter.EpisodeTabPagerAdapter;
import apiserver.ApiServer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteLikeActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // Every test starts signed in, with a like on episode 101003 and a favourite on 102002.
        MineTestSupport.login(server, 1, "13800000001");
        Map<String, Object> p = new HashMap<>();
        p.put("episodeId", 101003);
        ApiService.createIndexService().toLike(p).blockingFirst();
        p.put("episodeId", 102002);
        ApiService.createIndexService().toCollect(p).blockingFirst();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Selects a page, then waits until its adapter has exactly one item and the recycler has a
     * laid-out holder for it, so clicks on row 0 reach a real view. The fragment is taken from the
     * adapter's list, not looked up in the fragment manager.
     */
    private static FavoriteLikeFragment tab(FavoriteLikeActivity a, int i) {
        a.binding.pager.setCurrentItem(i);
        FavoriteLikeFragment f = (FavoriteLikeFragment) ((EpisodeTabPagerAdapter) a.binding.pager.getAdapter()).fragments.get(i);
        AppTestSupport.await(() -> f.adapter.getItemCount() == 1 && f.contentBinding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return f;
    }

    @Test
    public void listsLikesAndFavouritesAndOpensTheDrama() {
        FavoriteLikeActivity a = Robolectric.buildActivity(FavoriteLikeActivity.class).setup().get();
        FavoriteLikeFragment likes = tab(a, 0);
        // Tab 0 lists likes and tab 1 favourites; liked episode 101003 shows as drama 101.
        assertEquals(101L, ((AuthorDramaModel) likes.adapter.getItem(0)).getDramaId());
        FavoriteLikeFragment favs = tab(a, 1);
        assertEquals(102L, ((AuthorDramaModel) favs.adapter.getItem(0)).getDramaId());
        // Opening a favourite passes both its drama id and its episode id to the play screen.
        favs.contentBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(EpisodePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(102L, play.getLongExtra("dramaId", 0));
        assertEquals(102002L, play.getLongExtra("episodeId", 0));
    }

    @Test
    public void theAdStripOpensItsPageAndReportsTheClick() {
        FavoriteLikeActivity a = Robolectric.buildActivity(FavoriteLikeActivity.class).setup().get();
        FavoriteLikeFragment likes = tab(a, 0);
        // The ad strip becomes visible only after its ad has loaded, so that is awaited on its
        // own.
        AppTestSupport.await(() -> likes.binding.ivAd.getVisibility() == View.VISIBLE);
        likes.binding.ivAd.performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(BillWebActivity.class.getName(), page.getComponent().getClassName());
        // The click opens the ad's jump URL in the web screen and reports the click to the server,
        // which counts clicks per ad id.
        assertEquals(likes.localAd.getjumpUrl(), page.getStringExtra("url"));
        AppTestSupport.await(() -> server.adClicks(likes.localAd.getAdId()) == 1);
        likes.binding.ivAdClose.performClick();
        // Closing hides the whole ad layout, not just the image.
        assertEquals(View.GONE, likes.binding.layoutAd.getVisibility());
    }

    /**
     * Builds a local drama row whose drama id equals its episode id; like and favourite are flags
     * of 1 or 0.
     */
    private static EpisodeDetailModel row(long id, int like, int favourite) {
        EpisodeDetailModel e = new EpisodeDetailModel();
        e.setEpisodeId(id);
        e.setDramaId(id);
        e.setName("本地剧" + id);
        e.setAdvertiseApi("1200");
        e.setIsLike(like);
        e.setIsFavorite(favourite);
        return e;
    }

    @Test
    public void localModeReadsThemFromTheDramaTable() {
        // 1.0.2 is the local version, in which the screen reads the drama table instead of the
        // server.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.2";
        // Row 7 is liked, row 8 favourited and row 9 neither, so each tab should hold exactly the
        // one row that tab() waits for.
        DBUtil.getShortPlayService().insertOrUpdate(Arrays.asList(row(7, 1, 0), row(8, 0, 1), row(9, 0, 0)));
        FavoriteLikeActivity a = Robolectric.buildActivity(FavoriteLikeActivity.class).setup().get();
        assertEquals(7L, ((AuthorDramaModel) tab(a, 0).adapter.getItem(0)).getEpisodeId());
        FavoriteLikeFragment favs = tab(a, 1);
        favs.contentBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        // Local rows open the local player, keyed by episode id only.
        assertEquals(LocalEpisodePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(8L, play.getLongExtra("episodeId", 0));
    }
}
