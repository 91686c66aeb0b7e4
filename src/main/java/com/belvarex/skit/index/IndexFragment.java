/*
 * Builds the home screen's tabbed pager from a server config and wires the search, scan and
 * history buttons. initView binds the click listeners first and then requests the init config; the
 * response is stored in UserManager, filtered by label and handed to setupTabs, which falls back
 * to a fixed tab set when the list is empty or the request fails. setupTabs fills parallel title
 * and fragment lists, may seed the short-play database with built-in episodes made by
 * createMockEpisode, and then installs the pager adapter and tab strip. Many choices switch on
 * whether the app's version name equals "1.0.2". The scan screen reports back through
 * captureLauncher to onCaptureResult.
 */
package com.belvarex.skit.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseFragment;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.ConfigModel;
import com.belvarex.skit.bean.ConfigUrlModel;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.main.CaptureActivity;
import com.belvarex.skit.mine.VideoHistoryActivity;
import com.belvarex.skit.short_play.LocalFocusFragment;
import com.belvarex.skit.short_play.LocalSearchVideoActivity;
import com.belvarex.skit.short_play.ShortPlayFragment;

import app.adapter.EpisodeTabPagerAdapter;
import app.databinding.TabPagerBinding2;

import manager.UserManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import observer.ApiSubscriber;

public class IndexFragment extends BaseFragment<TabPagerBinding2> {

    /**
     * Index of the selected pager page. The initial 2 is never shown, because setupTabs overwrites
     * it before calling setCurrentItem, and onPageSelected keeps it in step after that.
     */
    public int currentTab = 2;

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires; launching later from
     * a click is then allowed.
     */
    public ActivityResultLauncher<Intent> captureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            IndexFragment::onCaptureResult);

    /**
     * Static, so the method reference above captures no fragment instance. Only result code 161 is
     * handled, and the extras are looked up under the "qr_scan_result" key.
     */
    public static void onCaptureResult(ActivityResult result) {
        if (result.getResultCode() == 161) {
            final Bundle bundle = result.getData().getExtras();
            if (bundle != null) {
                // The scan result is only checked, not used.
                TextUtils.isEmpty(bundle.getString("qr_scan_result"));
            }
        }
    }

    /**
     * Fills a new EpisodeDetailModel from the arguments and randomises the price and counters with
     * a fresh Random on each call. The id is used as both episode id and drama id, and the cover
     * as both snapshot and front cover; like and favorite flags start at 0.
     */
    public final EpisodeDetailModel createMockEpisode(long id, String name, String url, int authorId, String authorName,
            String authorAvatar, String cover) {
        EpisodeDetailModel mockDrawable = new EpisodeDetailModel();
        Random random = new Random();
        mockDrawable.setEpisodeId(id);
        mockDrawable.setDramaId(id);
        mockDrawable.setAvatar(authorAvatar);
        mockDrawable.setAccountId(authorId);
        mockDrawable.setAccountName(authorName);
        mockDrawable.setName(name);
        mockDrawable.setUrl(url);
        mockDrawable.setFrontSnap(cover);
        mockDrawable.setFrontCover(cover);
        // nextInt(500) yields 0..499, so the price string falls in 500..999; for example a draw of
        // 37 gives "537". Total price then copies the same string.
        mockDrawable.setPrice(String.valueOf(500 + random.nextInt(500)));
        mockDrawable.setTotalPrice(mockDrawable.getPrice());
        mockDrawable.setIsLike(0);
        mockDrawable.setIsFavorite(0);
        // Unlock state follows the id's parity: id 3 gives 1, id 4 gives 0, so alternate entries
        // start unlocked.
        mockDrawable.setUnlocked((int) (id % 2));
        // Likes and favorites land in 1000..19999, shares in 100..59099, and the advertise value,
        // stored as a string, in 1000..59999.
        mockDrawable.setLikes(random.nextInt(19000) + 1000);
        mockDrawable.setFavorite(random.nextInt(19000) + 1000);
        mockDrawable.setShares(random.nextInt(59000) + 100);
        mockDrawable.setAdvertiseApi(String.valueOf(random.nextInt(59000) + 1000));
        return mockDrawable;
    }

    public final void loadInitConfig() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Sends an empty parameter map. The stream is tied to the fragment's DESTROY event and
        // passed through the base class scheduler and result transformers before the subscriber
        // sees it.
        ApiService.createUserService().getInitConfig(hashMap)
                .compose(bindLifecycle(lifecycle.FragmentEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber(getContext()) {
                    @Override
                    public void onNext(Object response) {
                        Gson gson = new Gson();
                        // Round-trips the untyped response through JSON so Gson can rebuild it as
                        // a ConfigModel, which is then stored in UserManager for use elsewhere.
                        ConfigModel response2 = gson.fromJson(gson.toJson(response), ConfigModel.class);
                        UserManager.getInstance().setConfig(response2);
                        List<ConfigUrlModel> list = response2.getAndroidColumnsList();
                        List arrayList = new ArrayList();
                        if (list != null && !list.isEmpty()) {
                            for (ConfigUrlModel media : list) {
                                String label = media.getLabel();
                                // Columns with any of these four labels are dropped; every other
                                // column becomes a tab, in server order.
                                if (!"推荐".equals(label) && !"直播".equals(label) && !"短视频".equals(label)
                                        && !"电影".equals(label)) {
                                    arrayList.add(media);
                                }
                            }
                        }
                        // No columns, or only the four above, give the default tabs.
                        setupTabs(arrayList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passing null makes setupTabs take its default tab path, so a failed
                        // request still leaves the screen with tabs.
                        setupTabs(null);
                    }
                });
    }

    @Override
    public TabPagerBinding2 createBinding(LayoutInflater inflater, ViewGroup container) {
        return TabPagerBinding2.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // Listeners are bound right away, while the tabs only appear once the asynchronous config
        // call finishes or fails.
        bindClickListeners();
        loadInitConfig();
    }

    public final void bindClickListeners() {
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 1);
                // Under version name "1.0.2" search opens the local search screen; otherwise it
                // opens the network search screen. Both receive search_type 1.
                if (AppUtils.getVersionName(getContext()).equals("1.0.2")) {
                    navigateToWithBundle(LocalSearchVideoActivity.class, bundle);
                } else {
                    navigateToWithBundle(SearchVideoActivity.class, bundle);
                }
            }
        });
        binding.thirdIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                // Goes through the launcher rather than startActivity, so the scan result comes
                // back to onCaptureResult.
                captureLauncher.launch(intent);
            }
        });
        binding.fourthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the watch-history screen without extras.
                navigateTo(VideoHistoryActivity.class);
            }
        });
    }

    /**
     * Turns a column list into pager tabs. titles and fragments are appended in lockstep, one each
     * per tab, so index i of one always matches index i of the other; the adapter depends on that
     * pairing. A null or empty list selects the built-in tab set.
     */
    public final void setupTabs(List<ConfigUrlModel> configList) {
        List fragments = new ArrayList();
        List<String> titles = new ArrayList();
        // Default set: the focus tab plus either the single hard-coded short-play label under
        // version "1.0.2", or the recommend, skit and other resource titles otherwise.
        if (AppUtils.isEmpty(configList)) {
            titles.add(getResources().getString(R.string.tab_focus));
            if (AppUtils.getVersionName(getContext()).equals("1.0.2")) {
                titles.add("短视频");
            } else {
                titles.add(getResources().getString(R.string.tab_recommend));
                titles.add(getResources().getString(R.string.tab_skit));
                titles.add(getResources().getString(R.string.tab_other));
            }
            // Maps each default title back to a fragment by comparing it with the same string
            // resources. The tab_other title matches no branch and falls through to TestFragment.
            for (String label : titles) {
                if (label.equals(getString(R.string.tab_focus))) {
                    if (AppUtils.getVersionName(getContext()).equals("1.0.2")) {
                        fragments.add(new LocalFocusFragment());
                    } else {
                        fragments.add(new FocusFragment());
                    }
                } else if (label.equals(getString(R.string.tab_recommend))) {
                    fragments.add(new RecommendFragment());
                } else if (label.equals(getString(R.string.tab_skit))) {
                    fragments.add(new SkitFragment());
                } else if (label.equals("短视频")) {
                    if (AppUtils.getVersionName(getContext()).equals("1.0.2")) {
                        fragments.add(new ShortPlayFragment());
                    } else {
                        fragments.add(new TestFragment());
                    }
                } else {
                    fragments.add(new TestFragment());
                }
            }
        } else {
            // Server columns keep their own labels as titles. The fragment is chosen by the
            // numeric value: 0 focus, 1 recommend, 2 skit, 4 short-play (only under "1.0.2"), and
            // anything else, including 3, gives TestFragment.
            for (ConfigUrlModel media : configList) {
                titles.add(media.getLabel());
                // Parsing through BigDecimal accepts decimal text, and intValue drops the
                // fraction, so "2.0" or 2.9 both select 2. Text that is not a number makes the
                // constructor throw.
                int categoryValue = new BigDecimal(media.getValue()).intValue();
                if (categoryValue == 0) {
                    if (AppUtils.getVersionName(getContext()).equals("1.0.2")) {
                        fragments.add(new LocalFocusFragment());
                    } else {
                        fragments.add(new FocusFragment());
                    }
                } else if (categoryValue == 1) {
                    fragments.add(new RecommendFragment());
                } else if (categoryValue == 2) {
                    fragments.add(new SkitFragment());
                } else if (categoryValue == 4) {
                    if (AppUtils.getVersionName(getContext()).equals("1.0.2")) {
                        fragments.add(new ShortPlayFragment());
                    } else {
                        fragments.add(new TestFragment());
                    }
                } else {
                    fragments.add(new TestFragment());
                }
            }
        }
        // Seeding runs only when a short-play tab exists, the version is "1.0.2" and the
        // short-play table is empty, so once rows are stored later calls skip this block.
        if (titles.contains("短视频") && AppUtils.getVersionName(getContext()).equals("1.0.2")) {
            if (AppUtils.isEmpty(DBUtil.getShortPlayService().queryAll())) {
                List<EpisodeDetailModel> entityList = new ArrayList<>();
                String[] url = {
                        "重启我的人生&&https://v.media.example/vod-55b5c6/sv/1c4a7e2b-1904e440555/1c4a7e2b-1904e440555.mp4&&https://v.media.example/vod-55b5c6/f025a45432c371efb1945017f1e90102/snapshots/2d4d3178183542d5b0d448dd873c69fd-00001.jpg",
                        "心驰之旅&&https://v.media.example/vod-55b5c6/sv/13cebbf1-1904e440537/13cebbf1-1904e440537.mp4&&https://v.media.example/vod-55b5c6/20489d5432c371efbfcd6732b68f0102/snapshots/7f9d4de2d41c4054a03b95866cfc32a3-00001.jpg",
                        "在沉默和发疯之间选择了&&https://v.media.example/vod-55b5c6/sv/4ca62bf3-1904e440549/4ca62bf3-1904e440549.mp4&&https://v.media.example/vod-55b5c6/90599e5432c371efb23a4531859c0102/snapshots/795660444c054c1da60a2b2ce0cadd37-00001.jpg",
                        "以韦斯安德森风格在上海漫步&&https://v.media.example/vod-55b5c6/sv/4fc9e6ae-1904e441501/4fc9e6ae-1904e441501.mp4&&https://v.media.example/vod-55b5c6/a0bc055732c371ef992f5420848d0102/snapshots/2b832f2497c54e80bf4733fb3e91b64e-00001.jpg",
                        "窗｜清晨微光•享受此刻&&https://v.media.example/vod-55b5c6/sv/521ca659-1904e4418a7/521ca659-1904e4418a7.mp4&&https://v.media.example/vod-55b5c6/10868f5732c371efa57b5017f1e80102/snapshots/63ebf1b39533442fa01cd46249a23d21-00001.jpg",
                        "年前上班的你《精神状态 be like 》&&https://v.media.example/vod-55b5c6/sv/2e1bbfdc-1904e442094/2e1bbfdc-1904e442094.mp4&&https://v.media.example/vod-55b5c6/a083c45832c371efbfcd6732b68f0102/snapshots/6dd270b908da4b6597799ba3659f326b-00001.jpg",
                        "世界渲染大赛《无尽阶梯》！好多大佬&&https://v.media.example/vod-55b5c6/sv/460dbe9c-1904e4421d4/460dbe9c-1904e4421d4.mp4&&https://v.media.example/vod-55b5c6/10daf85832c371efbf9e6732b78e0102/snapshots/c5a0aa9ce3fe41aeaac786e155b5e78c-00001.jpg",
                        "小修小补 人间烟火&&https://v.media.example/vod-55b5c6/sv/346e7fa-1904e4427fe/346e7fa-1904e4427fe.mp4&&https://v.media.example/vod-55b5c6/80bce65932c371efbf1c4531948c0102/snapshots/f90c3c1ec22545d5ae5ec9f0b6e6e50c-00001.jpg",
                        "发请柬啦！用电影来官宣我们的婚礼&&https://v.media.example/vod-55b5c6/sv/19df149e-1904e442c54/19df149e-1904e442c54.mp4&&https://v.media.example/vod-55b5c6/207c9a5a32c371efbf1c4531948c0102/snapshots/f570cf02e9914bd49a6f305dd81cd6c1-00001.jpg",
                        "微风起伏&&https://v.media.example/vod-55b5c6/sv/624fa671-1904e443022/624fa671-1904e443022.mp4&&https://v.media.example/vod-55b5c6/b093245b32c371efbfbc4531959c0102/snapshots/a3bcc3ae80da44608d124d9585cd2d90-00001.jpg",
                        "创意静物视频| 野兽派tbh都市野兽黑豹系列&&https://v.media.example/vod-55b5c6/sv/178a1caa-1904e443911/178a1caa-1904e443911.mp4&&https://v.media.example/vod-55b5c6/5039835c32c371efbfbf5107e0c90102/snapshots/be9174c7cb234dbd82ad2d26c22abce1-00001.jpg",
                        "三人行，必有我伤焉&&https://v.media.example/vod-55b5c6/sv/5a61a05b-1904e443978/5a61a05b-1904e443978.mp4&&https://v.media.example/vod-55b5c6/60ca9b5c32c371efbfb66733a68f0102/snapshots/b58d2f8d6e02405a809e2c7730ca70c4-00001.jpg",
                        "哪里不香点哪里，Coco蚊.香哪儿！&&https://v.media.example/vod-55b5c6/sv/4ac914f2-1904e44399d/4ac914f2-1904e44399d.mp4&&https://v.media.example/vod-55b5c6/5050945c32c371ef80045017f0f80102/snapshots/b2829b535d654610947aef705460d80f-00001.jpg",
                        "汉服 - 古风&&https://v.media.example/vod-55b5c6/sv/3ed49225-1904e443eb3/3ed49225-1904e443eb3.mp4&&https://v.media.example/vod-55b5c6/0012635d32c371efb5356723b78e0102/snapshots/63991efa9c5e4d29989c8dd4b6f7c74d-00001.jpg",
                        "热气球飞行家｜目光所及之处皆是我此生向往&&https://v.media.example/vod-55b5c6/sv/532a5579-1904e444e74/532a5579-1904e444e74.mp4&&https://v.media.example/vod-55b5c6/10e6cc5f32c371ef9e140675b3ed0102/snapshots/92c6fdd2b81a44dfb843b296eab4fd09-00001.jpg",
                        "魏晋南北朝妆造&&https://v.media.example/vod-55b5c6/sv/5f74cea-1904e4468f9/5f74cea-1904e4468f9.mp4&&https://v.media.example/vod-55b5c6/b094d96332c371ef80045017f0f80102/snapshots/092984e74ddc49989532f5e28bc79091-00001.jpg",
                        "叁扒.《关怀女性心灵健康，让她们内心洁白灿烂》&&https://v.media.example/vod-55b5c6/sv/3c5d915c-1904e4469c8/3c5d915c-1904e4469c8.mp4&&https://v.media.example/vod-55b5c6/a09bfb6332c371efa16c5017f0e90102/snapshots/d0782500df314f69b218b1079a5b3923-00001.jpg",
                        "搞笑视频《飞起来了》&&https://v.media.example/vod-55b5c6/sv/4e319dbe-1904e446dc9/4e319dbe-1904e446dc9.mp4&&https://v.media.example/vod-55b5c6/107c966432c371efbfcb5420848c0102/snapshots/6b688032744c458580d75e8a9e1bc52e-00001.jpg",
                        "创意搞怪视频《去游玩》&&https://v.media.example/vod-55b5c6/sv/2afbcdc2-1904e440542/2afbcdc2-1904e440542.mp4&&https://v.media.example/vod-55b5c6/30fe9a5432c371ef800a5017f0f90102/snapshots/107ec592456d4d15a065b5c3767e695b-00001.jpg",
                        "搞怪视频《如何化解尴尬》&&https://v.media.example/vod-55b5c6/sv/281123b2-1904e44054b/281123b2-1904e44054b.mp4&&https://v.media.example/vod-55b5c6/90aca55432c371efbf1c4531948c0102/snapshots/ba364a935abe466c9a501f7ccb359cad-00001.jpg"
                };
                for (int i = 0; i < url.length; i++) {
                    String str = url[i];
                    // Each entry holds three parts joined by "&&": index 0 is the episode name, 1
                    // the video URL and 2 the cover image URL.
                    String[] requestList = str.split("&&");
                    String bgs = requestList[1];
                    String name = requestList[0];
                    String cover = requestList[2];
                    // The array index becomes the episode id and also decides the author: ids 0-2
                    // get author 1, 3-4 author 2, 5-7 author 3, 8-9 author 4, 10-11 author 5,
                    // 12-14 author 6, 15 author 7, and 16 onward author 8.
                    if (i < 3) {
                        entityList.add(createMockEpisode(i, name, bgs, 1, "示例用户一",
                                "https://q7.itc.cn/q_70/images03/20240423/6d236fae5c8f44ed9b60d977f32debb7.jpeg", cover));
                    } else if (i < 5) {
                        entityList.add(createMockEpisode(i, name, bgs, 2, "示例用户二",
                                "https://q4.itc.cn/q_70/images03/20240528/298d4abda5e4469d98fa77e7cde46525.jpeg", cover));
                    } else if (i < 8) {
                        entityList.add(createMockEpisode(i, name, bgs, 3, "示例用户三",
                                "https://q4.itc.cn/q_70/images03/20240515/18f3c7131e344b6888f3d13c6570931a.jpeg", cover));
                    } else if (i < 10) {
                        entityList.add(createMockEpisode(i, name, bgs, 4, "示例用户四",
                                "https://img2.woyaogexing.com/2019/07/31/00cdbe2b9cd44328b0cc54146f5fd81d%21400x400.jpeg",
                                cover));
                    } else if (i < 12) {
                        entityList.add(createMockEpisode(i, name, bgs, 5, "示例用户五",
                                "https://img1.baidu.com/it/u=3995643348,1848098846&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=800",
                                cover));
                    } else if (i < 15) {
                        entityList.add(createMockEpisode(i, name, bgs, 6, "示例用户六",
                                "http://img0.baidu.com/it/u=2021086209,1595692453&fm=253&app=138&f=JPEG?w=800&h=800", cover));
                    } else if (i < 16) {
                        entityList.add(createMockEpisode(i, name, bgs, 7, "示例用户七",
                                "http://img1.baidu.com/it/u=4198464254,1720960932&fm=253&app=138&f=JPEG?w=800&h=800", cover));
                    } else {
                        entityList.add(createMockEpisode(i, name, bgs, 8, "示例用户八",
                                "https://img2.baidu.com/it/u=2456949853,1760194717&fm=253&fmt=auto&app=138&f=JPEG?w=400&h=400",
                                cover));
                    }
                    DBUtil.getShortPlayService().insertOrUpdate(entityList);
                }
            }

        }
        // Both branches give 1, so the second page is selected in every case. With the two-tab
        // default under "1.0.2", that is the short-play tab.
        currentTab = AppUtils.getVersionName(getContext()).equals("1.0.2") ? 1 : 1;
        // Child fragment manager is used because the tab fragments are nested inside this
        // fragment.
        binding.pager.setAdapter(new EpisodeTabPagerAdapter(getChildFragmentManager(), fragments, titles));

        // Adapter is set first, then the tab strip is linked to the pager, and only then is a page
        // selected, so the strip and the selection both work against a populated pager.
        binding.tabLayout.setViewPager(binding.pager);
        binding.pager.setCurrentItem(currentTab);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the new page and moves the tab strip indicator to match, so swiping
                // keeps currentTab and the strip in step.
                currentTab = position;
                binding.tabLayout.setCurrentTab(currentTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Writes through the view binding, so it is only valid while this fragment's view exists.
     */
    public void setSearchHint(String text) {
        binding.actionButton.setHint(text);
    }
}
