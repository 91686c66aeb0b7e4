/*
 * Runs the account settings screen: it shows the bound phone and email, two switches saved through
 * SpUtils ("Personality" and "TeenMode"), and rows that open bind, password, switch-account,
 * logout and delete-account flows. Every child screen is started through the single
 * resultLauncher, and handleActivityResult dispatches on the returned result code. Code 10001
 * means a phone was bound, 10002 an email, 100699 teen mode was turned on, and 10003 closes this
 * screen. Teen-mode changes and account clearing post a MessageEvent "update_userInfo" on the
 * default EventBus so other screens can refresh.
 */
package com.belvarex.skit.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.UserModel;

import app.databinding.SettingsBinding;
import dialog.AlertDialogBuilder;
import event.MessageEvent;
import lifecycle.LifecycleEvent;
import manager.UserManager;
import observer.ApiObserver;
import observer.ApiSubscriber;

import java.util.HashMap;
import java.util.Map;

public class AccountSetActivity extends BaseActivity<SettingsBinding> {
    /**
     * The launcher is registered in the constructor because registerForActivityResult must be
     * called before the activity is started. All launches on this screen share it, so every result
     * arrives in handleActivityResult.
     */
    public ActivityResultLauncher resultLauncher;

    public AccountSetActivity() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);
    }

    private void handleActivityResult(ActivityResult result) {
        // For 10001, 10002 and 100699, the result is acted on only when the returned intent
        // carries a non-null extras bundle.
        if (result.getResultCode() == 10001) {
            // Phone bind success
            Bundle bundle = result.getData().getExtras();
            if (bundle != null) {
                String phone = bundle.getString("phone");
                // The returned phone is shown right away, and refreshUserInfo then reloads the
                // user so UserManager's bind flags match the server.
                binding.firstTextView.setText(phone);
                refreshUserInfo();
            }
        } else if (result.getResultCode() == 10002) {
            // Email bind success
            Bundle bundle = result.getData().getExtras();
            if (bundle != null) {
                String email = bundle.getString("email");
                binding.secondTextView.setText(email);
                refreshUserInfo();
            }
        } else if (result.getResultCode() == 100699) {
            // teenage mode open success
            Bundle bundle = result.getData().getExtras();
            if (bundle != null) {
                // Only the presence of the bundle matters here: TeenMode is set to true without
                // reading any value from it.
                SpUtils.putBoolean(this, "TeenMode", true);
                EventBus.getDefault().post(new MessageEvent("update_userInfo"));
            }
        } else if (result.getResultCode() == 10003) {
            // A child screen returning 10003 closes this settings screen as well.
            finish();
        }
    }

    @Override
    public SettingsBinding createBinding(LayoutInflater layoutInflater) {
        return SettingsBinding.inflate(layoutInflater);
    }

    @Override
    public void onStart() {
        // Does nothing beyond the superclass.
        super.onStart();
    }

    @Override
    public void initView2() {
        binding.titleBar.titleBar.setBackgroundResource(R.color.title_bar_background);
        binding.titleBar.titleText.setText("账号设置");
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        bindClickListeners();
        UserModel userInfo = UserManager.getInstance().getUser();
        // If no user is loaded, both text views keep whatever text the layout gives them.
        if (userInfo != null) {
            // A bind flag counts as bound only when it equals 1; any other value shows "未绑定"
            // instead of the stored phone or email.
            if (userInfo.getIsBindPhone() == 1) {
                binding.firstTextView.setText(userInfo.getPhone());
            } else {
                binding.firstTextView.setText("未绑定");
            }
            if (userInfo.getIsBindEmail() == 1) {
                binding.secondTextView.setText(userInfo.getEmail());
            } else {
                binding.secondTextView.setText("未绑定");
            }
        }
        // This listener is attached before setChecked below, so restoring the saved state can fire
        // it. That only writes the same value back.
        binding.firstSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 个性化推荐开关状态发生变化时触发的方法
            SpUtils.putBoolean(AccountSetActivity.this, "Personality", isChecked);
        });
        // When the key has never been stored, personalised recommendations default to on.
        boolean isOn = SpUtils.getBoolean(this, "Personality", true);
        binding.firstSwitch.setChecked(isOn);
        boolean isOnTeen = SpUtils.getBoolean(this, "TeenMode", false);
        // The saved teen-mode state is applied before the listener is attached, so restoring it
        // does not open either dialog.
        binding.secondSwitch.setChecked(isOnTeen);
        binding.secondSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning the switch on asks for confirmation. Confirm stores true and cancel stores
            // false; both broadcast the change and close the screen.
            if (isChecked) {
                new AlertDialogBuilder(AccountSetActivity.this).create()
                        .setCancelable(false)
                        .setTitle("开启青少年模式")
                        .setMessage("开启青少年模式会限制每天使用时长，优化推送内容！")
                        .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                SpUtils.putBoolean(AccountSetActivity.this, "TeenMode", isChecked);
                                EventBus.getDefault().post(new MessageEvent("update_userInfo"));
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                SpUtils.putBoolean(AccountSetActivity.this, "TeenMode", false);
                                EventBus.getDefault().post(new MessageEvent("update_userInfo"));
                                finish();
                            }
                        }).show();
            } else {
                new AlertDialogBuilder(AccountSetActivity.this).create()
                        .setCancelable(false)
                        .setTitle("关闭青少年模式")
                        .setMessage("关闭青少年模式前需要验证手机号，未绑定需先绑定！")
                        .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Turning the switch off never stores false here. Both choices
                                // write TeenMode as true, and confirm first launches phone
                                // verification or phone binding before this screen finishes.
                                openPhoneVerification();
                                SpUtils.putBoolean(AccountSetActivity.this, "TeenMode", true);
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                SpUtils.putBoolean(AccountSetActivity.this, "TeenMode", true);
                                EventBus.getDefault().post(new MessageEvent("update_userInfo"));
                                finish();
                            }
                        }).show();

            }
        });
    }

    /**
     * Does nothing when no user is loaded. A user with isBindPhone == 1 goes to
     * TeenageVerificationPhoneActivity, and anyone else goes to PhoneBindActivity.
     */
    public final void openPhoneVerification() {
        UserModel userInfo = UserManager.getInstance().getUser();
        if (userInfo != null) {
            if (userInfo.getIsBindPhone() == 1) {
                // 手机号已绑定，不需要绑定，需要验证
                Intent intent = new Intent(AccountSetActivity.this, TeenageVerificationPhoneActivity.class);
                resultLauncher.launch(intent);
            } else {
                // 去绑定手机号
                Intent intent = new Intent(AccountSetActivity.this, PhoneBindActivity.class);
                resultLauncher.launch(intent);
            }
        }
    }

    /**
     * Reloads the user and replaces it in UserManager, using the same JSON round trip as the other
     * responses. It updates no views itself, because the caller has already set the text.
     */
    public final void refreshUserInfo() {
        ApiService.createUserService()
                .getUserInfo()
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    public void onNext(Object value) {
                        Gson gson = new Gson();
                        String json = gson.toJson(value);
                        UserModel userModel = gson.fromJson(json, UserModel.class);
                        UserManager.getInstance().setUser(userModel);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public final void bindClickListeners() {
        // Chooses the contact for the pay-password screen: phone only gives type 1, email only
        // gives type 2, both gives the phone. With neither, only the bind screen is launched.
        binding.firstItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no user loaded, the tap does nothing.
                UserModel userModel = UserManager.getInstance().getUser();
                if (userModel != null) {
                    Bundle bundle = new Bundle();
                    // For example, isBindPhone 1 and isBindEmail 0 gives type 1 with the phone,
                    // while isBindPhone 0 and isBindEmail 1 gives type 2 with the email.
                    if (userModel.getIsBindPhone() == 1 && userModel.getIsBindEmail() != 1) {
                        // 手机号，不是邮箱
                        bundle.putInt("type", 1);
                        bundle.putString("phone", userModel.getPhone());
                    } else if (userModel.getIsBindEmail() == 1 && userModel.getIsBindPhone() != 1) {
                        bundle.putInt("type", 2);
                        bundle.putString("email", userModel.getEmail());
                    } else if (userModel.getIsBindEmail() == 1 && userModel.getIsBindPhone() == 1) {
                        bundle.putInt("type", 1);
                        bundle.putString("phone", userModel.getPhone());
                    } else {
                        // With neither contact bound, only the bind screen opens, and the early
                        // return keeps the password screen from opening too.
                        Intent intent = new Intent(AccountSetActivity.this, PhoneBindActivity.class);
                        resultLauncher.launch(intent);
                        return;
                    }

                    Intent intent2 = new Intent(AccountSetActivity.this, ChangePayPasswordActivity.class);
                    intent2.putExtras(bundle);
                    resultLauncher.launch(intent2);
                }
            }
        });

        // Chooses the contact the same way as the row above, but the target is
        // ChangeLoginPasswordActivity.
        binding.secondItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel userModel = UserManager.getInstance().getUser();
                if (userModel != null) {
                    Bundle bundle = new Bundle();
                    if (userModel.getIsBindPhone() == 1 && userModel.getIsBindEmail() != 1) {
                        // 手机号，不是邮箱
                        bundle.putInt("type", 1);
                        bundle.putString("phone", userModel.getPhone());
                    } else if (userModel.getIsBindEmail() == 1 && userModel.getIsBindPhone() != 1) {
                        // 邮箱，不是手机号
                        bundle.putInt("type", 2);
                        bundle.putString("email", userModel.getEmail());
                    } else if (userModel.getIsBindEmail() == 1 && userModel.getIsBindPhone() == 1) {
                        // 手机跟邮箱都绑定，就使用手机号
                        bundle.putInt("type", 1);
                        bundle.putString("phone", userModel.getPhone());
                    } else {
                        // 手机跟邮箱都没有绑定
                        Intent intent = new Intent(AccountSetActivity.this, PhoneBindActivity.class);
                        resultLauncher.launch(intent);
                        return;
                    }

                    Intent intent2 = new Intent(AccountSetActivity.this, ChangeLoginPasswordActivity.class);
                    intent2.putExtras(bundle);
                    resultLauncher.launch(intent2);
                }
            }
        });
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the phone bind screen whatever the current bind state is. A 10001 result then
        // updates the phone text.
        binding.thirdItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountSetActivity.this, PhoneBindActivity.class);
                resultLauncher.launch(intent);
            }
        });

        // Opens the email bind screen whatever the current bind state is. A 10002 result then
        // updates the email text.
        binding.fourthItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountSetActivity.this, EmailBindActivity.class);
                resultLauncher.launch(intent);
            }
        });

        binding.fifthItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is deleted only after the user confirms, and cancel leaves
                // everything as it was.
                new AlertDialogBuilder(AccountSetActivity.this).create()
                        .setHeader(getString(R.string.destroy_account_dialog_header))
                        .setTitle("注销账户")
                        .setMessage("是否注销账户")
                        .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                deleteAccount();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show();
            }
        });

        binding.firstBoldTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through the shared launcher, so this screen closes if the switch-account
                // screen returns 10003.
                Intent intent = new Intent(AccountSetActivity.this, SwitchAccountActivity.class);
                resultLauncher.launch(intent);
            }
        });
        binding.secondBoldTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialogBuilder(AccountSetActivity.this).create()
                        .setHeader(getString(R.string.logout_dialog_header))
                        .setTitle(getString(R.string.logout_dialog_title))
                        .setMessage(getString(R.string.logout_dialog_message))
                        .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                logoutUser();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show();
            }
        });
    }

    /**
     * Sends the current token under the "quitUser" key. Success and error both call
     * onAccountDestroyed, so the local logout happens even when the request fails.
     */
    public final void logoutUser() {
        Map<String, Object> options = new HashMap<>();
        options.put("quitUser", UserManager.getInstance().getToken());
        ApiService.createUserService()
                .quitUser(options)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object value) {
                        onAccountDestroyed();
                    }

                    @Override
                    public void onError(Throwable t) {
                        onAccountDestroyed();
                    }
                });
    }

    /**
     * Clears the user before posting the event, so subscribers that read UserManager already see
     * the logged-out state. The screen then closes.
     */
    public final void onAccountDestroyed() {
        UserManager.getInstance().clearUser();
        EventBus.getDefault().post(new MessageEvent("update_userInfo"));
        finish();
    }

    /**
     * As with logout, the local user is cleared whether the delete request succeeds or fails.
     */
    public final void deleteAccount() {
        ApiService.createUserService()
                .destroyUser()
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object value) {
                        onAccountDestroyed();
                    }

                    @Override
                    public void onError(Throwable t) {
                        onAccountDestroyed();
                    }
                });
    }
}
