/*
 * Lets a user edit, publish or clear a group announcement. initView2 reads the group id and the
 * current announcement from the intent extras, fills the editor, and keeps the publish button's
 * enabled state in step with the text. Publishing goes through a confirmation dialog to
 * postAnnouncement, which calls the server. On success it posts a group refresh event, sends an
 * @-all text message into the group conversation when the text is non-empty, and closes the
 * screen.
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

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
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
 * 编辑群公告
 */
public class SetAnnouncementActivity extends BaseActivity<AnnouncementActivityBinding> {
    /**
     * groupId comes from the "GROUP_INFO" extra and is the target of both the server request and
     * the chat message. notice holds the announcement the screen opened with, not the live editor
     * text.
     */
    public String groupId, notice;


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
                AppUtils.hideKeyboard(SetAnnouncementActivity.this, binding.etNotice);
                finish();
            }
        });
        binding.titleBar.titleText.setText("群公告");
        binding.btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming here means whitespace-only input counts as empty and gets the
                // clear-announcement wording below.
                String notice = binding.etNotice.getText().toString().trim();
                // The prompt and the positive button label both switch on whether the trimmed text
                // is empty, so one dialog serves both publishing and clearing.
                new AlertDialogBuilder(SetAnnouncementActivity.this).create()
                        .setMessage(TextUtils.isEmpty(notice) ? "确定清空群公告?" : "该公告会通知全部群成员，是否发布?")
                        .setNegativeButton("取消")
                        .setPositiveButton(TextUtils.isEmpty(notice) ? "清空" : "发布")
                        .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                postAnnouncement(notice);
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
                // Runs on every edit, including the setText during loading, so the button always
                // reflects the current text.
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
            binding.etNotice.setText(notice);
            // Puts the cursor after the loaded text so typing continues the existing announcement.
            binding.etNotice.setSelection(notice.length());
        }
        // Also covers launches without extras, where the watcher never fires, so an empty editor
        // starts with the button disabled.
        updateSendButton();
    }

    /**
     * 提交公告内容
     */
    public final void postAnnouncement(String notice) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // An empty notice sends only groupId with no content key, which is the request the dialog
        // presents as clearing the announcement.
        if (!TextUtils.isEmpty(notice)) {
            params.put("content", notice);
        }
        // The request passes through the base activity's lifecycle, scheduler and result
        // transformers before subscribing; onNext runs only for results that get through them.
        ApiService.createUserService().setGroupAnnouncement(params)
                .compose(bindLifecycle(lifecycle.LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiObserver(SetAnnouncementActivity.this) {
                    @Override
                    public void onNext(Object t) {
                        //刷新本地群信息
                        EventBus.getDefault().post(new MessageEvent("REFRESH_GROUP_INFO"));
                        // The refresh event is posted on every success, whether the announcement
                        // was published or cleared, so screens holding group info can reload it.
                        // The @-all message is sent only for non-empty text.
                        if (!TextUtils.isEmpty(notice)) {
                            //发送@所有人的消息
                            MentionedInfo mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null);
                            // MentionedType.ALL with a null user list marks the message as
                            // mentioning every member, and the text carries a visible "@所有人 "
                            // prefix.
                            MessageContent messageContent = TextMessage.obtain("@所有人 " + notice);
                            messageContent.setMentionedInfo(mentionedInfo);
                            Message message = Message.obtain(groupId, Conversation.ConversationType.GROUP, messageContent);
                            // The send callbacks are empty, so send failures are not reported.
                            // finish below runs as soon as the send starts, without waiting for
                            // its result.
                            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors use ApiObserver's default handling; finish is not called, so the
                        // screen stays open with the text intact.
                        super.onError(e);
                    }
                });
    }

    /**
     * If the screen opened with no announcement, publishing needs non-empty trimmed text. If it
     * opened with one, the button stays enabled even for an empty editor so the announcement can
     * be cleared. Example: opened with "Meeting at 5", the user deletes everything, and the button
     * stays enabled while the dialog offers 清空.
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
