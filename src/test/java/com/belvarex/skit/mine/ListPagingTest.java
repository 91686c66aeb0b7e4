/*
 * Tests the shared list paging rules on AssetActivity opened with type 8. The first test seeds 13
 * records by calling watchAds across three server days. It then checks that the first load shows
 * 12 rows with load more on, that load more adds the 13th row and turns itself off, and that
 * refresh returns to 12 rows with load more back on. The second test logs in an account with no
 * records. Load-more state is read by reflection from the refresh layout's private field.
 */
package com.belvarex.skit.mine;

import static com.belvarex.skit.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belvarex.common.network.ApiService;
import com.belvarex.skit.AppTestSupport;

import apiserver.ApiServer;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The list base's rules through the asset records page: paging to the end, refresh, empty view. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AssetActivity openBeans() {
        // The type extra selects which records the page lists, and MineFragmentTest sees the same
        // value 8 from its layoutAccount8 row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssetActivity.class).putExtra("type", 8);
        return Robolectric.buildActivity(AssetActivity.class, intent).setup().get();
    }

    private static boolean loadMoreOn(AssetActivity activity) {
        // The field is private to the refresh layout, so a rename there would break this helper
        // and not the screen.
        return ReflectionHelpers.<Boolean>getField(activity.refreshLayout, "mEnableLoadMore");
    }

    @Test
    public void recordsPageUntilTheEndAndRefreshStartsOver() {
        MineTestSupport.login(server, 1, "13900000031");
        for (int day = 0; day < 3; day++) {
            // Five calls on each of the first two days and three on the last give 5 + 5 + 3 = 13
            // records, one more than the 12 rows of the first load.
            for (int i = 0; i < (day < 2 ? 5 : 3); i++) {
                ApiService.createIndexService().watchAds(new HashMap<>()).blockingFirst();
            }
            // Moves the server's clock forward one day after each batch, so the records are spread
            // over three days.
            server.shiftDays(1);
        }
        AssetActivity activity = openBeans();
        await(() -> activity.adapter.getItemCount() == 12);
        assertTrue(loadMoreOn(activity));

        // Calls the listener methods directly instead of simulating a pull gesture.
        activity.onLoadMore(activity.refreshLayout);
        await(() -> activity.adapter.getItemCount() == 13);
        // Once the 13th record has arrived nothing is left, so load more must be off.
        assertFalse(loadMoreOn(activity));

        activity.onRefresh(activity.refreshLayout);
        // Refresh replaces the list rather than appending to it, which takes the count from 13
        // back to 12.
        await(() -> activity.adapter.getItemCount() == 12);
        assertTrue(loadMoreOn(activity));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void noRecordsShowsTheEmptyView() {
        MineTestSupport.login(server, 1, "13900000032");
        AssetActivity activity = openBeans();
        await(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.adapter.getItemCount());
    }
}
