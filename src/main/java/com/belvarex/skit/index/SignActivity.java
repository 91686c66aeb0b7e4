/*
 * Shows a sign-in page: it loads today's check-in state, streak, balance, check-in record and task
 * list from the index service and binds them to a header and two lists. Every action here
 * (signing, a reward from a watched video, a finished share) ends by calling loadSignInfo, so the
 * page always redraws from the server's answer. Task rows act by type: type 1 posts a "to_video"
 * event and closes, type 2 plays a reward video and reports the reward, and type 3 shares a random
 * poster. sharePoster and the result launcher share adFlag, so a share is reported only after the
 * user comes back from the chooser.
 */
package com.belvarex.skit.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.fn.adsdk.common.listener.RewardVideoListener;
import com.fn.adsdk.parallel.Ads;
import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.DensityUtil;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.TaskDetailModel;
import com.belvarex.skit.bean.TaskInfoModel;
import com.belvarex.skit.widget.CenterLayoutManager;

import lifecycle.LifecycleEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bumptech.glide.request.transition.Transition;
import org.greenrobot.eventbus.EventBus;

import app.base.BaseRecyclerAdapter;

import app.adapter.SignInDayAdapter2;
import app.adapter.TaskListAdapter;

import app.databinding.HomeTabBinding;

import observer.ApiObserver;
import event.MessageEvent;
import manager.UserManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The binding, the loading dialog and the Rx transformers come from BaseActivity. initView2 must
 * build both adapters before loadSignInfo submits lists into them.
 */
public class SignActivity extends BaseActivity<HomeTabBinding> implements OnRefreshListener {
    /**
     * Stays null until initView2 creates it; loadSignInfo's onNext dereferences it.
     */
    public SignInDayAdapter2 signRecordAdapter;
    public TaskListAdapter taskListAdapter;
    public int adFlag;//1 已发起分享，返回后上报分享任务
    /**
     * Registered in a field initializer because androidx requires registration before the activity
     * is started; calling it later from a click would throw.
     */
    public ActivityResultLauncher<Intent> shareLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The flag is cleared before reporting, so a later return to this screen without a
                // new share does not report again.
                if(adFlag == 1){
                    adFlag = 0;
                    reportTaskShare();
                }
            }
    );


    /**
     * Picks a random poster URL from the config and loads it as a bitmap with Glide. It saves the
     * bitmap to get a content Uri and shares it as an image. If saving yields no Uri, it shares
     * the configured download link as plain text instead.
     */
    public final void sharePoster(){
        showLoadingDialog(false, false);
        List<String> posterList = UserManager.getInstance().getConfig().getPosterList();
        // With no posters in the config, the dialog is closed and nothing is shared.
        if (AppUtils.isEmpty(posterList)) {
            dismissLoading();
            return;
        }
        // nextInt(size) returns 0 to size-1; with 3 posters that is 0, 1 or 2.
        int num = new Random().nextInt(posterList.size());
        if(num > posterList.size()){
            num = 0;
        }
        // For example, with three posters and num = 2, this picks the third URL.
        String imgPath = posterList.get(num);
        if(!TextUtils.isEmpty(imgPath)) {
            com.bumptech.glide.Glide.with(this).asBitmap().load(imgPath).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    dismissLoading();
                    Uri uri = AppUtils.saveBitmap(resource,SignActivity.this);
                    if(uri != null) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Lets the app picked in the chooser read the saved image through its
                        // content Uri.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_to));
                        // It launches through shareLauncher rather than startActivity, so the
                        // result callback runs when the user returns.
                        shareLauncher.launch(chooserIntent);
                    }else{
                        // Fallback when the bitmap could not be saved; with no download path as
                        // well, nothing is launched.
                        String downloadPath = UserManager.getInstance().getConfig().getAndroidDownload();
                        if(!TextUtils.isEmpty(downloadPath)){
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT,downloadPath);
                            Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_to));
                            shareLauncher.launch(chooserIntent);
                        }
                    }
                    // The flag is set after launch() returns, but the result callback only runs
                    // once the chooser comes back, so it already reads 1 by then.
                    adFlag = 1;
                }
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failed image load only closes the dialog; adFlag is not touched, so no
                    // share is reported.
                    dismissLoading();
                }
            });
        } else {
            dismissLoading();
        }
    }

    /**
     * Fetches the page state with a subscription tied to the DESTROY lifecycle event. It converts
     * the untyped result into a TaskDetailModel and fills the header and both lists. onRefresh,
     * initView2 and each successful action call it.
     */
    public final void loadSignInfo(){
        ApiService.createIndexService().getSignInfo()
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(this.getSchedulerTransformer())
                .compose(this.handleResult(false))
                .subscribe(new ApiObserver<Object>(this,false) {
                    @Override
                    public void onNext(Object result) {
                        // The same calls are made in onError, so the refresh layout gets them
                        // whether the request succeeds or fails.
                        binding.refreshLayout.finishLoadMore();
                        binding.refreshLayout.finishRefresh();
                        Gson gson = new Gson();
                        // The observer is typed Object, so the result is written back to JSON and
                        // parsed again to get a typed model.
                        TaskDetailModel detailModel = gson.fromJson(gson.toJson(result), TaskDetailModel.class);
                        // A value of 1 shows the signed icon and disables the button, so doSign
                        // cannot be fired twice in a day. Any other value shows the enabled sign
                        // icon.
                        binding.messageIcon.setImageResource(detailModel.getTodayCheckIn() == 1?R.mipmap.ic_signed:R.mipmap.ic_sign);
                        binding.messageIcon.setEnabled(detailModel.getTodayCheckIn() != 1);
                        // Appending "" turns the value into a String, so setText shows it as text.
                        binding.tabTwo.setText(detailModel.getContinuousCheckIn()+"");
                        binding.tabThree.setText(detailModel.getCheckInTip());
                        // Shows a "current balance" label followed by the balance value.
                        binding.sectionTitle.setText("当前余额:"+detailModel.getBalance());
                        binding.tabOne.setText(detailModel.getTip());
                        // submitList replaces the rows with the server's record and tasks on each
                        // load.
                        signRecordAdapter.submitList(detailModel.getCheckInRecord());
                        taskListAdapter.submitList(detailModel.getTaskList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.refreshLayout.finishLoadMore();
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Back closes the page; tapping the sign icon calls doSign. The icon is disabled once today's
     * check-in is 1.
     */
    public final void setClickListeners() {
        binding.titleBar.backButton.setOnClickListener(v -> finish());
        binding.messageIcon.setOnClickListener(v -> {
            doSign();
        });
    }

    /**
     * Reports a finished share and reloads the page when it succeeds. Failures go only to
     * ApiObserver's own error handling.
     */
    public final void reportTaskShare(){
        ApiService.createIndexService().taskShare()
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(this.getSchedulerTransformer())
                .compose(this.handleResult(false))
                .subscribe(new ApiObserver<Object>(this,false) {
                    @Override
                    public void onNext(Object result) {
                        loadSignInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Signs in for today. On success it marks the cached user as checked in, tells other
     * subscribers with a "check_sign" event, then reloads this page.
     */
    public final void doSign(){
        ApiService.createIndexService().toSign()
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(this.getSchedulerTransformer())
                .compose(this.handleResult(false))
                .subscribe(new ApiObserver(SignActivity.this,false) {
                    @Override
                    public void onNext(Object response) {
                        // The cached user is updated before the reload, so code reading
                        // UserManager sees the check-in at once.
                        UserManager.getInstance().getUser().setTodayCheckIn(1);
                        EventBus.getDefault().post(new MessageEvent("check_sign"));
                        loadSignInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Reports a watched reward video. adId is added only when non-empty; a null or empty id sends
     * an empty parameter map.
     */
    public final void watchRewardAd(String adId){
        Map<String,Object> params = new HashMap<>();
        if(!TextUtils.isEmpty(adId)){
            params.put("adId",adId);
        }
        ApiService.createIndexService().watchAds(params)
                .compose(this.bindLifecycle(LifecycleEvent.DESTROY))
                .compose(this.getSchedulerTransformer())
                .compose(this.handleResult(false))
                .subscribe(new ApiObserver(SignActivity.this,false) {
                    @Override
                    public void onNext(Object response) {
                        loadSignInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public HomeTabBinding createBinding(LayoutInflater inflater) {
        return HomeTabBinding.inflate(inflater);
    }


    /**
     * Order matters here: the refresh listener and the click listeners are set first, then both
     * adapters are created, and loadSignInfo runs last so its lists have somewhere to go.
     */
    @Override
    public void initView2() {
        ((HomeTabBinding)binding).refreshLayout.setEnableLoadMore(false);
        ((HomeTabBinding)binding).refreshLayout.setOnRefreshListener(this);
        setStatusBarMode(true);
        setClickListeners();
        binding.titleBar.backButton.setImageResource(R.mipmap.ic_back_black);
        binding.titleBar.titleText.setText("签到");
        binding.titleBar.titleText.setTextColor(AppUtils.getColor(this,R.color.title_text));
        // The back button gets a background with 5dp rounded corners, using the pressed color
        // while held and the normal color otherwise.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp2px(this,5))
                .setPressedSolidColor(AppUtils.getColor(this,R.color.pressed_bg),AppUtils.getColor(this,R.color.normal_bg))
                .build();
        binding.titleBar.backButton.setBackground(drawable);
        // Horizontal strip for the check-in days, laid out by CenterLayoutManager.
        CenterLayoutManager layoutManager2 = new CenterLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.topList.setLayoutManager(layoutManager2);
        signRecordAdapter = new SignInDayAdapter2();
        binding.topList.setAdapter(signRecordAdapter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.bottomList.setLayoutManager(layoutManager);
        taskListAdapter = new TaskListAdapter();
        binding.bottomList.setAdapter(taskListAdapter);
        taskListAdapter.setListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, ?> adapter, View view, int position) {
                // Rows that are not TaskInfoModel are skipped by the instanceof check.
                Object o = adapter.getItem(position);
                if (o instanceof TaskInfoModel) {
                    TaskInfoModel infoModel = (TaskInfoModel)o;
                    // Only clicks on the t5 view act; clicks elsewhere in the row do nothing.
                    if(view.getId() == R.id.t5){
                        if(infoModel.getType() == 1){
                            // The page is closed after the event is posted, leaving whoever
                            // handles "to_video" to show the video screen.
                            EventBus.getDefault().post(new MessageEvent("to_video"));
                            SignActivity.this.finish();
                        }else if(infoModel.getType() == 2){
                            // The dialog stays up until the ad loads, shows, or fails to load or
                            // play.
                            showLoadingDialog(false, false);
                            // Loads a reward video with the given placement id, and the listener
                            // below tracks its progress.
                            Ads.loadRewardVideoAd(SignActivity.this, "YOUR_REWARD_AD_PLACEMENT_ID", new RewardVideoListener() {
                                @Override
                                public void onLoadSuccess() {
                                    dismissLoading();
                                }

                                @Override
                                public void onLoadError(String s, int i) {
                                    // The toast asks the user to watch again because the ad failed
                                    // to play.
                                    ToastUtil.show(SignActivity.this, "广告播放失败,请重新观看");
                                    dismissLoading();
                                }

                                @Override
                                public void onAdShow() {
                                    dismissLoading();
                                }

                                @Override
                                public void onVideoError(String s, int i) {
                                    dismissLoading();
                                    ToastUtil.show(SignActivity.this, "广告播放失败,请重新观看");
                                }

                                @Override
                                public void onAdBarClick() {

                                }

                                @Override
                                public void onAdClose(String s) {

                                }

                                @Override
                                public void onVideoCached() {

                                }

                                @Override
                                public void onVideoComplete() {

                                }

                                @Override
                                public void onSkippedVideo() {

                                }

                                @Override
                                public void onReward(String s) {
                                    // The string passed to onReward is sent as adId, and the page
                                    // reloads once the server accepts it.
                                    dismissLoading();
                                    watchRewardAd(s);
                                }
                            });
                        }else if(infoModel.getType() == 3){
                            // Type 3 shares a poster; the share is reported through shareLauncher
                            // once the user returns.
                            sharePoster();
                        }
                    }

                }
            }
        });
        // First load of the page when the view is set up.
        loadSignInfo();
    }

    /**
     * Pull-to-refresh reloads everything; loadSignInfo ends the refresh animation on both success
     * and error.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadSignInfo();
    }
}
