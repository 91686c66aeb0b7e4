/*
 * Checks the follow tab, FocusFragment, hosted in a plain activity by IndexTestSupport. The test
 * follows the first of four recommended authors and sees it join the followed list and the
 * server's focusList. It then asks for another batch and opens the followed author's page.
 * closeHosts runs before the server stops.
 */
package com.belvarex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import apiserver.ApiServer;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusFragmentTest {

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
    public void followsARecommendedAuthorAndListsIt() throws Exception {
        String token = AppTestSupport.login();
        FocusFragment fragment = IndexTestSupport.host(new FocusFragment());
        // The wait ends once recommendAdapter holds 4 authors and recommendList has laid out 4
        // child views; the followed list starts empty.
        AppTestSupport.await(() -> fragment.recommendAdapter.getCount() == 4 && fragment.binding.recommendList.getChildCount() == 4);
        assertEquals(0, fragment.adapter.getItemCount());
        AuthorInfoModel first = (AuthorInfoModel) fragment.recommendAdapter.getItem(0);

        // G4 in the first recommended row follows that author, who must become the single followed
        // item and bring the server's total to 1.
        fragment.binding.recommendList.getChildAt(0).findViewById(R.id.G4).performClick();
        AppTestSupport.await(() -> fragment.adapter.getItemCount() == 1);
        assertEquals(first.getAccountId(), ((AuthorInfoModel) fragment.adapter.getItems().get(0)).getAccountId());
        assertEquals(1, AppTestSupport.post("focus/focusList", token).getAsJsonObject("data").get("total").getAsInt());

        // 换一批: another four, none of them followed.
        fragment.binding.refreshRecommend.performClick();
        // The wait ends once the first recommended item changes, so the loop below checks the new
        // batch rather than the old one.
        AppTestSupport.await(() -> ((AuthorInfoModel) fragment.recommendAdapter.getItem(0)).getAccountId() != first.getAccountId());
        for (int i = 0; i < fragment.recommendAdapter.getCount(); i++) {
            assertNotEquals(first.getAccountId(), ((AuthorInfoModel) fragment.recommendAdapter.getItem(i)).getAccountId());
        }

        AppTestSupport.await(() -> fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // X1 in the followed row opens AuthorActivity with that account id and isFocusOn 1.
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.X1).performClick();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(AuthorActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.getAccountId(), opened.getLongExtra("accountId", 0));
        assertEquals(1, opened.getIntExtra("isFocusOn", 0));
    }
}
