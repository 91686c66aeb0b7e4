/*
 * Binds one ultra-group settings row: group name, announcement area, an owner-only entry, and a
 * switch that reads and writes the channel's default push notification level through
 * ChannelClient. Role 1 shows the owner entry and hides the other text view, and other roles get
 * the reverse. The switch is set asynchronously from the fetched level. mSettingSwitch is raised
 * around each programmatic setChecked so the change listener does not send that value back as a
 * new setting. Taps start activities with Bundles carrying the model's ids, name, image or the
 * whole model.
 */
package com.belvarex.skit.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.databinding.SettingsBinding2;

import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.skit.bean.UltraGroupModel;

import io.rong.imlib.ChannelClient;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;

import dialog.AlertDialogBuilder;

public class UltraGroupSetViewHolder extends BaseViewHolder {
    /**
     * True only while this class calls setChecked itself; the change listener checks it to ignore
     * those changes.
     */
    private boolean mSettingSwitch;

    public UltraGroupSetViewHolder(Context context, ViewGroup parent) {
        super(context, parent, SettingsBinding2.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * The switch maps to two levels only. Checked writes BLOCKED and unchecked writes DEFAULT. A
     * failed write reverts the switch to its previous state.
     */
    private void setNotificationStatus(String groupId, String channelId, boolean check) {
        // The call returns at once, and the outcome arrives later in the callback, so the switch
        // can show the new state before the write is confirmed.
        ChannelClient.getInstance().setUltraGroupConversationChannelDefaultNotificationLevel(
                groupId,
                channelId,
                check ? IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED : IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_DEFAULT,
                new IRongCoreCallback.OperationCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                        // The flag wraps the revert so it does not start another write. For
                        // example, a failed attempt to check the switch leaves it unchecked again.
                        mSettingSwitch = true;
                        ((SettingsBinding2)mBinding).switchView.setChecked(!check);
                        mSettingSwitch = false;
                    }
                });
    }

    @Override
    public void bindTo(int position, Object data, MultiTypeAdapter adapter) {
        // The cast expects the adapter to pass UltraGroupModel data.
        bindTo(position, (UltraGroupModel) data, adapter);
    }

    public void bindTo(int position, UltraGroupModel model, MultiTypeAdapter adapter) {
        ((SettingsBinding2)mBinding).thirdText.setText(model.getName());
        // An empty role counts as 0; a non-numeric role throws NumberFormatException from
        // parseInt.
        int role = TextUtils.isEmpty(model.getRole()) ? 0 : Integer.parseInt(model.getRole());
        if (role == 1) {
            ((SettingsBinding2)mBinding).firstRelativeLayout.setVisibility(View.VISIBLE);
            ((SettingsBinding2)mBinding).styledText.setVisibility(View.GONE);
        } else {
            ((SettingsBinding2)mBinding).firstRelativeLayout.setVisibility(View.GONE);
            ((SettingsBinding2)mBinding).styledText.setVisibility(View.VISIBLE);
        }
        // With no notice, the fourth text shows a placeholder and the notice body is hidden. With
        // one, the body shows the notice and the placeholder is cleared.
        if (TextUtils.isEmpty(model.getNotice())) {
            ((SettingsBinding2)mBinding).fourthText.setText("未设置");
            ((SettingsBinding2)mBinding).secondText.setVisibility(View.GONE);
        } else {
            ((SettingsBinding2)mBinding).fourthText.setText("");
            ((SettingsBinding2)mBinding).secondText.setText(model.getNotice());
            ((SettingsBinding2)mBinding).secondText.setVisibility(View.VISIBLE);
        }
        // The switch keeps its current state until this returns. BLOCKED checks it, any other
        // level unchecks it, and an error leaves it unchanged.
        ChannelClient.getInstance().getUltraGroupConversationChannelDefaultNotificationLevel(model.getGroupId(), model.getChannelId(), new IRongCoreCallback.ResultCallback<IRongCoreEnum.PushNotificationLevel>() {
            @Override
            public void onSuccess(IRongCoreEnum.PushNotificationLevel pushNotificationLevel) {
                mSettingSwitch = true;
                ((SettingsBinding2)mBinding).switchView.setChecked(IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED == pushNotificationLevel);
                mSettingSwitch = false;
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
            }
        });
        ((SettingsBinding2)mBinding).switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Fires on user taps and on any setChecked call once attached; the ones made
                // from the callbacks in this class are skipped.
                if (mSettingSwitch) {
                    return;
                }
                // Each user toggle writes the new level at once, without confirmation.
                setNotificationStatus(model.getGroupId(), model.getChannelId(), b);
            }
        });
        ((SettingsBinding2)mBinding).firstRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // These keys, spelled as they stand, must match the ones the target activity
                // reads.
                bundle.putString("GROUP_INFO", model.getGroupId());
                bundle.putString("GROUP_IMGE", model.getImage());
                bundle.putString("GROUP_NAME", model.getName());
                startActivity(SetUltraGroupNameActivity.class, bundle);
            }
        });
        ((SettingsBinding2)mBinding).secondRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole model goes into the Bundle, so UltraGroupModel has to stay
                // Serializable.
                bundle.putSerializable("GROUP_INFO", model);
                startActivity(UltraGroupQrCodeActivity.class, bundle);
            }
        });
        ((SettingsBinding2)mBinding).styledText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is passed to bindOtherListener.
                bindOtherListener(v);
            }
        });
        ((SettingsBinding2)mBinding).constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // role is captured at bind time. Owners with no notice go to the editor, and
                // owners with one go to the viewer. Non-owners can view an existing notice, and
                // with none they get a dialog saying only the group owner can edit it.
                if (role == 1) {
                    if (TextUtils.isEmpty(model.getNotice())) {
                        Bundle bundle = new Bundle();
                        // The notice is empty in this branch but is still passed, along with the
                        // group and channel ids.
                        bundle.putString("notice", model.getNotice());
                        bundle.putString("GROUP_INFO", model.getGroupId());
                        bundle.putString("channelId", model.getChannelId());
                        startActivity(SetUltraAnnouncementActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("GROUP_INFO", model);
                        startActivity(UltraAnnouncementActivity.class, bundle);
                    }
                } else {
                    if (!TextUtils.isEmpty(model.getNotice())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("GROUP_INFO", model);
                        startActivity(UltraAnnouncementActivity.class, bundle);
                    } else {
                        // Both dialog callbacks do nothing; the dialog only informs and changes no
                        // state.
                        new AlertDialogBuilder(mContext).create()
                                .setTitle("提示").setMessage("只有群主才可以编辑群公告").setPositiveButton("知道了").setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    }
                }
            }
        });
    }
}
