/*
 * Runs the Alipay SDK's AuthTask.authV2 off the main thread and hands the parsed outcome to an
 * AuthCallback on the main thread. startAuth first checks that the Alipay package is installed,
 * then runs the task on a shared single-thread executor and posts the raw result map through
 * AuthHandler. AuthHandler holds the activity weakly and passes the map to handleResult only while
 * that activity is alive and not finishing. handleResult pulls auth_code out of the "result"
 * string and maps resultStatus to onSuccess, onCancel or onFailure with a code and message. An
 * exception from the task goes to the callback through runOnUiThread instead, and
 * showInstallDialog offers a browser link to the Alipay site.
 */
package com.belvarex.skit.benefit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.AuthTask;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 支付宝授权工具类
 */
public abstract class AlipayAuth{

    // 主线程Handler内部类
    public static class AuthHandler extends Handler {
        /**
         * Weak so that a slow authorization does not keep a closed activity in memory.
         */
        public final WeakReference<Activity> activityRef;
        public final AuthCallback callback;

        public AuthHandler(Activity activity, AuthCallback callback) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            Activity activity = activityRef.get();
            if (msg.what == SDK_AUTH_FLAG) {
                // When the activity is gone or finishing, the result is dropped and the callback
                // gets no call at all.
                if (activity != null && !activity.isFinishing()) {
                    //noinspection unchecked
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    handleResult(result, callback);
                }
            }
        }
    }

    public interface AuthCallback {
        void onSuccess(String authCode);
        void onFailure(String resultCode, String message);
        void onCancel();
    }

    /**
     * Marks messages from this class so the handler ignores any other what value sent to it.
     */
    private static final int SDK_AUTH_FLAG = 4097;
    // 单线程执行授权任务
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /* 启动支付宝授权 */
    public static void startAuth(Activity activity, String authSign, AuthCallback callback) {
        // This check runs on the caller's thread, so the failure callback arrives synchronously,
        // before startAuth returns.
        if (!isAlipayInstalled(activity)) {
            callback.onFailure("ALIPAY_NOT_INSTALLED", "未安装支付宝客户端");
            return;
        }

        AuthHandler handler = new AuthHandler(activity, callback);

        // 使用单例线程池执行授权任务
        executor.execute(() -> {
            try {
                AuthTask authTask = new AuthTask(activity);
                // authV2 blocks until the user finishes in Alipay, which is why it runs on the
                // executor rather than the main thread.
                Map<String, String> result = authTask.authV2(authSign, true);

                // 回到主线程处理结果
                Message msg = handler.obtainMessage();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            } catch (Exception e) {
                // Unlike the handler path, this route does not check whether the activity is still
                // alive before calling back.
                activity.runOnUiThread(() -> notifyException(callback, e));
            }
        });
    }

    // 统一异常处理
    public static void notifyException(@NonNull AuthCallback callback, Exception e) {
        callback.onFailure("SYSTEM_ERROR", "授权异常：" + e.getMessage());
    }

    /* 处理授权结果 */
    public static void handleResult(Map<String, String> result, AuthCallback callback) {
        if (result == null) {
            callback.onFailure("EMPTY_RESULT", "授权结果为空");
            return;
        }

        String resultStatus = result.get("resultStatus");
        String authResult = result.get("result");
        String memo = result.get("memo");

        // 提取auth_code
        String authCode = "";
        if (!TextUtils.isEmpty(authResult)) {
            // For example "success=true&auth_code=abc123&result_code=200" splits into three pairs,
            // and the loop stops at "auth_code=abc123", giving "abc123".
            String[] resultParams = authResult.split("&");
            for (String param : resultParams) {
                if (param.startsWith("auth_code=")) {
                    // Takes the text between the first and second '=' of the pair.
                    authCode = param.split("=")[1];
                    break;
                }
            }
        }

        /* 按状态码分发授权结果 */
        switch(resultStatus){
            // Success status alone is not enough: with no auth_code in the result string, the
            // caller gets INVALID_AUTH_CODE instead of onSuccess.
            case"9000"://授权成功
                if (!TextUtils.isEmpty(authCode)) {
                    callback.onSuccess(authCode);
                } else {
                    callback.onFailure("INVALID_AUTH_CODE", "无效授权码");
                }
                break;
            case "6001":// 用户取消
                callback.onCancel();
                break;
            case "5000":// 重复请求
                callback.onFailure(resultStatus, "重复请求");
                break;
            case "6002":// 网络错误
                callback.onFailure(resultStatus, "网络连接错误");
                break;
            case "7001":// 客户端版本过低
                callback.onFailure(resultStatus, "支付宝客户端版本过低");
                break;
            case "4000":// 系统异常
                // memo is appended as-is, so a missing memo shows as the text "null" in the
                // message.
                callback.onFailure(resultStatus, "系统异常："+memo);
                break;
            default:// 其他错误
                callback.onFailure(resultStatus, "未知错误："+memo);
                break;
        }
    }

    public static boolean isAlipayInstalled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Only used as an existence test; getPackageInfo throws NameNotFoundException when
            // that package is absent, which turns into false.
            pm.getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 提示安装支付宝
    public static void showInstallDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("未安装支付宝")
                .setMessage("需要安装支付宝客户端才能继续")
                .setPositiveButton("立即安装", (dialog, which) -> openAlipayDownload(activity, dialog, which))
                .setNegativeButton("取消",null)
                .show();
    }
    public static void openAlipayDownload(Activity activity, DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the Alipay site through any app that handles ACTION_VIEW for https, usually a
        // browser.
        intent.setData(Uri.parse("https://m.alipay.com"));
        activity.startActivity(intent);
    }
}
