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

import o3.b_2;

import event.MessageEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import v2.a_2;

import app.adapter.TextItemAdapter;

import databinding.ActivityInviteFriendBinding;

import lifecycle.LifecycleEvent;

import observer.ApiObserver;

/**
 * Shows the user's invite code, the inviter's code, share posters and remark lines. a(...) reloads
 * the invite info.
 */
public class InviteFriendActivity extends BaseActivity<ActivityInviteFriendBinding> implements b_2 {

    public TextItemAdapter remarkAdapter;
    public InviteInfoModel inviteInfo;

    @Override
    public ActivityInviteFriendBinding createBinding(LayoutInflater inflater) {
        return ActivityInviteFriendBinding.inflate(inflater);
    }

    /**
     * inviteCode is the item string chosen in the action sheet. On success the screen reloads and
     * a MessageEvent "refresh_user" is posted.
     */
    public final void bindInvite2(String inviteCode) {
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
                        // refreshLayout.finishLoadMore() is called on both error and success.
                        mBinding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(Object data) {
                        mBinding.refreshLayout.finishLoadMore();
                        Gson gson = new Gson();
                        // The untyped payload goes through Gson to get an InviteInfoModel. It must
                        // be assigned before updateInviteViews runs, because that method
                        // dereferences it.
                        inviteInfo = gson.fromJson(gson.toJson(data), InviteInfoModel.class);
                        remarkAdapter.submitList(inviteInfo.getRemark());
                        mBinding.tvDirect.setText(inviteInfo.getDirect());
                        mBinding.tvIndirect.setText(inviteInfo.getIndirect());

                        updateInviteViews();
                    }
                });
    }

    public final void bindClickListeners() {
        mBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        mBinding.titleBar.layoutRight.setOnClickListener(v -> navigateTo(MyInviterActivity.class));
        mBinding.tvCopy.setOnClickListener(v -> {
            String inviteCode = mBinding.tvInviteCode.getText().toString();
            // An empty code or the "--" placeholder is never copied.
            if (!TextUtils.isEmpty(inviteCode) && !"--".equals(inviteCode)) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, inviteCode);
                cm.setPrimaryClip(mClipData);
                ToastUtil.show(InviteFriendActivity.this, "复制成功");
            }
        });
        mBinding.tvBindInvite.setOnClickListener(v -> new ActionSheetDialog(InviteFriendActivity.this)
                .builder()
                .setListener(new ActionSheetDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String item) {
                        bindInvite2(item);
                    }
                }).show());
        mBinding.tvShare.setOnClickListener(v -> {
            // inviteInfo is null until the first load succeeds, so the share popup cannot open
            // before then. The popup receives the poster list and the invite URL.
            if (inviteInfo != null) {
                new a_2.a_3(InviteFriendActivity.this)
                        .d(false)
                        .h(true)
                        .n(AppUtils.getColor(this, R.color.popup_background))
                        .j(true)
                        .k(true)
                        .o(y2.c_2.valueOf(String.valueOf(y2.c_2.ScrollAlphaFromBottom)))
                        .a(new InviteSharePopup(InviteFriendActivity.this, inviteInfo.getPosterList(), inviteInfo.getInviteUrl())
                                .setShareListener(new InviteSharePopup.InviteShareListener() {
                                })).G();
            }
        });
    }

    /**
     * The visible result depends only on whether parentInviteCode is empty. If it is empty, the
     * bind button shows and the parent row and copy button hide. If it is not, the reverse holds.
     * Share is always visible and enabled.
     */
    public final void updateInviteViews() {
        if (!TextUtils.isEmpty(inviteInfo.getInviteCode()) && TextUtils.isEmpty(inviteInfo.getParentInviteCode())) {
            mBinding.tvBindInvite.setVisibility(View.VISIBLE);
            mBinding.tvInviteCode.setText(inviteInfo.getInviteCode());
            mBinding.layoutParent.setVisibility(View.GONE);
            mBinding.tvCopy.setVisibility(View.GONE);
            mBinding.tvShare.setVisibility(View.VISIBLE);
            mBinding.tvShare.setEnabled(true);
        } else if (TextUtils.isEmpty(inviteInfo.getInviteCode()) && !TextUtils.isEmpty(inviteInfo.getParentInviteCode())) {
            mBinding.tvBindInvite.setVisibility(View.GONE);
            mBinding.layoutParent.setVisibility(View.VISIBLE);
            mBinding.tvInviteCode.setText(inviteInfo.getInviteCode());
            mBinding.tvParentInviteCode.setText(inviteInfo.getParentInviteCode());
            mBinding.tvCopy.setVisibility(View.VISIBLE);
            mBinding.tvShare.setVisibility(View.VISIBLE);
            mBinding.tvShare.setEnabled(true);
        } else if (!TextUtils.isEmpty(inviteInfo.getInviteCode()) && !TextUtils.isEmpty(inviteInfo.getParentInviteCode())) {
            mBinding.tvBindInvite.setVisibility(View.GONE);
            mBinding.layoutParent.setVisibility(View.VISIBLE);
            mBinding.tvInviteCode.setText(inviteInfo.getInviteCode());
            mBinding.tvParentInviteCode.setText(inviteInfo.getParentInviteCode());
            mBinding.tvCopy.setVisibility(View.VISIBLE);
            mBinding.tvShare.setVisibility(View.VISIBLE);
            mBinding.tvShare.setEnabled(true);
        } else {
            mBinding.tvBindInvite.setVisibility(View.VISIBLE);
            mBinding.tvInviteCode.setText(inviteInfo.getInviteCode());
            mBinding.layoutParent.setVisibility(View.GONE);
            mBinding.tvCopy.setVisibility(View.GONE);
            mBinding.tvShare.setVisibility(View.VISIBLE);
            mBinding.tvShare.setEnabled(true);
        }
    }

    @Override
    public void initView() {
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.titleBar.tvTitle.setText("邀请好友");
        mBinding.titleBar.tvRight.setVisibility(View.VISIBLE);
        mBinding.titleBar.tvRight.setText("我的邀请人");
        // Both backgrounds are identical: a 5dp radius with pressed and normal colors. They go on
        // the back button and the right title area.
        Drawable copyBg = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp2px(this, 5))
                .setPressedSolidColor(AppUtils.getColor(this, R.color.title_button_pressed),
                        AppUtils.getColor(this, R.color.title_button_normal)).build();
        Drawable bindBg = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp2px(this, 5))
                .setPressedSolidColor(AppUtils.getColor(this, R.color.title_button_pressed),
                        AppUtils.getColor(this, R.color.title_button_normal)).build();
        mBinding.titleBar.ivBack.setBackground(copyBg);
        mBinding.titleBar.layoutRight.setBackground(bindBg);
        bindClickListeners();
        mBinding.rvRemark.setLayoutManager(new LinearLayoutManager(this));
        remarkAdapter = new TextItemAdapter();
        mBinding.rvRemark.setAdapter(remarkAdapter);
        // The first load happens here. Later loads come from a(...) and from a successful bind.
        loadInviteInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadInviteInfo();
    }
}
