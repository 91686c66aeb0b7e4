/*
 * Bottom popup for choosing an episode of a series, showing its title, status, favorite state and
 * current part. groupEpisodes splits the full list into blocks of 30 and records in selectedGroup
 * the block that holds the current part. onCreate then fills a horizontal list of block names and
 * a five-column grid with that block. Tapping a block name swaps the grid contents, and tapping an
 * episode reports it with its index in the full list. Favorite and download taps go to the same
 * listener, and updateCurrentEpisode refreshes the favorite icon.
 */
package com.belvarex.skit.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.EpisodeAdapter;
import app.adapter.TextChoiceAdapter;

import app.databinding.DialogEpisodeSelectBinding;

import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.widget.CenterLayoutManager;
import com.belvarex.skit.widget.MyBottomPopupView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.base.BaseRecyclerAdapter;

public class EpisodeSelectPopup extends MyBottomPopupView<DialogEpisodeSelectBinding> {
    /**
     * A raw List whose elements are cast to EpisodeDetailModel one at a time. groupEpisodes names
     * blocks by list position but matches the current episode by getPart(), so the two only agree
     * when position i holds part i+1.
     */
    public List episodes;
    public EpisodeDetailModel currentEpisode;

    public TextChoiceAdapter groupAdapter;
    public EpisodeAdapter episodeAdapter;
    /**
     * Filled as a side effect of groupEpisodes(). If no block range contains the current part it
     * keeps its previous value, and when it is empty onCreate falls back to the first block.
     */
    public String selectedGroup;
    public float downX;
    public float downY;

    public EpisodeSelectPopup(Context context, List episodeData, EpisodeDetailModel episodeModel) {
        super(context);
        episodes = episodeData;
        currentEpisode = episodeModel;
    }

    @Override
    public void onCreate() {
        binding.titleView.setText(currentEpisode.getName());
        // Only getFinish() == 1 shows 已完结 (finished); any other value shows 连载中 (ongoing).
        binding.statusView.setText(currentEpisode.getFinish() == 1 ? "已完结" : "连载中");
        binding.favoriteIcon.setImageResource(currentEpisode.getIsFavorite() == 1 ? R.mipmap.w:R.mipmap.x);
        // Inserts the part number into the 第%s集 pattern, so part 12 displays as 第12集.
        binding.partView.setText(String.format(Locale.getDefault(),"第%s集",String.valueOf(currentEpisode.getPart())));
        // Must run before groupAdapter is built, because it sets selectedGroup, which decides the
        // block highlighted at first.
        Map<String, List<EpisodeDetailModel>> groups = groupEpisodes(episodes, currentEpisode);
        List<String> groupKeys = new ArrayList<>(groups.keySet());

        LinearLayoutManager groupLayoutManager = new CenterLayoutManager(getContext());
        groupLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.groupRecycler.setLayoutManager(groupLayoutManager);
        // groupKeys.get(0) is reached only when selectedGroup is empty, and it needs at least one
        // episode in the list to have a key.
        groupAdapter = new TextChoiceAdapter(groupKeys, TextUtils.isEmpty(selectedGroup)?groupKeys.get(0):selectedGroup);
        binding.groupRecycler.setAdapter(groupAdapter);



        // 初始化剧集列表
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        // Five columns, so a full 30-episode block fills six rows.
        binding.episodeRecycler.setLayoutManager(layoutManager);
        episodeAdapter = new EpisodeAdapter();
        binding.episodeRecycler.setAdapter(episodeAdapter);

        // 初始加载当前组
        showEpisodes(currentEpisode.getPart(),groups.get(TextUtils.isEmpty(selectedGroup)?groupKeys.get(0):selectedGroup));

        // 设置监听器
        groupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Block items are the same string keys used in groups, so groups.get(model) finds
                // that block's list.
                String  model= (String) adapter.getItem(position);
                groupAdapter.setSelectedText(model);
                showEpisodes(currentEpisode.getPart(), groups.get(model));
            }
        });

        episodeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                if (listener != null) {
                    EpisodeDetailModel model = (EpisodeDetailModel) adapter.getItem(position);
                    // The index refers to the full episodes list, not to the visible block, and
                    // findEpisodeIndex gives 0 when no id matches.
                    int index = findEpisodeIndex(model);
                    listener.onEpisodeSelected(model, index);
                    dismiss();
                }
            }
        });

        // The popup stays open after a favorite toggle, and the icon changes only when
        // updateCurrentEpisode is called.
        binding.favoriteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFavoriteToggle(currentEpisode);
            }
        });

        binding.downloadButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDownload(currentEpisode);
                dismiss();
            }
        });

    }

    /**
     * Replaces currentEpisode but refreshes only the favorite icon; the title, status, part text
     * and grid keep the values set in onCreate.
     */
    public void updateCurrentEpisode(EpisodeDetailModel episode) {
        currentEpisode = episode;
        // 更新收藏按钮状态
        binding.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.w:R.mipmap.x);

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {

    }

    @Override
    public int getMaxHeight() {
        // Multiplying before dividing keeps integer precision, so a 2400-pixel-tall screen gives
        // 2400*3/4 = 1800.
        return AppUtils.getScreenHeight(getContext()) * 3/ 4;
    }

    @Override
    public int getPopupHeight() {
        // Returns the same value as getMaxHeight, so the sheet takes three quarters of the screen
        // however few episodes it holds.
        return AppUtils.getScreenHeight(getContext()) * 3/ 4;
    }


    /**
     * 将集数按30集分组
     * @param episodes 所有集数列表
     * @param current 当前选中的集数
     * @return 按组分类的Map，key是组名（如"1-30"），value是该组的集数列表
     * <p>
     * 功能说明：
     * 1. 将所有集数按每组30集分组
     * 2. 自动确定当前选中的集数属于哪个分组
     * 3. 生成分组名称（如"1-30"、"31-60"等）
     */
    public final Map<String, List<EpisodeDetailModel>> groupEpisodes(List episodes,  EpisodeDetailModel current) {
        Map<String, List<EpisodeDetailModel>> groups = new LinkedHashMap<>();
        int totalEpisodes = episodes.size();  // 总集数
        // Example: 65 episodes give i = 0, 30, 60 and the blocks "1-30", "31-60" and "61-65". A
        // current part of 47 falls in "31-60", so that key becomes selectedGroup.
        int groupSize = 30;  // 每组30集

        // 1. 按30集为一组对集数进行分组
        for (int i = 0; i < totalEpisodes; i += groupSize) {
            // 计算当前组的结束索引（不超过总集数）
            int end = Math.min(i + groupSize, totalEpisodes);

            // 2. 获取当前组的集数列表（注意：subList的left参数是inclusive，right参数是exclusive）
            List<EpisodeDetailModel> subList = episodes.subList(i, end);

            // 3. 生成当前组的名称（如"1-30"、"31-60"等）
            String groupName = (i + 1) + "-" + Math.min(end, totalEpisodes);  // 组名格式："起始集数-结束集数"

            // 4. 检查当前选中的集数是否属于当前组
            if (current.getPart() <= Math.min(end, totalEpisodes) && current.getPart() >= i + 1) {
                // The ranges do not overlap, so at most one block matches on each call.
                selectedGroup = groupName;  // 设置当前组为选中组
            }

            // 5. 将当前组的集数列表的副本添加到Map中
            groups.put(groupName, new ArrayList<>(subList));
        }

        return groups;
    }

    /**
     * 根据当前选中的集数，查找其在完整集数列表中的索引
     * @param episode 需要查找的集数
     * @return 返回找到的索引，如果未找到返回0
     */
    public final int findEpisodeIndex(EpisodeDetailModel episode) {
        // Matches on episodeId and returns the first position whose id is equal; an empty or null
        // list goes straight to the fallback.
        if (!AppUtils.isEmpty(episodes)){
            // 遍历整个集数列表
            for (int i = 0; i < episodes.size(); i++) {
                // 比较每个集数的episodeId
                if (((EpisodeDetailModel)episodes.get(i)).getEpisodeId() == episode.getEpisodeId()) {
                    return i;  // 返回找到的索引
                }
            }
        }
        // 0 is also a valid position, so the caller receives the first episode's index when no
        // match exists.
        return 0;

    }


    /**
     * 显示指定小组的剧集
     * @param position 当前集数
     * @param data 小组的集数列表
     */
    public final void showEpisodes(int position ,List data) {
        // Passes the current part and the chosen block's list together to the adapter, both when
        // the popup first loads and when a block is tapped.
        episodeAdapter.submitParts(position,data);
    }

    @Override
    public DialogEpisodeSelectBinding getViewBinding() {
        // As in the other bottom popups, the container supplies layout params only, and the view
        // is not attached by inflate.
        return DialogEpisodeSelectBinding.inflate(LayoutInflater.from(getContext()),bottomPopupContainer,false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN stores raw screen coordinates, and both DOWN and MOVE return true without calling
        // super, so the popup consumes those events itself. Any other action, such as UP, is
        // passed to super.onTouchEvent.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return true;  // 消费此触摸事件
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX() - downX;
                float moveY = event.getRawY() - downY;

                // 获取移动的距离
                float xDiff = Math.abs(moveX);
                float yDiff = Math.abs(moveY);
                return true;  // 消费此触摸事件
        }
        return super.onTouchEvent(event);
    }

    /**
     * Read at tap time by each handler set up in onCreate; while it is null, episode, favorite and
     * download taps do nothing and the popup stays open.
     */
    public EpisodeSelectListener listener;

    public EpisodeSelectPopup setListener(EpisodeSelectListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * After the callback, onEpisodeSelected and onDownload are followed by dismiss(), while
     * onFavoriteToggle leaves the popup showing.
     */
    public interface EpisodeSelectListener {
        void onFavoriteToggle(EpisodeDetailModel currentEpisode);  // 收藏/取消收藏
        void onEpisodeSelected(EpisodeDetailModel episode,int index);
        void onDownload(EpisodeDetailModel currentEpisode);
    }
}
