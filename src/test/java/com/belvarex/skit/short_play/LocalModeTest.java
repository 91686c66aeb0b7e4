/*
 * Runs the screens under Robolectric with the package reporting version 1.0.2. Each test seeds or
 * reads the local drama table through DBUtil, then checks the home, author, follow, search, player
 * and history screens against what is stored. Static helpers mark a user as logged in, insert
 * three sample rows, build intents and read the next activity a screen started. The EventBus
 * subscriber records posted action names so tests can assert which events fired. Only the search
 * test starts the API server; the others run with none.
 */
package com.belvarex.skit.short_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.db.DBUtil;
import com.belvarex.common.util.SpUtils;
import com.belvarex.db.greendao.EpisodeDetailModelDao;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.index.IndexFragment;
import com.belvarex.skit.login.LoginActivity;
import com.belvarex.skit.mine.MyFollowActivity;
import com.belvarex.skit.mine.VideoHistoryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import app.adapter.EpisodeListAdapter;
import event.MessageEvent;
import manager.UserManager;

/** The 1.0.2 build: the screens read and write the local drama table. */
@RunWith(RobolectricTestRunner.class)
public class LocalModeTest {
    /**
     * Collects the action of every MessageEvent posted during a test. JUnit builds a new instance
     * for each test method, so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The version name is set before UserManager is refreshed and before any screen is built.
        // Anything that reads it during those steps therefore sees 1.0.2.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.2";
        UserManager.getInstance().refresh();
        // Registered here and unregistered in tearDown, so the default bus never holds a test
        // instance after its test ends.
        EventBus.getDefault().register(this);
        // Every media source reports a 60 000 ms duration with no preparation delay. Players
        // therefore start at once, and the six-second idle in the player test stays inside the
        // clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getAction());
    }

    /**
     * The home screen (no screen of the tree opens it) with no server to answer: the default
     * local tabs, which seed the table.
     */
    static IndexFragment openIndex() {
        // A bare AppCompatActivity hosts the fragment under android.R.id.content. commitNow
        // attaches it synchronously, so its binding exists before the poll starts.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IndexFragment index = new IndexFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, index).commitNow();
        // The pager adapter is set asynchronously, so callers get the fragment only once its tabs
        // exist.
        AppTestSupport.await(() -> index.binding.pager.getAdapter() != null);
        return index;
    }

    /**
     * Filters the whole table on AccountId. Tests index into the result directly, for example
     * rowsOf(1).get(1) in the player test.
     */
    static List<EpisodeDetailModel> rowsOf(long accountId) {
        return DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.AccountId.eq(accountId)).list();
    }

    /**
     * Sets user 10001 as logged in directly on UserManager, with no server call. Local follow
     * actions then pass the login check that otherwise opens LoginActivity.
     */
    static void login() {
        UserModel user = new UserModel();
        user.setUserId(10001);
        user.setToken("t");
        user.setIsLogin(1);
        UserManager.getInstance().setUser(user);
    }

    /** Three sample rows the way the home screen builds them: author 1 has two, author 2 one. */
    static void seed() {
        // createMockEpisode is an instance method, so an unattached IndexFragment is enough to
        // call it. The tests below expect the first argument back as the episode id (search opens
        // id 2, the player opens id 1). They also expect the fourth argument as the account id
        // that rowsOf filters on.
        IndexFragment index = new IndexFragment();
        List<EpisodeDetailModel> rows = new ArrayList<>();
        rows.add(index.createMockEpisode(0, "搞怪视频《去游玩》", "https://v.media.example/a.mp4", 1, "示例用户一", "", "c0"));
        rows.add(index.createMockEpisode(1, "微风起伏", "https://v.media.example/b.mp4", 1, "示例用户一", "", "c1"));
        rows.add(index.createMockEpisode(2, "搞怪视频《如何化解尴尬》", "https://v.media.example/c.mp4", 2, "示例用户二", "", "c2"));
        DBUtil.getShortPlayService().insertOrUpdate(rows);
    }

    static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static String started(android.app.Activity from) {
        // Takes the next started intent off the shadow's queue, so two calls on one activity read
        // two different starts. If nothing was started, the shadow returns null and getComponent
        // throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeSeedsTheTableAndFollowsAnAuthorFromTheFollowTab() {
        IndexFragment index = openIndex();
        // With no server to answer, home falls back to two default tabs, and the second is the
        // short-video feed.
        assertEquals(2, index.binding.pager.getAdapter().getCount());
        assertEquals("短视频", index.binding.pager.getAdapter().getPageTitle(1));
        List<EpisodeDetailModel> rows = DBUtil.getShortPlayService().queryAll();
        // Opening home stored 20 rows, three of them under account 1.
        assertEquals(20, rows.size());
        assertEquals(3, rowsOf(1).size());

        ShortPlayFragment feed = (ShortPlayFragment) index.getChildFragmentManager().getFragments().get(1);
        // Waits until all 20 cards are bound and the first video is playing, so the holder at
        // position 0 exists for the click.
        AppTestSupport.await(() -> feed.adapter.getItemCount() == 20 && feed.videoView.isPlaying());
        // Liking the first card must write isLike = 1 into that episode's stored row, looked up by
        // its id.
        long first = feed.episodes.get(0).getEpisodeId();
        ((EpisodeListAdapter.EpisodeViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0)).likeLayout.performClick();
        assertEquals(1, DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.EpisodeId.eq(first)).unique().getIsLike());

        index.binding.pager.setCurrentItem(0);
        LocalFocusFragment focus = (LocalFocusFragment) index.getChildFragmentManager().getFragments().get(0);
        // Before any follow, four recommended authors must be both in the adapter and laid out as
        // list children, and the followed list must be empty.
        AppTestSupport.await(() -> focus.recommendAdapter.getCount() == 4 && focus.binding.recommendList.getChildCount() == 4);
        assertEquals(0, focus.adapter.getItemCount());

        // Logging in first matters: the other author test shows a follow click without a user only
        // opens LoginActivity.
        login();
        // Clicking the G4 view of the first recommended row must set isFocusOn = 1 on every row of
        // that author. It must also put the author in the followed list and post fragment_focus.
        focus.binding.recommendList.getChildAt(0).findViewById(R.id.G4).performClick();
        long accountId = ((com.belvarex.skit.bean.AuthorInfoModel) focus.recommendAdapter.getItem(0)).getAccountId();
        for (EpisodeDetailModel row : rowsOf(accountId)) {
            assertEquals(1, row.getIsFocusOn());
        }
        assertEquals(1, focus.adapter.getItemCount());
        assertTrue(events.contains("fragment_focus"));
    }

    @Test
    public void authorPageTogglesTheStoredFollowAndCountsInWan() {
        // Account 1's two rows are stored as followed with 100000 shares each, while the intent
        // extra below passes isFocusOn 0.
        seed();
        List<EpisodeDetailModel> rows = rowsOf(1);
        for (EpisodeDetailModel row : rows) {
            row.setIsFocusOn(1);
            row.setShares(100000);
        }
        DBUtil.getShortPlayService().insertOrUpdate(rows);
        login();
        // the extras carry an older flag than the one stored
        LocalAuthorActivity author = Robolectric.buildActivity(LocalAuthorActivity.class, open(LocalAuthorActivity.class)
                .putExtra("accountId", 1L).putExtra("avatar", "").putExtra("accountName", "示例用户一").putExtra("isFocusOn", 0))
                .setup().get();
        // 100000 shares display as 10万, since 100000 / 10000 = 10.
        assertEquals("10万", author.binding.fansText.getText().toString());
        // The page goes by the stored flag (1), not the extra (0), so this click unfollows. Every
        // row drops to 0, and shares fall by one, from 100000 to 99999.
        author.binding.focusButton.performClick();
        for (EpisodeDetailModel row : rowsOf(1)) {
            assertEquals(0, row.getIsFocusOn());
            assertEquals(99999, row.getShares());
        }
    }

    @Test
    public void authorPageFollowIsStoredAndReadBackByMyFollow() {
        seed();
        LocalAuthorActivity author = Robolectric.buildActivity(LocalAuthorActivity.class, open(LocalAuthorActivity.class)
                .putExtra("accountId", 1L).putExtra("avatar", "").putExtra("accountName", "示例用户一").putExtra("isFocusOn", 0))
                .setup().get();
        // The two seeded rows of account 1 are listed, and the name comes from the extra.
        assertEquals(2, author.adapter.getItemCount());
        assertEquals("示例用户一", author.binding.nameText.getText().toString());
        // No user is logged in yet, so the click only starts LoginActivity and changes nothing
        // stored.
        author.binding.focusButton.performClick();
        assertEquals(LoginActivity.class.getName(), started(author));

        login();
        // Shares are read back rather than assumed, because their seeded value comes from
        // createMockEpisode.
        long shares = rowsOf(1).get(0).getShares();
        author.binding.focusButton.performClick();
        assertEquals("已关注", author.binding.focusButton.getText().toString());
        for (EpisodeDetailModel row : rowsOf(1)) {
            assertEquals(1, row.getIsFocusOn());
        }
        // Following adds exactly one share to account 1 and leaves account 2's row unfollowed.
        assertEquals(shares + 1, rowsOf(1).get(0).getShares());
        assertEquals(0, rowsOf(2).get(0).getIsFocusOn());
        assertTrue(events.contains("author_focus"));

        // MyFollowActivity reads the stored flags, so account 1 is its only entry, and tapping it
        // opens the local author page.
        MyFollowActivity follow = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        assertEquals(1, follow.adapter.getItemCount());
        follow.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LocalAuthorActivity.class.getName(), started(follow));
    }

    @Test
    public void searchFindsStoredEpisodesByNameAndKeepsTheKeyword() {
        // The finally block stops the server even when an assertion fails part way.
        ApiServer server = AppTestSupport.startServer();
        try {
            seed();
            LocalSearchVideoActivity search = Robolectric.buildActivity(LocalSearchVideoActivity.class,
                    open(LocalSearchVideoActivity.class).putExtra("search_type", 1)).setup().get();
            // 搞怪 appears in the names of the rows built with ids 0 and 2, so the search gives two
            // results and saves the keyword under historical_search.
            search.binding.searchInput.setText("搞怪");
            search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(2, search.adapter.getItemCount());
            assertEquals("搞怪", SpUtils.getString("historical_search"));
            AppTestSupport.await(() -> search.recyclerView.findViewHolderForAdapterPosition(1) != null);
            // Position 1 is the second match, the row built with id 2, so the player is started
            // with episodeId 2.
            search.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent play = shadowOf(search).getNextStartedActivity();
            assertEquals(LocalEpisodePlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(2, play.getLongExtra("episodeId", -1));

            // A keyword matching no name clears the list and shows the empty view.
            search.binding.searchInput.setText("不存在");
            search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(0, search.adapter.getItemCount());
            assertEquals(View.VISIBLE, search.emptyView.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void playerRecordsProgressThatWatchHistoryLists() {
        seed();
        // Opens episode 1 of account 1 (drama id 1) from second 0, with the cover passed as c1.
        LocalEpisodePlayActivity player = Robolectric.buildActivity(LocalEpisodePlayActivity.class, open(LocalEpisodePlayActivity.class)
                .putExtra("dramaId", 1L).putExtra("episodeId", 1L).putExtra("frontCover", "c1").putExtra("second", 0L))
                .setup().get();
        AppTestSupport.await(() -> player.videoView.isPlaying());
        assertEquals("微风起伏", player.binding.rightTitle.getText().toString());
        // The player lists one episode here, even though account 1 owns two rows.
        assertEquals(1, player.episodes.size());
        // Advances the main looper by six seconds of fake time. Progress saved during playback
        // then reaches at least 5 in isChasingDrama, which the later checks treat as seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertTrue(rowsOf(1).get(1).getIsChasingDrama() >= 5);

        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        assertEquals(1, history.adapter.getItemCount());
        AppTestSupport.await(() -> history.recyclerView.findViewHolderForAdapterPosition(0) != null);
        history.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent again = shadowOf(history).getNextStartedActivity();
        assertEquals(LocalEpisodePlayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getLongExtra("dramaId", -1));
        // Tapping the history row passes the stored progress as the second extra.
        assertEquals(rowsOf(1).get(1).getIsChasingDrama(), again.getLongExtra("second", -1));
        LocalEpisodePlayActivity resumed = Robolectric.buildActivity(LocalEpisodePlayActivity.class, again).setup().get();
        AppTestSupport.await(() -> resumed.videoView.isPlaying());
        // The resumed player must seek to at least 5000 ms, which is the 5 or more saved seconds
        // converted to milliseconds.
        assertTrue(resumed.videoView.getCurrentPosition() >= 5000);
    }
}
