/*
 * Lets a user rename a group. initView2 loads the group id, image and current name from the intent
 * extras, caps input at 20 characters, and wires the title bar's save action. Saving requires a
 * non-empty name made only of letters, digits and CJK characters. updateGroupName then sends the
 * name to the server, posts a group refresh event, and closes the screen after one second.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;

import app.databinding.InputBarBinding;

import java.util.HashMap;
import java.util.Map;

import event.MessageEvent;

import observer.ApiObserver;

public class SetGroupNameActivity extends BaseActivity<InputBarBinding> {
    /**
     * These fields are filled from the "GROUP_INFO", "GROUP_IMGE" and "GROUP_NAME" extras; groupId
     * is the target of the rename request.
     */
    public String groupName, groupImage, groupId;

    @Override
    public InputBarBinding createBinding(LayoutInflater layoutInflater) {
        return InputBarBinding.inflate(layoutInflater);
    }

    @Override
    public void initView2() {
        binding.titleBar.titleText.setText("群名片");
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.rightText.setText("保存");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("GROUP_INFO");
            groupImage = bundle.getString("GROUP_IMGE");
            groupName = bundle.getString("GROUP_NAME");
            //群昵称
            binding.inputField.setText(groupName);
            // Places the cursor after the loaded name.
            binding.inputField.setSelection(groupName.length());
        }
        // The watcher is registered after the initial setText, so loading the current name never
        // triggers the length check.
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CharSequence text = binding.inputField.getText();
                // Text longer than 20 characters is cut back to its first 20 characters. Setting
                // it re-enters this callback, but at exactly 20 characters the check fails, so it
                // does not loop.
                if (text.length() > 20) {
                    ToastUtil.show(activity, "群名称长度不能超过20个字符");
                    int selend = Selection.getSelectionEnd(text);
                    String str = text.toString();
                    String newStr = str.substring(0, 20);
                    binding.inputField.setText(newStr);
                    Editable newtext = binding.inputField.getText();
                    int mlen = newtext.length();
                    // Keeps the cursor inside the shortened text. Example: pasting that makes 25
                    // characters with the cursor at 25 moves the cursor to 20, while a cursor at
                    // 10 stays at 10.
                    if (selend > mlen) {
                        selend = mlen;
                    }
                    Selection.setSelection(newtext, selend);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(SetGroupNameActivity.this, binding.inputField);
                finish();
            }
        });
        binding.titleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw text is checked without trimming, so spaces count as characters in both
                // checks below.
                String uname = binding.inputField.getText().toString();
                if (TextUtils.isEmpty(uname)) {
                    ToastUtil.show(SetGroupNameActivity.this, "请输入群聊名称");
                    return;
                }
                //只能输入汉字、英文和数字
                String pattern = "[^a-zA-Z0-9\u4e00-\u9fa5]";
                // The pattern matches any character outside ASCII letters, digits and the U+4E00
                // to U+9FA5 CJK range. The name is accepted only when AppUtils.removeMatches
                // returns it unchanged.
                String resultStr = AppUtils.removeMatches(uname, pattern);
                if (!uname.equals(resultStr)) {
                    ToastUtil.show(SetGroupNameActivity.this, "昵称只能输入中英文和数字");
                    return;
                }
                updateGroupName(uname);
            }
        });
    }

    /**
     * 修改群名
     */
    public final void updateGroupName(String uname) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("name", uname);
        // Passes through the base activity's lifecycle, scheduler and result transformers; onNext
        // runs only for results that get through them.
        ApiService.createUserService().groupUpdate(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(SetGroupNameActivity.this) {
                    @Override
                    public void onNext(Object t) {
                        //刷新本地群信息
                        EventBus.getDefault().post(new MessageEvent("REFRESH_GROUP_INFO"));
                        // The refresh event goes out at once, while finish is delayed by 1000 ms
                        // on a new Handler.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors use ApiObserver's default handling, and the screen stays open
                        // with the entered name.
                        super.onError(e);
                    }
                });
    }
}
