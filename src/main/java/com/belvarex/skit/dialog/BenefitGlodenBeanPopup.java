/*
 * Centered popup that shows today's check-in amount, taken from the model given to the
 * constructor, and offers two action buttons. Each button calls its own listener method, onConfirm
 * or onDelete, and then closes the popup. The model is read once in onCreate, so changing the
 * field afterwards does not refresh the displayed text.
 */
package com.belvarex.skit.dialog;

import android.content.Context;

import app.databinding.ProfileHeaderBinding;

import com.lxj.xpopup.core.CenterPopupView;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.benefitModel;

public class BenefitGlodenBeanPopup extends CenterPopupView {
    public GoldenBeanListener listener;
    public benefitModel model;

    /**
     * bModel must not be null; onCreate() reads it without a check.
     */
    public BenefitGlodenBeanPopup(Context context, benefitModel bModel) {
        super(context);
        model = bModel;

    }

    @Override
    public void onCreate() {
        // bind() attaches to the popup's existing content view instead of inflating a second copy
        // of the layout.
        ProfileHeaderBinding binding = ProfileHeaderBinding.bind(getPopupImplView());
        String todayCheckInAmount = model.getToDayCheckInAmount();
        binding.subtitleView.setText(todayCheckInAmount);

        // dismiss() runs after the callback whether or not a listener is set.
        binding.menuSecond.setOnClickListener(v->{
            if (listener != null){
                listener.onConfirm();
            }
            dismiss();
        });

        // Mirrors menuSecond but routes to onDelete; the popup still closes when no listener is
        // set.
        binding.menuThird.setOnClickListener(v->{
            if (listener != null){
                listener.onDelete();
            }
            dismiss();
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.D0;
    }

    public BenefitGlodenBeanPopup setListener(GoldenBeanListener listener) {
        this.listener = listener;
        return this;
    }

    public interface GoldenBeanListener {
        void onConfirm();
        void onDelete();
    }
}
