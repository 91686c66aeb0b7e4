/*
 * Gives each fragment a view binding made in onCreateView and calls initView once the view exists.
 * Lifecycle callbacks push FragmentEvents into a BehaviorSubject that bindLifecycle uses to end
 * streams, as the activity base does. The loaded flag makes onLazyLoad run once, the first time
 * the fragment is both resumed and not hidden, whichever of onResume or onHiddenChanged sees that
 * first. onVisibilityChanged follows resume, pause and show/hide. A single ProgressDialog is
 * reused and dismissed when the view is destroyed.
 */
package com.belvarex.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.belvarex.common.network.ResultModel;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import lifecycle.FragmentEvent;

/**
 * Base of the app's tabs and pages: the view binding, a lazy first load when the fragment is first
 * shown, visibility changes, navigation and the API call plumbing.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T binding;

    private final BehaviorSubject<FragmentEvent> lifecycle = BehaviorSubject.create();
    private ProgressDialog loadingDialog;
    /**
     * Set once onLazyLoad has run; it is not reset in onDestroyView, so a recreated view does not
     * load again.
     */
    private boolean loaded;

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    /** Called once the view is made. */
    public void initView() {
    }

    /** Called the first time the fragment is shown. */
    public void onLazyLoad() {
    }

    /** Called when the fragment is shown or hidden. */
    public void onVisibilityChanged(boolean isVisibleToUser) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        lifecycle.onNext(FragmentEvent.CREATE_VIEW);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.onNext(FragmentEvent.RESUME);
        // A hidden fragment, such as a tab behind show/hide, resumes with its host but neither
        // loads nor reports itself visible here; onHiddenChanged does that when it is shown.
        if (!isHidden()) {
            if (!loaded) {
                loaded = true;
                onLazyLoad();
            }
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        lifecycle.onNext(FragmentEvent.PAUSE);
        super.onPause();
        // A hidden fragment already reported false when it was hidden, so it isn't reported twice.
        if (!isHidden()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Example: tabs A and B resume together with B hidden; only A loads in onResume, and B
        // loads here when shown, being resumed and not yet loaded. Shown before resume, the load
        // waits for onResume.
        if (!hidden && !loaded && isResumed()) {
            loaded = true;
            onLazyLoad();
        }
        // Reported on every change, even when the fragment is not resumed.
        onVisibilityChanged(!hidden);
    }

    @Override
    public void onDestroyView() {
        lifecycle.onNext(FragmentEvent.DESTROY_VIEW);
        // Dismissed with the view so it doesn't outlive the page that showed it.
        dismissLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    public void navigateTo(Class<?> target) {
        startActivity(new Intent(getContext(), target));
    }

    public void navigateToWithBundle(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(getContext(), target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public <R> ObservableTransformer<R, R> bindLifecycle(FragmentEvent event) {
        return upstream -> upstream.takeUntil(lifecycle.filter(e -> e == event));
    }

    public <R> ObservableTransformer<R, R> getSchedulerTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public <R> ObservableTransformer<ResultModel<R>, R> handleResult(boolean emptyData) {
        return ResultHandler.handle(emptyData);
    }

    public void showLoading(boolean cancelable, boolean cancelOnTouchOutside) {
        // Not attached to an activity: no dialog is made or shown. Unlike the activity's version
        // there is no finishing check.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        loadingDialog.show();
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoading(cancelable, false);
    }

    public void showDefaultLoading() {
        showLoading(true, false);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setStatusBarMode(boolean dark) {
        // Only while attached to an activity; otherwise the call does nothing.
        if (getActivity() != null) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(dark).init();
        }
    }
}
