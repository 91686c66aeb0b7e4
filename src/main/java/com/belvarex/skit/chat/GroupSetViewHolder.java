/*
 * Renders a group's settings panel and turns its controls into actions. bindTo treats the current
 * user as the owner when the model's uid equals the logged-in user's uid, and shows owner-only
 * rows only then. It fills in the announcement and sets the switches from the model and from
 * RongIM's stored notification status. Do-not-disturb changes go straight to RongIM. Invite,
 * mute-all, free-mute and white-list actions are posted as EventBus MessageEvents carrying a
 * Bundle. The name, QR-code and announcement rows open their screens, and the logout button goes
 * through bindOtherListener.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.dao.GroupModel;

import manager.UserManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

import dialog.AlertDialogBuilder;

import app.databinding.SettingsBinding3;

public class GroupSetViewHolder extends BaseViewHolder {

    /**
     * A checked switch maps to DO_NOT_DISTURB and an unchecked one to NOTIFY for this group
     * conversation. Both callbacks are empty, so the outcome never reaches the UI.
     */
    private void setNotificationStatus(String id, boolean isChecked) {
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, id, isChecked ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(final Conversation.ConversationNotificationStatus data) {

            }

            @Override
            public void onError(final RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * Items reach this holder only as GroupModel, so the cast holds.
     */
    @Override
    public void bindTo(int position, Object item, MultiTypeAdapter adapter) {
        bindTo(position, (GroupModel) item, adapter);

    }

    public void bindTo(int position, GroupModel model, MultiTypeAdapter adapter) {

        ((SettingsBinding3) mBinding).cacheText.setText(model.getName());
        // The owner check needs a non-null model uid and a logged-in user, because it calls equals
        // on the model's uid.
        final boolean isGroupManager =  model.getUid().equals(UserManager.getInstance().getUser().getUid()) ? true : false;

        // Owners see six extra rows, and all other members have them GONE. Both branches set every
        // row because a reused holder may have been bound for the other role.
        if(isGroupManager){
            ((SettingsBinding3) mBinding).aboutRow.setVisibility(View.VISIBLE);
            ((SettingsBinding3) mBinding).logoutRow.setVisibility(View.VISIBLE);
            ((SettingsBinding3) mBinding).feedbackText.setVisibility(View.VISIBLE);
            ((SettingsBinding3) mBinding).cacheRow.setVisibility(View.VISIBLE);
            ((SettingsBinding3) mBinding).secondRow.setVisibility(View.VISIBLE);
            ((SettingsBinding3) mBinding).firstRow.setVisibility(View.VISIBLE);

        }else{
            ((SettingsBinding3) mBinding).aboutRow.setVisibility(View.GONE);
            ((SettingsBinding3) mBinding).logoutRow.setVisibility(View.GONE);
            ((SettingsBinding3) mBinding).feedbackText.setVisibility(View.GONE);
            ((SettingsBinding3) mBinding).cacheRow.setVisibility(View.GONE);
            ((SettingsBinding3) mBinding).secondRow.setVisibility(View.GONE);
            ((SettingsBinding3) mBinding).firstRow.setVisibility(View.GONE);
        }

        // An empty or null notice shows "未设置" and hides the notice text. Otherwise the placeholder
        // is cleared and the notice is shown.
        if (TextUtils.isEmpty(model.getNotice())) {
            ((SettingsBinding3) mBinding).aboutText.setText("未设置");
            ((SettingsBinding3) mBinding).nicknameText.setVisibility(View.GONE);
        } else {
            ((SettingsBinding3) mBinding).aboutText.setText("");
            ((SettingsBinding3) mBinding).nicknameText.setText(model.getNotice());
            ((SettingsBinding3) mBinding).nicknameText.setVisibility(View.VISIBLE);
        }

        ((SettingsBinding3) mBinding).soundSwitch.setChecked("2".equals(model.getSwitchX()));
        ((SettingsBinding3) mBinding).pushSwitch.setChecked("1".equals(model.getMute()));

        // The do-not-disturb switch takes its state from RongIM's stored status, not from the
        // model, and is set only when the async callback succeeds. If the callback arrives after
        // the listener below is attached and changes the checked state, that listener sends the
        // same status back through setNotificationStatus.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, model.getGroupId(), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(final Conversation.ConversationNotificationStatus data) {
                ((SettingsBinding3) mBinding).vibrateSwitch.setChecked(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB == data);
            }

            @Override
            public void onError(final RongIMClient.ErrorCode e) {

            }
        });

        ((SettingsBinding3) mBinding).vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                setNotificationStatus(model.getGroupId(), checked);
            }
        });

        ((SettingsBinding3) mBinding).soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                Bundle bundle = new Bundle();
                // The invite switch sends 2 when checked and 1 when unchecked, the same encoding
                // the switchX value "2" is read with above.
                bundle.putInt("group_invite", checked ? 2 : 1);
                EventBus.getDefault().post(new MessageEvent(bundle, "group_invite"));
            }
        });

        ((SettingsBinding3) mBinding).cacheRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle2 = new Bundle();
                // The free-mute row always posts 2; it carries no on/off state.
                bundle2.putInt("free_mute", 2);
                EventBus.getDefault().post(new MessageEvent(bundle2, "free_mute"));
            }
        });

        ((SettingsBinding3) mBinding).firstRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle2 = new Bundle();
                // The white-list row always posts 3 under its own event key.
                bundle2.putInt("white_list", 3);
                EventBus.getDefault().post(new MessageEvent(bundle2, "white_list"));
            }
        });

        ((SettingsBinding3) mBinding).pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                Bundle bundle1 = new Bundle();
                // Mute-all sends 1 when checked and 2 when unchecked, the reverse of the invite
                // switch, and matches the mute value "1" read above.
                bundle1.putInt("all_mute", checked ? 1 : 2);
                EventBus.getDefault().post(new MessageEvent(bundle1, "all_mute"));
            }
        });

        ((SettingsBinding3) mBinding).aboutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rename screen gets plain strings. Here "GROUP_INFO" holds the group id,
                // whereas the QR-code row below puts the whole model under the same key.
                Bundle bundle = new Bundle();
                bundle.putString("GROUP_INFO", model.getGroupId());
                bundle.putString("GROUP_IMGE", model.getImage());
                bundle.putString("GROUP_NAME", model.getName());
                startActivity(SetGroupNameActivity.class, bundle);
            }
        });

        ((SettingsBinding3) mBinding).feedbackRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle2 = new Bundle();
                // Passes the whole GroupModel as Serializable, which GroupQrCodeActivity reads
                // back under "GROUP_INFO".
                bundle2.putSerializable("GROUP_INFO", model);
                startActivity(GroupQrCodeActivity.class, bundle2);
            }
        });

        ((SettingsBinding3) mBinding).logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });

        ((SettingsBinding3) mBinding).profileCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An owner with no notice opens SetAnnouncementActivity to write one. An owner
                // with a notice opens AnnouncementActivity with isGroupManager true. A non-owner
                // with no notice gets a dialog saying only the owner can edit it. A non-owner with
                // a notice opens AnnouncementActivity with false.
                if (isGroupManager) {
                    if (TextUtils.isEmpty(model.getNotice())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("notice", model.getNotice());
                        bundle.putString("GROUP_INFO", model.getGroupId());
                        startActivity(SetAnnouncementActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("GROUP_INFO", model.getGroupId());
                        bundle.putBoolean("isGroupManager", isGroupManager);
                        startActivity(AnnouncementActivity.class, bundle);
                    }
                } else {
                    if (TextUtils.isEmpty(model.getNotice())) {
                        // 使用AlertDialogBuilder来显示提示信息
                        new AlertDialogBuilder(mContext)
                                .create()
                                .setTitle("提示")
                                .setMessage("只有群主才可以编辑群公告")
                                .setPositiveButton("知道了")
                                .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        // 不需要执行操作
                                    }

                                    @Override
                                    public void onCancel() {
                                        // 不需要执行操作
                                    }
                                })
                                .show();
                    } else {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("GROUP_INFO", model.getGroupId());
                        bundle2.putBoolean("isGroupManager", isGroupManager);
                        startActivity(AnnouncementActivity.class, bundle2);
                    }
                }
            }
        });
    }

    /**
     * Inflates SettingsBinding3 without attaching it to the parent.
     */
    public GroupSetViewHolder(Context context, ViewGroup parent) {
        super(context, parent, SettingsBinding3.inflate(LayoutInflater.from(context), parent, false));
    }
}
