/*
 * Shows one author's page built entirely from locally stored episode rows that carry the author's
 * account id. initView2 reads the id, avatar, name and focus flag from the intent extras and shows
 * them at once. It then calls loadAuthorInfo, which queries the database, fills the header
 * counters and passes the same rows to showEpisodes for the three-column grid. The isFocus field
 * is shared by the header and toggleFocus. Toggling flips it, rewrites the focus flag and share
 * count on every row of the author, and posts an "author_focus" event so other screens can reload.
 */
package com.belvarex.skit.short_play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import org.greenrobot.eventbus.EventBus;

import com.belvarex.common.base.BaseLoadOtherActivity;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.AdapterBuilder;
import com.belvarex.db.greendao.EpisodeDetailModelDao;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.AuthorEpisodeModel;
import com.belvarex.skit.bean.AuthorInfoModel;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.index.AuthorVideoViewHolder;
import com.belvarex.skit.login.LoginActivity;

import app.chat.rong.GridSpacingItemDecoration;

import databinding.AuthorActivityBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import manager.UserManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import event.MessageEvent;

/**
 * 作者主页
 *
 */
public class LocalAuthorActivity extends BaseLoadOtherActivity<AuthorActivityBinding> {

    /**
     * Set from the "accountId" extra in initView2. Without extras it stays 0, and a
     * pull-to-refresh then queries rows whose account id is 0.
     */
    public long accountId; // 当前作者ID
    /**
     * 1 means followed and any other value means not followed. It starts from the "isFocusOn"
     * extra, is replaced by the first stored row in loadAuthorInfo, and is flipped by toggleFocus.
     */
    public int isFocus;

    /**
     * 加载作者信息
     */
    public final void loadAuthorInfo() {
        // Every row of this author is fetched. The header uses only the first row, while every row
        // becomes a grid item.
        List<EpisodeDetailModel> list = DBUtil.getShortPlayService()
                .queryBuilder().where(EpisodeDetailModelDao.Properties.AccountId.eq(accountId)).list();
       //有数据才重置
        if (!AppUtils.isEmpty(list)) {
            EpisodeDetailModel model = list.get(0);
            AuthorInfoModel infoModel = new AuthorInfoModel();
            infoModel.setAccountId(model.getAccountId());
            infoModel.setAccountName(model.getAccountName());
            infoModel.setIsFocus(model.getIsFocusOn());
            // The stored flag overrides the one passed in the extras, so the header follows the
            // database rather than the caller.
            isFocus = infoModel.getIsFocus();
            Random random = new Random();
            // The follower count shown is the row's shares value, the same field toggleFocus moves
            // up or down by one.
            infoModel.setFocus(model.getShares());
            infoModel.setAvatar(model.getAvatar());
            infoModel.setLikes(model.getLikes());
            infoModel.setDramaList(buildDramaList(list));
            // Gives a random 1 to 11 hours, so the text changes on every load or refresh.
            infoModel.setLatestUpdate((random.nextInt(11) + 1) + "小时前发布最新");
            //关注状态
            binding.focusButton.setText(infoModel.getIsFocus() == 1 ? "已关注" : "关注");
            binding.focusButton.setSelected(infoModel.getIsFocus() == 1);
            com.bumptech.glide.Glide.with(this)
                    .load(infoModel.getAvatar())
                    .placeholder(R.mipmap.V)
                    .error(R.mipmap.V)
                    .into(binding.avatarImage);
            binding.nameText.setText(infoModel.getAccountName());
            binding.sloganText.setText(infoModel.getSlogan());
            // Counts above 10000 are shown in units of 万, truncated to one decimal. For example,
            // 123456 / 10000 = 12.3456 becomes "12.3万", and 20000 gives 2.0, which is stripped to
            // "2万". Exactly 10000 takes the else branch and shows "10000".
            if (infoModel.getLikes() > 10000) {
                BigDecimal bigDecimal = new BigDecimal(infoModel.getLikes()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                binding.likesText.setText(bigDecimal.stripTrailingZeros().toPlainString() + "万");
            } else {
                binding.likesText.setText(String.valueOf(infoModel.getLikes()));
            }
            // Uses the same 万 formatting as likes. The value here is the shares count taken from
            // the first row.
            if (infoModel.getFocus() > 10000) {
                BigDecimal bigDecimal = new BigDecimal(infoModel.getFocus()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                binding.fansText.setText(bigDecimal.stripTrailingZeros().toPlainString() + "万");
            } else {
                binding.fansText.setText(String.valueOf(infoModel.getFocus()));
            }
        }
        // Runs even when the query is empty, so the grid is cleared, the loading indicators stop
        // and the empty view appears.
        showEpisodes(list);
    }

    /**
     * Produces one drama entry per row, in query order. Null or empty input gives an empty list.
     */
    public final List buildDramaList(List<EpisodeDetailModel> targets) {
        List<AuthorDramaModel> dramaList = new ArrayList<>();
        Random random = new Random();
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
                // nextInt(15000) yields 0 to 14999, so the play count falls between 100 and 15099
                // and changes on every call.
                drama.setPlayQuantity(random.nextInt(15000) + 100);
                drama.setTotalEpisodes(dramaModel.getTotalEpisodes());
                dramaList.add(drama);
            }
        }
        return dramaList;
    }

    /**
     * 显示视频列表
     */
    public final void showEpisodes(List targets) {
        // Each stored row becomes one grid item, in query order.
        List<AuthorEpisodeModel> list = new ArrayList<>();
        if (!AppUtils.isEmpty(targets)) {
            for (Object tar : targets) {
                // Callers must pass EpisodeDetailModel elements; any other element type makes this
                // cast throw ClassCastException.
                EpisodeDetailModel target = (EpisodeDetailModel) tar;
                AuthorEpisodeModel videoModel = new AuthorEpisodeModel();
                videoModel.setDramaId(target.getDramaId());
                videoModel.setEpisodeId(target.getEpisodeId());
                videoModel.setPart(target.getPart());
                // Inverts the unlocked flag. Unlocked 1 gives paid 0, and any other value,
                // including 0, gives paid 1.
                videoModel.setPaidEpisodes(target.getUnlocked() == 1 ? 0 : 1);
                videoModel.setTitlePage(target.getFrontSnap());
                list.add(videoModel);
            }
        }
        //设置列表数据
        adapter.setItems(list);
        //隐藏加载框等
        dismissLoading();
        // Both footer and header are finished, so whichever gesture started the load is resolved.
        finishLoadMore();
        finishRefresh();
        //显示空白
        if (AppUtils.isEmpty(adapter.getItems())) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public AuthorActivityBinding inflateBinding(LayoutInflater inflater) {
        return AuthorActivityBinding.inflate(inflater);
    }

    @Override
    public void initView2() {
        //点击事件绑定
        bindClickListeners();
        //本地适配器-三列网格，启用加载更多
        AdapterBuilder.Builder builder = new AdapterBuilder.Builder()
                .register(AuthorEpisodeModel.class, AuthorVideoViewHolder.class)
                .setLayoutManager(new GridLayoutManager(this, 3))
                .setItemDecoration(new GridSpacingItemDecoration(this, 6, R.color.g))
                .setLoadMoreEnabled(true);
        // The configuration uses a three-column grid with spacing 6 and load-more switched on.
        applyConfig(builder.build());
        //设置刷新
        setupRefresh();
        //设置列表
        setupRecyclerView();
        //启用加载更多功能
        setLoadMoreEnabled(true);
        //默认隐藏
        binding.bannerContainer.setVisibility(View.INVISIBLE);
        //解析参数
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded at start, and only the empty grid setup remains.
        if (bundle != null) {
            accountId = bundle.getLong("accountId");
            String avatar = bundle.getString("avatar");
            String accountName = bundle.getString("accountName");
            // The focus flag arrives under "isFocusOn", while the events this class posts use the
            // key "isFocus".
            isFocus = bundle.getInt("isFocusOn");
            //title头像处理
            com.bumptech.glide.Glide.with(this)
                    .load(avatar)
                    .placeholder(R.mipmap.V)
                    .error(R.mipmap.V)
                    .into(binding.avatarImage);
            binding.nameText.setText(accountName);
            // The header shows the caller's values right away. loadAuthorInfo then overwrites them
            // from the database when rows exist.
            binding.focusButton.setText(isFocus == 1 ? "已关注" : "关注");
            binding.focusButton.setSelected(isFocus == 1);
            //显示数据
            loadAuthorInfo();
        }
    }

    /**
     * 点击事件绑定
     */
    public final void bindClickListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Following needs a logged-in user. Otherwise the tap opens the login screen and the state
        // is left unchanged.
        binding.focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已登录则切换关注，否则去登录
                if (UserManager.getInstance().isLogin()) {
                    toggleFocus();
                } else {
                    navigateTo(LoginActivity.class);
                }
            }
        });
    }

    /**
     * 切换关注状态并同步数据库
     */
    public final void toggleFocus() {
        // Flipped before the query: 0 becomes 1, and any other value becomes 0.
        isFocus = isFocus == 0 ? 1 : 0;
        List<EpisodeDetailModel> list = DBUtil.getShortPlayService()
                .queryBuilder().where(EpisodeDetailModelDao.Properties.AccountId.eq(accountId)).list();
        if (!AppUtils.isEmpty(list)) {
            for (EpisodeDetailModel model : list) {
                model.setIsFocusOn(isFocus);
                // Each row of the author gets the same plus or minus one change to its shares
                // count.
                long shares = model.getShares();
                if (isFocus == 1) {
                    shares += 1;
                    model.setShares(shares);
                } else {
                    shares = shares - 1;
                    model.setShares(shares);
                }
                // fansText is rewritten once per row, so the count that stays on screen comes from
                // the last row in the list.
                if (model.getShares() > 10000) {
                    BigDecimal bigDecimal = new BigDecimal(model.getShares()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                    binding.fansText.setText(bigDecimal.stripTrailingZeros().toPlainString() + "万");
                } else {
                    binding.fansText.setText(String.valueOf(model.getShares()));
                }
            }
        }
        // Writes every changed row back in one call. This runs even when the list is empty.
        DBUtil.getShortPlayService().insertOrUpdate(list);
        //同步关注状态
        binding.focusButton.setSelected(isFocus == 1);
        binding.focusButton.setText(isFocus == 1 ? "已关注" : "关注");
        //同步关注状态到我的关注
        Bundle bundle = new Bundle();
        bundle.putLong("accountId", accountId);
        bundle.putInt("isFocus", isFocus);
        // Carries the account id and the new flag under "author_focus". LocalFocusFragment reloads
        // both of its lists on this action.
        EventBus.getDefault().post(new MessageEvent(bundle, "author_focus"));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        showDefaultLoading();
        // The loader shown here is dismissed inside showEpisodes, which loadAuthorInfo always
        // reaches.
        loadAuthorInfo();
    }

    /**
     * All rows are loaded at once, so there is nothing to page. This only closes the footer.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
        finishLoadMore();
    }

    @Override
    public void onItemClick(int position, View childView) {
        //跳转
        Object object = adapter.getItem(position);
        // Only episode items open the player. It receives the drama id, the episode id, and the
        // front snap as "frontCover".
        if (object instanceof AuthorEpisodeModel) {
            AuthorEpisodeModel model = (AuthorEpisodeModel) object;
            //参数
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", model.getDramaId());
            bundle.putLong("episodeId", model.getEpisodeId());
            bundle.putString("frontCover", model.getTitlePage());
            //跳转
            navigateToWithBundle(LocalEpisodePlayActivity.class, bundle);
        }
    }


}
