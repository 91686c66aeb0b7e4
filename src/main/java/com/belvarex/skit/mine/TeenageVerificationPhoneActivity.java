/*
 * Lets the signed-in user turn off teen mode by confirming an SMS code sent to the phone number
 * stored on their account. initView2 fills a read-only phone field from UserManager's user. It
 * attaches text watchers that re-run updateButtonStates whenever either field changes. The
 * countdown button asks the server for a code and starts its timer only after the request
 * succeeds. The submit button sends the typed code with the phone; on success it clears the
 * "TeenMode" preference, posts an "update_userInfo" event and finishes with result code 100699
 * carrying the code. The country picker result only changes the "+code" prefix label.
 */
package com.belvarex.skit.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.databinding.CodeLoginBinding;

import org.greenrobot.eventbus.EventBus;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.login.SelectCountryActivity;
import com.belvarex.skit.widget.TimeCountDown;

import manager.UserManager;

import java.util.HashMap;
import java.util.Map;

import event.MessageEvent;

import observer.ApiObserver;

import lifecycle.LifecycleEvent;

public class TeenageVerificationPhoneActivity extends BaseActivity<CodeLoginBinding> {

    /**
     * Opens SelectCountryActivity when the prefix label is tapped; its results arrive in
     * onCountryResult.
     */
    public ActivityResultLauncher countryPickerLauncher;

    public TeenageVerificationPhoneActivity(){
        // Registration happens in the constructor because androidx only allows
        // registerForActivityResult during initialization, before the activity is started;
        // registering later throws.
        this.countryPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCountryResult(result));
    }


    private void onCountryResult(ActivityResult result) {
        // Only result code 10086 counts as a picked country; any other code, including a cancel,
        // leaves the prefix unchanged.
        if (result.getResultCode() == 10086) {
            Bundle bundle = result.getData().getExtras();
            if (bundle != null){
                String country = bundle.getString("HBJ_COUNTRY");
                String countryCodeId = bundle.getString("HBJ_COUNTRY_CODE");
                String countryUrl = bundle.getString("HBJ_COUNTRY_URL");
                // The tip shows "+" followed by the code, so code "1" appears as "+1".
                binding.tipView.setText("+" + countryCodeId);
            }
        }
    }

    @Override
    public CodeLoginBinding createBinding(LayoutInflater inflater) {
        return CodeLoginBinding.inflate(inflater);
    }

    @Override
    public void initView2() {
        // 禁用刷新和加载更多
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);

        // 设置标题
        binding.includedBar.titleText.setText("关闭青少年模式");

        // 初始化监听器
        bindListeners();

        // 监听输入内容变化
        watchText(binding.inputPhone);
        watchText(binding.inputCode);

        // The phone field cannot be edited, so codes are always sent to and checked against the
        // account's stored number.
        binding.inputPhone.setEnabled(false);
        UserModel userModel = UserManager.getInstance().getUser();
        if (userModel != null){
            // The label text depends on getIsBindPhone(): the first text is used when it equals 1,
            // the second for any other value.
            binding.agreementView.setText(userModel.getIsBindPhone() == 1?"新手机号":"手机号");
            // The watchers are attached above before this setText, so filling the phone here
            // already runs updateButtonStates once and can enable the send button.
            binding.inputPhone.setText(userModel.getPhone());
        }

    }

    // 绑定事件
    public final void bindListeners() {

        // 导航栏返回按钮
        binding.includedBar.backButton.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {AppUtils.hideKeyboard(TeenageVerificationPhoneActivity.this);
            // Back returns the same result code 100699 that a successful submit uses, with
            // whatever code text is typed at the moment, without calling the server.
            Bundle bundle = new Bundle();
            bundle.putString("verfCode", binding.inputCode.getText().toString());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            TeenageVerificationPhoneActivity.this.setResult(100699, intent);finish();
        }});
        // 区号选择
        binding.tipView.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
            Intent intent = new Intent(TeenageVerificationPhoneActivity.this, SelectCountryActivity.class);
            countryPickerLauncher.launch(intent);
        }});
        // 获取验证码（倒计时组件）
        binding.countDown.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {UserModel userModel = UserManager.getInstance().getUser();if (userModel != null){sendVerificationCode(userModel.getIsBindPhone());}


        }});
        // onStart disables the button and recolors it for the running countdown; onFinish
        // re-enables it, resets its text and restores the idle color. onTick and onCancel do
        // nothing here.
        binding.countDown.setOnTimerCountDownListener(new TimeCountDown.CountDownListener() {@Override
        public void onStart() {
            binding.countDown.setEnabled(false);
            binding.countDown.setTextColor(Color.parseColor("#585DFE"));
        }

            @Override
            public void onTick(int time) {

            }

            @Override
            public void onCancel() {

            }


            @Override
            public void onFinish() {
                binding.countDown.setEnabled(true);
                binding.countDown.setText("获取验证码");
                binding.countDown.setTextColor(Color.parseColor("#FD2F62"));
            }});

        // 提交按钮
        binding.titleView.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {AppUtils.hideKeyboard(TeenageVerificationPhoneActivity.this);UserModel userModel = UserManager.getInstance().getUser();if (userModel != null){submitVerification(userModel.getIsBindPhone());}
            
}});
    }

    /**
     * 发送验证码
     */
    public final void sendVerificationCode(int type) {

        // The request always carries type 3, and the phone only when a user is signed in; without
        // a user it is sent with type alone.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 3);
        UserModel userModel = UserManager.getInstance().getUser();
        if (userModel != null){
            params.put("phone", userModel.getPhone());
        }
        ApiService.createUserService().sendPhoneCode(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {
                        // The timer starts only after the server accepts the send, so a failed
                        // request leaves the button enabled for another try.
                        binding.countDown.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }



    /**
     * 提交验证，关闭青少年模式
     */
    public final void submitVerification(int isbind) {


        Map<String, Object> params = new HashMap<>();
        params.put("type", 3);
        // The code is sent exactly as typed, untrimmed, although updateButtonStates trims it when
        // deciding whether submit is enabled.
        params.put("code", binding.inputCode.getText().toString());

        UserModel userModel = UserManager.getInstance().getUser();
        if (userModel != null){
            params.put("phone", userModel.getPhone());
        }

        ApiService.createUserService().TeenageVerificationPhone(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {

                        Bundle bundle = new Bundle();
                        bundle.putString("verfCode", binding.inputCode.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // The result is set before finish() so the caller receives it. The
                        // preference reset and the event post also run before the activity closes.
                        TeenageVerificationPhoneActivity.this.setResult(100699, intent);
                        SpUtils.putBoolean(TeenageVerificationPhoneActivity.this, "TeenMode", false);
                        EventBus.getDefault().post(new MessageEvent("update_userInfo"));
                        finish();

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    // 控制按钮是否可以点击
    public final void updateButtonStates() {
        String phone = binding.inputPhone.getText().toString().trim();
        // Sending is allowed only while no countdown runs and the phone is non-blank. For example,
        // after the timer starts, typing in the code field keeps this button disabled until
        // onFinish.
        binding.countDown.setEnabled(!binding.countDown.isCounting() && !TextUtils.isEmpty(phone));
        String code = binding.inputCode.getText().toString().trim();
        // Submit needs both fields non-blank after trimming, so a code of only spaces keeps it
        // disabled.
        binding.titleView.setEnabled(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code));
    }

    /**
     * Only onTextChanged reacts, which recomputes both button states after every edit of the
     * watched field.
     */
    public final void watchText(EditText editText) {
        editText.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {updateButtonStates();}
            public void afterTextChanged(Editable s) {}
        });
    }


}
