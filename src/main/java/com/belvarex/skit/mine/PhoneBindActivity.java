/*
 * Lets the signed-in user bind a phone number, or change it if one is already bound, by requesting
 * a verification code and then submitting it. The user's isBindPhone flag picks the request type
 * codes and the screen wording. The click handlers read that flag from UserManager on each tap and
 * do nothing when no user is present. Text watchers on both inputs call updateButtonState, and the
 * countdown listener disables the code button while it runs. A country picker opened through
 * resultLauncher writes the dialling prefix into agreementText.
 */
package com.belvarex.skit.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import org.greenrobot.eventbus.EventBus;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.login.SelectCountryActivity;
import com.belvarex.skit.widget.TimeCountDown;

import app.databinding.CodeLoginBinding3;

import event.MessageEvent;

import lifecycle.LifecycleEvent;

import java.util.HashMap;
import java.util.Map;

import observer.ApiObserver;

import manager.UserManager;

public class PhoneBindActivity extends BaseActivity<CodeLoginBinding3> {
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; registering after that point throws.
     */
    public ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onCountryResult(result);
    });

    public final void bindPhone(int isBind) {
        Map<String, Object> param = new HashMap<>();
        // A user who is already bound (isBind 1) sends type 2, which matches the change-number
        // title. Everyone else sends type 1.
        param.put("type", isBind == 1 ? 2 : 1);
        // The number is read from codeInput and the verification code from phoneInput. The number
        // is trimmed, while the code is sent exactly as typed.
        param.put("phone", binding.codeInput.getText().toString().trim());
        param.put("code", binding.phoneInput.getText().toString());
        ApiService.createUserService()
                .bindPhone(param)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }

                    @Override
                    public void onNext(Object result) {
                        // On success, the new number is returned to the caller under result code
                        // 10001. The TeenMode preference is cleared, and an update_userInfo event
                        // tells other screens to reload the profile before this screen closes.
                        Bundle b = new Bundle();
                        b.putString("phone", binding.codeInput.getText().toString().trim());
                        Intent intent = new Intent();
                        intent.putExtras(b);
                        setResult(10001, intent);

                        SpUtils.putBoolean(PhoneBindActivity.this, "TeenMode", false);

                        //通知更新个人信息
                        MessageEvent event = new MessageEvent("update_userInfo");
                        EventBus.getDefault().post(event);

                        finish();
                    }
                });
    }

    private void onCountryResult(ActivityResult result) {
        // Only the picker's result code 10086 carries a country; any other result leaves the
        // prefix unchanged.
        if (result.getResultCode() == 10086) {
            Intent data = result.getData();
            Bundle b = data.getExtras();
            if (b != null) {
                b.getString("HBJ_COUNTRY");
                String code = b.getString("HBJ_COUNTRY_CODE");
                b.getString("HBJ_COUNTRY_URL");
                // Only the dialling code is shown, with a "+" in front. For example, a code of 86
                // is displayed as +86.
                binding.agreementText.setText("+" + code);
            }
        }
    }

    public final void sendPhoneCode(int isBind) {
        Map<String, Object> param = new HashMap<>();
        // The code request types mirror bindPhone: 4 for a user who is already bound, 2 otherwise.
        param.put("type", isBind == 1 ? 4 : 2);
        param.put("phone", binding.codeInput.getText().toString().trim());
        ApiService.createUserService()
                .sendPhoneCode(param)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }

                    @Override
                    public void onNext(Object result) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button free for another try.
                        binding.countDown.start();
                    }
                });
    }

    public final void bindClickListeners() {
        /**
         * 头部
         */
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(PhoneBindActivity.this);
                Bundle b = new Bundle();
                // Leaving through back still returns whatever code was typed, under result code
                // 100699 and the key verfCode.
                b.putString("verfCode", binding.phoneInput.getText().toString());
                Intent intent = new Intent();
                intent.putExtras(b);
                setResult(100699, intent);
                finish();
            }
        });

        binding.agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneBindActivity.this, SelectCountryActivity.class);
                resultLauncher.launch(intent);
            }
        });

        binding.countDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code is sent only when a user is signed in, since the request type depends on
                // their bind state.
                UserModel user = UserManager.getInstance().getUser();
                if (user != null) {
                    sendPhoneCode(user.getIsBindPhone());
                }
            }
        });

        // Starting the countdown disables the button, and finishing it re-enables the button and
        // restores its label. updateButtonState also checks isCounting, so typing during the
        // countdown cannot enable the button early.
        binding.countDown.setOnTimerCountDownListener(new TimeCountDown.CountDownListener() {
            @Override
            public void onStart() {
                binding.countDown.setEnabled(false);
                binding.countDown.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onFinish() {
                binding.countDown.setEnabled(true);
                binding.countDown.setText("获取验证码");
                binding.countDown.setTextColor(Color.parseColor("#FD2F62"));
            }

            @Override
            public void onTick(int millisUntilFinished) {
            }

            @Override
            public void onCancel() {
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(PhoneBindActivity.this);
                UserModel user = UserManager.getInstance().getUser();
                if (user != null) {
                    bindPhone(user.getIsBindPhone());
                }
            }
        });
    }

    public final void updateButtonState() {
        String account = binding.codeInput.getText().toString().trim();
        // Both conditions are checked again on every keystroke. For example, clearing the number
        // disables both the code button and the submit view, even if a code has been typed.
        binding.countDown.setEnabled(!binding.countDown.isCounting() && !TextUtils.isEmpty(account));

        String code = binding.phoneInput.getText().toString().trim();
        binding.titleText.setEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(code));
    }

    @Override
    public CodeLoginBinding3 createBinding(LayoutInflater inflater) {
        return CodeLoginBinding3.inflate(inflater);
    }

    @Override
    public void initView2() {
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        // The default title is set first and is replaced with the change-number wording when the
        // user is already bound.
        binding.titleBar.titleText.setText("绑定手机号");

        bindClickListeners();
        watchText(binding.codeInput);
        watchText(binding.phoneInput);

        UserModel user = UserManager.getInstance().getUser();
        if (user != null) {
            binding.titleBar.titleText.setText(user.getIsBindPhone() == 1 ? "修改手机号" : "绑定手机号");
            binding.tipText.setText(user.getIsBindPhone() == 1 ? "新手机号" : "手机号");
        }
    }

    public final void watchText(EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
