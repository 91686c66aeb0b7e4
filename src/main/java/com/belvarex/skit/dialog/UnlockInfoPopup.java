/*
 * Asks the user to confirm unlocking one episode or the whole series, and shows the cover, name,
 * episode count and price in gold beans. onCreate derives every text from the EpisodeDetailModel
 * and unlockType passed to the constructor. The unlock and cancel buttons forward to
 * UnlockInfoListener and close the popup, while the close button only dismisses.
 */
package com.belvarex.skit.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.EpisodeDetailModel;

import java.util.Locale;

import app.databinding.PopupUnlockInfoBinding;

/**
 * 解锁剧集
 * 解锁第x集、全集
 */
public class UnlockInfoPopup extends com.belvarex.skit.widget.MyBottomPopupView<app.databinding.PopupUnlockInfoBinding> {

    private EpisodeDetailModel episode;
    /**
     * Type 1 charges getPrice(). Any other value, such as 2, charges getTotalPrice() and, unless
     * the part is 0, titles the popup for the whole series.
     */
    private int unlockType; //1当前集2全集
    private UnlockInfoListener callback;

    public UnlockInfoPopup(Context context, EpisodeDetailModel model, int unlockType){
        super(context);
        this.unlockType = unlockType;
        episode = model;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (episode.getPart() == 0){
            binding.tvTitle.setText("解锁");
        } else {
            binding.tvTitle.setText(unlockType == 2 ? "解锁全集？" : String.format(Locale.getDefault(),"解锁第%s集？", episode.getPart()));
        }
        // Glide shows ic_default_cover while the cover loads and if the load fails.
        Glide.with(getContext())
                .load(episode.getFrontCover())
                .placeholder(R.mipmap.ic_default_cover)
                .error(R.mipmap.ic_default_cover)
                .into(binding.ivCover);
        binding.tvName.setText(episode.getName());
        // Part 0 hides the episode count; otherwise it reads like 80集全 for a total of 80 episodes.
        if (episode.getPart() == 0){
            binding.tvEpisodes.setVisibility(GONE);
        } else {
            binding.tvEpisodes.setVisibility(VISIBLE);
            binding.tvEpisodes.setText(String.format(Locale.getDefault(),"%s集全", String.valueOf(episode.getTotalEpisodes())));
        }
        // The price string is appended unchanged, e.g. "30" becomes 30金豆解锁.
        String price = unlockType == 1 ? episode.getPrice() : episode.getTotalPrice();
        binding.tvPrice.setText(price + "金豆解锁");

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the cancel button, unlock does nothing without a callback and leaves the
                // popup open; only the close button dismisses in every case.
                if (callback != null){
                    callback.onUnlock(episode, unlockType);
                    dismiss();
                }
            }
        });

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.onCancel();
                    dismiss();
                }
            }
        });
    }

    @Override
    public PopupUnlockInfoBinding getViewBinding() {
        return PopupUnlockInfoBinding.inflate(LayoutInflater.from(getContext()),bottomPopupContainer,false);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public UnlockInfoPopup setCallback(UnlockInfoListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_unlock_info;
    }

    public interface UnlockInfoListener{
        void onUnlock(EpisodeDetailModel episode, int unlockType);
        void onCancel();
    }
}
