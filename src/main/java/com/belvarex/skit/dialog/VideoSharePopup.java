/*
 * Bottom sheet with three text entries for sharing a video. A click on any entry looks up the
 * share listener through getShareListener and then closes the popup. ShareListener declares no
 * methods, so no choice is passed on and the three entries behave alike.
 */
package com.belvarex.skit.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.databinding.ThreeTextBlockBinding;

/**
 * 分享
 */
public class VideoSharePopup extends com.belvarex.skit.widget.MyBottomPopupView<app.databinding.ThreeTextBlockBinding> {

    public VideoSharePopup(@NonNull Context context){
        super(context);
    }

    private ShareListener getShareListener(){
        return null;
    }

    public interface ShareListener{
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The three handlers are identical, so the order in which they are set has no effect.
        binding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareListener();
                dismiss();
            }
        });

        binding.thirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getShareListener();
                dismiss();
            }
        });

        binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareListener();
                dismiss();
            }
        });
    }

    @Override
    public ThreeTextBlockBinding getViewBinding() {
        // Inflated with attachToParent false, so bottomPopupContainer only supplies layout params
        // here and the view is not added to it by this call.
        return ThreeTextBlockBinding.inflate(LayoutInflater.from(getContext()),bottomPopupContainer,false);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
