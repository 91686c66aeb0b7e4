/*
 * Drives a password-reset screen where the user picks a phone or email account, requests a
 * verification code for it, and passes the account and code on to the change-password screen. The
 * shared field accountType (0 phone, 1 email) controls which fields are shown, which send button
 * may be used, which endpoint is called and what is sent onward. Each of the four watched inputs
 * calls refreshSubmitState on every edit, so button state follows the text. The country picker and
 * the change-password screen both report back through one launcher, whose callback is
 * handleActivityResult.
 */
package com.belvarex.skit.login;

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

import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.widget.TimeCountDown;

import lifecycle.LifecycleEvent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import observer.ApiObserver;

import app.databinding.LoginFormBinding;

public class ForgetPasswordActivity extends BaseActivity<LoginFormBinding> {

    @Override
    public LoginFormBinding createBinding(LayoutInflater inflater) {
        return LoginFormBinding.inflate(inflater);
    }

    /**
     * Registered in the constructor because the activity result API needs registration before the
     * activity starts. The same launcher serves both the country picker and the change-password
     * screen.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * 10000 and 0x2710 are the same value, so a launched screen returning that code has it passed
     * straight on to this activity's caller before this screen closes. Only the other listed code
     * is expected to carry extras.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == 10000) {
            setResult(0x2710);
            finish();
        } else if (result.getResultCode() == 0x2766) {
            Bundle extras = result.getData().getExtras();
            if (extras != null) {
                String country = extras.getString("HBJ_COUNTRY");
                String code = extras.getString("HBJ_COUNTRY_CODE");
                String url = extras.getString("HBJ_COUNTRY_URL");
                // Only the country code extra is displayed, prefixed with a plus sign, so a code
                // of "44" shows as "+44".
                binding.forgotText.setText("+" + code);
            }
        }
    }

    public final void sendVerificationCode() {

        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);
        // The mode is captured at send time so the response starts the countdown on the button
        // that sent it, even if the user switches mode while the request is in flight.
        final int sentType = accountType;
        Observable observable;
        // Mode 0 sends passwordInput's text as the phone number, and any other mode sends
        // phoneInput's text as the email.
        if (accountType == 0) {
            map.put("phone", binding.passwordInput.getText().toString().trim());
            observable = ApiService.createUserService().sendPhoneCode(map);
        } else {
            map.put("email", binding.phoneInput.getText().toString().trim());
            observable = ApiService.createUserService().sendEmailCode(map);
        }
        // If the request fails, the error only goes to ApiObserver's own handling and no countdown
        // starts.
        observable.compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object info) {
                        // 开始倒计时
                        if (sentType == 0) {
                            // Starting the countdown fires onStart, which disables the button so
                            // no second code can be requested until onFinish.
                            binding.voiceCountdown.start();
                        } else {
                            binding.sendCodeCountdown.start();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public int accountType;

    /**
     * Mode 0 shows the phone row, the agreement row and the lower divider, and mode 1 shows the
     * email input, its code row and the upper divider. The dividers use INVISIBLE and keep their
     * space, while the rows use GONE and collapse.
     */
    public final void showAccountType(int type) {
        binding.dividerBottom.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.dividerTop.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.phoneLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        binding.phoneInput.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        binding.agreementLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        binding.codeLayout.setVisibility(type != 1 ? View.GONE : View.VISIBLE);
        AppUtils.hideKeyboard(this);
        // A refresh is needed because switching mode changes which account and code fields count.
        refreshSubmitState();
    }

    public final void bindListeners() {
        binding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(ForgetPasswordActivity.this);
                finish();
            }
        });

        binding.forgotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ForgetPasswordActivity.this, SelectCountryActivity.class);
                // The chosen country comes back through handleActivityResult.
                resultLauncher.launch(intent);
            }
        });

        binding.submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // submitLayout selects phone mode and passwordLayout selects email mode. Both go
                // through showAccountType, so views and button states change together.
                accountType = 0;
                showAccountType(accountType);
            }
        });
        binding.passwordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountType = 1;
                showAccountType(accountType);
            }
        });
        binding.voiceCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerificationCode();
            }
        });
        // The button stays disabled for the whole countdown, and onFinish re-enables it and
        // restores its label and color. onTick and onCancel do nothing here.
        binding.voiceCountdown.setOnTimerCountDownListener(new TimeCountDown.CountDownListener() {
            @Override
            public void onStart() {
                binding.voiceCountdown.setEnabled(false);
                binding.voiceCountdown.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onFinish() {
                binding.voiceCountdown.setEnabled(true);
                binding.voiceCountdown.setText("获取验证码");
                binding.voiceCountdown.setTextColor(Color.parseColor("#FD2F62"));
            }

            @Override
            public void onTick(int i) {

            }

            @Override
            public void onCancel() {

            }
        });
        binding.sendCodeCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerificationCode();
            }
        });
        binding.sendCodeCountdown.setOnTimerCountDownListener(new TimeCountDown.CountDownListener() {
            @Override
            public void onStart() {
                binding.sendCodeCountdown.setEnabled(false);
                binding.sendCodeCountdown.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onFinish() {
                binding.sendCodeCountdown.setEnabled(true);
                binding.sendCodeCountdown.setText("获取验证码");
                binding.sendCodeCountdown.setTextColor(Color.parseColor("#FD2F62"));
            }

            @Override
            public void onTick(int i) {

            }

            @Override
            public void onCancel() {

            }
        });
        binding.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                // The type sent onward is 1 for phone mode and 2 for email mode. Both account
                // fields are always sent, but the code comes only from the active mode's field.
                data.putInt("type", accountType == 0 ? 1 : 2);
                data.putString("phone", binding.passwordInput.getText().toString().trim());
                data.putString("email", binding.phoneInput.getText().toString().trim());
                data.putString("code", ((accountType == 0 ? binding.confirmInput : binding.codeInput).getText().toString().trim()));

                Intent intent = new Intent(ForgetPasswordActivity.this, ChangePasswordActivity.class);
                intent.putExtras(data);
                // Because it goes through the shared launcher, a 10000 result from the
                // change-password screen closes this screen too.
                resultLauncher.launch(intent);
            }
        });
    }

    /**
     * The account is the active mode's identity field, and "password" here is that mode's code
     * field. A send button is enabled only in its own mode, with a non-empty account and no
     * countdown running, and the other mode's button is always disabled. For example, in phone
     * mode with phone "555" and an empty code, the phone send button is enabled and submit is
     * disabled; typing a code then enables submit.
     */
    public final void refreshSubmitState() {
        String account = (accountType == 0 ? binding.passwordInput : binding.phoneInput).getText().toString().trim();
        String password = "";
        if (accountType == 0) {
            // Checking isCounting keeps the button disabled during a countdown even while typing
            // would otherwise re-enable it.
            binding.voiceCountdown.setEnabled(!binding.voiceCountdown.isCounting() && !TextUtils.isEmpty(account));
            binding.sendCodeCountdown.setEnabled(false);
            password = binding.confirmInput.getText().toString().trim();
        } else {
            binding.voiceCountdown.setEnabled(false);
            binding.sendCodeCountdown.setEnabled(!binding.sendCodeCountdown.isCounting() && !TextUtils.isEmpty(account));
            password = binding.codeInput.getText().toString().trim();
        }
        binding.registerButton.setEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password));
    }

    public final void bindTextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change to any watched field, whatever the active mode.
                refreshSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public ForgetPasswordActivity() {
        super();
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(result));
    }

    @Override
    public void initView2() {
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);

        bindListeners();
        // The watchers are added before the saved accounts are written back, so those setText
        // calls also refresh button state.
        bindTextWatcher(binding.passwordInput);
        bindTextWatcher(binding.confirmInput);
        bindTextWatcher(binding.codeInput);
        bindTextWatcher(binding.phoneInput);
        // Phone mode is the default. A non-empty saved email switches to email mode and fills the
        // email field, while the saved phone is filled in either way. showAccountType runs last so
        // the visible rows match the chosen mode.
        accountType = 0;
        String emailAccount = SpUtils.getString("hbj_email_account");
        if (!TextUtils.isEmpty(emailAccount)) {
            accountType = 1;
            binding.phoneInput.setText(emailAccount);
        }
        String phoneAccount = SpUtils.getString("hbj_phone_account");
        binding.passwordInput.setText(phoneAccount);
        showAccountType(accountType);
    }
}
