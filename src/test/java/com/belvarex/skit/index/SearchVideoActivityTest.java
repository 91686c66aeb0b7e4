/*
 * Checks the drama search screen against a local API server. With no keyword it shows a paged hot
 * list, and with a keyword it shows that keyword's results. The history keeps the last five
 * keywords, newest first, and the history must still be there when the screen is opened again. The
 * helper open builds the activity with search_type 1 and waits for its first results, and the test
 * calls it twice to see what persists.
 */
package com.belvarex.skit.index;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import apiserver.ApiServer;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.bean.AuthorDramaModel;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchVideoActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns only once the hot list's first page (12 items) and the recommend list have both
     * arrived.
     */
    private static SearchVideoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchVideoActivity.class).putExtra("search_type", 1);
        SearchVideoActivity activity = Robolectric.buildActivity(SearchVideoActivity.class, intent).setup().get();
        AppTestSupport.await(() -> activity.adapter.getItemCount() == 12 && !activity.recommendList.isEmpty());
        return activity;
    }

    @Test
    public void searchesByKeywordAndKeepsFiveInHistory() {
        SearchVideoActivity activity = open();
        // No keyword: the hot list, most played first, pages on.
        assertEquals("消失的第七天", ((AuthorDramaModel) activity.adapter.getItems().get(0)).getName());
        // onLoadMore is called directly; the second hot-list page adds a single drama, giving 13.
        activity.onLoadMore(activity.refreshLayout);
        AppTestSupport.await(() -> activity.adapter.getItemCount() == 13);

        // Six keywords against a five-entry history means the first one, "契约", must drop out of
        // the list.
        for (String keyword : Arrays.asList("契约", "龙王", "将军", "外卖", "医生", "逆袭")) {
            activity.binding.searchInput.setText(keyword);
            // In this test cancelText is the control that runs the search for the text in
            // searchInput.
            activity.binding.cancelText.performClick();
            // Results replace the adapter's items asynchronously, so the wait ends once the last
            // item's name contains the current keyword.
            AppTestSupport.await(() -> ((AuthorDramaModel) activity.adapter.getItems().get(activity.adapter.getItemCount() - 1))
                    .getName().contains(keyword));
        }
        // After the last keyword, "逆袭", the list holds three results and the empty container is
        // hidden.
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.binding.emptyContainer.getVisibility());
        assertEquals(Arrays.asList("逆袭", "医生", "外卖", "将军", "龙王"), activity.historyList);

        // An empty keyword goes back to the hot list; the history is there on the next visit.
        activity.binding.searchInput.setText("");
        activity.binding.cancelText.performClick();
        AppTestSupport.await(() -> activity.adapter.getItemCount() == 12);
        assertEquals(View.VISIBLE, activity.binding.emptyContainer.getVisibility());
        // A second open builds a new activity, so equal history here shows it was stored beyond
        // the first instance.
        assertEquals(Arrays.asList("逆袭", "医生", "外卖", "将军", "龙王"), open().historyList);
    }
}
