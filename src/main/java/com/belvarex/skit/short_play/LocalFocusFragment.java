/*
 * Builds a follow page from the same local episode table, with a list of followed authors and a
 * shuffled set of up to four recommended authors. loadAuthors reads every row and collapses the
 * rows to one author per account id, using the first row seen. Depending on its flag, it then
 * refreshes the recommended list, the followed list, or both. Following from the recommended list
 * rewrites every row of that author, reloads only the followed list and posts "fragment_focus".
 * Incoming "author_focus", "my_focus" and "recommend_focus" events reload both lists. EventBus
 * registration happens in initView and is removed in onDestroy.
 */
package com.belvarex.skit.short_play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.belvarex.common.base.BaseLoadOtherFragment;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.db.greendao.EpisodeDetailModelDao;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.AuthorInfoModel;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.index.FocusVideoViewHolder;
import com.belvarex.skit.login.LoginActivity;

import app.adapter.AuthorFollowAdapter;

import databinding.FragmentFocusBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import manager.UserManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;

/**
 * 关注页
 *
 */
public class LocalFocusFragment extends BaseLoadOtherFragment<FragmentFocusBinding> {


    // 推荐作者适配器
    public AuthorFollowAdapter recommendAdapter;

    /**
     * 构建作者视频
     */
    public final List buildDramaList(long accountId) {
        // Runs one query per call, and loadAuthors calls this once for each distinct author.
        List<EpisodeDetailModel> targets = DBUtil.getShortPlayService()
                .queryBuilder().where(EpisodeDetailModelDao.Properties.AccountId.eq(accountId)).list();
        List<AuthorDramaModel> dramaList = new ArrayList<>();
        if (!AppUtils.isEmpty(targets)) {
            for (EpisodeDetailModel dramaModel : targets) {
                AuthorDramaModel drama = new AuthorDramaModel();
                drama.setDramaId(dramaModel.getDramaId());
                drama.setAccountId(dramaModel.getAccountId());
                drama.setAvatar(dramaModel.getAvatar());
                drama.setName(dramaModel.getName());
                drama.setPart(dramaModel.getPart());
                drama.setAccountName(dramaModel.getAccountName());
                drama.setEpisodeId(dramaModel.getEpisodeId());
                // The advertiseApi value is converted through BigDecimal, and longValue drops any
                // fraction, so 1234.7 becomes a play count of 1234.
                drama.setPlayQuantity(new BigDecimal(dramaModel.getAdvertiseApi()).longValue());
                drama.setTotalEpisodes(dramaModel.getTotalEpisodes());
                // The cover comes from the row's front snap, which is also used as the episode
                // cover elsewhere.
                drama.setFrontCover(dramaModel.getFrontSnap());
                dramaList.add(drama);
            }
        }
        return dramaList;
    }

    /**
     * 加载作者
     *
     * @param flag 0 关注列表与推荐作者 1 仅推荐作者 2 仅关注列表
     */
    public final void loadAuthors(int flag) {
        // Reads the whole table on every call, whatever the flag.
        List<EpisodeDetailModel> list = DBUtil.getShortPlayService().queryAll();
        Random random = new Random();
        List<AuthorInfoModel> allAuthors = new ArrayList<>();
        List<AuthorInfoModel> focusList = new ArrayList<>();
        List<Long> exists = new ArrayList<>();
        if (!AppUtils.isEmpty(list)) {
            for (EpisodeDetailModel model : list) {
                // exists records the ids already handled, so only the first row of each author
                // decides its name, focus flag and counts.
                if (exists.contains(model.getAccountId())) {
                    continue;
                }
                AuthorInfoModel infoModel = new AuthorInfoModel();
                infoModel.setAccountId(model.getAccountId());
                infoModel.setAccountName(model.getAccountName());
                infoModel.setIsFocus(model.getIsFocusOn());
                infoModel.setFocus(model.getShares());
                infoModel.setAvatar(model.getAvatar());
                infoModel.setLikes(model.getLikes());
                infoModel.setDramaList(buildDramaList(model.getAccountId()));
                // Gives a random 1 to 11 hours, regenerated on every load.
                infoModel.setLatestUpdate((random.nextInt(11) + 1) + "小时前发布最新");
                allAuthors.add(infoModel);
                // An author lands in the followed list only when that first row has flag 1.
                if (infoModel.getIsFocus() == 1) {
                    focusList.add(infoModel);
                }
                exists.add(model.getAccountId());
            }
            // Flag 0 updates both lists, 1 only the recommended list, and 2 only the followed
            // list. Any other value behaves like 0.
            if (flag != 2) {
                //推荐作者列表
                Collections.shuffle(allAuthors);
                int count = 4;
                if (allAuthors.size() <= count) {
                    count = allAuthors.size();
                }
                // subList returns a view backed by allAuthors, which is handed straight to the
                // adapter.
                List<AuthorInfoModel> target = allAuthors.subList(0,count);
                recommendAdapter.setItems(target);
            }
            if (flag != 1) {
            //已关注作者列表
               adapter.setItems(focusList);
            }
        }
        // These run even when the table is empty, and both lists then keep their previous items.
        finishRefresh();
        dismissLoading();
    }

    @Override
    public FragmentFocusBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFocusBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // The check avoids registering twice when initView runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //初始化适配器
        AdapterBuilder.Builder builder = new AdapterBuilder.Builder()
                .register(AuthorInfoModel.class, FocusVideoViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(getContext()))
                .setLoadMoreEnabled(true);
        //实现绑定等
        applyConfig(builder.build());
        //设置刷新效果
        setupRefresh();
        //设置列表
        setupRecyclerView();
        setLoadMoreEnabled(true);
        //推荐作者适配器
        recommendAdapter = new AuthorFollowAdapter(getContext());
        binding.recommendList.setAdapter(recommendAdapter);
        // A click on the view with id G4 toggles the follow state. Any other click on the item
        // opens that author's page.
        recommendAdapter.setListener((view, position) -> {
            //关注操作
            Object object = recommendAdapter.getItem(position);
            if (object instanceof AuthorInfoModel) {
                AuthorInfoModel authorInfo = (AuthorInfoModel) object;
                if (view.getId() == R.id.G4) {
                    if (UserManager.getInstance().isLogin()) {
                        //切换关注 同步到数据库和状态显示
                        int isFocus = authorInfo.getIsFocus() == 0 ? 1 : 0;
                        List<EpisodeDetailModel> list = DBUtil.getShortPlayService()
                                .queryBuilder().where(EpisodeDetailModelDao.Properties.AccountId.eq(authorInfo.getAccountId())).list();
                        if (!AppUtils.isEmpty(list)) {
                            for (EpisodeDetailModel model : list) {
                                model.setIsFocusOn(isFocus);
                                long shares = model.getShares();
                                if (isFocus == 1) {
                                    shares += 1;
                                    model.setShares(shares);
                                } else {
                                    shares = shares - 1;
                                    model.setShares(shares);
                                }
                            }
                        }
                        // Every row of the author is written back with the new flag and with
                        // shares moved by one.
                        DBUtil.getShortPlayService().insertOrUpdate(list);
                        // Updates the recommended item in place so the shuffled order stays. The
                        // call below then rebuilds only the followed list.
                        recommendAdapter.updateFollowState(position, isFocus);
                        //同步到已关注列表
                        loadAuthors(2);
                        //通知其他页面关注状态变化
                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", authorInfo.getAccountId());
                        bundle.putInt("isFocus", isFocus);
                        // Posts "fragment_focus", an action onEventMainThread does not react to,
                        // so this fragment does not reload a second time.
                        EventBus.getDefault().post(new MessageEvent(bundle, "fragment_focus"));
                    } else {
                        //打开登录页面
                        navigateTo(LoginActivity.class);
                    }
                    // Stops here so a follow tap never also opens the author page.
                    return;
                }
                //跳转作者主页
                Bundle bundle = new Bundle();
                bundle.putLong("accountId", authorInfo.getAccountId());
                bundle.putString("avatar", authorInfo.getAvatar());
                bundle.putString("accountName", authorInfo.getAccountName());
                // Passes the item's current flag, which LocalAuthorActivity shows before its own
                // database load.
                bundle.putInt("isFocusOn", authorInfo.getIsFocus());
                navigateToWithBundle(LocalAuthorActivity.class, bundle);
            }
        });

        //换一批推荐作者
        binding.refreshRecommend.setOnClickListener(v -> {
            // Reshuffles only the recommended authors. The followed list keeps its items.
            showDefaultLoading();
            //只刷新推荐作者
            loadAuthors(1);
        });

    }



    /**
     * 懒加载
     */
    @Override
    public void onLazyLoad() {
        // The first visible load fills both lists.
        showDefaultLoading();
        //开始加载
        loadAuthors(0);
    }

    @Override
    public void onItemClick(int position, View childView) {
        //已关注列表点击跳转到对应的作者主页
        Object object = adapter.getItem(position);
        if (object instanceof AuthorInfoModel) {
            AuthorInfoModel authorInfoModel = (AuthorInfoModel) object;
            // Only clicks on the child with id X1 open the author page.
            if (childView.getId() == R.id.X1) {
                //参数
                Bundle bundle = new Bundle();
                bundle.putLong("accountId", authorInfoModel.getAccountId());
                bundle.putString("avatar", authorInfoModel.getAvatar());
                bundle.putString("accountName", authorInfoModel.getAccountName());
                // Fixed at 1 because this list holds only authors whose first row is marked as
                // followed.
                bundle.putInt("isFocusOn", 1);
                navigateToWithBundle(LocalAuthorActivity.class, bundle);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新作者列表-已关注
        showDefaultLoading();
        loadAuthors(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
         // Both lists are built in full by loadAuthors, so load-more only closes the footer.
         finishLoadMore();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread so loadAuthors can update the adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("author_focus".equals(event.getAction())
                || "my_focus".equals(event.getAction())
                || "recommend_focus".equals(event.getAction())) {
            //保持和作者页面一致
            loadAuthors(0);
        }
    }

}
