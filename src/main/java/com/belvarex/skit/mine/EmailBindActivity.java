/*
 * Binds an email address to the signed-in account, or replaces the bound one, using a code sent to
 * that address. In this layout passwordInput holds the email, accountInput holds the code,
 * countDown sends the code and titleText submits. The user's isBindEmail value chooses the title,
 * the hint and the type numbers sent with both requests. Text watchers on the two inputs keep both
 * buttons enabled or disabled as the user types. After a successful bind, the trimmed email is
 * returned to the caller with result code 10002.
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

import app.databinding.LoginFormBinding3;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.widget.TimeCountDown;

import manager.UserManager;

import lifecycle.LifecycleEvent;

import java.util.HashMap;
import java.util.Map;

import observer.ApiObserver;

public class EmailBindActivity extends BaseActivity<LoginFormBinding3> {

    @Override
    public LoginFormBinding3 createBinding(LayoutInflater inflater) {
        return LoginFormBinding3.inflate(inflater);
    }

    @Override
    public void initView2() {
        // The refresh container in the layout is only used as a wrapper, so both pull gestures are
        // turned off.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        bindClickListeners();
        addTextWatcher(binding.passwordInput);
        addTextWatcher(binding.accountInput);
        UserModel userModel = UserManager.getInstance().getUser();
        if (userModel != null){
            // isBindEmail 1 gives the wording for changing the email and any other value gives the
            // wording for binding; with no stored user the layout's own texts stay.
            binding.titleBar.titleText.setText(userModel.getIsBindEmail() == 1 ? "修改邮箱" : "绑定邮箱");
            binding.hintText.setText(userModel.getIsBindEmail() == 1 ? "新邮箱" : "邮箱");
        }
    }

    public final void bindClickListeners() {
        binding.titleBar.backButton.setOnClickListener(v -> {
            AppUtils.hideKeyboard(this);
            finish();
        });

        // The user is read again at click time, so the type sent matches the bind state at that
        // moment.
        binding.countDown.setOnClickListener(v -> {
            UserModel userModel = UserManager.getInstance().getUser();
            if (userModel != null) {
                requestEmailCode(userModel.getIsBindEmail());
            }
        });

        // Disabling the button in onStart and enabling it in onFinish works with
        // updateButtonStates, which also refuses to enable it while isCounting is true.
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
            public void onTick(int i) {

            }

            @Override
            public void onCancel() {

            }
        });

        // Hides the keyboard, then submits using the current bind state; a null user makes the
        // click do nothing.
        binding.titleText.setOnClickListener(v -> {
            AppUtils.hideKeyboard(this);
            UserModel userModel = UserManager.getInstance().getUser();
            if (userModel != null) {
                submitEmailBinding(userModel.getIsBindEmail());
            }
        });
    }

    public final void requestEmailCode(int isBindEmail){
        Map<String, Object> params = new HashMap<>();
        // For example, isBindEmail 1 sends type 4 and 0 sends type 2, each with the trimmed
        // address typed in passwordInput.
        params.put("type", isBindEmail == 1 ? 4 : 2);
        params.put("email", binding.passwordInput.getText().toString().trim());
        ApiService.createUserService().sendEmailCode(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {
                        // The countdown starts only after the server accepts, so a failed send
                        // leaves the button usable.
                        binding.countDown.start();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    public final void submitEmailBinding(int isBindEmail) {
        Map<String, Object> params = new HashMap<>();
        // isBindEmail 1 sends type 2, and any other value sends type 1; the email is trimmed, but
        // the code is sent exactly as typed.
        params.put("type", isBindEmail == 1 ? 2 : 1);
        params.put("email", binding.passwordInput.getText().toString().trim());
        params.put("code", binding.accountInput.getText().toString());
        ApiService.createUserService().bindEmail(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {
                        Bundle bundle = new Bundle();
                        bundle.putString("email", binding.passwordInput.getText().toString().trim());
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // The caller receives the new address under the key "email" and has to
                        // check for result code 10002 to pick it up.
                        EmailBindActivity.this.setResult(10002, intent);
                        EmailBindActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    public final void updateButtonStates() {
        String email = binding.passwordInput.getText().toString().trim();
        // Without the isCounting check, typing during a countdown would enable the send button
        // again early.
        binding.countDown.setEnabled(!binding.countDown.isCounting() && !TextUtils.isEmpty(email));

        String code = binding.accountInput.getText().toString().trim();
        // Submit needs both a non-empty email and a non-empty code; their format is not checked
        // here.
        binding.titleText.setEnabled(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(code));
    }

    public final void addTextWatcher(EditText editText) {
        // Only onTextChanged does any work, refreshing both buttons after every edit to either
        // input.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
