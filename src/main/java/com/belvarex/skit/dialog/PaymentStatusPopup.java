/*
 * Shows the result of an episode unlock attempt as a bottom sheet, with texts built from the
 * episode, the unlock type and a result code. All view setup happens once in onCreate from the
 * final fields set by the constructor. The action button forwards unlockType and resultCode to
 * PaymentResultListener.onResult and closes the popup, so the caller decides where a success or
 * failure tap leads.
 */
package com.belvarex.skit.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belvarex.skit.R;
import com.belvarex.skit.bean.EpisodeDetailModel;

import java.util.Locale;

import app.databinding.PopupPaymentStatusBinding;

/**
 * 支付状态
 */
public class PaymentStatusPopup extends com.belvarex.skit.widget.MyBottomPopupView<app.databinding.PopupPaymentStatusBinding> {

    private final int resultCode; //1成功 否则失败
    private final int unlockType; //解锁类型：1当前集 2全集
    private final EpisodeDetailModel episode;
    private PaymentResultListener callback;

    public PaymentStatusPopup(Context context, EpisodeDetailModel model, int unlockType, int result){
        super(context);
        this.unlockType = unlockType;
        resultCode = result;
        episode = model;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Part 0 gets the plain title with no episode number, whatever unlockType is; otherwise
        // type 2 names the whole series and any other value shows the part, e.g. part 5 gives
        // 解锁第5集.
        if (episode.getPart() == 0){
            binding.tvTitle.setText("解锁");
        } else {
            binding.tvTitle.setText(unlockType == 2 ? "解锁全集" : String.format(Locale.getDefault(),"解锁第%s集", episode.getPart()));
        }
        // Any resultCode other than 1 is shown as a failure with the insufficient gold beans text
        // and a buy-beans action, so no other failure code gets its own message.
        binding.ivStatus.setImageResource(resultCode == 1 ? R.mipmap.ic_unlock_success : R.mipmap.ic_unlock_fail);
        binding.tvStatus.setText(resultCode == 1 ? "解锁成功" : "金豆不足");
        binding.tvAction.setText(resultCode == 1 ? "继续看剧" : "去购买金豆");

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        binding.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the action button does nothing, not even dismiss(); the close
                // button always calls m().
                if (callback != null){
                    callback.onResult(unlockType, resultCode);
                    dismiss();
                }
            }
        });
    }

    @Override
    public PopupPaymentStatusBinding getViewBinding() {
        return PopupPaymentStatusBinding.inflate(LayoutInflater.from(getContext()),bottomPopupContainer,false);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public PaymentStatusPopup setCallback(PaymentResultListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_payment_status;
    }

    public interface PaymentResultListener{
        void onResult(int unlockType, int resultCode);
    }
}
