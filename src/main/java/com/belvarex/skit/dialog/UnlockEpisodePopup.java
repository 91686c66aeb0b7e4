/*
 * Centre popup built on XPopup's CenterPopupView that offers two panels, one to play and one to
 * cancel. onCreate binds PanelCardBinding to the view XPopup inflated from panel_card, so that
 * layout must contain leftPanel and rightPanel.
 */
package com.belvarex.skit.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.belvarex.skit.R;

import app.databinding.PanelCardBinding;

public class UnlockEpisodePopup extends com.lxj.xpopup.core.CenterPopupView {

    public UnlockEpisodePopup(@NonNull Context context){
        super(context);
    }

    private UnlockEpisodeListener callback;

    public interface UnlockEpisodeListener{
        //直接播放
        void onPlay();
        //取消播放
        void onCancel();
    }

    @Override
    public void onCreate() {
        PanelCardBinding binding = PanelCardBinding.bind(getPopupImplView());
        binding.leftPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both panels dismiss even when no callback is set; a callback, if present, runs
                // before dismiss().
                if (callback != null){
                    callback.onPlay();
                }
                dismiss();
            }
        });

        binding.rightPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (callback != null){
                   callback.onCancel();
               }
                dismiss();
            }
        });
    }

    public UnlockEpisodePopup setCallback(UnlockEpisodeListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.panel_card;
    }
}
