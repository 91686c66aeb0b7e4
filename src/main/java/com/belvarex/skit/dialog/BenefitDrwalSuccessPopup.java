/*
 * Shows a bottom popup built from an inflated HeaderItemBinding, in which onCreate sets an icon
 * and wires two tap targets. The avatar closes the popup on its own, while the name text hands off
 * to the listener stored by setListener and then closes. The listener field is read only when a
 * tap happens, so setListener can be called at any point before the user taps.
 */
package com.belvarex.skit.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.databinding.HeaderItemBinding;

import com.belvarex.skit.R;
import com.belvarex.skit.widget.MyBottomPopupView;

public class BenefitDrwalSuccessPopup extends MyBottomPopupView<HeaderItemBinding> {
    public BenefitSuccessListener listener;

    @Override
    public void onCreate() {
        super.onCreate();
        binding.vipIcon.setImageResource(R.mipmap.z0);
        // The avatar tap runs dismiss() unconditionally, with no listener involved.
        binding.avatar.setOnClickListener(v->dismiss());

        binding.nameText.setOnClickListener(v->{
            // dismiss() runs only inside this branch, so without a listener the name text ignores taps.
            if (listener != null){
                listener.onConfirm();
                dismiss();
            }

        });
    }

    public BenefitDrwalSuccessPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public HeaderItemBinding getViewBinding() {
        // Passing bottomPopupContainer with attachToRoot false gives the inflated root that
        // parent's layout params, but inflate does not add the view to the container itself.
        return HeaderItemBinding.inflate(LayoutInflater.from(getContext()),bottomPopupContainer,false);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.X1;
    }
    /**
     * Returns this so the call can be chained straight onto the constructor.
     */
    public BenefitDrwalSuccessPopup setListener(BenefitSuccessListener listener) {
        this.listener = listener;
        return this;
    }

    public interface BenefitSuccessListener {
        void onConfirm();
    }
}
