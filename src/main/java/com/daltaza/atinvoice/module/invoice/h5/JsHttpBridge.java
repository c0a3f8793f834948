/*
 * Lets page JavaScript make HTTP GET requests through the app and hands each outcome to one
 * JsBridgeCallback set by setListener. The one-argument httpBridge fetches the URL and gives the
 * body to onTextResponse. The two-argument form with code 4 or 5 and a listener set makes no
 * request and gives the string itself to onCall; any other code fetches the URL and gives the body
 * to onCall with the same code. executeRequest builds a TLS context on the platform trust manager,
 * sends the request asynchronously with 10-second timeouts and passes on only HTTP 200 bodies.
 * Setup errors, network failures and other statuses become onReply("Fail", code).
 */
package com.daltaza.atinvoice.module.invoice.h5;

import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.daltaza.atinvoice.utils.common.FormatUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 供网页调用的 HTTP 桥接，请求结果回传给监听器
 */
public class JsHttpBridge {
    /**
     * Static so that the static getUserAgent can read it. Each constructor call overwrites it, so
     * it holds the context of the most recently created bridge.
     */
    private static Context context;
    private String tag="JSHook";
    /**
     * When this is null, results are dropped. Callbacks run on OkHttp worker threads or on the
     * WebView's JavaScript thread, so the listener must switch threads before touching views.
     */
    JsBridgeCallback listener;
    public interface JsBridgeCallback{
        void onTextResponse(String response);
        void onCall(String response, int code);
        void onReply(String response,int code);

    }
    public JsHttpBridge(Context context) {
        this.context = context;
    }

    private static String getUserAgent() {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Runs on the WebView's JavaScript thread and returns at once. The body arrives later through
     * onTextResponse.
     */
    @JavascriptInterface
    public void httpBridge(String url){
        FormatUtils.log(tag, "httpBridge: " + url);
        requestText(url);
    }
    private void requestText(String url)
    {
        requestWith(url, new ResponseCallback() {
            @Override
            public void onResult(String response) {
                if (listener!=null){
                    listener.onTextResponse(response);
                }
            }
        });
    }

    @JavascriptInterface
    public void httpBridge(String url,int code){
        FormatUtils.log(tag, "httpBridge: " + url+":code:"+code);
        // With no listener set, codes 4 and 5 fall through to an ordinary request.
        if((code==4||code==5) && listener!=null){
            listener.onCall(url,code);
        }else {
            requestWithCode(url, code);
        }
    }

    private void requestWithCode(String url,int code) {
     executeRequest(url, new ResponseCallback() {
         @Override
         public void onResult(String response) {
             if(listener !=null)
                 listener.onCall(response,code);
         }
     },code);
    }

    private void requestWith(String url ,ResponseCallback callback) {
        // Failures of these text requests reach onReply with code -2.
        executeRequest(url,callback,-2);

    }
    interface ResponseCallback{
        void onResult(String response);
    }

    /** The system's trust manager: the server's certificate is checked as any HTTPS call checks it. */
    static X509TrustManager systemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default certificate store.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    private void executeRequest(String url,ResponseCallback callback,int code) {
        X509TrustManager x509TrustManager = null;
        SSLContext sc =null;
        try {
            x509TrustManager = systemTrustManager();
            sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
            if(listener!=null){
                listener.onReply("Fail",code);
            }
        }
        // If TLS setup failed, the failure has already been reported, and no request is sent.
        if(sc==null){
            return;
        }
        // Delegates each check to the platform's default hostname verifier.
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", JsHttpBridge.getUserAgent())
                .build();
        // Each call builds a new client, so no connection pool or settings are shared between
        // requests.
        new OkHttpClient().newBuilder().sslSocketFactory(sc.getSocketFactory(),x509TrustManager)
                .hostnameVerifier(hostnameVerifier)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener!=null){
                    listener.onReply("Fail",code);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = null;
                if (response.body() != null) {
                    // The body can be read only once, so it is read here before the status check.
                    // It stays null when there is no body.
                    result=response.body().string();
                }
                FormatUtils.log(tag, "onResponse: " + result);
                // Only status 200 reaches the success callback. Any other status, even another
                // 2xx, is reported as "Fail".
                if (response.code()==200) {
                    if(callback!=null){
                        callback.onResult(result);
                    }
                    return;
                } else {
                    if(listener!=null){
                        listener.onReply("Fail",code);
                    }
                    return;
                }
            }

        });
    }

    public void setListener(JsBridgeCallback listener) {
        this.listener = listener;
    }
}
