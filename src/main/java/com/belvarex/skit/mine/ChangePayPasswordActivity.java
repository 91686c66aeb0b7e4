/*
 * Lets the signed-in user set a new payment password that is confirmed by a verification code. The
 * Intent extra "type" decides which code section is shown, and a later request reads the same
 * extra again to decide which contact and which code field to send. Each send-code button first
 * checks both password fields, then asks the server for a code. Only after the server accepts does
 * that button start its countdown, which keeps it disabled until the countdown finishes. Submit
 * runs the same checks again, because it can be pressed without sending a code first, and then
 * posts the password with the code.
 */
package com.belvarex.skit.mine;

import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding.InputFormBinding;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.widget.ShowPasswordView;
import com.belvarex.skit.widget.TimeCountDown;

import manager.UserManager;

import lifecycle.LifecycleEvent;

import java.util.HashMap;
import java.util.Map;

import observer.ApiObserver;

public class ChangePayPasswordActivity extends BaseActivity<InputFormBinding> {

    @Override
    public InputFormBinding createBinding(LayoutInflater inflater) {
        return InputFormBinding.inflate(inflater);
    }

    @Override
    public void initView2() {
        // Without extras the method returns here, before any listener is attached, so none of the
        // buttons on the screen respond.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtil.show(this, "数据异常");
            return;
        }
        int type = bundle.getInt("type");
        // type 1 verifies by phone, any other type by email
        if (type == 1){
            // Only one code section is visible at a time: errorText and secondaryContainer for
            // type 1, or codeLabel and phoneContainer for any other type.
            binding.errorText.setVisibility(View.VISIBLE);
            binding.secondaryContainer.setVisibility(View.VISIBLE);
            binding.codeLabel.setVisibility(View.GONE);
            binding.phoneContainer.setVisibility(View.GONE);
        } else {
            binding.codeLabel.setVisibility(View.VISIBLE);
            binding.phoneContainer.setVisibility(View.VISIBLE);
            binding.errorText.setVisibility(View.GONE);
            binding.secondaryContainer.setVisibility(View.GONE);
        }
        binding.clearIcon.setOnClickListener(v -> finish());
        // A code is requested only when the password format check passes and both trimmed entries
        // are equal; if there is no stored user the click does nothing.
        binding.codeCountDown.setOnClickListener(v -> {
            String confirm = binding.confirmInput.getText().trim();
            String pwd = binding.passwordInput.getText().trim();
            if (!AppUtils.isValidPayPassword(binding.confirmInput.getText().toString())) {
                ToastUtil.show(this, "支付密码必须是六位数字");
                return;
            }
            if (!confirm.equals(pwd)) {
                ToastUtil.show(this, "两次密码不一致");
                return;
            }
            UserModel userModel = UserManager.getInstance().getUser();
            if (userModel != null) {
                // codeCountDown drives the phone request, and requestPhoneCode starts this same
                // button's countdown when the request succeeds.
                requestPhoneCode(userModel);
            }
        });
        // onStart disables the button so no second code can be requested while it counts, and
        // onFinish enables it again and restores its label and colour.
        binding.codeCountDown.setOnTimerCountDownListener(new TimeCountDown.CountDownListener() {
            @Override
            public void onStart() {
                binding.codeCountDown.setEnabled(false);
                binding.codeCountDown.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onFinish() {
                binding.codeCountDown.setEnabled(true);
                binding.codeCountDown.setText("获取验证码");
                binding.codeCountDown.setTextColor(Color.parseColor("#FD2F62"));
            }

            @Override
            public void onTick(int i) {

            }

            @Override
            public void onCancel() {

            }
        });
        // Runs the same checks as the other send button, but requests an email code and drives
        // phoneCountDown.
        binding.phoneCountDown.setOnClickListener(v -> {
            String confirm = binding.confirmInput.getText().trim();
            String pwd = binding.passwordInput.getText().trim();
            if (!AppUtils.isValidPayPassword(binding.confirmInput.getText().toString())) {
                ToastUtil.show(this, "支付密码必须是六位数字");
                return;
            }
            if (!confirm.equals(pwd)) {
                ToastUtil.show(this, "两次密码不一致");
                return;
            }
            UserModel userModel = UserManager.getInstance().getUser();
            if (userModel != null) {
                requestEmailCode(userModel);
            }
        });
        binding.phoneCountDown.setOnTimerCountDownListener(new TimeCountDown.CountDownListener() {
            @Override
            public void onStart() {
                binding.phoneCountDown.setEnabled(false);
                binding.phoneCountDown.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onFinish() {
                binding.phoneCountDown.setEnabled(true);
                binding.phoneCountDown.setText("获取验证码");
                binding.phoneCountDown.setTextColor(Color.parseColor("#FD2F62"));
            }

            @Override
            public void onTick(int i) {

            }

            @Override
            public void onCancel() {

            }
        });
        binding.submitButton.setOnClickListener(v -> submitPayPassword());
        // Both fields report every edit, so the submit button's enabled state follows whatever is
        // typed in either field.
        bindPasswordWatcher(binding.confirmInput);
        bindPasswordWatcher(binding.passwordInput);
    }

    /**
     * The address comes from the stored UserModel, not from the Intent extras, and is sent with
     * type 5. The countdown starts only in onNext, so a failed request leaves the button enabled,
     * and the error goes to ApiObserver's default handling.
     */
    public final void requestEmailCode(UserModel userModel){
        Map<String, Object> params = new HashMap<>();
        params.put("type", 5);
        params.put("email", userModel.getEmail());
        ApiService.createUserService().sendEmailCode(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {
                        binding.phoneCountDown.start();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Works like requestEmailCode, but sends the user's phone to sendPhoneCode and starts
     * codeCountDown on success.
     */
    public final void requestPhoneCode(UserModel userModel){
        Map<String, Object> params = new HashMap<>();
        params.put("type", 5);
        params.put("phone", userModel.getPhone());
        ApiService.createUserService().sendPhoneCode(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {
                        binding.codeCountDown.start();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * The checks repeat here because the submit button is enabled as soon as both fields hold any
     * text.
     */
    public final void submitPayPassword(){
        String confirm = binding.confirmInput.getText().trim();
        String pwd = binding.passwordInput.getText().trim();
        if (!AppUtils.isValidPayPassword(binding.confirmInput.getText().toString())) {
            ToastUtil.show(this, "支付密码必须是六位数字");
            return;
        }
        if (!confirm.equals(pwd)) {
            ToastUtil.show(this, "两次密码不一致");
            return;
        }
        BaseBundle extras = getIntent().getExtras();
        if (extras == null) {
            ToastUtil.show(this, "数据异常");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // For example, type 1 sends type, payPwd, phone and the code from phoneInput; type 2 sends
        // type, payPwd, email and the code from codeInput. The contact values come from the
        // extras, not from the stored user.
        int type = extras.getInt("type");
        String phone = extras.getString("phone");
        String email = extras.getString("email");
        params.put("type", type);
        // The trimmed confirm value is sent; it equals the trimmed first entry because of the
        // check above.
        params.put("payPwd", confirm);
        if (type == 1){
            params.put("phone", phone);
            params.put("code", binding.phoneInput.getText().toString());
        } else {
            params.put("email", email);
            params.put("code", binding.codeInput.getText().toString());
        }
        ApiService.createUserService().submitChangePaypassword(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {
                        // The screen closes only after success; on error it stays open so the user
                        // can try again.
                        ToastUtil.show(ChangePayPasswordActivity.this, "支付密码修改成功");
                        ChangePayPasswordActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Only emptiness is checked here; the format and match checks wait until the button is
     * clicked.
     */
    public final void updateSubmitButton(){
        String confirm = binding.confirmInput.getText().toString().trim();
        String pwd = binding.passwordInput.getText().toString().trim();
        binding.submitButton.setEnabled(!TextUtils.isEmpty(confirm) && !TextUtils.isEmpty(pwd));
    }

    /**
     * Each text change recomputes the submit button's enabled state from both fields.
     */
    public final void bindPasswordWatcher(ShowPasswordView passwordView){
        passwordView.setTextChangedListener(new ShowPasswordView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                updateSubmitButton();
            }
        });
    }

}
