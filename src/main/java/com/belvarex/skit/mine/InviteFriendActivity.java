/*
 * Invite screen. initView2 sets up the title bar, pull-to-refresh and the remark list, then loads
 * the invite info; onRefresh and a successful bind reload it. Each load parses the response into
 * inviteInfo, fills the remark list and the direct and indirect counts, and then updateInviteViews
 * sets visibility from the own and parent invite codes. Binding an inviter sends the code chosen
 * in the action sheet and, on success, reloads and posts a refresh_user event on EventBus. Copy
 * reads the displayed code, while share reads the loaded inviteInfo.
 */
package com.belvarex.skit.mine;

import sheet.ActionSheetDialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.InviteInfoModel;
import com.belvarex.skit.dialog.InviteSharePopup;

import java.util.HashMap;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.MessageEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import app.adapter.TextItemAdapter;

import databinding.ActivityInviteFriendBinding;

import lifecycle.LifecycleEvent;

import observer.ApiObserver;

/**
 * Shows the user's invite code, the inviter's code, share posters and remark lines. onRefresh reloads
 * the invite info.
 */
public class InviteFriendActivity extends BaseActivity<ActivityInviteFriendBinding> implements OnRefreshListener {

    /**
     * Created in initView2 before the first load, so the load's success handler can submit the
     * remark list to it.
     */
    public TextItemAdapter remarkAdapter;
    /**
     * Null until the first successful load, so the share button does nothing until then.
     */
    public InviteInfoModel inviteInfo;

    @Override
    public ActivityInviteFriendBinding createBinding(LayoutInflater inflater) {
        return ActivityInviteFriendBinding.inflate(inflater);
    }

    /**
     * inviteCode is whatever item the action sheet returns. On success the invite info is reloaded
     * so the views reflect the new binding.
     */
    public final void bindInvite(String inviteCode) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("inviteCode", inviteCode);
        ApiService.createUserService().bindInvite(parameters)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object data) {
                        loadInviteInfo();
                        // Posted right after the reload is started. Since that load is
                        // asynchronous, subscribers may react before the new invite info arrives
                        // here.
                        EventBus.getDefault().post(new MessageEvent("refresh_user"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public final void loadInviteInfo() {
        ApiService.createUserService().getInviteInfo()
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // refreshLayout.finishRefresh() is called on both error and success.
                        binding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(Object data) {
                        binding.refreshLayout.finishRefresh();
                        Gson gson = new Gson();
                        // The untyped data is serialized back to JSON and parsed into
                        // InviteInfoModel, replacing the instance the share popup reads.
                        inviteInfo = gson.fromJson(gson.toJson(data), InviteInfoModel.class);
                        remarkAdapter.submitList(inviteInfo.getRemark());
                        binding.tvDirect.setText(inviteInfo.getDirect());
                        binding.tvIndirect.setText(inviteInfo.getIndirect());

                        // Runs only after inviteInfo is assigned, which updateInviteViews needs
                        // because it reads that field without a null check.
                        updateInviteViews();
                    }
                });
    }

    public final void bindClickListeners() {
        binding.titleBar.backButton.setOnClickListener(v -> finish());
        binding.titleBar.rightLayout.setOnClickListener(v -> navigateTo(MyInviterActivity.class));
        binding.tvCopy.setOnClickListener(v -> {
            String inviteCode = binding.tvInviteCode.getText().toString();
            // Skips empty text and the "--" text, so nothing is copied before a real code is
            // shown.
            if (!TextUtils.isEmpty(inviteCode) && !"--".equals(inviteCode)) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, inviteCode);
                cm.setPrimaryClip(mClipData);
                ToastUtil.show(InviteFriendActivity.this, "复制成功");
            }
        });
        // Each click builds a new action sheet, and the selected string goes straight to
        // bindInvite.
        binding.tvBindInvite.setOnClickListener(v -> new ActionSheetDialog(InviteFriendActivity.this)
                .builder()
                .setListener(new ActionSheetDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String item) {
                        bindInvite(item);
                    }
                }).show());
        binding.tvShare.setOnClickListener(v -> {
            // The popup takes the poster list and invite URL from the last loaded inviteInfo. The
            // valueOf(String.valueOf(...)) call resolves back to the same ScrollAlphaFromBottom
            // constant.
            if (inviteInfo != null) {
                new XPopup.Builder(InviteFriendActivity.this)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(true)
                        .shadowBgColor(AppUtils.getColor(this, R.color.popup_background))
                        .hasBlurBg(true)
                        .hasStatusBar(true)
                        .popupAnimation(PopupAnimation.valueOf(String.valueOf(PopupAnimation.ScrollAlphaFromBottom)))
                        .asCustom(new InviteSharePopup(InviteFriendActivity.this, inviteInfo.getPosterList(), inviteInfo.getInviteUrl())
                                .setListener(new InviteSharePopup.InviteShareListener() {
                                })).show();
            }
        });
    }

    public final void updateInviteViews() {
        // Visibility depends only on whether a parent code exists. With no parent (the first and
        // fourth branches), the bind button shows and the parent row and copy button hide; with a
        // parent (the second and third branches), the reverse happens. Share is visible and
        // enabled in every branch, and tvInviteCode always gets the own code, even when it is
        // empty.
        if (!TextUtils.isEmpty(inviteInfo.getInviteCode()) && TextUtils.isEmpty(inviteInfo.getParentInviteCode())) {
            binding.tvBindInvite.setVisibility(View.VISIBLE);
            binding.tvInviteCode.setText(inviteInfo.getInviteCode());
            binding.layoutParent.setVisibility(View.GONE);
            binding.tvCopy.setVisibility(View.GONE);
            binding.tvShare.setVisibility(View.VISIBLE);
            binding.tvShare.setEnabled(true);
        } else if (TextUtils.isEmpty(inviteInfo.getInviteCode()) && !TextUtils.isEmpty(inviteInfo.getParentInviteCode())) {
            binding.tvBindInvite.setVisibility(View.GONE);
            binding.layoutParent.setVisibility(View.VISIBLE);
            binding.tvInviteCode.setText(inviteInfo.getInviteCode());
            binding.tvParentInviteCode.setText(inviteInfo.getParentInviteCode());
            binding.tvCopy.setVisibility(View.VISIBLE);
            binding.tvShare.setVisibility(View.VISIBLE);
            binding.tvShare.setEnabled(true);
        } else if (!TextUtils.isEmpty(inviteInfo.getInviteCode()) && !TextUtils.isEmpty(inviteInfo.getParentInviteCode())) {
            binding.tvBindInvite.setVisibility(View.GONE);
            binding.layoutParent.setVisibility(View.VISIBLE);
            binding.tvInviteCode.setText(inviteInfo.getInviteCode());
            binding.tvParentInviteCode.setText(inviteInfo.getParentInviteCode());
            binding.tvCopy.setVisibility(View.VISIBLE);
            binding.tvShare.setVisibility(View.VISIBLE);
            binding.tvShare.setEnabled(true);
        } else {
            binding.tvBindInvite.setVisibility(View.VISIBLE);
            binding.tvInviteCode.setText(inviteInfo.getInviteCode());
            binding.layoutParent.setVisibility(View.GONE);
            binding.tvCopy.setVisibility(View.GONE);
            binding.tvShare.setVisibility(View.VISIBLE);
            binding.tvShare.setEnabled(true);
        }
    }

    @Override
    public void initView2() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.titleBar.titleText.setText("邀请好友");
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.rightText.setText("我的邀请人");
        // Two identical drawables are built because a drawable's pressed state and bounds belong
        // to the view that uses it; sharing one would make both buttons react together.
        Drawable copyBg = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp2px(this, 5))
                .setPressedSolidColor(AppUtils.getColor(this, R.color.title_button_pressed),
                        AppUtils.getColor(this, R.color.title_button_normal)).build();
        Drawable bindBg = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp2px(this, 5))
                .setPressedSolidColor(AppUtils.getColor(this, R.color.title_button_pressed),
                        AppUtils.getColor(this, R.color.title_button_normal)).build();
        binding.titleBar.backButton.setBackground(copyBg);
        binding.titleBar.rightLayout.setBackground(bindBg);
        bindClickListeners();
        // The adapter must exist before loadInviteInfo below, whose success handler submits to it.
        binding.rvRemark.setLayoutManager(new LinearLayoutManager(this));
        remarkAdapter = new TextItemAdapter();
        binding.rvRemark.setAdapter(remarkAdapter);
        // The first load happens here. Later loads come from onRefresh and from a successful bind.
        loadInviteInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the same load as startup.
        loadInviteInfo();
    }
}
