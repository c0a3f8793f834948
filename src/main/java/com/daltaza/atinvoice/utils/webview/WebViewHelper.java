/*
 * Configures a WebView for the app's H5 pages in one call. It sets the WebSettings, installs a
 * WebViewClient that keeps same-host HTTPS navigation inside and hands other links to the system,
 * and a WebChromeClient that drives the progress bar, optional title sync and image file choosing.
 * It registers a JsHttpBridgeLegacy as invoiceJSHook and pushes the bridge's replies back by
 * calling the page's responseFromMobile function. Callers that want file choosing pass a
 * FileChooserListener and must handle request code 1 in their Activity's onActivityResult.
 */
package com.daltaza.atinvoice.utils.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.module.invoice.h5.JsHttpBridgeLegacy;
import com.daltaza.wbz.wxapi.LoginAuthHelper;

/**
 * WebView组件设置与JS桥接的统一入口。
 *
 * <p>功能包含：
 * <ul>
 *   <li>配置 WebView 的缓存、缩放、存储等常用项</li>
 *   <li>注册 WebViewClient/WebChromeClient，处理页面加载与文件选择</li>
 *   <li>对接 {@link JsHttpBridgeLegacy}，实现 H5 与原生之间的请求转发</li>
 * </ul>
 */
public class WebViewHelper {

    /**
     * 为指定 WebView 初始化标准配置。
     *
     * @param activity    所在 Activity，内部用于跳转、显示提示
     * @param webView     待装配的 WebView
     * @param progressBar 进度条控件，加载完成时隐藏
     * @param showTitle   是否在页面加载完毕后同步更新 Activity 标题
     */
    public static void setupWebView(final Activity activity, final WebView webView, final View progressBar, final boolean showTitle) {
        // Passes a null listener, so onShowFileChooser returns false and file inputs in the page
        // get no chooser.
        setupWebViewWithCallback(activity, webView, progressBar, showTitle, null);
    }

    /**
     * 与 {@link #setupWebView(Activity, WebView, View, boolean)} 类似，但支持监听文件选择流程。
     *
     * <p>在 {@link WebChromeClient#onShowFileChooser} 触发后会回调给传入的 {@link FileChooserListener}，
     * 调用方可借助该回调配合 {@link Activity#onActivityResult} 完成系统文件选择。</p>
     *
     * @param activity    所在 Activity
     * @param webView     待装配的 WebView
     * @param progressBar 进度条控件
     * @param showTitle   是否在页面加载完毕后同步更新标题
     * @param listener    文件选择监听器，可为 {@code null}
     */
    public static void setupWebViewWithCallback(final Activity activity, final WebView webView, final View progressBar,
                                                final boolean showTitle, final FileChooserListener listener) {
        webView.requestFocusFromTouch();
        // Clearing the cache here together with LOAD_NO_CACHE below means each setup discards
        // stored resources and every load goes to the network.
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setSaveFormData(true);
        //缩放控制
        webSettings.setBuiltInZoomControls(true);
        // 使用宽视口
        webSettings.setUseWideViewPort(true);
        //设置是否开启dom存储
        webSettings.setDomStorageEnabled(true);
        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置页面自适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 开启数据库存储
        webSettings.setDatabaseEnabled(true);

        // onPageStarted only delegates; the two onReceivedError overloads cover the request-based
        // and the older code-based callback with the same load-failure toast.
        WebViewClient mClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView wv, String url, Bitmap fv) {
                super.onPageStarted(wv, url, fv);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                ToastUtils.show(activity, R.string.xrefreshview_header_hint_loaded_fail);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ToastUtils.show(activity, R.string.xrefreshview_header_hint_loaded_fail);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops any page with a certificate error from loading, with no prompt
                // to the user.
                handler.cancel();
            }

            // Returns true on every path, so the WebView never navigates on its own: allowed URLs
            // are reloaded explicitly and others go to an external app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only https links within the page's own site stay here with the bridge; other
                // sites and plain http open outside the app.
                if (url.startsWith("https:") && view.getUrl() != null
                        && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        // Any non-matching URL, custom schemes included, is offered to the system
                        // as ACTION_VIEW; if no app takes it, the exception is only logged.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // When an alipay-prefixed URL cannot be opened, the toast asks the user to
                        // install the app and the page stays open; when it opens, the activity is
                        // finished below.
                        if (url.startsWith("alipay")) {
                            ToastUtils.show(activity, R.string.ensure_alipay_installed);
                            return true;
                        }
                    }
                    //退出当前H5页面，跳到支付宝app
                    if (url.startsWith("alipay")) {
                        activity.finish();
                    }
                }
                return true;
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Uses view.getTitle() instead of the title argument and skips empty titles, so
                // the Activity keeps its previous title.
                if (showTitle && !TextUtils.isEmpty(view.getTitle())) {
                    activity.setTitle(view.getTitle());
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and only an EmptyFileChooserListener subclass is told
                // the page loaded; any other value shows the bar again, so it reappears when a new
                // load begins.
                if (newProgress == 100) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // 页面加载完成后通知 EmptyFileChooserListener
                    if (listener != null && listener instanceof EmptyFileChooserListener) {
                        ((EmptyFileChooserListener) listener).onPageLoaded();
                    }
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Without a listener it returns false and the WebView cancels the chooser. With one,
            // the listener gets the callback to hold while the image-only picker started with
            // request code 1 is open; the Activity must then pass the chosen Uri array, or null,
            // through that callback.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, WebChromeClient.FileChooserParams fileChooserParams) {
                if (listener != null) {
                    listener.onFileChosen(filePathCallbacks);
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    activity.startActivityForResult(
                            Intent.createChooser(intent, "Image Chooser"), 1);
                }
                return listener != null;
            }
        };
        webView.setWebChromeClient(webChromeClient);

        // The bridge is built with the application context, while replies go through the activity
        // and webView captured here.
        JsHttpBridgeLegacy jsHttpBridge = new JsHttpBridgeLegacy(activity.getApplicationContext());
        jsHttpBridge.setListener(new JsHttpBridgeLegacy.JsBridgeCallbackLite() {

            @Override
            public void onTextResponse(final String data) {
                // loadUrl must run on the UI thread, so the reply is posted there; Base64 encoding
                // keeps quotes in the data from ending the JavaScript string literal.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = "javascript:responseFromMobile('" + Base64.encodeToString(data.getBytes(), Base64.DEFAULT) + "')";
                        webView.loadUrl(url);
                    }
                });
            }

            @Override
            public void onCall(final String data, final int type) {
                // Type 3 starts WeChat login and type 4 shares the data through WeChatShareHelper;
                // any other type is sent back to the page with the type as a second argument.
                if (type == 3) {
                    LoginAuthHelper.loginWithWechat(activity);
                } else if (type == 4) {
                    //微信分享功能
                    WeChatShareHelper.share(activity, data);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = "javascript:responseFromMobile('" + Base64.encodeToString(data.getBytes(), Base64.DEFAULT) + "'," + type + ")";
                            webView.loadUrl(url);
                        }
                    });
                }
            }
        });

        // 注入桥接实现，并设置H5 hook
        webView.addJavascriptInterface(jsHttpBridge, "invoiceJSHook");

        // The JavaScript interface added just above becomes window.invoiceJSHook only in pages
        // loaded after registration, so this setup must run before the page is loaded.
        webView.setWebViewClient(mClient);
    }

    /**
     * Receives the WebView's file-path callback when a page asks for a file; the implementation
     * holds it until a result is delivered.
     */
    public interface FileChooserListener {
        void onFileChosen(ValueCallback<Uri[]> filePathCallbacks);
    }

    /**
     * 默认的空实现，可供仅需忽略文件选择回调的场景直接继承。
     */
    public static class EmptyFileChooserListener implements FileChooserListener {

        /**
         * Ignores the callback, yet, being non-null, still makes onShowFileChooser launch the
         * picker; subclasses overriding onPageLoaded are notified from onProgressChanged at 100.
         */
        @Override
        public void onFileChosen(ValueCallback<Uri[]> filePathCallbacks) {

        }

        /**
         * 页面加载完成时调用，供子类需要时自行处理。
         */
        public void onPageLoaded() {

        }
    }
}
