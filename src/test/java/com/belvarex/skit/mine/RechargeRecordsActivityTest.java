/*
 * Drives the recharge-records screen under Robolectric against a local API server. Setup logs in
 * and places three orders. The test checks that the first tab shows one order with vipType 2, then
 * switches to the second tab, which must show the other two orders. It then clicks that tab's
 * quantity header twice and checks that the rows reorder each time.
 */
package com.belvarex.skit.mine;

import static org.junit.Assert.assertEquals;

import com.belvarex.common.network.ApiService;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.bean.OrderRecordModel;

import app.adapter.EpisodeTabPagerAdapter;
import apiserver.ApiServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeRecordsActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        MineTestSupport.login(server, 1, "13900000061");
        // Config ids 2, 11 and 12, all with kind 1. The assertions below expect one of these
        // orders in the first tab and two in the second, so changing this list changes both
        // counts.
        for (int configId : new int[]{2, 11, 12}) {
            Map<String, Object> p = new HashMap<>();
            p.put("configId", configId);
            p.put("kind", 1);
            ApiService.createIndexService().createOrder(p).blockingFirst();
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The cast assumes the order fragment's adapter holds OrderRecordModel items. Quantity comes
     * back as a string, so the waits below compare strings rather than numbers.
     */
    private static String quantity(OrderRechargeFragment f, int row) {
        return ((OrderRecordModel) f.adapter.getItem(row)).getQuantity();
    }

    @Test
    public void listsMembershipAndBeanOrdersAndSortsThem() {
        RechargeRecordsActivity a = Robolectric.buildActivity(RechargeRecordsActivity.class).setup().get();
        EpisodeTabPagerAdapter tabs = (EpisodeTabPagerAdapter) a.binding.pager.getAdapter();
        OrderRechargeFragment vip = (OrderRechargeFragment) tabs.fragments.get(0);
        // The tab loads its rows asynchronously, so the test polls until the single row arrives
        // instead of asserting straight after setup.
        AppTestSupport.await(() -> vip.adapter.getItemCount() == 1);
        assertEquals(2, ((OrderRecordModel) vip.adapter.getItem(0)).getVipType());

        a.binding.pager.setCurrentItem(1);
        OrderRechargeFragment beans = (OrderRechargeFragment) tabs.fragments.get(1);
        AppTestSupport.await(() -> beans.adapter.getItemCount() == 2);
        assertEquals("数量", beans.binding.titleText.getText().toString());
        // The second tab holds exactly two rows, and the two waits need both 600 and 3000 to reach
        // the top. So the first click puts the smaller quantity first, and the second click
        // reverses that order.
        beans.binding.thirdLayout.performClick();
        AppTestSupport.await(() -> "600".equals(quantity(beans, 0)));
        beans.binding.thirdLayout.performClick();
        AppTestSupport.await(() -> "3000".equals(quantity(beans, 0)));
    }
}
