package com.belvarex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import apiserver.ApiServer;

import com.belvarex.common.base.BaseLoadOtherFragment;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkitFragmentTest {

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
    public void showsTheTheatreAndPagesTheGrid() {
        SkitFragment fragment = IndexTestSupport.host(new SkitFragment());
        BaseLoadOtherFragment<?> list = fragment;
        AppTestSupport.await(() -> list.adapter.getItemCount() == 12 && fragment.adapter.getItemCount() == 7);
        assertEquals(3, fragment.binding.banner.getRealCount());
        assertEquals("余额满0.3元即可提现到支付宝。", fragment.binding.title.getText().toString());

        // The second page brings the last of the 13 dramas.
        fragment.onLoadMore(list.refreshLayout);
        AppTestSupport.await(() -> list.adapter.getItemCount() == 13);

        // A category chip (甜宠) replaces the grid with that category's dramas.
        fragment.binding.recyclerTwo.scrollToPosition(2);
        AppTestSupport.await(() -> fragment.binding.recyclerTwo.findViewHolderForAdapterPosition(2) != null);
        fragment.binding.recyclerTwo.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppTestSupport.await(() -> list.adapter.getItemCount() == 3);

        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(EpisodePlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(102L, opened.getLongExtra("dramaId", 0));
    }

    @Test
    public void reportsATapOnTheHomePopupAd() throws Exception {
        SkitFragment fragment = IndexTestSupport.host(new SkitFragment());
        ViewGroup content = fragment.getActivity().findViewById(android.R.id.content);
        AppTestSupport.await(() -> content.getChildAt(content.getChildCount() - 1).findViewById(R.id.R0) != null);
        View popup = content.getChildAt(content.getChildCount() - 1);
        popup.findViewById(R.id.R0).performClick();
        AppTestSupport.await(() -> fragment.localAd != null && server.adClicks(fragment.localAd.getAdId()) == 1);
    }
}
