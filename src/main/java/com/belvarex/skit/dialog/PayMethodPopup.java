/*
 * Shows a bottom sheet that lists payment methods for one recharge option and runs a two-step
 * confirm flow. onCreate shows the option's price, puts the untyped payMethods list into a
 * PayMethodAdapter and makes row taps move the adapter's selection. The first confirm tap sends
 * the selected item's kind to PayMethodListener.onMethodSelected while the popup stays open. The
 * caller then calls setPayState, which relabels the button and moves to stage 1, where the next
 * tap reports the stored state through onPay and closes the popup.
 */
package com.belvarex.skit.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.PayMethodModel;
import com.belvarex.skit.bean.RechargeOptionModel;

import java.util.List;

import app.adapter.PayMethodAdapter;

import app.databinding.PopupPayMethodBinding;

import base.BaseListAdapter;

/**
 * 支付方式
 */
public class PayMethodPopup extends com.belvarex.skit.widget.MyBottomPopupView<app.databinding.PopupPayMethodBinding> {

    /**
     * A raw List whose elements are cast to PayMethodModel on confirm, so an element of another
     * type would throw ClassCastException at that point.
     */
    List payMethods;
    RechargeOptionModel option;

    public PayMethodPopup(Context context, RechargeOptionModel option, List pays){
        super(context);
        payMethods = pays;
        this.option = option;
    }

    private PayMethodListener callback;
    /**
     * Stays 0 until setPayState runs, then becomes 1, and decides which branch the confirm button
     * takes.
     */
    private int payStage = 0;
    private String payState;

    public interface PayMethodListener{
        void onPay(String state);

        void onMethodSelected(PayMethodPopup dialog, int kind);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding.tvPrice.setText(option.getPrice());
        binding.rvPayMethod.setLayoutManager(new LinearLayoutManager(getContext()));
        PayMethodAdapter adapter = new PayMethodAdapter();
        binding.rvPayMethod.setAdapter(adapter);
        adapter.submitList(payMethods);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseListAdapter bindingAdapter, View v, int position) {
                // The selection lives only in the adapter; the confirm handler reads it back with
                // getSelectedPosition to pick the model.
                adapter.setSelectedPosition(position);
            }
        });

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In stage 0 the tap only reports the selected kind and does not call dismiss(). The
                // next tap, after setPayState, passes payState to onPay.
                if (payStage == 0){
                    // An empty list or a missing callback makes the first tap do nothing, so the
                    // popup stays in stage 0.
                    if (!AppUtils.isEmpty(payMethods) && callback != null){
                        PayMethodModel model = (PayMethodModel) payMethods.get(adapter.getSelectedPosition());
                        callback.onMethodSelected(PayMethodPopup.this, model.getKind());
                    }
                } else {
                    callback.onPay(payState);
                    dismiss();
                }
            }
        });
    }

    /** 开始支付 */
    public void setPayState(String state){
        // Only the label and stage change here; the selected method is not read again, so changing
        // the selection afterwards has no effect on onPay.
        binding.tvConfirm.setText("我已完成支付");
        payStage = 1;
        payState = state;
    }

    @Override
    public PopupPayMethodBinding getViewBinding() {
        return PopupPayMethodBinding.inflate(LayoutInflater.from(getContext()),bottomPopupContainer,false);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public PayMethodPopup setCallback(PayMethodListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_pay_method;
    }
}
