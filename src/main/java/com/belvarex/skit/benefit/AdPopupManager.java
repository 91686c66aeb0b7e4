/*
 * Shows a home advertisement popup, either right away or at most once per rolling 24 hours, using
 * a last-shown timestamp kept in the private "ad_prefs" preferences. show stores the ad in the
 * static pendingAd and picks a path by the ad's frequency: 1 goes through the 24-hour check, any
 * other value shows at once. Both paths end in showAdPopup, which records the current time before
 * building the popup, so an immediate show also restarts the window for later gated ads.
 * Confirming the popup opens BillWebActivity with the ad's url, title and companyId, and posts
 * that same bundle on EventBus as "home_ad_click".
 */
package com.belvarex.skit.benefit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.LocalAdModel;
import com.belvarex.skit.dialog.HomeAdvertisePopup;
import com.belvarex.skit.main.BillWebActivity;

import event.MessageEvent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

public class AdPopupManager {
    public SharedPreferences prefs;
    private static final String KEY_LAST_SHOW_TIME = "last_ad_time";
    /**
     * 86,400,000 ms, so the limit is a rolling window from the last show, not a calendar day: a
     * show at 23:00 blocks the next one until 23:00 the following day.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;



    public AdPopupManager(Context context) {
        prefs = context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }

    /**
     * 判断是否应该弹窗（每天一次）
     */
    public boolean isDueToday() {
        // With no stored value lastTime is 0, so now minus 0 is far above ONE_DAY and the first
        // call ever returns true.
        long lastTime = prefs.getLong(KEY_LAST_SHOW_TIME, 0);
        long now = System.currentTimeMillis();
        return now - lastTime >= ONE_DAY;
    }

    /**
     * Static, so it is shared by every instance; showNow and showIfDue read it, which means show
     * (or another assignment) must run before them.
     */
    public static LocalAdModel pendingAd;

    public void show(Activity activity, LocalAdModel ad) {
        pendingAd = ad;
        // frequency 1 means once per window; for example frequency 0 or 2 skips the time check and
        // always shows.
        if(ad.getfrequency()==1){
            showIfDue(activity);
        }else{
            showNow(activity);
        }
    }

    public void showNow(Activity activity) {
        showAdPopup(pendingAd, 0, false,activity);
    }

    public final void showAdPopup(LocalAdModel ad, int pageNumber, boolean isLastPage,Activity activity) {
        // Recorded before the popup is built or shown, so the timestamp is written even when the
        // popup is later dismissed without a click.
        recordShownTime();
        new XPopup.Builder(activity)
                .hasShadowBg(Boolean.FALSE)
                .dismissOnTouchOutside( Boolean.TRUE)
                .shadowBgColor(AppUtils.getColor(activity, R.color.popup_bg))
                .hasBlurBg(false)
                .hasStatusBar(true)
                .popupAnimation(PopupAnimation.valueOf(String.valueOf(PopupAnimation.ScrollAlphaFromBottom)))
                .asCustom(new HomeAdvertisePopup(activity,ad).setListener(new HomeAdvertisePopup.AdvertiseListener() {
                    @Override
                    public void onConfirm() {//点击跳转广告页面

                        Bundle bundle=new Bundle();
                        bundle.putString("url",ad.getjumpUrl());
                        bundle.putString("title",ad.getAdname());
                        bundle.putString("companyId",ad.getcompanyId());
                        Intent intent=new Intent(activity, BillWebActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        MessageEvent messageEvent = new MessageEvent(bundle,"home_ad_click");
                        EventBus.getDefault().post(messageEvent);
                    }
                }))
                .show();
    }

    public final void recordShownTime() {
        // apply writes to disk in the background, but the in-memory value is updated at once, so
        // an isDueToday call right after already sees the new time.
        prefs.edit().putLong(KEY_LAST_SHOW_TIME, System.currentTimeMillis()).apply();
    }

    public void showIfDue(Activity activity) {
        if (isDueToday()) {
            showAdPopup(pendingAd, 0, false,activity);
        }
    }

}
