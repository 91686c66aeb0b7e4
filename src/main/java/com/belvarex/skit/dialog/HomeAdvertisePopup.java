/*
 * Centered popup that shows a home-screen ad image from a LocalAdModel, loaded by Glide and sized
 * close to the full screen. It uses the same layout id as BenefitQrPopup but binds it through
 * ToolbarBinding2. The back button only closes the popup, while tapping the image notifies the
 * optional listener before closing.
 */
package com.belvarex.skit.dialog;

import android.content.Context;

import app.databinding.ToolbarBinding2;

import com.lxj.xpopup.core.CenterPopupView;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.LocalAdModel;

public class HomeAdvertisePopup extends CenterPopupView {
    public LocalAdModel model;

    public HomeAdvertisePopup(Context context, LocalAdModel image) {
        super(context);
        model = image;
    }

    @Override
    public void onCreate() {
        ToolbarBinding2 binding = ToolbarBinding2.bind(getPopupImplView());
        // The Glide target is screen width minus 30 by screen height minus 100 pixels, and the
        // same drawable is shown while loading and on failure.
        com.bumptech.glide.Glide.with(getContext()).load(model.getAdimage())
                .placeholder(R.mipmap.g)
                .error(R.mipmap.g)
                .override(AppUtils.getScreenWidth(getActivity())-30,AppUtils.getScreenHeight(getActivity())-100)
                .into(binding.logoView);
        binding.backButton.setOnClickListener(v->dismiss());

        // The listener is optional; dismiss() runs either way.
        binding.logoView.setOnClickListener(v->{
            if (listener != null){
                listener.onConfirm();
            }
           dismiss();
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.F0;
    }

    /**
     * Read only when the image is tapped, so setListener also takes effect if it is called after
     * the popup is created.
     */
    public AdvertiseListener listener;

    public HomeAdvertisePopup setListener(AdvertiseListener listener) {
        this.listener = listener;
        return this;
    }

    public interface AdvertiseListener {
        void onConfirm();
    }
}
