/*
 * Gives each screen a view binding built by createBinding and set as content before initView2
 * runs. Each lifecycle callback pushes a LifecycleEvent into a BehaviorSubject, and bindLifecycle
 * ends a stream when the matching event arrives, so API calls composed with it stop with the
 * screen. ResultHandler unwraps the server envelope. One reused ProgressDialog is the loading
 * indicator and is dismissed on destroy. EventBus registration follows a flag that must be set
 * during initView2 or earlier.
 */
package com.belvarex.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.belvarex.common.network.ResultModel;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import lifecycle.LifecycleEvent;

/**
 * Base of the app's screens: the view binding, navigation, the API call plumbing (lifecycle
 * binding, schedulers, unwrapping of the result envelope), the loading dialog and the status bar.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public T binding;
    public Activity activity;

    /**
     * Holds the latest lifecycle event and replays it to each new subscriber, so binding to the
     * event the screen is already in ends the stream at once.
     */
    private final BehaviorSubject<LifecycleEvent> lifecycle = BehaviorSubject.create();
    private ProgressDialog loadingDialog;
    private boolean eventBusEnabled;

    public abstract T createBinding(LayoutInflater inflater);

    public abstract void initView2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        lifecycle.onNext(LifecycleEvent.CREATE);
        binding = createBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView2();
        // Checked after initView2, so setEventBusEnabled(true) called there still registers;
        // setting it later has no effect until the next onCreate.
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onNext(LifecycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onNext(LifecycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // DESTROY goes out first so bound requests stop. The dialog is dismissed so it isn't left
        // on a window that is going away. Unregistering happens whether or not the flag was set.
        lifecycle.onNext(LifecycleEvent.DESTROY);
        dismissLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Registers this screen on the EventBus once it is created. */
    public void setEventBusEnabled(boolean enabled) {
        eventBusEnabled = enabled;
    }

    public void navigateTo(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    public void navigateToWithBundle(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Ends the stream when this screen reaches the given event. */
    public <R> ObservableTransformer<R, R> bindLifecycle(LifecycleEvent event) {
        return upstream -> upstream.takeUntil(lifecycle.filter(e -> e == event));
    }

    public <R> ObservableTransformer<R, R> getSchedulerTransformer() {
        // Subscribes on the io pool and delivers on the main thread, so observers may touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps the envelope: success passes on its data, failure becomes an error with the
     * server's message. With emptyData, a success without data passes on an empty map.
     */
    public <R> ObservableTransformer<ResultModel<R>, R> handleResult(boolean emptyData) {
        // Without emptyData, a success with null data completes with no item, so onNext never
        // runs; with it, an empty map is cast to R and passed on.
        return ResultHandler.handle(emptyData);
    }

    public void showLoadingDialog(Boolean cancelable, boolean cancelOnTouchOutside) {
        // Made once and reused; the cancel settings are applied again on every call.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Skipped while the screen is finishing, since showing a dialog on a window that is going
        // away can fail.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void showDefaultLoading() {
        showLoadingDialog(true, false);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Dark status bar text on a light screen when dark is true. */
    public void setStatusBarMode(boolean dark) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(dark).init();
    }

    public void applyStatusBar(boolean fullScreen, boolean dark) {
        ImmersionBar bar = ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(dark);
        if (fullScreen) {
            // Full screen also makes the navigation bar transparent.
            bar.transparentNavigationBar();
        }
        bar.init();
    }

}
