package com.belvarex.skit.short_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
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

import event.MessageEvent;
import manager.UserManager;

/** The 1.0.2 build: the screens read and write the local drama table. */
@RunWith(RobolectricTestRunner.class)
public class LocalModeTest {
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.2";
        EventBus.getDefault().register(this);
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

    /** The home screen with no server to answer: the default local tabs, which seed the table. */
    static IndexFragment openIndex() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IndexFragment index = new IndexFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, index).commitNow();
        AppTestSupport.await(() -> index.binding.pager.getAdapter() != null);
        return index;
    }

    static List<EpisodeDetailModel> rowsOf(long accountId) {
        return DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.AccountId.eq(accountId)).list();
    }

    static void login() {
        UserModel user = new UserModel();
        user.setUserId(10001);
        user.setToken("t");
        user.setIsLogin(1);
        UserManager.getInstance().setUser(user);
    }

    @Test
    public void homeSeedsTheTableAndFollowsAnAuthorFromTheFollowTab() {
        IndexFragment index = openIndex();
        assertEquals(2, index.binding.pager.getAdapter().getCount());
        assertEquals("短视频", index.binding.pager.getAdapter().getPageTitle(1));
        List<EpisodeDetailModel> rows = DBUtil.getShortPlayService().queryAll();
        assertEquals(20, rows.size());
        assertEquals(3, rowsOf(1).size());

        ShortPlayFragment feed = (ShortPlayFragment) index.getChildFragmentManager().getFragments().get(1);
        AppTestSupport.await(() -> feed.adapter.getItemCount() == 20);

        index.binding.pager.setCurrentItem(0);
        LocalFocusFragment focus = (LocalFocusFragment) index.getChildFragmentManager().getFragments().get(0);
        AppTestSupport.await(() -> focus.adapter3.getCount() == 4 && focus.binding.recommendList.getChildCount() == 4);
        assertEquals(0, focus.adapter.getItemCount());

        login();
        focus.binding.recommendList.getChildAt(0).findViewById(R.id.G4).performClick();
        long accountId = ((com.belvarex.skit.bean.AuthorInfoModel) focus.adapter3.getItem(0)).getAccountId();
        for (EpisodeDetailModel row : rowsOf(accountId)) {
            assertEquals(1, row.getIsFocusOn());
        }
        assertEquals(1, focus.adapter.getItemCount());
        assertTrue(events.contains("fragment_focus"));
    }
}
