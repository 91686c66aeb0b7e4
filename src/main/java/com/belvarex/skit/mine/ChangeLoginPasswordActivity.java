/*
 * Resets the login password with a verification code sent to the phone or the e-mail address,
 * depending on the integer "type" extra. initView2 shows the field group for that type and
 * attaches every listener. The two code buttons send a code for the logged-in user and start their
 * countdown only after the server accepts the request, and the countdown callbacks keep each
 * button disabled while it runs. Any change in either password field re-checks whether titleText,
 * the submit control, may be enabled. submitPasswordChange validates the passwords, builds the
 * request from the extras and that type's code field, and closes the screen on success.
 */
package com.belvarex.skit.mine;

import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.widget.ShowPasswordView;
import com.belvarex.skit.widget.TimeCountDown;

import app.databinding.LoginFormBinding2;

import lifecycle.LifecycleEvent;

import manager.UserManager;

import observer.ApiObserver;

import java.util.HashMap;
import java.util.Map;

public class ChangeLoginPasswordActivity
    extends BaseActivity<LoginFormBinding2>
{
    @Override
    public
    LoginFormBinding2 createBinding(LayoutInflater inflater)
    {
        return LoginFormBinding2.inflate(inflater);
    }

    @Override
    public
    void initView2()
    {
        BaseBundle bundle = getIntent().getExtras();
        // Without extras the method returns before any of the listeners below are attached.
        if(bundle == null)
        {
            ToastUtil.show(this, "数据异常");
            return;
        }
        else
        {
            // type 1 resets by phone, otherwise by e-mail
            if(bundle.getInt("type") == 1)
            {
                binding.submitText.setVisibility(View.VISIBLE);
                binding.captchaContainer.setVisibility(View.VISIBLE);
                binding.hintText.setVisibility(View.GONE);
                binding.accountContainer.setVisibility(View.GONE);
            }
            else
            {
                binding.hintText.setVisibility(View.VISIBLE);
                binding.accountContainer.setVisibility(View.VISIBLE);
                binding.submitText.setVisibility(View.GONE);
                binding.captchaContainer.setVisibility(View.GONE);
            }
        }
        // logoImage acts as the back button and closes the screen.
        binding.logoImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public
            void onClick(View v)
    {
        finish();
    }
}
);
        binding.secondCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public
            void onClick(View v)
            {
                // Nothing is sent when no user is logged in; the code goes to the cached user's
                // phone number, not to the "phone" extra used at submit.
                UserModel model = UserManager.getInstance().getUser();
                if(model != null)
                {
                    requestPhoneCode(model);

                }
            }
        });
        binding.secondCountDown.setOnTimerCountDownListener(new TimeCountDown.CountDownListener()
        {
            @Override
            public
            void onTick(int remainingTime)
            {

            }

            @Override
            public
            void onStart()
            {
                // Disabling the button while the countdown runs stops repeated code requests;
                // onFinish enables it again.
                binding.secondCountDown.setEnabled(false);
                binding.secondCountDown.setTextColor(Color.parseColor("#585DFE"));

            }

            @Override
            public
            void onCancel()
            {

            }

            @Override
            public
            void onFinish()
            {
                // Restores the prompt text and colour when the countdown ends, ready for another
                // request.
                binding.secondCountDown.setEnabled(true);
                binding.secondCountDown.setText("获取验证码");
                binding.secondCountDown.setTextColor(Color.parseColor("#FD2F62"));

            }
        });


        // Follows the same flow as the phone button, but sends the code to the cached user's
        // e-mail address.
        binding.firstCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public
            void onClick(View v)
            {
                UserModel model = UserManager.getInstance().getUser();
                if(model != null)
                {
                    requestEmailCode(model);

                }
            }
        });
        binding.firstCountDown.setOnTimerCountDownListener(new TimeCountDown.CountDownListener()
        {
            @Override
            public
            void onTick(int remainingTime)
            {

            }

            @Override
            public
            void onStart()
            {
                binding.firstCountDown.setEnabled(false);
                binding.firstCountDown.setTextColor(Color.parseColor("#585DFE"));

            }

            @Override
            public
            void onCancel()
            {

            }

            @Override
            public
            void onFinish()
            {
                binding.firstCountDown.setEnabled(true);
                binding.firstCountDown.setText("获取验证码");
                binding.firstCountDown.setTextColor(Color.parseColor("#FD2F62"));

            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public
            void onClick(View v)
            {
                submitPasswordChange();
            }
        });
        // Both password fields report their changes to the same check.
        watchInputField(binding.confirmPasswordToggle);
        watchInputField(binding.passwordToggle);
    }

    public final
    void requestEmailCode(UserModel model)
    {

        Map<String, Object> body = new HashMap<>();
        // Both code requests send the same fixed type value of 3.
        body.put("type", 3);
        body.put("email", model.getEmail());
        ApiService.createUserService()
            .sendEmailCode(body)
            .compose(bindLifecycle(LifecycleEvent.DESTROY))
            .compose(getSchedulerTransformer())
            .compose(handleResult(false))
            .subscribe(new ApiObserver(this)
            {
                @Override
                public
                void onError(Throwable e)
                {
                    super.onError(e);
                }

                @Override
                public
                void onNext(Object model)
                {
                    // The countdown starts only after a successful send, so on error the button
                    // stays enabled and the user can try again.
                    binding.firstCountDown.start();

                }
            });
    }

    public final
    void requestPhoneCode(UserModel model)
    {
        Map<String, Object> body = new HashMap<>();
        body.put("type", 3);
        body.put("phone", model.getPhone());
        ApiService.createUserService().sendPhoneCode(body)
            .compose(bindLifecycle(LifecycleEvent.DESTROY))
            .compose(getSchedulerTransformer())
            .compose(handleResult(false))
            .subscribe(new ApiObserver(this)
            {
                @Override
                public
                void onError(Throwable e)
                {
                    super.onError(e);
                }

                @Override
                public
                void onNext(Object o)
                {
                    binding.secondCountDown.start();
                }
            });
    }

    /**
     * 监听输入框文本变化
     *
     * @param fragment 要监听的输入框视图
     */
    public final
    void watchInputField(ShowPasswordView fragment)
    {
        fragment.setTextChangedListener(new ShowPasswordView.OnTextChangedListener()
        {
            @Override
            public
            void onTextChanged(String newText)
            {
                // Runs on every text change, so the submit control follows the fields as the user
                // types.
                checkInputsFilled();
            }
        });
    }

    public final
    void checkInputsFilled()
    {
        String confirmPassword = binding.confirmPasswordToggle.getText().toString().trim();
        String password = binding.passwordToggle.getText().toString().trim();
        // Because the values are trimmed, fields holding only spaces count as empty; "   " leaves
        // the submit control disabled.
        binding.titleText.setEnabled(!TextUtils.isEmpty(confirmPassword) && !TextUtils.isEmpty(password));
    }

    public final
    void submitPasswordChange()
    {
        String confirmPassword = binding.confirmPasswordToggle.getText().trim();
        String password = binding.passwordToggle.getText().trim();
        // The format rule is applied to the confirm field as typed, while the match check below
        // compares trimmed values, so "abcd1234 " and "abcd1234" count as equal there.
        if(!AppUtils.isValidPassword(binding.confirmPasswordToggle.getText().toString()))
        {
            ToastUtil.show(this, "密码不少于8位且由字符数字符号等组合");
            return;
        }
        else if(!confirmPassword.equals(password))
        {
            ToastUtil.show(this, "两次密码不一致");
            return;
        }

        // The extras are read again because type, phone and e-mail are not kept in fields.
        BaseBundle bundle = getIntent().getExtras();
        if(bundle == null)
        {
            ToastUtil.show(this, "数据异常");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        // A missing "type" key yields 0, which takes the e-mail branch.
        int type = bundle.getInt("type");
        String phone = bundle.getString("phone");
        String email = bundle.getString("email");
        body.put("type", type);
        // The trimmed confirm value is the password that gets sent.
        body.put("password", confirmPassword);
        // Type 1 sends the phone extra and takes the code from accountInput; any other type sends
        // the e-mail extra and takes the code from passwordInput.
        if(type == 1)
        {
            body.put("phone", phone);
            body.put("code", binding.accountInput.getText().toString());
        }
        else
        {
            body.put("email", email);
            body.put("code", binding.passwordInput.getText().toString());
        }

        ApiService.createUserService().resetPassword(body)
            .compose(bindLifecycle(LifecycleEvent.DESTROY))
            .compose(getSchedulerTransformer())
            .compose(handleResult(true))
            .subscribe(new ApiObserver(this)
            {
                @Override
                public
                void onError(Throwable throwable)
                {
                    super.onError(throwable);
                }

                @Override
                public
                void onNext(Object o)
                {
                    // On success the screen shows a confirmation toast and closes.
                    ToastUtil.show(ChangeLoginPasswordActivity.this, "登录密码修改成功");
                    finish();
                }
            });

    }
}
