package observer;

import android.content.Context;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an API call: callers override onNext and, where they need to, onError. The default
 * error handling shows the failure's message; the end of the call closes the screen's loading dialog.
 */
public class ApiObserver<T> implements Observer<T> {

    private final Context context;
    private final boolean showError;

    public ApiObserver() {
        this(null, true);
    }

    public ApiObserver(Context context) {
        this(context, true);
    }

    public ApiObserver(Context context, boolean showError) {
        this.context = context;
        this.showError = showError;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        if (showError && context != null && e.getMessage() != null) {
            ToastUtil.show(context, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    /** A call ends the loading dialog its screen showed for it. */
    private void dismissLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity<?>) context).dismissLoading();
        }
    }
}
