/*
 * Offers page JavaScript the same two httpBridge entry points as JsHttpBridge, with a listener
 * interface that has only onTextResponse and onCall. With a listener set, codes 3, 4 and 5 go
 * straight to onCall without a request. Other codes fetch the URL and pass the body to onCall.
 * There is no separate failure callback: a network failure is delivered as the text "Fail" through
 * the same path as a body. Every HTTP status is delivered, and OkHttp's default timeouts apply.
 */
package com.daltaza.atinvoice.module.invoice.h5;

import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.daltaza.atinvoice.utils.common.FormatUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JsHttpBridgeLegacy {
    /**
     * Static for the same reason as in JsHttpBridge: getUserAgent reads the context from the most
     * recently constructed bridge.
     */
    private static Context context;

    public interface JsBridgeCallbackLite{

        void onTextResponse(String response);

        void onCall(String response, int code);
    }

    private String tag="JSHook";
    JsBridgeCallbackLite listener;
    public JsHttpBridgeLegacy(Context context) {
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

    @JavascriptInterface
    public void httpBridge(String url){
        FormatUtils.log(tag, "httpBridge: " + url);
        requestText(url);
    }
    private void requestText(String url)
    {
        executeRequest(url, new SimpleResponseCallback() {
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
        // With no listener set, these codes are fetched like any other code.
        if((code==3||code==4||code==5) && listener!=null){
            listener.onCall(url,code);
        }else {
            requestWithCode(url, code);
        }
    }

    private void requestWithCode(String url,int code) {
     executeRequest(url, new SimpleResponseCallback() {
         @Override
         public void onResult(String response) {
             if(listener !=null)
                 listener.onCall(response,code);
         }
     });
    }


    interface SimpleResponseCallback {
        void onResult(String response);
    }

    /**
     * Sends one asynchronous GET and passes its outcome to the callback. Both success and failure
     * end up as a string.
     */
    private void executeRequest(String url, SimpleResponseCallback callback) {
        X509TrustManager trustManager = null;
        SSLContext sc =null;
        try {
            // Reuses JsHttpBridge's lookup of the platform trust manager, which is what OkHttp
            // receives alongside the socket factory.
            trustManager = JsHttpBridge.systemTrustManager();
            sc = SSLContext.getInstance("SSL");
            // Null key and trust manager arrays make the context fall back to the installed
            // defaults.
            sc.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", JsHttpBridgeLegacy.getUserAgent())
                .build();
        // No timeouts are set, so OkHttp's defaults apply.
        Call call=new OkHttpClient().newBuilder().sslSocketFactory(sc.getSocketFactory(), trustManager)
                .hostnameVerifier(hostnameVerifier)
                .build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is reported as the text "Fail", which the listener cannot tell
                // apart from a response body that reads "Fail".
                if (callback != null)
                    callback.onResult("Fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code is not checked, so error pages are passed on like successful
                // bodies.
                String result = response.body().string();
                FormatUtils.log(tag, "onResponse: " + result);
                if (callback != null)
                    callback.onResult(result);
            }

        });
    }

    public void setListener(JsBridgeCallbackLite listener) {
        this.listener = listener;
    }
}
