/*
 * Last step of a password reset: the user types a new password twice, and submitting sends it with
 * the details passed in by the previous screen. A watcher on each field keeps the submit button
 * enabled only while both are non-empty. On submit the input is checked, type, phone, email and
 * code are read from the intent extras, and resetPassword is called. On success the activity
 * returns result code 10000 and closes.
 */
package com.belvarex.skit.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import app.databinding.PasswordFormBinding;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.widget.ShowPasswordView;

import lifecycle.LifecycleEvent;

import java.util.HashMap;
import java.util.Map;

import observer.ApiObserver;

public class ChangePasswordActivity extends BaseActivity<PasswordFormBinding> {
    @Override
    public PasswordFormBinding createBinding(LayoutInflater inflater) {
        return PasswordFormBinding.inflate(inflater);
    }

    @Override
    public void initView2() {
        // Closes without setting a result.
        binding.logoImage.setOnClickListener(v -> finish());
        binding.submitButton.setOnClickListener(view -> submitNewPassword());
        // Both fields are watched so a change in either one re-evaluates the button.
        bindPasswordWatcher(binding.confirmPasswordInput);
        bindPasswordWatcher(binding.newPasswordInput);
    }

    public final void bindPasswordWatcher(ShowPasswordView showPasswordView) {
        showPasswordView.setTextChangedListener(new ShowPasswordView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                updateSubmitButtonState();
            }
        });
    }

    public final void submitNewPassword() {
        String againNewPassword = binding.confirmPasswordInput.getText().trim();
        String newPassword = binding.newPasswordInput.getText().trim();
        // Validity is tested on the untrimmed confirm text, while the equality check below and the
        // password that is sent use the trimmed values.
        if (!AppUtils.isValidPassword(binding.confirmPasswordInput.getText().toString())) {
            ToastUtil.show(ChangePasswordActivity.this, "密码不少于8位且由字符数字符号等组合");
            return;
        }
        if (!againNewPassword.equals(newPassword)) {
            ToastUtil.show(this, "两次密码不一致");
            return;
        }
        // Extras come from the screen that started this one; without them nothing is sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtil.show(this, "数据异常");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // Bundle.getInt gives 0 when "type" is absent.
        int type = bundle.getInt("type");
        String phone = bundle.getString("phone");
        String email = bundle.getString("email");
        String code = bundle.getString("code");
        param.put("type", type);
        param.put("code", code);
        param.put("password", againNewPassword);
        // Type 1 sends the phone number; any other value, including a missing type read as 0,
        // sends the email instead.
        if (type == 1) {
            param.put("phone", phone);
        } else {
            param.put("email", email);
        }
        ApiService.createUserService()
                .resetPassword(param)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object message) {
                        // Result code 10000 tells the launching activity that the reset succeeded.
                        setResult(10000);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    public final void updateSubmitButtonState() {
        String pwd1 = binding.confirmPasswordInput.getText().toString().trim();
        String pwd2 = binding.newPasswordInput.getText().toString().trim();
        // Trimmed first, so a field holding only spaces counts as empty and keeps the button
        // disabled.
        boolean enabled = !TextUtils.isEmpty(pwd1) && !TextUtils.isEmpty(pwd2);
        binding.submitButton.setEnabled(enabled);
    }
}
