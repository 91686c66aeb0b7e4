/*
 * Centered popup that uses Glide to load the ad image of a LocalAdModel into a view sized close to
 * the full screen. The back button only closes the popup, while tapping the image notifies the
 * optional listener and then closes.
 */
package com.belvarex.skit.dialog;

import android.content.Context;

import app.databinding.ButtonImageBinding;

import com.lxj.xpopup.core.CenterPopupView;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.LocalAdModel;

public class BenefitQrPopup  extends CenterPopupView {
    public QrPopupListener listener;
    public LocalAdModel model;

    public BenefitQrPopup(Context context, LocalAdModel image) {
        super(context);
        model = image;
    }

    @Override
    public void onCreate() {
        ButtonImageBinding binding = ButtonImageBinding.bind(getPopupImplView());
        // Placeholder and error use the same drawable, so a slow load and a failed load look
        // alike. The override target is screen width minus 30 by screen height minus 100 pixels,
        // so a 1080x2400 screen gives a 1050x2300 target.
        com.bumptech.glide.Glide.with(getContext()).load(model.getAdimage())
                .placeholder(R.mipmap.g)
                .error(R.mipmap.g)
                .override(AppUtils.getScreenWidth(getActivity())-30,AppUtils.getScreenHeight(getActivity())-100)
                .into(binding.logo);
        binding.backButton.setOnClickListener(v->dismiss());

        // The listener is optional; dismiss() runs either way.
        binding.logo.setOnClickListener(v->{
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

    public BenefitQrPopup setListener(QrPopupListener listener) {
        this.listener = listener;
        return this;
    }

    public interface QrPopupListener {
        void onConfirm();
    }
}
