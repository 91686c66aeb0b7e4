/*
 * Relays the result of a Douyin authorization back into the app. On start it creates the SDK's
 * open API and passes it the launching intent, with this activity as the handler, so the SDK calls
 * back onErrorIntent or onResp. A successful authorization response is posted on the default
 * EventBus as a "dy_login" MessageEvent carrying the auth code; a failed one only shows a toast.
 * The error-intent path and every type 2 response finish the activity.
 */
package com.belvarex.skit.douyinapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.util.ToastUtil;

import databinding.DouYinEntryBinding;

import event.MessageEvent;

/**
 * 抖音登录
 */
public class DouYinEntryActivity extends BaseActivity<DouYinEntryBinding> implements IApiEventHandler {

    public DouYinOpenApi douYinApi;

    @Override
    public void initView2() {
        douYinApi = DouYinOpenApiFactory.create(this);
        // Handing the launching intent to the SDK here is what routes the result to onResp or
        // onErrorIntent on this activity.
        douYinApi.handleIntent(getIntent(), this);
    }

    @Override
    public DouYinEntryBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        return DouYinEntryBinding.inflate(layoutInflater);
    }

    @Override
    public void onErrorIntent(Intent intent) {
        ToastUtil.show(this, "授权失败");
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 接收授权结果信息
     *
     * @param baseResp 授权结果信息
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // 类型 2 为授权结果
        if (baseResp.getType() == 2) {
            // The cast assumes every type 2 response is an Authorization.Response; any other class
            // here would throw ClassCastException.
            Authorization.Response authResp = (Authorization.Response) baseResp;
            if (baseResp.isSuccess()) {
                Bundle bundle = new Bundle();
                bundle.putString("code", authResp.authCode);
                // Subscribers to the "dy_login" tag read the code from the "code" key; this
                // activity does nothing else with it.
                EventBus.getDefault().post(new MessageEvent(bundle, "dy_login"));
            } else {
                ToastUtil.show(DouYinEntryActivity.this, "授权失败");
            }
            // Because finish sits inside the type check, responses of any other type leave the
            // activity open.
            finish();
        }
    }
}
