/*
 * Drives the benefit tab against the test API server. Each test signs in or out, hosts
 * BenefitFragment in a bare FragmentActivity and waits for its list to load. It then taps views,
 * task rows and popups, and checks the views, started intents, toasts, EventBus actions, and the
 * balances and record counts the server reports. Event actions are collected in order, so a test
 * can assert exactly which ones its taps produced. Helpers find popups among the content view's
 * children and task rows by type, scrolling first because only bound rows have views.
 */
package com.belvarex.skit.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.HBJBenefitListModel;
import com.belvarex.skit.bean.benefitModel;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.dialog.BenefitGlodenBeanPopup;
import com.belvarex.skit.dialog.BenefitQrPopup;
import com.belvarex.skit.dialog.NewComerEnvelopePopup;
import com.belvarex.skit.index.EpisodePlayActivity;
import com.belvarex.skit.login.LoginActivity;
import com.belvarex.skit.mine.AssetActivity;
import com.belvarex.skit.mine.PhoneBindActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.databinding.ConstraintIconBinding;
import app.databinding.ProfileHeaderBinding;
import event.MessageEvent;
import manager.UserManager;

@RunWith(RobolectricTestRunner.class)
public class BenefitFragmentTest {

    private ApiServer server;
    /**
     * Actions of every MessageEvent seen between setUp and tearDown, in arrival order; each test
     * gets a fresh instance, so the list starts empty.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // Registered before any fragment opens, so events from the first taps are caught.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getAction());
    }

    /** The tab as MainActivity holds it: the fragment in its activity, loaded. */
    private static BenefitFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BenefitFragment fragment = new BenefitFragment();
        // commitNow runs the transaction at once rather than posting it, so the fragment's views
        // exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Rows in the main list are taken as the sign that the page data came back; other sections
        // may still be filling, so tests wait again on their own views.
        AppTestSupport.await(() -> fragment.adapter.getItemCount() > 0);
        return fragment;
    }

    private static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Scans all children rather than only the last, since several popups can be attached at
        // once, as the envelope and gold bean popups are in the start popup test.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    private static Intent started(BenefitFragment f) {
        return shadowOf(f.getActivity()).getNextStartedActivity();
    }

    /** Taps the button (t5 in both row layouts) of the task row of the given type. */
    private static void tapTask(RecyclerView list, String type) {
        BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (type.equals(((HBJBenefitListModel) adapter.getItem(i)).gettype())) {
                int position = i;
                // Rows off screen have no view holder; scrolling, then waiting for the holder,
                // makes the button tappable even for a row far down the list.
                list.scrollToPosition(position);
                AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
                list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.t5).performClick();
                return;
            }
        }
        // Reached only when no item has that type, so a wrong type fails loudly instead of tapping
        // nothing.
        throw new AssertionError("no task of type " + type);
    }

    /** Reloads the page the way a pull does and waits until the row of the type shows the text. */
    private static void refreshUntil(BenefitFragment f, BaseRecyclerAdapter<?, ?> adapter, String type, String buttonName) {
        // Calls the pull handler directly; the wait below polls the adapter's items, not its
        // views, so a row off screen still counts once its data changes.
        f.onRefresh(f.binding.refreshLayout);
        AppTestSupport.await(() -> {
            for (Object o : adapter.getItems()) {
                HBJBenefitListModel item = (HBJBenefitListModel) o;
                if (type.equals(item.gettype()) && buttonName.equals(item.getbuttonName())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void showsTheSectionsDramasAndBalances() throws Exception {
        AppTestSupport.login();
        BenefitFragment f = open();
        // Balances show once the account data arrives, which can come after the list rows that
        // open() waited for.
        AppTestSupport.await(() -> "500".equals(f.binding.textTwo.getText().toString())
                && "3.50".equals(f.binding.textThree.getText().toString()));
        // Check-in days, watch stages, meals, the check-in row, new-user tasks and the other tasks.
        assertEquals(View.VISIBLE, f.binding.layoutNine.getVisibility());
        assertEquals(7, f.dayRewardAdapter.getItemCount());
        assertEquals(3, f.progressAdapter.getItemCount());
        assertEquals("可领80", f.binding.textTwentyThree.getText().toString());
        assertEquals(View.VISIBLE, f.binding.layoutEleven.getVisibility());
        assertEquals("看以下3部短剧累计30分钟可得100金币", f.binding.textNine.getText().toString());
        assertEquals(3, f.moneyAdapter.getItemCount());
        assertEquals(7, f.bottomAdapter.getItemCount());
        assertEquals(3, f.cashTaskAdapter.getItemCount());
        assertEquals(4, f.taskListAdapter.getItemCount());
        assertEquals("签到", f.binding.textSeventeen.getText().toString());
        assertEquals(3, f.adapter.getItemCount());

        AppTestSupport.await(() -> f.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // The first row of the drama list opens playback with that drama's id, 101 here.
        f.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = started(f);
        assertEquals(EpisodePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(101L, play.getLongExtra("dramaId", 0));
        f.binding.layoutSix.performClick();
        Intent beans = started(f);
        assertEquals(AssetActivity.class.getName(), beans.getComponent().getClassName());
        // layoutSix opens the asset page with type 8 and layoutEight, below, with type 7, the same
        // numbers the server uses for its two account types.
        assertEquals(8, beans.getIntExtra("type", 0));
        f.binding.layoutEight.performClick();
        assertEquals(7, started(f).getIntExtra("type", 0));
    }

    @Test
    public void startPopupsClaimTheGiftAndCheckInOncePerDay() throws Exception {
        String token = AppTestSupport.login();
        // Counted before anything is claimed, so the two payouts below show up as exactly two new
        // records.
        int records = BenefitTestSupport.records(token, 8);
        BenefitFragment f = open();
        Activity activity = f.getActivity();
        // Only the gold bean popup is waited for; the envelope popup is expected to be attached by
        // then.
        AppTestSupport.await(() -> popup(activity, BenefitGlodenBeanPopup.class) != null);

        // The envelope claim takes account 8 to 700 and the check-in, two lines down, takes it to
        // 710; each payout adds one record.
        ConstraintIconBinding.bind(popup(activity, NewComerEnvelopePopup.class).getPopupImplView()).llTime.performClick();
        AppTestSupport.await(() -> "700".equals(balanceOf(token)));
        ProfileHeaderBinding.bind(popup(activity, BenefitGlodenBeanPopup.class).getPopupImplView()).menuSecond.performClick();
        AppTestSupport.await(() -> "已签到".equals(f.binding.textSeventeen.getText().toString()));
        assertFalse(f.binding.textSeventeen.isEnabled());
        assertEquals("710", BenefitTestSupport.balance(token, 8));
        assertEquals(records + 2, BenefitTestSupport.records(token, 8));

        // The next visit shows neither popup; the server refuses a second check-in the same day.
        BenefitFragment again = open();
        AppTestSupport.await(() -> "已签到".equals(again.binding.textSeventeen.getText().toString()));
        assertNull(popup(again.getActivity(), NewComerEnvelopePopup.class));
        assertNull(popup(again.getActivity(), BenefitGlodenBeanPopup.class));
        // Called directly because the button is disabled; the server refuses with a toast and the
        // balance stays at 710.
        again.claimJinBiCheck();
        AppTestSupport.await(() -> "今日已签到，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("710", BenefitTestSupport.balance(token, 8));
    }

    /**
     * Turns the checked exception into an unchecked one, so the lookup can sit inside an await
     * condition.
     */
    private static String balanceOf(String token) {
        try {
            return BenefitTestSupport.balance(token, 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void mealCheckInPaysBeans() throws Exception {
        String token = AppTestSupport.login();
        BenefitFragment f = open();
        // The first tap takes account 8 to 520; the next two together take it to 560 and leave the
        // button reading 已领取.
        f.binding.textEleven.performClick();
        AppTestSupport.await(() -> "520".equals(balanceOf(token)));
        f.binding.textEleven.performClick();
        f.binding.textEleven.performClick();
        AppTestSupport.await(() -> "已领取".equals(f.binding.textEleven.getText().toString()));
        assertEquals("560", BenefitTestSupport.balance(token, 8));
    }

    @Test
    public void newUserTasksPayOnceAndSendToVideosFirst() throws Exception {
        String token = AppTestSupport.login();
        BenefitFragment f = open();
        RecyclerView list = f.binding.recyclerSeven;

        // Task 16.0 pays into account 7, which reaches 3.80.
        tapTask(list, "16.0");
        AppTestSupport.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3.80", BenefitTestSupport.balance(token, 7));

        // Nothing watched yet: the new-user drama task sends the user to the videos.
        tapTask(list, "13.0");
        // Exactly one action: the tap posted to_video and nothing else has posted since setUp.
        assertEquals(List.of("to_video"), events);
        // Twenty seconds of playback, reported straight to the server, is enough for the row to
        // turn to 领取 after a reload.
        AppTestSupport.post("drama/play", token, "episodeId", "101001", "second", "20");
        refreshUntil(f, f.cashTaskAdapter, "13.0", "领取");
        tapTask(list, "13.0");
        // The claim's result is read after another reload: the row turns to 已领取 and account 8
        // reads 600.
        refreshUntil(f, f.cashTaskAdapter, "13.0", "已领取");
        assertEquals("600", BenefitTestSupport.balance(token, 8));
    }

    @Test
    public void otherTasksOpenTheGroupQrPhoneBindingAndVideos() throws Exception {
        // A WeChat account has no phone yet.
        JsonObject data = AppTestSupport.post("user/thirdAuthLogin", null, "channel", "1", "openid", "wx-benefit")
                .getAsJsonObject("data");
        // Sets the user from the third-party login response, an account with no phone, so task 3.0
        // leads to phone binding.
        UserManager.getInstance().setUser(new Gson().fromJson(data, UserModel.class));
        BenefitFragment f = open();
        RecyclerView list = f.binding.recyclerTwo;

        tapTask(list, "18.0");
        AppTestSupport.await(() -> popup(f.getActivity(), BenefitQrPopup.class) != null);
        assertTrue(popup(f.getActivity(), BenefitQrPopup.class).model.getAdimage().endsWith("/media/qr/community.png"));

        tapTask(list, "3.0");
        assertEquals(PhoneBindActivity.class.getName(), started(f).getComponent().getClassName());

        tapTask(list, "1.0");
        f.binding.textTen.performClick();
        // Task 1.0 and the textTen view each post to_video, giving two entries.
        assertEquals(List.of("to_video", "to_video"), events);
    }

    @Test
    public void aRecommendRewardBelowOneStillBinds() throws Exception {
        AppTestSupport.login();
        BenefitFragment f = open();
        // Binds a hand-built model; a rewardValue below one must still show with its fraction.
        f.bindBenefitData(new Gson().fromJson("{\"dayDeeRecommendProgress\":\"0\",\"hbjBenefitList\":["
                + "{\"type\":\"6.0\",\"name\":\"看推荐剧\",\"rewardValue\":\"0.5\",\"remark\":\"观看下方推荐短剧\"}]}", benefitModel.class));
        assertEquals("+0.5", f.binding.textFifteen.getText().toString());
    }

    @Test
    public void signedOutTabAsksForLoginAndShowsNoPopups() {
        UserManager.getInstance().clearUser();
        BenefitFragment f = open();
        // textOne shows for the signed-out user, and no start popup appears.
        assertEquals(View.VISIBLE, f.binding.textOne.getVisibility());
        assertNull(popup(f.getActivity(), BenefitGlodenBeanPopup.class));
        // Both the check-in button and a task row send the signed-out user to LoginActivity.
        f.binding.textSeventeen.performClick();
        assertEquals(LoginActivity.class.getName(), started(f).getComponent().getClassName());
        tapTask(f.binding.recyclerTwo, "18.0");
        assertEquals(LoginActivity.class.getName(), started(f).getComponent().getClassName());
    }
}
