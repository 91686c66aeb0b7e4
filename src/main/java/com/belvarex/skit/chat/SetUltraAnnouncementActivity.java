/*
 * Lets a user edit, publish or clear an ultra group announcement. initView2 reads the group id,
 * the current announcement and a channel id from the intent extras, fills the editor, and ties the
 * publish button's enabled state to the text. A confirmation dialog leads to
 * postUltraAnnouncement, which calls the server. On success it posts a group refresh event, sends
 * an @-all text message to the given channel of the ultra group when the text is non-empty, and
 * closes the screen.
 */
package com.belvarex.skit.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;

import app.databinding.AnnouncementActivityBinding;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

import event.MessageEvent;

import observer.ApiObserver;

import dialog.AlertDialogBuilder;

/**
 * 编辑订阅号公告
 */
public class SetUltraAnnouncementActivity extends BaseActivity<AnnouncementActivityBinding> {
    /**
     * groupId ("GROUP_INFO" extra) goes to both the server request and the message. channelId
     * ("channelId" extra) is used only to address the message. notice is the announcement the
     * screen opened with, not the live editor text.
     */
    public String groupId, notice, channelId;


    @Override
    public AnnouncementActivityBinding createBinding(LayoutInflater layoutInflater) {
        return AnnouncementActivityBinding.inflate(layoutInflater);
    }

    @Override
    public void initView2() {
        binding.titleBar.titleBar.setBackgroundResource(R.color.title_bar_bg);
        //顶部
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(SetUltraAnnouncementActivity.this, binding.etNotice);
                finish();
            }
        });
        binding.titleBar.titleText.setText("订阅号公告");
        binding.btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty, which selects the clear
                // wording below.
                String notice = binding.etNotice.getText().toString().trim();
                // The prompt and the positive label both depend on whether the trimmed text is
                // empty, so one dialog covers publishing and clearing.
                new AlertDialogBuilder(SetUltraAnnouncementActivity.this).create()
                        .setMessage(TextUtils.isEmpty(notice) ? "确定清空订阅号公告?" : "该公告会通知全部群成员，是否发布?")
                        .setNegativeButton("取消")
                        .setPositiveButton(TextUtils.isEmpty(notice) ? "清空" : "发布")
                        .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                postUltraAnnouncement(notice);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
            }
        });
        binding.etNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText during loading.
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("GROUP_INFO");
            notice = bundle.getString("notice");
            channelId = bundle.getString("channelId");
            binding.etNotice.setText(notice);
            // Moves the cursor after the loaded text.
            binding.etNotice.setSelection(notice.length());
        }
        // Also covers launches without extras, where the watcher never fires, leaving the button
        // disabled for an empty editor.
        updateSendButton();
    }

    /**
     * 提交公告内容
     */
    public final void postUltraAnnouncement(String notice) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // An empty notice sends only groupId with no content key, which is the request the dialog
        // presents as clearing the announcement.
        if (!TextUtils.isEmpty(notice)) {
            params.put("content", notice);
        }
        // Passes through the base activity's lifecycle, scheduler and result transformers before
        // subscribing; onNext runs only for results that get through them.
        ApiService.createUserService().setUltraGroupAnnouncement(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(SetUltraAnnouncementActivity.this) {
                    @Override
                    public void onNext(Object t) {
                        //刷新本地群信息
                        EventBus.getDefault().post(new MessageEvent("REFRESH_GROUP_INFO"));
                        // The refresh event is posted on every success. The chat message is sent
                        // only when there is announcement text to show.
                        if (!TextUtils.isEmpty(notice)) {
                            //发送@所有人的消息
                            MentionedInfo mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null);
                            // MentionedType.ALL with a null user list marks every member as
                            // mentioned, and the text is prefixed with "@所有人 ".
                            MessageContent messageContent = TextMessage.obtain("@所有人 " + notice);
                            messageContent.setMentionedInfo(mentionedInfo);
                            // The ULTRA_GROUP type plus channelId sends the message to one channel
                            // within the ultra group, while the server request above carries only
                            // groupId.
                            Message message = Message.obtain(groupId, Conversation.ConversationType.ULTRA_GROUP, channelId, messageContent);
                            // The message is sent through RongCoreClient with empty core
                            // callbacks, so failures go unreported. finish below runs right after
                            // the send starts.
                            RongCoreClient.getInstance().sendMessage(message, null, null, new IRongCoreCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {

                                }

                                @Override
                                public void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode) {

                                }
                            });
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors use ApiObserver's default handling; the screen stays open with
                        // the text intact.
                        super.onError(e);
                    }
                });
    }

    /**
     * With no starting announcement, the button needs non-empty trimmed text. With one, it stays
     * enabled even when the editor is empty so the announcement can be cleared. Example: opened
     * with "Notice", the user clears the editor, and the button remains enabled while the dialog
     * offers 清空.
     */
    public final void updateSendButton() {
        String notice = binding.etNotice.getText().toString().trim();
        if (TextUtils.isEmpty(this.notice)) {
            binding.btnPublish.setEnabled(!TextUtils.isEmpty(notice));
        } else {
            binding.btnPublish.setEnabled(true);
        }
    }
}
