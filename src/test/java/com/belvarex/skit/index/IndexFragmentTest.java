/*
 * Checks how IndexFragment builds its pager tabs from the server config's columns. With the seeded
 * columns there are two tabs, one of them 剧场, and the theatre then sets the search hint to one of
 * its categories. When the seeded androidColumnsList is emptied by reflection before hosting, the
 * fragment falls back to four tabs.
 */
package com.belvarex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;

import com.belvarex.skit.AppTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        IndexTestSupport.closeHosts();
        server.stop();
    }

    @Test
    public void buildsTabsFromTheConfigAndTheTheatreSetsTheSearchHint() {
        IndexFragment fragment = IndexTestSupport.host(new IndexFragment());
        // The server's columns are 关注, 推荐 and 剧场; 推荐 never becomes a tab here.
        AppTestSupport.await(() -> fragment.binding.pager.getAdapter() != null && fragment.binding.pager.getAdapter().getCount() == 2);
        // Page 1 is titled 剧场, and a FocusFragment is among the child fragments.
        assertEquals("剧场", fragment.binding.pager.getAdapter().getPageTitle(1).toString());
        assertTrue(fragment.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FocusFragment));
        // the layout's own hint stands until the theatre sets one of its categories
        AppTestSupport.await(() -> Arrays.asList("首富", "甜宠", "古装", "悬疑", "重生", "豪门", "战神", "小厨娘")
                .contains(String.valueOf(fragment.binding.actionButton.getHint())));
    }

    @Test
    public void aConfigWithoutColumnsGivesTheDefaultTabs() throws Exception {
        // Reflection reaches ApiServer's private store and then its seed JsonObject.
        Field store = ApiServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Field seed = store.getType().getDeclaredField("seed");
        seed.setAccessible(true);
        ((JsonObject) seed.get(store.get(server))).getAsJsonObject("config").add("androidColumnsList", new JsonArray());
        IndexTestSupport.playable();
        IndexFragment fragment = IndexTestSupport.host(new IndexFragment());
        // An empty column list leaves the pager with 4 tabs.
        AppTestSupport.await(() -> fragment.binding.pager.getAdapter() != null && fragment.binding.pager.getAdapter().getCount() == 4);
    }
}
