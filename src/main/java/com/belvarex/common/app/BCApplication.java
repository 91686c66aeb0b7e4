package com.belvarex.common.app;

import app.chat.rong.RongImHandler;
import io.rong.imkit.RongIM;
import android.app.Application;

import com.belvarex.common.db.DBUtil;
import com.belvarex.common.network.Network;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.RmClassicsFooter;
import com.belvarex.skit.widget.RmClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * The application: the network layer on the base_url setting, the local database, the chat SDK
 * and the lists' pull-to-refresh header and footer. Analytics start only after the user's consent (initUmeng).
 */
public class BCApplication extends Application {

    private static BCApplication instance;

    private boolean analyticsStarted;

    public static BCApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String baseUrl = getString(R.string.base_url);
        new Network.Builder().baseUrl(baseUrl).build();
        RetrofitUrlManager.getInstance().putDomain("fileUpload", baseUrl);
        DBUtil.init(this);
        RongIM.init(this, getString(R.string.rong_app_key));
        RongImHandler.initInstance(this);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RmClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RmClassicsFooter(context));
    }

    /**
     * Starts the analytics once the user has agreed to the privacy policy. No analytics SDK is
     * part of this build, so nothing is sent.
     */
    public void initUmeng() {
        analyticsStarted = true;
    }
}
