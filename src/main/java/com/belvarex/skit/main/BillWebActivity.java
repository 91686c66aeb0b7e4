/*
 * Shows a web page in a WebView, taking the url, title and H5_TYPE from the intent extras. H5_TYPE
 * 1 adds a feedback button and a light background, 5 hides the title bar, and 10 posts a
 * refresh_user event when the screen is destroyed. Link handling depends on the scheme. A videopay
 * link is stripped of its prefix and reloaded in the WebView. The listed app schemes and links to
 * non-text files go to other apps through ACTION_VIEW. Any other link is loaded by the WebView. A
 * progress bar is shown when each load starts and hidden by the progress callback. On destroy,
 * cookies and cache are cleared before the WebView is destroyed.
 */
package com.belvarex.skit.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import databinding.ActivityBillWebBinding;

import org.greenrobot.eventbus.EventBus;

import com.belvarex.common.app.BCApplication;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.login.LoginActivity;
import com.belvarex.skit.mine.FeedbackActivity;

import manager.UserManager;

import event.MessageEvent;

public class BillWebActivity extends BaseActivity<ActivityBillWebBinding> implements View.OnClickListener{
    /**
     * Set by onPageFinished and reset by onProgressChanged when it hides the progress bar, so each
     * new page has to finish again.
     */
    public boolean pageFinished=false;
    /**
     * getInt returns 0 when the extra is absent, which gives the default layout with no special
     * type.
     */
    public int h5Type;

    @Override
    public ActivityBillWebBinding createBinding(LayoutInflater inflater) {
        return ActivityBillWebBinding.inflate(inflater);
    }

    @Override
    public void onClick(View v){
        // The view with id v0 closes the page. T7 opens feedback when the user is logged in and
        // login otherwise.
        if(v.getId() == R.id.v0) {
            finish();
        }else if(v.getId() ==R.id.T7) {
            if(UserManager.getInstance().isLogin()){
                navigateTo(FeedbackActivity.class);
            }else{
                navigateTo(LoginActivity.class);
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    public void onDestroy() {
        // The event is posted before teardown. The cookie and cache clearing needs the WebView, so
        // it runs before destroy(), and super.onDestroy() comes last.
        if(h5Type==10){
            //刷新我的页面
            EventBus.getDefault().post(new MessageEvent("refresh_user"));
        }
        if (binding.webView != null) {
            clearWebState();
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void initView2() {
        binding.backButton.setOnClickListener(this);
        binding.feedbackButton.setOnClickListener(this);
        // The intent must carry extras, because getExtras() gives null otherwise and the next line
        // would throw.
        BaseBundle bundle = this.getIntent().getExtras();
        String url = bundle.getString("url");
        String title = bundle.getString("title");
        h5Type=bundle.getInt("H5_TYPE");
        binding.titleBar.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
        }else{
            binding.titleText.setText(getString(R.string.c));
        }
        if(h5Type==1){
            binding.container.setBackgroundColor(Color.parseColor("#F7F9FD"));
            binding.feedbackButton.setText("意见反馈");
            binding.feedbackButton.setVisibility(View.VISIBLE);
        }else if(h5Type==5){
            binding.titleBar.setVisibility(View.GONE);
        }
        Configuration config = getResources().getConfiguration();
        // Masking uiMode keeps only the night bits, such as UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO.
        // The value is stored before the status bar is styled.
        int currentNightMode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        UserManager.getInstance().setNightMode(currentNightMode);
        AppUtils.initStatusBar(this);

        String token=UserManager.getInstance().getToken();
        TextUtils.isEmpty(token);
        setupWebView(url);
    }


    public final void setupWebView(String url) {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Scripts in file URLs get no access to content from other origins, and the next setting
        // blocks HTTP resources on HTTPS pages.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    Uri url = request.getUrl();
                    boolean doUrl = false;
                    if (url.getScheme().startsWith("videopay")) {
                        String urlRe=url.toString().replace("videopay://","");
                        Uri uri2=Uri.parse(urlRe);
                        doUrl = true;
                        view.loadUrl(urlRe);
                    }else if (
                                url.getScheme().startsWith("weixin") ||
                                        url.getScheme().startsWith("alipay") ||
                                        url.getScheme().startsWith("mailto") ||
                                        url.getScheme().startsWith("tel") ||
                                        url.getScheme().startsWith("market") ||
                                        url.getScheme().startsWith("videopay")
                ) {
                            // Schemes the WebView does not load itself are handed to another app.
                            // If no app can take them, a short message is shown and the link is
                            // not loaded here.
                            Intent intent = new Intent(Intent.ACTION_VIEW, url);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(BillWebActivity.this, "未找到可打开该链接的应用", Toast.LENGTH_SHORT).show();
                            }
                            doUrl = true;
                    }
                    if (!doUrl) {
                        // This check runs only for links not yet handled. A link whose extension
                        // maps to a non-text MIME type, such as a PDF, is handed to another app
                        // instead of being rendered.
                        if (checkFileUrl(url.toString())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, url);
                            startActivity(intent);
                            doUrl = true;
                        }
                    }
                    // Returning true stops the WebView from loading the link; the default call
                    // lets it load normally.
                    if (doUrl) {
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                }catch(Exception e){
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished=true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //开启进度条
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient(){
            //进度变化时触发
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                new StringBuilder().append(newProgress).append("");
                // The bar hides early once the page has finished and progress is past 70, or at
                // 100 in any case. Both branches clear pageFinished for the next load.
                if(newProgress>70 && pageFinished){
                    binding.progressBar.setVisibility(View.GONE);
                    pageFinished=false;
                }else if(newProgress==100){
                    binding.progressBar.setVisibility(View.GONE);
                    pageFinished=false;
                }
            }

        });


        //开启进度条
        binding.progressBar.setVisibility(View.VISIBLE);
        // The bar is shown before the first load, because onPageStarted fires only once loading is
        // under way.
        binding.webView.loadUrl(url);
    }

    // 判断URL是否指向非文本文件
    public final boolean checkFileUrl(String filePath) {
        // 通过系统MIME类型判断
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        if (extension != null) {
            // For example, .pdf maps to application/pdf and gives true, while .html maps to
            // text/html and gives false. A URL without a known extension has no MIME type and also
            // gives false.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (!TextUtils.isEmpty(mimeType) && !mimeType.startsWith("text/")) {
                return true;
            }
        }
        return false;
    }

    public final void clearWebState() {
        // 清除缓存
        CookieSyncManager.createInstance(BCApplication.getInstance());
        // CookieManager is one instance for the whole process, so this removes cookies for every
        // WebView in the app, not just this one.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Removing the clients first stops late callbacks from touching the binding after destroy.
        binding.webView.setWebChromeClient(null);
        binding.webView.setWebViewClient(null);
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.clearCache(true);
    }

    /**
     * 根据历史记录回退。
     */
    public final void goBackOrFinish() {
        // Back walks the page history inside the WebView first and closes the screen only when no
        // earlier page remains.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }
}
