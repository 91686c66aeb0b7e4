/*
 * Binds a list of short-video episodes into full-page RecyclerView items. On each bind it queues a
 * preload of the episode URL, loads the cover and avatar with Glide, and shows like, favorite and
 * share counts. Counts above 10000 are shown in units of 万, truncated to one decimal. Click
 * handlers update the item's views at once and pass the click to a single EpisodeActionListener.
 * Detaching a page removes its preload task, and recycling cancels the holder's timer. displayMode
 * decides how the title reads and whether the episode-count label is shown and clickable.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.index.AuthorActivity;
import com.belvarex.skit.short_play.LocalAuthorActivity;
import com.belvarex.skit.widget.video.TikTokView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import player.VideoPreloader;

public class EpisodeListAdapter extends RecyclerView.Adapter<EpisodeListAdapter.EpisodeViewHolder> {
    public Context context;
    public List<EpisodeDetailModel> episodes;
    /**
     * Holds true for each index that fillExpandedItems marks; setEpisodes clears it before
     * refilling, so no index from a longer old list remains.
     */
    public SparseBooleanArray expandedItems = new SparseBooleanArray();
    /**
     * Mode 0 shows the episode-count label and wires its click. Mode 2 shows the bare episode
     * name. Any other mode prefixes the part number when it is positive.
     */
    public int displayMode;
    public EpisodeActionListener listener;
    /**
     * Timers kept here are cancelled and removed together by cancelTimers.
     */
    public SparseArray<CountDownTimer> countdownTimers = new SparseArray<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One callback serves every clickable control. The receiver tells them apart by the view
     * passed in, and position is the value captured when the item was bound.
     */
    public interface EpisodeActionListener {
        void onAction(View view, EpisodeViewHolder holder, int position, EpisodeDetailModel episode);
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cancelled and set to null when the holder is recycled.
         */
        public CountDownTimer timer;
        public TikTokView video;
        public FrameLayout container;
        /** Shown for a while each time an episode starts on this page. */
        public View hintView;
        public ImageView coverImage;
        public RoundedImageView avatarImage;
        public ImageView followButton;
        public LinearLayout likeLayout;
        public ImageView likeIcon;
        public TextView likeCount;
        public LinearLayout favoriteLayout;
        public ImageView favoriteIcon;
        public TextView favoriteCount;
        public TextView shareCount;
        public TextView accountNameText;
        public TextView titleText;
        public TextView episodeCountText;
        public TextView filingsText;

        public EpisodeViewHolder(@NonNull final View itemView) {
            super(itemView);
            video = itemView.findViewById(R.id.y4);
            container = itemView.findViewById(R.id.q);
            hintView = itemView.findViewById(R.id.hint_view);
            // These overlay controls are looked up inside the TikTokView, not the whole item view,
            // so the layout must nest them under it.
            coverImage = video.findViewById(R.id.F1);
            avatarImage = video.findViewById(R.id.t0);
            followButton = video.findViewById(R.id.m0);
            likeLayout = video.findViewById(R.id.A2);
            likeIcon = video.findViewById(R.id.Y0);
            likeCount = video.findViewById(R.id.O6);
            favoriteLayout = video.findViewById(R.id.j2);
            favoriteIcon = video.findViewById(R.id.A0);
            favoriteCount = video.findViewById(R.id.r5);
            shareCount = video.findViewById(R.id.Y7);
            accountNameText = video.findViewById(R.id.p8);
            titleText = video.findViewById(R.id.V5);
            episodeCountText = video.findViewById(R.id.W5);

            filingsText = video.findViewById(R.id.m6);

            // Lets code that only has the item view get back to this holder.
            itemView.setTag(this);
        }

        public void setVideoState(int totalEpisodes, boolean playSk, boolean isEnlarged) {
            // 第一个参数固定传 1000
            video.updateLoadingVisibility(1000, playSk, isEnlarged);
        }
    }

    /**
     * The list must be non-null here, because fillExpandedItems calls size() on it at once.
     */
    public EpisodeListAdapter(Context context, List<EpisodeDetailModel> episodes, int displayMode) {
        this.context = context;
        this.episodes = episodes;
        this.displayMode = displayMode;
        fillExpandedItems();
    }

    /**
     * The flags are cleared and refilled before notifyDataSetChanged, so the rebind that follows
     * sees flags that match the new list.
     */
    public void setEpisodes(List<EpisodeDetailModel> episodes) {
        this.episodes = episodes;
        this.expandedItems.clear();
        fillExpandedItems();
        notifyDataSetChanged();
    }

    /**
     * Cancels each stored timer before clearing, so none keeps ticking after its entry is dropped.
     */
    public void cancelTimers() {
        for (int i = 0; i < countdownTimers.size(); i++) {
            CountDownTimer timer = countdownTimers.valueAt(i);
            timer.cancel();
        }
        countdownTimers.clear();
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.t1, parent, false);

        return new EpisodeViewHolder(view);
    }

    /**
     * Marks indices 0 to size-1 as true; an empty list leaves the array empty.
     */
    public final void fillExpandedItems() {
        for (int i = 0; i < episodes.size(); i++) {
            expandedItems.put(i, true);
        }
    }

    /**
     * Binds one page. A playable episode (non-empty URL) gets full data and handlers. An episode
     * with only a front cover gets just the cover, and its handlers are removed.
     */
    public void bindItem(EpisodeViewHolder holder, int position) {
        EpisodeDetailModel episode = episodes.get(position);
        // Set before the URL checks, so it applies in every branch.
        holder.episodeCountText.setVisibility(displayMode == 0 ? View.VISIBLE : View.GONE);

        if (episode != null && !TextUtils.isEmpty(episode.getUrl())) {
            // Queued by URL with this position; onItemDetached removes it by the same URL.
            VideoPreloader.getInstance(context).addPreloadTask(episode.getUrl(), position);

            Glide.with(context).load(episode.getFrontSnap()).placeholder(android.R.color.white).error(R.mipmap.g).into(holder.coverImage);
            Glide.with(context).load(episode.getAvatar()).placeholder(R.mipmap.V).error(R.mipmap.V).into(holder.avatarImage);
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // once the author is followed.
            holder.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
            holder.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.P : R.mipmap.Q);

            // Example: 123456 likes gives 12.3456, cut to 12.3 and shown as "12.3万". 20000 gives
            // 2.0, stripped to "2万". Exactly 10000 is not above the bound and shows as "10000".
            if (episode.getLikes() > 10000) {
                // 如果超过一万，就显示“万”单位
                BigDecimal big = new BigDecimal(episode.getLikes());
                BigDecimal result = big.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                holder.likeCount.setText(result.stripTrailingZeros().toPlainString() + "万");
            } else if (episode.getLikes() > 0) {
                // 如果在1-10000之间，就显示精确的数字
                holder.likeCount.setText(String.valueOf(episode.getLikes()));
            } else {
                // 如果不大于0，就显示默认文本
                holder.likeCount.setText("喜欢");
            }

            holder.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.s : R.mipmap.t);
            // Same formatting as likes. Zero or negative shows the default label instead of a
            // number.
            if (episode.getFavorite() > 10000) {
                BigDecimal big = new BigDecimal(episode.getFavorite());
                BigDecimal result = big.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                holder.favoriteCount.setText(result.stripTrailingZeros().toPlainString() + "万");
            } else if (episode.getFavorite() > 0) {
                holder.favoriteCount.setText(String.valueOf(episode.getFavorite()));
            } else {
                holder.favoriteCount.setText("收藏");
            }

            if (episode.getShares() > 10000) {
                BigDecimal big = new BigDecimal(episode.getShares());
                BigDecimal result = big.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                holder.shareCount.setText(result.stripTrailingZeros().toPlainString() + "万");
            } else if (episode.getShares() > 0) {
                holder.shareCount.setText(String.valueOf(episode.getShares()));
            } else {
                holder.shareCount.setText("分享");
            }

            holder.accountNameText.setText("@" + episode.getAccountName());

            // In other modes, part 3 named X reads "第3集 X". A part of 0 or less shows the name
            // alone.
            if (displayMode == 2) {
                holder.titleText.setText(episode.getName());
            } else {
                if (episode.getPart() > 0) {
                    holder.titleText.setText(String.format(Locale.getDefault(), "第%s集", String.valueOf(episode.getPart())) + " " + episode.getName());
                } else {
                    holder.titleText.setText(episode.getName());
                }
            }
            // Set in every mode, but only visible in mode 0.
            holder.episodeCountText.setText(String.format(Locale.getDefault(), "全%s集", String.valueOf(episode.getTotalEpisodes())));

            // The listener is only called when one is set and the URL is non-empty.
            holder.shareCount.setOnClickListener(v -> {
                if (listener != null && !TextUtils.isEmpty(episode.getUrl())) {
                    listener.onAction(v, holder, position, episode);
                }
            });
            // Toggles the like on this holder's views only. The model's isLike and likes fields
            // are not changed here, so the listener receives the episode with its values from
            // before the click.
            holder.likeLayout.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(episode.getUrl())) {

                    // Example: liked with 5 likes becomes 4 with the unliked icon. Liked with 1
                    // like becomes 0, which shows the "喜欢" label.
                    long currentLikes = episode.getLikes();
                    int newLikeState;

                    if (episode.getIsLike() == 1) {
                        // 如果当前已点赞，则取消点赞
                        currentLikes = currentLikes - 1;
                        newLikeState = 0;
                    } else {
                        // 如果当前未点赞，则点赞
                        currentLikes = currentLikes + 1;
                        newLikeState = 1;
                    }

                    // 1. 更新这个ViewHolder上的UI
                    holder.likeIcon.setImageResource(newLikeState == 1 ? R.mipmap.P : R.mipmap.Q);

                    if (currentLikes > 10000) {
                        BigDecimal big = new BigDecimal(currentLikes);
                        BigDecimal result = big.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                        holder.likeCount.setText(result.stripTrailingZeros().toPlainString() + "万");
                    } else if (currentLikes > 0) {
                        holder.likeCount.setText(String.valueOf(currentLikes));
                    } else {
                        holder.likeCount.setText("喜欢");
                    }

                    // 2. 将点击事件传递给监听器
                    if (listener != null) {
                        listener.onAction(v, holder, position, episode);
                    }
                }
            });
            // Unlike the like handler, this one calls the listener before updating the icon and
            // count. The model is left unchanged here too.
            holder.favoriteLayout.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(episode.getUrl())) {
                    if (listener != null) {
                        listener.onAction(v, holder, position, episode);
                    }
                    long currentFavorite = episode.getFavorite();
                    int newFavoriteState;
                    if (episode.getIsFavorite() == 1) {
                        currentFavorite = currentFavorite - 1;
                        newFavoriteState = 0;
                    } else {
                        currentFavorite = currentFavorite + 1;
                        newFavoriteState = 1;
                    }
                    holder.favoriteIcon.setImageResource(newFavoriteState == 1 ? R.mipmap.s : R.mipmap.t);
                    if (currentFavorite > 10000) {
                        BigDecimal big = new BigDecimal(currentFavorite);
                        BigDecimal result = big.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                        holder.favoriteCount.setText(result.stripTrailingZeros().toPlainString() + "万");
                    } else if (currentFavorite > 0) {
                        holder.favoriteCount.setText(String.valueOf(currentFavorite));
                    } else {
                        holder.favoriteCount.setText("收藏");
                    }
                }
            });

            // Only the button's visibility is flipped locally. isFocusOn in the model stays as it
            // was, and the listener is told of the click.
            holder.followButton.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(episode.getUrl())) {
                    int newFocusState = episode.getIsFocusOn() == 0 ? 1 : 0;
                    holder.followButton.setVisibility(newFocusState == 1 ? View.INVISIBLE : View.VISIBLE);
                    if (listener != null) {
                        listener.onAction(v, holder, position, episode);
                    }
                }
            });

            holder.avatarImage.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(episode.getUrl())) {
                    Intent intent;
                    // When the app's version name equals this exact string, LocalAuthorActivity
                    // opens; otherwise AuthorActivity does. Both receive the same four extras.
                    if (AppUtils.getVersionName(context).equals("1.0.2")) {
                        intent = new Intent(context, LocalAuthorActivity.class);
                    } else {
                        intent = new Intent(context, AuthorActivity.class);
                    }
                    Bundle b = new Bundle();
                    b.putLong("accountId", episode.getAccountId());
                    b.putString("avatar", episode.getAvatar());
                    b.putString("accountName", episode.getAccountName());
                    b.putInt("isFocusOn", episode.getIsFocusOn());
                    intent.putExtras(b);
                    // The context must be able to start an activity. A non-Activity context would
                    // need FLAG_ACTIVITY_NEW_TASK, which is not set here.
                    context.startActivity(intent);
                }
            });

            // In other modes this label is GONE, and no listener is attached to it here.
            if (displayMode == 0) {
                holder.episodeCountText.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAction(v, holder, position, episode);
                    }
                });
            }
            holder.video.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAction(v, holder, position, episode);
                }
            });

        } else if (episode != null && !TextUtils.isEmpty(episode.getFrontCover())) {
            // This fallback loads just the cover and clears the listeners left from the view's
            // previous bind.
            Glide.with(context).load(episode.getFrontCover()).placeholder(android.R.color.white).error(R.mipmap.V).into(holder.coverImage);
            // A recycled view may still carry handlers from a playable episode; clearing them
            // stops clicks on a cover-only item from acting on that older episode.
            holder.shareCount.setOnClickListener(null);
            holder.likeLayout.setOnClickListener(null);
            holder.favoriteLayout.setOnClickListener(null);
            holder.followButton.setOnClickListener(null);
            holder.avatarImage.setOnClickListener(null);
            holder.episodeCountText.setOnClickListener(null);
            holder.video.setOnClickListener(null);
        }

        // Runs after both branches, so the episode must be non-null here.
        holder.filingsText.setText(episode.getFilings());

        // The font is loaded from assets on every bind.
        try {
            // 1. 创建一个指向 assets/fonts/simsun.ttf 的Typeface对象
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/simsun.ttf");
            // 2. 将这个自定义字体应用到文本视图上
            holder.filingsText.setTypeface(typeface);
        } catch (Exception e) {
            // 加载 ttf 文件失败时使用系统衬线字体
            holder.filingsText.setTypeface(Typeface.SERIF);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return episodes != null ? episodes.size() : 0;
    }

    public void setListener(EpisodeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the superclass method directly, so the override below that delegates here does not
     * loop back into itself.
     */
    public void onItemDetached(@NonNull EpisodeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        // The position can be NO_POSITION during removals or changes, and the list may have shrunk
        // since binding. Both cases skip the lookup.
        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < episodes.size()) {
            EpisodeDetailModel episode = episodes.get(adapterPosition);
            VideoPreloader.getInstance(holder.itemView.getContext()).removePreloadTask(episode.getUrl());
        }
    }

    /**
     * Calls the superclass directly for the same reason as onItemDetached, then stops any timer so
     * it cannot tick for a holder now reused for another episode.
     */
    public void recycleItem(@NonNull EpisodeViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    /**
     * Binding, detach and recycle work all live in public helper methods that these overrides
     * delegate to.
     */
    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull EpisodeViewHolder holder) {
        onItemDetached(holder);
    }

    @Override
    public void onViewRecycled(@NonNull EpisodeViewHolder holder) {
        recycleItem(holder);
    }

}
