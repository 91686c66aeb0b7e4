/*
 * Shows a splash ad for a few seconds and then leaves either to the main screen or to an agreement
 * dialog. initView2 first shows ad_image.jpg from the cache directory, or a bundled drawable when
 * that file is absent. It then asks the server for ad data and, on success, downloads the ad image
 * on a background thread into that same cache file, so a newly downloaded image is only seen on a
 * later start. The countdown built in initView2 is started in onResume. The timer, its finish or a
 * tap on the skip label all lead to onAdSkipped, which decides where to go from a stored agreement
 * flag.
 */
package com.belvarex.skit.login;

import app.databinding.ItemBinding;
import app.dialog.AgreementDialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvarex.common.app.BCApplication;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.LocalAdModel;
import com.belvarex.skit.main.MainActivity;

import lifecycle.LifecycleEvent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import observer.ApiObserver;

public class AdvertiseActivity extends BaseActivity<ItemBinding> {
    /**
     * Label rewritten on each countdown tick with the remaining whole seconds.
     */
    public TextView skipTextView;
    public CountDownTimer countDownTimer;
    /**
     * Filled from the server response in loadLocalAd; this class only stores them.
     */
    public String jumpUrl = "";
    public String adName = "";

    @Override
    public ItemBinding createBinding(LayoutInflater inflater) {
        return ItemBinding.inflate(inflater);
    }

    @Override
    public void initView2() {
        // 初始化视图
        skipTextView = findViewById(R.id.x5);

        // 设置广告图片
        showAdImage();

        // 请求广告数据
        loadLocalAd();

        // 创建倒计时器
        createCountdownTimer();

        // 设置点击事件
        bindClickListeners();
    }

    public final void showAdImage() {
        // Same file name that downloadAdImage produces, and this runs before loadLocalAd, so only
        // a download from an earlier run can show here.
        File file = new File(getCacheDir(), "ad_image.jpg");
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Glide.with(this)
                    .load(bitmap)
                    .into(binding.iconImage);
        } else {
            Glide.with(this)
                    .load(R.drawable.c)
                    .placeholder(R.drawable.c)
                    .into(binding.iconImage);
        }
    }

    /**
     * Only builds the timer; nothing starts it until onResume.
     */
    public final void createCountdownTimer() {
        // 4000 ms total with a tick every 1000 ms. Seconds are l / 1000 truncated, and the first
        // tick comes just after the start, so the label reads 3, then 2.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                String seconds = String.valueOf(l / 1000);
                skipTextView.setText("跳过 " + seconds + "s");
                // The ad is left as soon as the label would read 1, about two seconds in.
                // onFinish only runs if that tick is missed.
                if ("1".equals(seconds)) {
                    onAdSkipped();
                }
            }

            @Override
            public void onFinish() {
                onAdSkipped();
            }
        };
    }

    public final void bindClickListeners() {
        // A tap on the skip label leaves the ad at once, without waiting for the countdown.
        binding.labelText.setOnClickListener(v -> onAdSkipped());
        // 消费广告图片的点击，不做处理
        binding.iconImage.setOnClickListener(v -> {
        });
    }

    public final void loadLocalAd() {
        Map<String, Object> params = new HashMap<>();
        params.put("position", "1");
        ApiService.createUserService()
                .localAdGetLocalAd(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(false))
                .subscribe(new ApiObserver(AdvertiseActivity.this) {
                    @Override
                    public void onNext(Object message) {
                        Gson gson = new Gson();
                        // The observer hands over an untyped object, so it is serialized back to
                        // JSON and parsed again to map it onto LocalAdModel's fields.
                        LocalAdModel localAdModel = gson.fromJson(gson.toJson(message), LocalAdModel.class);
                        jumpUrl = localAdModel.getjumpUrl();
                        adName = localAdModel.getAdname();
                        // The download uses blocking HttpURLConnection I/O, which Android does not
                        // allow on the main thread, hence the separate thread.
                        downloadAdImageAsync(localAdModel.getAdimage());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    public final void downloadAdImageAsync(String imageUrl) {
        new Thread(() -> {
            downloadAdImage(imageUrl);
        }).start();
    }

    private void downloadAdImage(String imageUrl) {
        // A null or empty URL downloads nothing and leaves any cached image in place.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        HttpURLConnection connection = null;
        InputStream input = null;
        FileOutputStream output = null;

        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000); // 15秒连接超时
            connection.setReadTimeout(20000); // 20秒读取超时
            connection.setRequestMethod("GET");

            int responseCode = connection.getResponseCode();
            // Any status other than 200 stops before a file is created; the finally block still
            // disconnects.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                new StringBuilder().append("服务器返回错误: ").append(responseCode);
                return;
            }

            input = new BufferedInputStream(connection.getInputStream());
            // The body goes to a temporary name first, so ad_image.jpg only changes after the
            // whole body has been read and showAdImage never reads a half-written file.
            File tempFile = new File(getCacheDir(), "ad_image_temp.jpg");
            output = new FileOutputStream(tempFile);

            // Copies in 8192-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }

            // 下载完成，重命名文件
            File finalFile = new File(getCacheDir(), "ad_image.jpg");
            // If the rename fails, onAdImageReady is not scheduled and the temporary file stays in
            // the cache.
            if (tempFile.renameTo(finalFile)) {
                new StringBuilder().append("图片下载保存成功: ").append(finalFile.getAbsolutePath());

                // 切回主线程回调
                runOnUiThread(() -> onAdImageReady());
            }

        } catch (MalformedURLException e) {
            new StringBuilder().append("URL格式错误: ").append(e.getMessage());
        } catch (SocketTimeoutException e) {
            new StringBuilder().append("连接超时: ").append(e.getMessage());
        } catch (IOException e) {
            new StringBuilder().append("IO异常: ").append(e.getMessage());
        } catch (Exception e) {
            new StringBuilder().append("未知错误: ").append(e.getMessage());
        } finally {
            // 确保资源被正确关闭
            try {
                // Runs on every exit path, including the early return for a non-200 response.
                if (input != null) input.close();
                if (output != null) output.close();
                if (connection != null) connection.disconnect();
            } catch (IOException e) {
                new StringBuilder().append("关闭流时出错: ").append(e.getMessage());
            }
        }
    }

    public static void onAdImageReady() {
        // 广告图片加载完成后的回调
    }

    /**
     * Reached from the tick at one second, from onFinish and from the skip label. Nulling
     * countDownTimer keeps onResume from starting the countdown again if the activity returns to
     * the foreground.
     */
    public final void onAdSkipped() {
        // 停止倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 检查用户是否已读协议
        if (SpUtils.getBoolean(this, "isReadPolicy", false)) {
            // 用户已同意协议，直接进入主页
            navigateTo(MainActivity.class);
            ((BCApplication) getApplication()).initUmeng();
            finish();
        } else {
            // 用户未同意协议，显示协议对话框
            new AgreementDialog(this)
                    .build()
                    .setListener(new AgreementDialog.AgreementListener() {
                        @Override
                        public void onAgree() {
                            // 保存用户已同意协议的标记
                            SpUtils.putBoolean(AdvertiseActivity.this, "isReadPolicy", true);
                            ((BCApplication) getApplication()).initUmeng();
                            // 跳转到主页
                            navigateTo(MainActivity.class);
                            finish();
                        }

                        @Override
                        public void onReject() {
                            // 用户拒绝协议，关闭应用
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * countDownTimer is created in initView2 and cleared once the ad has been left. start()
     * restarts the full four seconds on every resume until then.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 开始倒计时
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        // 确保资源被释放
        if (countDownTimer != null) {
            // Stops further ticks from calling onAdSkipped after the activity is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * super is not called, so Back does nothing; the ad can only be left through the countdown or
     * the skip label.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回键
    }
}
