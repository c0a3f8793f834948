/*
 * Gives page JavaScript three navigation calls. go2Present and gotoSmallCoinPage forward to the
 * NavigationListener set by setListener and do nothing while no listener is set. These calls
 * arrive on the WebView's JavaScript thread, so a listener must switch threads before changing the
 * UI.
 */
package com.daltaza.atinvoice.module.invoice.h5;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JsPageBridge {
    private Context context;
    private String className;
    public JsPageBridge(Context context) {
        className = getClass().getSimpleName();
        this.context=context;
    }
    NavigationListener listener;
    public interface  NavigationListener{
        void onSmallCoin();
        void onPresent();
    }

    public void setListener(NavigationListener l){
        listener=l;
    }
    @JavascriptInterface
    public void go2Login() {
    }
    @JavascriptInterface
    public void go2Present() {
        if(listener!=null){
            listener.onPresent();
        }
    }
    @JavascriptInterface
    public void gotoSmallCoinPage() {
        if(listener!=null)
            listener.onSmallCoin();
    }

}
