/*
 * Runs the login screen: code login by phone or email, account-and-password login, and third-party
 * sign-in through WeChat, QQ, Weibo and Douyin. initView2 creates the SDK handles, registers with
 * EventBus, wires listeners and text watchers, then restores the last mode and account from
 * SpUtils. loginMode, accountType and passwordVisible are shared state read by the view updaters,
 * the button-enable logic and the request builders, so each change to them is followed by the
 * matching update method. The four network calls go through ApiService with the same lifecycle,
 * scheduler and result transformers; a successful login stores the user in UserManager, posts
 * "update_userInfo" and finishes. WeChat and Douyin results arrive as EventBus messages and QQ and
 * Weibo results through SDK listeners, and all four reach thirdPartyLogin, which may hand off to a
 * bind screen through countryLauncher.
 */
package com.belvarex.skit.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.SpUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.ConfigModel;
import com.belvarex.skit.bean.QQCompleteModel;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.main.BillWebActivity;
import com.belvarex.skit.widget.ShowPasswordView;
import com.belvarex.skit.widget.TimeCountDown;

import manager.UserManager;

import lifecycle.LifecycleEvent;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;

import observer.ApiObserver;

import app.databinding.ActivityLoginBinding;

/**
 * Views are reached through the binding field, inflated by createBinding.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Set just before or as each third-party flow starts, and read later by thirdPartyLogin and
     * onActivityResult, so it must hold the channel of the flow in progress; the value 2 also
     * changes the request key from code to accessToken.
     */
    public int thirdPartyChannel; // 1-微信 2-QQ 3-微博 4-抖音
    /**
     * Created in initView2 before bindListeners runs; the QQ click handler uses it without a null
     * check.
     */
    public Tencent tencent;
    /**
     * Created in initView2; both the Weibo click handler and onActivityResult skip their work
     * while it is null.
     */
    public IWBAPI weiboApi;
    /**
     * Also decides which form updateLoginButtonState checks, which fields doLogin sends and which
     * saved-account key is written after a login.
     */
    public int loginMode; // 0-验证码登录 1-密码登录
    /**
     * Only meaningful while loginMode is 0; updateLoginModeViews resets it to 0 whenever the form
     * enters code mode.
     */
    public int accountType; // 0-手机号 1-邮箱
    /**
     * Tracks the agree-check toggle: every login button returns early and shakes the agreement row
     * while it is false, and it starts false on each new screen.
     */
    public boolean passwordVisible;

    /**
     * A single launcher serves the country picker, the password-reset screen and the bind screen,
     * so onCountryResult tells their results apart only by result code. It is registered in the
     * field initializer, during construction, which is before the activity starts as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> countryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onCountryResult);

    private void onCountryResult(ActivityResult result) {
        // Result 10086 carries the chosen country. Results 10001 and 10002 (a phone or an email
        // bound in LoginBindActivity) close this screen as well; 10000 (a password reset in
        // ForgetPasswordActivity) leaves it open for the login.
        if (result.getResultCode() == 10086) {
            Bundle bundle = result.getData().getExtras();
            if (bundle != null) {
                String country = bundle.getString("HBJ_COUNTRY");
                String countryCode = bundle.getString("HBJ_COUNTRY_CODE");
                String countryUrl = bundle.getString("HBJ_COUNTRY_URL");
                // The label shows "+" followed by the code.
                binding.countryCodeText.setText("+" + countryCode);
            }
        } else if (result.getResultCode() == 10001) {
            finish();
        } else if (result.getResultCode() == 10002) {
            finish();
        }
    }


    /**
     * Fetches the init config and, on success, stores it and redraws the background; failures go
     * only to ApiObserver's default handling, so the previous config, if any, stays in use.
     */
    public final void loadInitConfig() {
        Map<String, Object> params = new HashMap<>();
        ApiService.createUserService()
                .getInitConfig(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object result) {
                        Gson gson = new Gson();
                        // The result is typed only as Object, so it is written back to JSON and
                        // parsed again into ConfigModel.
                        String json = gson.toJson(result);
                        ConfigModel bean = gson.fromJson(json, ConfigModel.class);
                        // Must be stored before loadRegBackground, which reads the config back
                        // from UserManager; the agreement links also read it at click time.
                        UserManager.getInstance().setConfig(bean);
                        loadRegBackground();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Marks the first occurrence of each of the two substrings in content as a grey, 12dp,
     * underlined, clickable range. Both substrings must occur in content, otherwise indexOf gives
     * -1 and setSpan rejects the range. With the text passed by initView2, 《隐私条款》 covers indexes 7
     * to 13 and 《用户协议》 covers 13 to 19, so the two ranges touch but do not overlap.
     */
    public SpannableString buildAgreementText(String content, String userAgreement, String privacyPolicy) {
        int userAgreementIndex = content.indexOf(userAgreement);
        int privacyPolicyIndex = content.indexOf(privacyPolicy);
        SpannableString spannableStringBuilder = new SpannableString(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9799A6")), userAgreementIndex, userAgreementIndex + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9799A6")), privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), userAgreementIndex, userAgreementIndex + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), userAgreementIndex, userAgreementIndex + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Opens the agreement URL from the current config in BillWebActivity; if no config has
        // been stored yet, the tap does nothing.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Sets the colour the TextView uses to highlight the tapped link range.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(AppUtils.getColor(LoginActivity.this, R.color.g));
                }
                ConfigModel config = UserManager.getInstance().getConfig();
                if (config != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", config.getAgreement());
                    bundle.putString("title", "用户协议");
                    navigateToWithBundle(BillWebActivity.class, bundle);
                }
            }

            // Overridden without calling super, so the span adds no link colour of its own and the
            // grey from ForegroundColorSpan stays.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Same as the first span, but opens the policy URL.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(AppUtils.getColor(LoginActivity.this, R.color.g));
                }
                ConfigModel config = UserManager.getInstance().getConfig();
                if (config != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", config.getPolicy());
                    bundle.putString("title", "隐私条款");
                    navigateToWithBundle(BillWebActivity.class, bundle);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };


        // These spans only receive taps because initView2 sets LinkMovementMethod on the TextView.
        spannableStringBuilder.setSpan(clickableSpan1, userAgreementIndex, userAgreementIndex + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }


    /**
     * Asks the server to send a code, with type 1, to the phone or the email of the active tab;
     * the countdown for that tab starts only when the request succeeds, so a failed request leaves
     * the button usable.
     */
    public final void sendVerifyCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        // Captured at send time so that a success starts the countdown of the tab the code went
        // to, even if the user switches tabs before the response arrives.
        final int sentType = accountType;
        Observable observable;
        if (accountType == 0) {
            params.put("phone", binding.phoneInput.getText().toString().trim());
            observable = ApiService.createUserService().sendPhoneCode(params);
        } else {
            params.put("email", binding.emailInput.getText().toString().trim());
            observable = ApiService.createUserService().sendEmailCode(params);
        }
        observable
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object result) {
                        if (sentType == 0) {
                            binding.phoneCodeCountDown.start();
                        } else {
                            binding.emailCodeCountDown.start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Must follow every change of passwordVisible so that the agree-check icon matches the state
     * the login guards test; it also re-evaluates the login button.
     */
    public final void updatePasswordVisibility() {
        binding.agreeCheck.setImageResource(passwordVisible ? R.mipmap.R : R.mipmap.S);
        updateLoginButtonState();
    }

    /**
     * Runs twice at startup: once with whatever config UserManager already holds and again after
     * loadInitConfig stores a fresh one. With no config the image is left as it is; Glide shows
     * mipmap g while loading and on failure.
     */
    public final void loadRegBackground() {
        ConfigModel config = UserManager.getInstance().getConfig();
        if (config != null) {
            Glide.with(this)
                    .load(config.getRegBackground())
                    .placeholder(R.mipmap.g)
                    .error(R.mipmap.g)
                    .into(binding.backgroundImage);
        }
    }

    /**
     * Shows only the rows for selectedType (0 phone, 1 email) and keeps typed values. Tab
     * indicators use INVISIBLE so the tab row keeps its size, while the input rows use GONE and
     * collapse.
     */
    public final void updateAccountTabs(int selectedType) {
        binding.phoneTabIndicator.setVisibility(selectedType == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.emailTabIndicator.setVisibility(selectedType == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.phoneLayout.setVisibility(selectedType == 0 ? View.VISIBLE : View.GONE);
        binding.emailInput.setVisibility(selectedType == 1 ? View.VISIBLE : View.GONE);
        binding.phoneCodeLayout.setVisibility(selectedType == 0 ? View.VISIBLE : View.GONE);
        binding.emailCodeLayout.setVisibility(selectedType == 1 ? View.VISIBLE : View.GONE);
        AppUtils.hideKeyboard(this);
        updateLoginButtonState();
    }

    /**
     * Rebuilds the form for loginMode (0 code, 1 password) and clears all six inputs. In password
     * mode the code-mode rows are hidden here directly, because updateAccountTabs always shows one
     * tab's rows.
     */
    public final void updateLoginModeViews() {
        binding.accountTabLayout.setVisibility(loginMode == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.passwordLoginLayout.setVisibility(loginMode == 1 ? View.VISIBLE : View.GONE);
        binding.accountInput.setVisibility(loginMode == 1 ? View.VISIBLE : View.GONE);
        binding.passwordInput.setVisibility(loginMode == 1 ? View.VISIBLE : View.GONE);
        if (loginMode == 0) {
            accountType = 0;
            updateAccountTabs(accountType);
            binding.switchLoginMode.setText("账号密码登录");
        } else {
            binding.phoneLayout.setVisibility(View.GONE);
            binding.emailInput.setVisibility(View.GONE);
            binding.phoneCodeLayout.setVisibility(View.GONE);
            binding.emailCodeLayout.setVisibility(View.GONE);
            binding.switchLoginMode.setText("验证码登录");
        }
        // Clearing the inputs fires their text watchers, so the login button state is recomputed;
        // callers that want to keep a saved account, as initView2 does, must set it after this
        // call.
        binding.accountInput.setText("");
        binding.passwordInput.setText("");
        binding.phoneInput.setText("");
        binding.emailInput.setText("");
        binding.emailCodeInput.setText("");
        binding.phoneCodeInput.setText("");
        // Runs after the clears, so it overrides what the watchers set for the email countdown;
        // the next updateLoginButtonState recomputes it.
        binding.emailCodeCountDown.setEnabled(false);
        binding.countryCodeText.setEnabled(true);
    }

    /**
     * Called once from initView2, after tencent and weiboApi exist.
     */
    public final void bindListeners() {
        binding.backButton.setOnClickListener(v -> finish());

        // The chosen country comes back through onCountryResult.
        binding.countryCodeText.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, SelectCountryActivity.class);
            countryLauncher.launch(intent);
        });

        binding.phoneTab.setOnClickListener(v -> {
            accountType = 0;
            updateAccountTabs(accountType);
        });
        binding.emailTab.setOnClickListener(v -> {
            accountType = 1;
            updateAccountTabs(accountType);
        });

        // A tap sends a code for the current accountType; the countdown starts only after the
        // server accepts the request.
        binding.phoneCodeCountDown.setOnClickListener(v -> sendVerifyCode());
        // onStart disables the button so no second request can be sent during the countdown;
        // onFinish re-enables it even if the phone field is empty, until the next
        // updateLoginButtonState corrects it.
        binding.phoneCodeCountDown.setOnTimerCountDownListener(new TimeCountDown.CountDownListener() {
            @Override
            public void onStart() {
                binding.phoneCodeCountDown.setEnabled(false);
                binding.phoneCodeCountDown.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onFinish() {
                binding.phoneCodeCountDown.setEnabled(true);
                binding.phoneCodeCountDown.setText("获取验证码");
                binding.phoneCodeCountDown.setTextColor(Color.parseColor("#FD2F62"));
            }

            @Override
            public void onTick(int i) {

            }

            @Override
            public void onCancel() {

            }
        });

        // Mirrors the phone countdown wiring for the email tab.
        binding.emailCodeCountDown.setOnClickListener(v -> sendVerifyCode());
        binding.emailCodeCountDown.setOnTimerCountDownListener(new TimeCountDown.CountDownListener() {
            @Override
            public void onStart() {
                binding.emailCodeCountDown.setEnabled(false);
                binding.emailCodeCountDown.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onFinish() {
                binding.emailCodeCountDown.setEnabled(true);
                binding.emailCodeCountDown.setText("获取验证码");
                binding.emailCodeCountDown.setTextColor(Color.parseColor("#FD2F62"));
            }

            @Override
            public void onTick(int i) {

            }

            @Override
            public void onCancel() {

            }
        });

        // Each tap flips the agree state and redraws the icon and button.
        binding.agreeCheck.setOnClickListener(v -> {
            passwordVisible = !passwordVisible;
            updatePasswordVisibility();
        });

        // The button is enabled only when the required fields are non-empty; this handler adds the
        // agreement check on top of that.
        binding.loginButton.setOnClickListener(v -> {
            AppUtils.hideKeyboard(this);
            if (!passwordVisible) {
                shakeView(binding.agreementLayout);
                return;
            }
            doLogin();
        });

        // Toggles between 0 and 1; updateLoginModeViews then clears every input, so typed values
        // are lost on each switch.
        binding.switchLoginMode.setOnClickListener(v -> {
            if (loginMode == 0) {
                loginMode = 1;
            } else {
                loginMode = 0;
            }
            updateLoginModeViews();
        });

        // The reset screen is launched through the shared launcher, so its result goes through
        // onCountryResult.
        binding.passwordInput.setTextOnClickListener(view -> {
            countryLauncher.launch(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
        });
        // WeChat login: thirdPartyChannel is not set here but when the "wx_login" event arrives in
        // onEventMainThread.
        binding.wechatLogin.setOnClickListener(view -> {
            if (!passwordVisible) {
                shakeView(binding.agreementLayout);
                return;
            }
            // The handle lives in UserManager, so it is created and registered only while
            // UserManager holds none.
            if (UserManager.getInstance().wxApi == null) {
                UserManager.getInstance().wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                UserManager.getInstance().wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
            if (!UserManager.getInstance().wxApi.isWXAppInstalled()) {
                ToastUtil.show(this, "对不起,您没有安装微信");
                return;
            }
            // The request goes to the WeChat app; this screen receives the resulting code as a
            // "wx_login" MessageEvent.
            SendAuth.Req req = new SendAuth.Req();
            //授权读取用户信息
            req.scope = "snsapi_userinfo";
            //自定义信息
            req.state = AppUtils.generateState(this);
            //向微信发送请求
            UserManager.getInstance().wxApi.sendReq(req);
        });

        // Douyin login; thirdPartyChannel becomes 4 only when a "dy_login" event carries the code
        // back.
        binding.douyinLogin.setOnClickListener(view -> {
            if (!passwordVisible) {
                shakeView(binding.agreementLayout);
                return;
            }
            DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(this);
            Authorization.Request request = new Authorization.Request();
            //user_info是获取用户信息
            request.scope = "user_info";
            request.state = AppUtils.generateState(this);
            //授权结果回调的Activity
            request.callerLocalEntry = "com.belvarex.skit.douyinapi.DouYinEntryActivity";
            douYinOpenApi.authorize(request);
        });

        // thirdPartyChannel is set to 2 before tencent.login so that onActivityResult forwards the
        // result to the QQ SDK.
        binding.qqLogin.setOnClickListener(view -> {
            if (!passwordVisible) {
                shakeView(binding.agreementLayout);
                return;
            }
            thirdPartyChannel = 2;
            // A new login starts only while no session is valid; with a valid session only the
            // else branch's toast appears.
            if (!tencent.isSessionValid()) {
                tencent.login(LoginActivity.this, "get_simple_userinfo", new DefaultUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        Gson gson = new Gson();
                        // The SDK result is parsed from its toString JSON; the access token and
                        // openid go to thirdPartyLogin, which sends the token as accessToken
                        // because the channel is 2.
                        QQCompleteModel model = gson.fromJson(o.toString(), QQCompleteModel.class);
                        thirdPartyLogin(model.getAccess_token(), model.getOpenid());
                    }

                    @Override
                    public void onError(UiError uiError) {
                        ToastUtil.show(LoginActivity.this, "登录失败");
                    }
                });
            } else {
                ToastUtil.show(LoginActivity.this, "对不起,您没有安装QQ");
            }
        });

        binding.weiboLogin.setOnClickListener(view -> {
            if (!passwordVisible) {
                shakeView(binding.agreementLayout);
                return;
            }
            // Set before authorize so that onActivityResult forwards the result to
            // weiboApi.authorizeCallback; with no weiboApi the tap does nothing beyond this.
            thirdPartyChannel = 3;
            if (weiboApi != null) {
                weiboApi.authorize(LoginActivity.this, new WbAuthListener() {
                    @Override
                    public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                        // The token is sent as code and the uid as openid, since the channel is 3.
                        thirdPartyLogin(oauth2AccessToken.getAccessToken(), oauth2AccessToken.getUid());
                    }

                    @Override
                    public void onError(com.sina.weibo.sdk.common.UiError uiError) {
                        ToastUtil.show(LoginActivity.this, "微博授权失败");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.show(LoginActivity.this, "微博授权取消");
                    }
                });
            }
        });
    }

    /**
     * Shakes the view sideways as a nudge. CycleInterpolator(5) maps time to sin(2π·5·t), so over
     * 500 ms the view swings between -10 and +10 pixels five times, one full swing each 100 ms,
     * and ends back at 0.
     */
    public final void shakeView(View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(5));
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
    }

    /**
     * Input is trimmed, so blank text counts as empty: in code mode a phone of "123" with a code
     * of "  " leaves the login button disabled. In code mode the active tab's send button is
     * enabled only when its account is non-empty and no countdown is running, and the other tab's
     * is disabled. In password mode the countdown buttons are not touched.
     */
    public final void updateLoginButtonState() {
        if (loginMode == 0) {
            String account;
            String code;
            if (accountType == 0) {
                account = binding.phoneInput.getText().toString().trim();
            } else {
                account = binding.emailInput.getText().toString().trim();
            }
            if (accountType == 0) {
                binding.phoneCodeCountDown.setEnabled(!binding.phoneCodeCountDown.isCounting() && !TextUtils.isEmpty(account));
                binding.emailCodeCountDown.setEnabled(false);
                code = binding.phoneCodeInput.getText().toString().trim();
            } else {
                binding.phoneCodeCountDown.setEnabled(false);
                binding.emailCodeCountDown.setEnabled(!binding.emailCodeCountDown.isCounting() && !TextUtils.isEmpty(account));
                code = binding.emailCodeInput.getText().toString().trim();
            }
            binding.loginButton.setEnabled(!(TextUtils.isEmpty(account) || TextUtils.isEmpty(code)));
        } else {
            String account = binding.accountInput.getText().toString().trim();
            String password = binding.passwordInput.getText().toString().trim();
            binding.loginButton.setEnabled(!(TextUtils.isEmpty(account) || TextUtils.isEmpty(password)));
        }
    }

    /**
     * Builds the request from the active form: type 1 sends phone and code, type 2 email and code,
     * type 3 the account field under the "email" key with the password. The password is trimmed
     * like the other fields.
     */
    public final void doLogin() {
        Map<String, Object> params = new HashMap<>();
        if (loginMode == 0) {
            if (accountType == 0) {
                params.put("type", 1);
                params.put("phone", binding.phoneInput.getText().toString().trim());
                params.put("code", binding.phoneCodeInput.getText().toString().trim());
            } else {
                params.put("type", 2);
                params.put("email", binding.emailInput.getText().toString().trim());
                params.put("code", binding.emailCodeInput.getText().toString().trim());
            }
        } else {
            params.put("type", 3);
            params.put("email", binding.accountInput.getText().toString().trim());
            params.put("password", binding.passwordInput.getText().toString().trim());
        }
        ApiService.createUserService()
                .loginAccount(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object result) {
                        // An earlier session is ended first: its user is marked logged out and
                        // RongIM is logged out before the new user replaces it.
                        if (UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().getUser().setIsLogin(0);
                            RongIM.getInstance().logout();
                        }
                        Gson gson = new Gson();
                        String json = gson.toJson(result);
                        UserModel userBean = gson.fromJson(json, UserModel.class);
                        UserManager.getInstance().setUser(userBean);
                        // Saves the account for next time: code mode writes one of the phone or
                        // email keys and blanks the other, so initView2 opens on the matching tab.
                        // Password mode writes only hbj_account_password, and code-mode logins
                        // never clear that key, so once set initView2 keeps opening in password
                        // mode.
                        if (loginMode == 0) {
                            if (accountType == 0) {
                                SpUtils.putString("hbj_phone_account", binding.phoneInput.getText().toString().trim());
                                SpUtils.putString("hbj_email_account", "");
                            } else {
                                SpUtils.putString("hbj_phone_account", "");
                                SpUtils.putString("hbj_email_account", binding.emailInput.getText().toString().trim());
                            }
                        } else {
                            SpUtils.putString("hbj_account_password", binding.accountInput.getText().toString().trim());
                        }
                        // Posted before finish so listeners can refresh user data for the new
                        // login.
                        EventBus.getDefault().post(new MessageEvent("update_userInfo"));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Results are forwarded only to the SDK whose flow thirdPartyChannel names, and only if that
     * SDK handle exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencent != null && thirdPartyChannel == 2) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new DefaultUiListener());
        }
        if (weiboApi != null && thirdPartyChannel == 3) {
            weiboApi.authorizeCallback(this, requestCode, resultCode, data);
        }
    }

    /**
     * Cancelling the countdowns stops their timers once the screen is gone; the unregister matches
     * the register in initView2.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.phoneCodeCountDown != null) binding.phoneCodeCountDown.cancel();
        if (binding.emailCodeCountDown != null) binding.emailCodeCountDown.cancel();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so views and thirdPartyChannel can be touched safely here. A
     * missing bundle or any other action is ignored; both handled actions pass "" as uid, so no
     * openid is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent update) {
        if ("wx_login".equals(update.getAction())) {
            Bundle extras = update.getBundle();
            if (extras != null) {
                thirdPartyChannel = 1;
                String code = extras.getString("code");
                thirdPartyLogin(code, "");
            }
        } else if ("dy_login".equals(update.getAction())) {
            Bundle extras = update.getBundle();
            if (extras != null) {
                thirdPartyChannel = 4;
                String code = extras.getString("code");
                thirdPartyLogin(code, "");
            }
        }
    }

    /**
     * The first argument is sent as accessToken when thirdPartyChannel is 2 and as code otherwise;
     * uid is added as openid only when non-empty. For example QQ sends {accessToken, openid,
     * channel 2} and WeChat sends {code, channel 1}.
     */
    public final void thirdPartyLogin(String openId, String uid) {
        Map<String, Object> params = new HashMap<>();
        if (thirdPartyChannel == 2) {
            params.put("accessToken", openId);
        } else {
            params.put("code", openId);
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("openid", uid);
        }
        params.put("channel", thirdPartyChannel);
        ApiService.createUserService()
                .thirdAuthLogin(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object result) {
                        Gson gson = new Gson();
                        String json = gson.toJson(result);
                        UserModel userBean = gson.fromJson(json, UserModel.class);
                        // A user with either email or phone bound (flag 1) is logged in at once;
                        // otherwise the login waits for the bind screen.
                        if (userBean.getIsBindEmail() == 1 || userBean.getIsBindPhone() == 1) {
                            if (UserManager.getInstance().isLogin()) {
                                UserManager.getInstance().getUser().setIsLogin(0);
                                RongIM.getInstance().logout();
                            }
                            UserManager.getInstance().setUser(userBean);

                            // The saved keys come from the form fields, which may be empty after a
                            // third-party login, and are written under the same rules as in
                            // doLogin.
                            if (loginMode == 0) {
                                if (accountType == 0) {
                                    SpUtils.putString("hbj_phone_account", binding.phoneInput.getText().toString().trim());
                                    SpUtils.putString("hbj_email_account", "");
                                } else {
                                    SpUtils.putString("hbj_phone_account", "");
                                    SpUtils.putString("hbj_email_account", binding.emailInput.getText().toString().trim());
                                }
                            } else {
                                SpUtils.putString("hbj_account_password", binding.accountInput.getText().toString().trim());
                            }
                            EventBus.getDefault().post(new MessageEvent("update_userInfo"));
                            finish();
                        } else {
                            // 未绑定手机号或邮箱时先去绑定
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("UserModel", userBean);
                            // The bind screen's result comes back through onCountryResult on the
                            // shared launcher.
                            countryLauncher.launch(new Intent(LoginActivity.this, LoginBindActivity.class).putExtras(bundle));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Order matters: the SDK handles exist before bindListeners, EventBus is registered before any
     * login event can arrive, and the watchers are added before saved accounts are restored so
     * that setting them re-evaluates the buttons.
     */
    @Override
    public void initView2() {
        // Weibo and Douyin buttons are hidden, although their click handlers are still wired in
        // bindListeners.
        binding.weiboLogin.setVisibility(View.GONE);
        binding.douyinLogin.setVisibility(View.GONE);
        // Reports granted permission and the device model to the QQ SDK before its instance is
        // created.
        Tencent.setIsPermissionGranted(true, Build.MODEL);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(), "com.belvarex.skit.fileprovider");
        weiboApi = WBAPIFactory.createWBAPI(this);
        showLoadingDialog(Boolean.FALSE, false);
        ImmersionBar.setTitleBarMarginTop(this, binding.backButton);
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int type = extras.getInt("type");
            binding.backButton.setImageResource(R.mipmap.B0);
        } else {
            binding.backButton.setImageResource(R.mipmap.Z);
        }
        // The two link texts passed here occur in the content string, as buildAgreementText
        // requires.
        binding.agreementText.setText(buildAgreementText("登录即代表同意《隐私条款》《用户协议》", "《用户协议》", "《隐私条款》"));
        // Needed so that taps reach the clickable spans.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // passwordVisible starts false, so this draws the unticked icon and sets the initial
        // button state.
        updatePasswordVisibility();
        bindListeners();
        // Shows the background from any config already stored, then loadInitConfig fetches a fresh
        // one and redraws it.
        loadRegBackground();
        loadInitConfig();
        // passwordInput is a ShowPasswordView, so it gets its own change listener below rather
        // than a TextWatcher.
        addInputWatcher(binding.phoneInput);
        addInputWatcher(binding.phoneCodeInput);
        addInputWatcher(binding.emailCodeInput);
        addInputWatcher(binding.emailInput);
        addInputWatcher(binding.accountInput);
        binding.passwordInput.setTextChangedListener(new ShowPasswordView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                updateLoginButtonState();
            }
        });
        String accountPassword = SpUtils.getString("hbj_account_password");
        if (!TextUtils.isEmpty(accountPassword)) {
            loginMode = 1;
            updateLoginModeViews();
            binding.accountInput.setText(accountPassword);
        } else {
            loginMode = 0;
            updateLoginModeViews();
            accountType = 0;
            String emailAccount = SpUtils.getString("hbj_email_account");
            if (!TextUtils.isEmpty(emailAccount)) {
                accountType = 1;
                binding.emailInput.setText(emailAccount);
            }
            String phoneAccount = SpUtils.getString("hbj_phone_account");
            binding.phoneInput.setText(phoneAccount);
            // Called after the fields are set so that the selected tab's rows show and the send
            // and login buttons reflect the restored text.
            updateAccountTabs(accountType);
        }
    }


    @Override
    public ActivityLoginBinding createBinding(LayoutInflater inflater) {
        return ActivityLoginBinding.inflate(inflater);
    }

    /**
     * Re-runs updateLoginButtonState on every edit, including the programmatic setText calls in
     * updateLoginModeViews and initView2.
     */
    public final void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
