/*
 * Checks the episode player: advancing on completion, locked episodes, unlocking by ad, by balance
 * or all at once, a guest sent to login, resuming at a saved second, and the share reward. Each
 * test builds the screen through open, which first gives every video a duration, and waits for the
 * episode list. playing and popup are polled with await, and balances are confirmed through
 * AppTestSupport.post on the server.
 */
package com.belvarex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import apiserver.ApiServer;

import app.adapter.EpisodeListAdapter;

import com.belvarex.common.network.ApiService;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.ConfigModel;
import com.belvarex.skit.dialog.EpisodeSelectPopup;
import com.belvarex.skit.login.LoginActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import com.belvarex.skit.dialog.PaymentStatusPopup;
import com.belvarex.skit.dialog.UnlockEpisodePopup;
import com.belvarex.skit.dialog.UnlockInfoPopup;

import manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EpisodePlayActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen as the theatre grid opens it, its list loaded and the given episode playing. */
    static EpisodePlayActivity open(long dramaId, long episodeId, long second) {
        // The media info has to be set before the activity is built, so its player has a
        // one-minute video to play.
        IndexTestSupport.playable();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodePlayActivity.class)
                .putExtra("dramaId", dramaId).putExtra("episodeId", episodeId).putExtra("second", second);
        EpisodePlayActivity activity = Robolectric.buildActivity(EpisodePlayActivity.class, intent).setup().get();
        // loadState 1 together with more than one episode means the episode list has arrived.
        AppTestSupport.await(() -> activity.loadState == 1 && activity.episodes.size() > 1);
        return activity;
    }

    /**
     * An episode counts as playing only when it is current, the video view is attached, and the
     * player state is not 0.
     */
    static boolean playing(EpisodePlayActivity activity, long episodeId) {
        return activity.currentEpisode.getEpisodeId() == episodeId && activity.videoView.getParent() != null
                && activity.videoView.getCurrentPlayState() != 0;
    }

    /**
     * Popups are added as the content view's last child. Any other last child gives null, which
     * lets await poll until the wanted popup is on top.
     */
    @SuppressWarnings("unchecked")
    static <P extends View> P popup(EpisodePlayActivity activity, Class<P> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return type.isInstance(last) ? (P) last : null;
    }

    @Test
    public void advancesOnCompletionAndUnlocksALockedEpisodeByAd() throws Exception {
        String token = AppTestSupport.login();
        EpisodePlayActivity activity = open(104L, 104003L, 0);
        AppTestSupport.await(() -> playing(activity, 104003L));
        // Episode 104003 sits at zero-based index 2, the third episode.
        assertEquals(2, activity.currentIndex);

        // The media player reports completion: the next (free) episode plays.
        activity.videoView.onCompletion();
        AppTestSupport.await(() -> playing(activity, 104004L));
        // Episode 5 is locked: completion stops there and offers the unlock.
        activity.videoView.onCompletion();
        AppTestSupport.await(() -> popup(activity, UnlockEpisodePopup.class) != null);
        // The index stays at 4, on episode 5, and its unlocked flag is still 0.
        assertEquals(4, activity.currentIndex);
        assertEquals(0, activity.episodes.get(4).getUnlocked());

        // Unlock by a reward ad (the ads stand-in rewards at once): episode 5 plays.
        popup(activity, UnlockEpisodePopup.class).findViewById(R.id.U2).performClick();
        AppTestSupport.await(() -> playing(activity, 104005L));
        // The unlocked flag becomes 1 both in the activity's list and at zero-based index 4 of the
        // server's episodeDetailsAll.
        assertEquals(1, activity.episodes.get(4).getUnlocked());
        assertEquals(1, AppTestSupport.post("drama/episodeDetailsAll", token, "dramaId", "104")
                .getAsJsonArray("data").get(4).getAsJsonObject().get("unlocked").getAsInt());
    }

    @Test
    public void anEpisodeMissingFromTheListOpensTheFirst() {
        // Episode 104999 is not in drama 104's list, so playback falls back to the first episode,
        // 104001. rightTitle shows the drama's name.
        EpisodePlayActivity activity = open(104L, 104999L, 0);
        AppTestSupport.await(() -> playing(activity, 104001L));
        assertEquals("消失的第七天", activity.binding.rightTitle.getText().toString());
    }

    @Test
    public void unlocksOneEpisodeWithTheBalance() throws Exception {
        String token = AppTestSupport.login();
        EpisodePlayActivity activity = open(104L, 104005L, 0);
        // Opening directly on locked episode 104005 shows the unlock popup without playback.
        AppTestSupport.await(() -> popup(activity, UnlockEpisodePopup.class) != null);
        // Z2 chooses paying from the balance and opens UnlockInfoPopup, which names episode 5.
        popup(activity, UnlockEpisodePopup.class).findViewById(R.id.Z2).performClick();
        UnlockInfoPopup info = popup(activity, UnlockInfoPopup.class);
        assertEquals("解锁第5集？", info.binding.tvTitle.getText().toString());
        info.binding.btnUnlock.performClick();
        AppTestSupport.await(() -> popup(activity, PaymentStatusPopup.class) != null);
        PaymentStatusPopup result = popup(activity, PaymentStatusPopup.class);
        assertEquals("解锁成功", result.binding.tvStatus.getText().toString());
        // After 解锁成功, tvAction returns to play episode 5, and the balance of account type 8 reads
        // 485.
        result.binding.tvAction.performClick();
        AppTestSupport.await(() -> playing(activity, 104005L));
        assertEquals("485", AppTestSupport.post("user/accountBalance", token, "accountType", "8").getAsJsonObject("data").get("quantity").getAsString());
    }

    @Test
    public void refusesToUnlockTheWholeDramaBeyondTheBalance() throws Exception {
        // This account's balance of account type 8 starts at 100, as the final assert shows.
        String token = AppTestSupport.login("lin@example.com");
        EpisodePlayActivity activity = open(104L, 104001L, 0);
        AppTestSupport.await(() -> playing(activity, 104001L));
        // The episode panel's "unlock all" asks the price of the 14 locked episodes: 210 against 100.
        activity.binding.tabContainer.performClick();
        popup(activity, EpisodeSelectPopup.class).binding.downloadButton.performClick();
        AppTestSupport.await(() -> popup(activity, UnlockInfoPopup.class) != null);
        assertEquals("210金豆解锁", popup(activity, UnlockInfoPopup.class).binding.tvPrice.getText().toString());
        popup(activity, UnlockInfoPopup.class).binding.btnUnlock.performClick();
        AppTestSupport.await(() -> popup(activity, PaymentStatusPopup.class) != null);
        PaymentStatusPopup result = popup(activity, PaymentStatusPopup.class);
        // 金豆不足 is shown, tvAction then finishes the activity, and the balance stays at 100 because
        // nothing was charged.
        assertEquals("金豆不足", result.binding.tvStatus.getText().toString());
        result.binding.tvAction.performClick();
        assertTrue(activity.isFinishing());
        assertEquals("100", AppTestSupport.post("user/accountBalance", token, "accountType", "8").getAsJsonObject("data").get("quantity").getAsString());
    }

    @Test
    public void sendsAGuestToLoginAndResumesWhereHistoryLeftOff() {
        // With the user cleared, U2 on the unlock popup starts LoginActivity instead of unlocking.
        UserManager.getInstance().clearUser();
        EpisodePlayActivity locked = open(104L, 104005L, 0);
        AppTestSupport.await(() -> popup(locked, UnlockEpisodePopup.class) != null);
        popup(locked, UnlockEpisodePopup.class).findViewById(R.id.U2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());

        // Opened from the watch history at 30 s: playback starts there.
        EpisodePlayActivity resumed = open(101L, 101002L, 30);
        // The 30 passed as second must become a player position of at least 30 000 ms, which fits
        // inside the one-minute duration.
        AppTestSupport.await(() -> playing(resumed, 101002L) && resumed.videoView.getCurrentPosition() >= 30_000);
    }

    @Test
    public void sharingAPosterReportsTheShareTask() throws Exception {
        String token = AppTestSupport.login();
        Gson gson = new Gson();
        // The server's init config arrives as an untyped Object. Gson writes it to JSON and reads
        // it back as ConfigModel before UserManager stores it.
        Object config = ApiService.createUserService().getInitConfig(new HashMap<>()).blockingFirst().data;
        UserManager.getInstance().setConfig(gson.fromJson(gson.toJson(config), ConfigModel.class));
        EpisodePlayActivity activity = open(104L, 104001L, 0);
        AppTestSupport.await(() -> playing(activity, 104001L));
        ((EpisodeListAdapter.EpisodeViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0)).shareCount.performClick();
        // A poster from the server goes to the share chooser; coming back reports the share task.
        AppTestSupport.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // RESULT_OK from the chooser triggers the 分享成功 toast, and the balance afterwards reads
        // 530.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        AppTestSupport.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("530", AppTestSupport.post("user/accountBalance", token, "accountType", "8").getAsJsonObject("data").get("quantity").getAsString());
    }
}
