/*
 * Centered popup that shows a new-user gift amount from a benefitModel with 元 appended, so an
 * amount of "8.8" displays as "8.8元". Two tap targets call onConfirm or onDelete on the optional
 * listener and then close the popup. The model must be non-null, because onCreate reads it without
 * a check.
 */
package com.belvarex.skit.dialog;

import android.content.Context;

import app.databinding.ConstraintIconBinding;

import com.lxj.xpopup.core.CenterPopupView;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.benefitModel;

public class NewComerEnvelopePopup extends CenterPopupView {
    public EnvelopeListener listener;
    public benefitModel model;

    public NewComerEnvelopePopup(Context context, benefitModel bModel) {
        super(context);
        model = bModel;
    }

    @Override
    public void onCreate() {
        ConstraintIconBinding binding = ConstraintIconBinding.bind(getPopupImplView());
        // When the amount is null, the text view keeps whatever text its layout defines.
        if (model.getNewPeopleGiftAmount() != null){
            String amount = model.getNewPeopleGiftAmount();
            String d = amount+"元";
            binding.textView.setText(d);
        }

        // The second card maps to onConfirm; dismiss() runs even without a listener.
        binding.llTime.setOnClickListener(v->{
            if (listener != null){
                listener.onConfirm();
            }
            dismiss();
        });

        // llWifi routes to onDelete and, like llTime, closes the popup even when no listener is
        // set.
        binding.llWifi.setOnClickListener(v->{
            if (listener != null){
                listener.onDelete();
            }
            dismiss();
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.W1;
    }

    public NewComerEnvelopePopup setListener(EnvelopeListener listener) {
        this.listener = listener;
        return this;
    }

    public interface EnvelopeListener {
        void onConfirm();
        void onDelete();
    }
}
