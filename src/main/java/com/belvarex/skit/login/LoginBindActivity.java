/*
 * Binds a phone number or an email address to the account in userModel, and loginMode chooses
 * which form is active (0 for phone, 1 for email). The four text watchers, the agreement toggle
 * and the mode switches all lead into updateButtonStates, which enables the active form's
 * send-code timer and the submit view only when the right fields are filled. The country picker is
 * launched through countryLauncher, and the dial code it returns is shown in sendCodeText. On a
 * successful bind, userModel replaces the current user and the RongIM session is dropped if
 * someone was logged in. The bound account kind is saved in SpUtils, an update_userInfo event is
 * posted, and the screen finishes with a result code.
 */
package com.belvarex.skit.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.ConfigModel;
import com.belvarex.skit.dao.UserModel;
import com.belvarex.skit.main.BillWebActivity;
import com.belvarex.skit.widget.TimeCountDown;

import app.databinding.CodeLoginBinding2;

import manager.UserManager;
import lifecycle.LifecycleEvent;
import org.greenrobot.eventbus.EventBus;
import event.MessageEvent;
import observer.ApiObserver;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

public class LoginBindActivity extends BaseActivity<CodeLoginBinding2> {

    /**
     * 0 selects the phone form (passwordInput plus confirmInput), and 1 selects the email form
     * (phoneInput plus codeInput). updateButtonStates and the submit handler treat any non-zero
     * value as 1.
     */
    public int loginMode;
    public ActivityResultLauncher countryLauncher;
    /**
     * Flipped by clearPhoneIcon and false on every new instance. Submit is refused with a shake
     * until it is true.
     */
    public boolean agreed;
    /**
     * The account being bound, read from the UserModel extra. Its token goes with every request,
     * and it becomes the current user on success.
     */
    public UserModel userModel;

    public LoginBindActivity() {
        // Registered at construction because AndroidX requires registerForActivityResult to be
        // called before the activity is started. Every result from the picker is routed to
        // onCountryResult.
        countryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCountryResult(result));
    }

    private void onCountryResult(ActivityResult result) {
        // When the picker finishes with 10000, this screen passes the same code up to its own
        // caller and closes too.
        if (result.getResultCode() == 10000) {
            setResult(10000);
            finish();
        } else if (result.getResultCode() == 10086) {
            // 10086: a country was picked in SelectCountryActivity
            Bundle bundleExtra = result.getData().getExtras();
            if (bundleExtra != null) {
                String countryName = bundleExtra.getString("HBJ_COUNTRY");
                String countryCode = bundleExtra.getString("HBJ_COUNTRY_CODE");
                String countryUrl = bundleExtra.getString("HBJ_COUNTRY_URL");

                // Shows the picked dial code; for example, area code 44 is displayed as +44.
                binding.sendCodeText.setText("+" + countryCode);
            }
        }
    }

    @Override
    public void initView2() {
        // Both gestures are turned off, so the refresh layout never starts a refresh or a
        // load-more on this screen.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        initListeners();

        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            // If this extra is absent, userModel stays null, yet sending a code and submitting
            // both read its token.
            userModel = (UserModel) bundleExtra.getSerializable("UserModel");
        }
        // Both bracketed labels must appear in the full text, because buildAgreementText locates
        // them with indexOf.
        SpannableString errorText = buildAgreementText("登录即代表同意《隐私条款》《用户协议》", "《用户协议》", "《隐私条款》");
        binding.errorText.setText(errorText);
        // LinkMovementMethod is what lets the ClickableSpans in this text receive taps.
        binding.errorText.setMovementMethod(LinkMovementMethod.getInstance());

        // Draws the agreement icon for agreed = false and runs a first button-state pass while
        // loginMode still holds its default of 0.
        refreshEyeIcon();

        // The watchers are attached before the saved accounts are written below, so those setText
        // calls already re-run updateButtonStates.
        watchInput(binding.passwordInput);
        watchInput(binding.confirmInput);
        watchInput(binding.codeInput);
        watchInput(binding.phoneInput);

        // Phone mode is the default. A non-empty saved email account switches to email mode and
        // pre-fills phoneInput with it.
        loginMode = 0;
        String emailAccount = SpUtils.getString("hbj_email_account");
        if (!TextUtils.isEmpty(emailAccount)) {
            loginMode = 1;
            binding.phoneInput.setText(emailAccount);
        }

        // The saved phone account always fills passwordInput, even when email mode is chosen, so
        // it is already there if the user switches to the phone form.
        String phoneAccount = SpUtils.getString("hbj_phone_account");
        binding.passwordInput.setText(phoneAccount);

        // Applies the chosen form's visibility and recomputes the button states for it.
        switchLoginMode(loginMode);
    }

    public final void updateButtonStates() {
        EditText currentInput = loginMode == 0 ? binding.passwordInput : binding.phoneInput;
        String account = currentInput.getText().toString().trim();
        String code;
        if (loginMode == 0) {
            binding.resendCountDown.setEnabled(!binding.resendCountDown.isCounting() && !TextUtils.isEmpty(account));
            binding.countDownTimer.setEnabled(false);
            code = binding.confirmInput.getText().toString().trim();
        } else {
            binding.resendCountDown.setEnabled(false);
            binding.countDownTimer.setEnabled(!binding.countDownTimer.isCounting() && !TextUtils.isEmpty(account));
            code = binding.codeInput.getText().toString().trim();
        }
        // subtitleText is enabled only when both the account and the code are non-blank. Values
        // are trimmed first, so a field holding only spaces counts as empty.
        binding.subtitleText.setEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(code));
    }

    /**
     * Changes visibility and refreshes the enabled states for the new mode.
     */
    public final void switchLoginMode(int mode) {
        // Callers must set loginMode before calling, because updateButtonStates reads the field
        // rather than this argument. The dividers use INVISIBLE so their space is kept, while the
        // input layouts use GONE.
        binding.bottomDivider.setVisibility(mode == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.topDivider.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.passwordLayout.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        binding.phoneInput.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        binding.confirmLayout.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        binding.phoneLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        updateButtonStates();

        // Closes the soft keyboard, which may still belong to a field that has just been hidden.
        AppUtils.hideKeyboard(this);
    }

    public final void initListeners() {
        // togglePasswordIcon acts as a back control: it hides the keyboard and closes the screen
        // without setting a result.
        binding.togglePasswordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(LoginBindActivity.this);
                finish();
            }
        });
        // Opens the country picker; its result arrives in onCountryResult.
        binding.sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginBindActivity.this, SelectCountryActivity.class);
                countryLauncher.launch(intent);
            }
        });
        // agreementLayout switches to the phone form, and codeLayout switches to the email form.
        binding.agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginMode = 0;
                switchLoginMode(loginMode);
            }
        });
        binding.codeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginMode = 1;
                switchLoginMode(loginMode);
            }
        });
        // Both send views call the same request, and sendVerificationCode picks phone or email
        // from loginMode.
        binding.resendCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerificationCode();
            }
        });
        // The timer callbacks only change enabled state, colour and label. onFinish restores the
        // label text and re-enables the view so another code can be requested.
        binding.resendCountDown.setOnTimerCountDownListener(new TimeCountDown.CountDownListener() {
            @Override
            public void onStart() {
                // Disabled for the whole countdown, so a second code cannot be requested during
                // the wait.
                binding.resendCountDown.setEnabled(false);
                binding.resendCountDown.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onTick(int seconds) {
            }

            @Override
            public void onFinish() {
                binding.resendCountDown.setEnabled(true);
                binding.resendCountDown.setText("获取验证码");
                binding.resendCountDown.setTextColor(Color.parseColor("#FD2F62"));

            }

            @Override
            public void onCancel() {
            }
        });

        binding.countDownTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerificationCode();
            }
        });
        // Same handling as resendCountDown, applied to the email form's timer.
        binding.countDownTimer.setOnTimerCountDownListener(new TimeCountDown.CountDownListener() {
            @Override
            public void onStart() {
                binding.countDownTimer.setEnabled(false);
                binding.countDownTimer.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onTick(int seconds) {
            }

            @Override
            public void onFinish() {
                binding.countDownTimer.setEnabled(true);
                binding.countDownTimer.setText("获取验证码");
                binding.countDownTimer.setTextColor(Color.parseColor("#FD2F62"));
            }

            @Override
            public void onCancel() {
            }
        });

        binding.clearPhoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clearPhoneIcon toggles agreement to the terms, and refreshEyeIcon redraws its
                // icon.
                agreed = !agreed;
                refreshEyeIcon();
            }
        });

        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without agreement, the content shakes and no request is sent, even when
                // subtitleText is enabled.
                if (!agreed) {
                    shakeView(binding.contentLayout);
                    return;
                }
                if (loginMode == 0) {
                    submitPhoneBind();
                } else {
                    submitEmailBind();
                }
            }
        });
    }

    /**
     * Sends type 1 with the user's token, the trimmed email from phoneInput and the untrimmed code
     * from codeInput.
     */
    public final void submitEmailBind() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("token", userModel.getToken());
        params.put("email", binding.phoneInput.getText().toString().trim());
        params.put("code", binding.codeInput.getText().toString());
        ApiService.createUserService().bindEmail(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object bean) {
                        // If another session is active, it is marked logged out and the RongIM
                        // connection is closed before userModel takes its place.
                        if (UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().getUser().setIsLogin(0);
                            RongIM.getInstance().logout();
                        }
                        UserManager.getInstance().setUser(userModel);
                        // Clears the saved phone and stores the email, so the next visit to this
                        // screen opens in email mode.
                        SpUtils.putString("hbj_phone_account", "");

                        String emailAccount = binding.phoneInput.getText().toString().trim();
                        SpUtils.putString("hbj_email_account", emailAccount);

                        // 10002 tells the caller that an email was bound; the phone path returns
                        // 10001 instead.
                        setResult(10002);
                        EventBus.getDefault().post(new MessageEvent("update_userInfo"));
                        finish();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }


    /**
     * Mirrors submitEmailBind for the phone form: it sends the trimmed number from passwordInput
     * and the untrimmed code from confirmInput.
     */
    public final void submitPhoneBind() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("token", userModel.getToken());
        params.put("phone", binding.passwordInput.getText().toString().trim());
        params.put("code", binding.confirmInput.getText().toString());
        ApiService.createUserService().bindPhone(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object bean) {
                        if (UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().getUser().setIsLogin(0);
                            RongIM.getInstance().logout();
                        }
                        UserManager.getInstance().setUser(userModel);
                        // Stores the phone and clears the email, so initView2 chooses phone mode
                        // on the next visit.
                        String phoneAccount = binding.passwordInput.getText().toString().trim();
                        SpUtils.putString("hbj_phone_account", phoneAccount);
                        SpUtils.putString("hbj_email_account", "");

                        // 10001 tells the caller that a phone number was bound.
                        setResult(10001);
                        EventBus.getDefault().post(new MessageEvent("update_userInfo"));
                        finish();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Sways the view horizontally by up to 10 pixels either way. CycleInterpolator(5) repeats the
     * swing five times within 500 ms, which is 100 ms per cycle.
     */
    public final void shakeView(View view) {
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * Styles the first occurrence of each label with a grey colour, 12 dp text and a tap handler
     * that opens the matching web page. Both labels must be present, since indexOf returns -1
     * otherwise and setSpan rejects a negative start. Example: in the text used by initView2, the
     * privacy label starts at index 7 and is 6 characters long, and the user agreement label
     * starts at index 13.
     */
    public SpannableString buildAgreementText(String fullText, String userAgreement, String privacyPolicy) {
        int userAgreementStart = fullText.indexOf(userAgreement);
        int privacyPolicyStart = fullText.indexOf(privacyPolicy);

        SpannableString spannableString = new SpannableString(fullText);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9799A6")),
                userAgreementStart, userAgreementStart + userAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9799A6")),
                privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Passing true makes 12 a dip value, so the text size scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true),
                userAgreementStart, userAgreementStart + userAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), userAgreementStart, userAgreementStart + userAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan(12, true),
                privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Sets the tap highlight colour on the TextView before navigating.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(AppUtils.getColor(LoginBindActivity.this, R.color.g));
                }

                // If no config has been loaded yet, the tap does nothing.
                ConfigModel configManager = UserManager.getInstance().getConfig();
                if (configManager != null) {
                    Bundle bundleData = new Bundle();
                    bundleData.putString("url", configManager.getAgreement());
                    bundleData.putString("title", "用户协议");
                    navigateToWithBundle(BillWebActivity.class, bundleData);
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
            }
        };

        // Works like userAgreementSpan but opens the policy URL under the privacy title.
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(AppUtils.getColor(LoginBindActivity.this, R.color.g));
                }

                ConfigModel configManager = UserManager.getInstance().getConfig();
                if (configManager != null) {
                    Bundle bundleData = new Bundle();
                    bundleData.putString("url", configManager.getPolicy());
                    bundleData.putString("title", "隐私条款");
                    navigateToWithBundle(BillWebActivity.class, bundleData);
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
            }
        };

        spannableString.setSpan(userAgreementSpan, userAgreementStart, userAgreementStart + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Requests a code with type 2 and the user's token: the phone comes from passwordInput via
     * sendPhoneCode, or the email from phoneInput via sendEmailCode. The countdown starts only
     * after a successful response, so a failed request leaves the send view's state unchanged.
     */
    public final void sendVerificationCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", userModel.getToken());
        params.put("type", 2);

        // Copied into a final local because the anonymous observer can capture only effectively
        // final values, and loginMode may change while the request is in flight.
        final int sentMode = loginMode;
        Observable observable;
        if (loginMode == 0) {
            params.put("phone", binding.passwordInput.getText().toString().trim());
            observable = ApiService.createUserService().sendPhoneCode(params);
        } else {
            params.put("email", binding.phoneInput.getText().toString().trim());
            observable = ApiService.createUserService().sendEmailCode(params);
        }
        observable.compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object bean) {
                        // Which timer starts is decided by the mode the request was sent in.
                        if (sentMode == 0) {
                            binding.resendCountDown.start();
                        } else {
                            binding.countDownTimer.start();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Runs at start-up and on every agreement toggle. It also re-runs the button states, although
     * those do not depend on agreed.
     */
    public final void refreshEyeIcon() {
        binding.clearPhoneIcon.setImageResource(agreed ? R.mipmap.R : R.mipmap.S);
        updateButtonStates();
    }

    @Override
    public CodeLoginBinding2 createBinding(LayoutInflater inflater) {
        return CodeLoginBinding2.inflate(inflater);
    }


    /**
     * Every edit in a watched field re-runs updateButtonStates from onTextChanged, so button
     * states follow both typing and programmatic setText calls.
     */
    public final void watchInput(EditText editText) {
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
