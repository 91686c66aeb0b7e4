/*
 * Receives WeChat callbacks and turns them into app events. When initView2 runs, it takes the
 * shared IWXAPI from UserManager, or creates and registers one with the app id. It then hands the
 * launching intent to handleIntent, which calls back onReq or onResp, and an intent it cannot
 * handle closes the activity. onNewIntent repeats this for later intents. onResp posts share
 * success or the login code on the default EventBus, and it finishes the activity after share and
 * login responses.
 */
package com.belvarex.skit.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import org.greenrobot.eventbus.EventBus;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.util.ToastUtil;

import manager.UserManager;

import event.MessageEvent;

import app.databinding.WxEntryBinding;

public class WXEntryActivity extends BaseActivity<WxEntryBinding> implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new one for handleIntent.
        setIntent(intent);
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq){}

    @Override
    public void onResp(final BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            /**
             * 分享消息给朋友回调
             */
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post(new MessageEvent("ERR_OK"));
                    break;
                // Cancel and every code other than OK and auth-denied share the cancel toast; the
                // position of default does not change matching, so auth-denied still reaches its
                // own case.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                default:
                    ToastUtil.show(this, "取消分享");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtil.show(this,"分享被拒绝");
                    break;
            }
            finish();
        }
        else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            /**
             * 拉起登陆请求请求后信息回调
             */
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK://微信登录成功
                    // On success the response is a SendAuth.Resp, and its code is put in a Bundle
                    // under the key code and posted with the tag wx_login.
                    String code = ((SendAuth.Resp) baseResp).code;
                    Bundle bundle = new Bundle();
                    bundle.putString("code",code);
                    EventBus.getDefault().post(new MessageEvent(bundle,"wx_login"));
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED://微信登录失败
                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消登录
                default:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void initView2() {
        wxApi = UserManager.getInstance().wxApi;
        if (null == wxApi) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public WxEntryBinding createBinding(LayoutInflater inflater) {
        return WxEntryBinding.inflate(inflater);
    }
}
