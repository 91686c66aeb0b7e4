/*
 * Shows a bundled splash image and opens AdvertiseActivity, then closes itself, once two
 * conditions are met: a base URL has been applied to the Retrofit URL manager, and the splash
 * display has ended. The splash display ends when the image has been shown for one second, when
 * the image fails to load, or when the ad listener reports a dismiss, timeout or error. The int
 * flags adFinished and domainReady form the gate, and every path that sets one calls
 * tryNavigateToAdvertise. The UserManager splash status is set to 2 while the image runs and to 3
 * once an ad callback is handled.
 */
package com.belvarex.skit.login;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding.HomeHeaderBinding;
import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.fn.adsdk.common.listener.SplashEyeAd;
import com.fn.adsdk.common.listener.SplashListener;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.R;

import manager.UserManager;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import com.bumptech.glide.request.RequestListener;

public class SplashActivity extends BaseActivity<HomeHeaderBinding> implements SplashListener {
    /**
     * Both flags only ever move from 0 to 1. If the stored base URL is empty, domainReady stays 0
     * and nothing in this class navigates.
     */
    public int adFinished=0;
    public int domainReady=0;

    @Override
    public HomeHeaderBinding createBinding(LayoutInflater inflater) {
        return HomeHeaderBinding.inflate(inflater);
    }

    /**
     * Points all Retrofit requests at the stored base URL, then marks the domain ready and tries
     * the gate.
     */
    public final void applyBaseUrl() {
        String baseUrl = UserManager.getInstance().getBaseUrl();
        RetrofitUrlManager ideManager = RetrofitUrlManager.getInstance();
        if (!TextUtils.isEmpty(baseUrl)) {
            //动态添加并使用全局域名
            ideManager.startAdvancedModel(baseUrl);
            //动态修改全局域名
            ideManager.setGlobalDomain(baseUrl);
            domainReady=1;
            tryNavigateToAdvertise();
        }
    }

    /**
     * The two flags can be set in any order, so both setters call this and only the second one
     * through opens the next screen.
     */
    public final void tryNavigateToAdvertise() {
        if (adFinished == 1 && domainReady == 1) {
            navigateTo(AdvertiseActivity.class);
            finish();
        }
    }

    @Override
    public void onAdShow() {}

    @Override
    public void onAdDismiss(SplashEyeAd splashEyeAd) {
        // Status 3 means an earlier callback already handled the splash, so this one only closes
        // the screen and does not navigate again.
        if(UserManager.getInstance().getSplashStatus()==3){
            finish();
        }else{
            UserManager.getInstance().setSplashStatus(3);
            adFinished=1;
            tryNavigateToAdvertise();
        }
    }

    //广告点击
    @Override
    public void onAdClicked() {

    }

    @Override
    public void onLoadTimeout() {
        if(UserManager.getInstance().getSplashStatus()==3){
            finish();
        }else{
            UserManager.getInstance().setSplashStatus(3);
            adFinished=1;
            tryNavigateToAdvertise();
        }
    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onLoadError(String s, int i) {
        String info = String.format("加载失败,错误码:%d;" + "错误信息:%s", i, s);
        // Same handling as dismiss and timeout: a failed ad still releases the gate so the user is
        // not stuck here.
        if(UserManager.getInstance().getSplashStatus()==3){
            finish();
        }else{
            UserManager.getInstance().setSplashStatus(3);
            adFinished=1;
            tryNavigateToAdvertise();
        }
    }

    @Override
    public void initView2() {
        setStatusBarMode(false);
        SpUtils.putBoolean(this, "SPLASH_ACTIVITY", false);
        // 获取屏幕密度
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        applyBaseUrl();
        binding.innerLayout.setVisibility(View.GONE);
        binding.frameContainer.setVisibility(View.GONE);
        setStatusBarMode(false);
        //glide 展示开屏图片
        binding.imageView.setVisibility(View.VISIBLE);
        // Status 2 marks the splash as in progress; the ad callbacks check for 3.
        UserManager.getInstance().setSplashStatus(2);
        //展示
        Glide.with(this)
                .load(R.drawable.c)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed image load counts as a finished splash at once, with no delay.
                        adFinished=1;
                        tryNavigateToAdvertise();
                        // Returning false leaves Glide's own failure and success handling in
                        // place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The one-second delay keeps the image on screen before the splash flag is
                        // set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adFinished=1;
                                tryNavigateToAdvertise();
                            }
                        }, 1000);
                        return false;
                    }
                }).into(binding.imageView);
    }
}
