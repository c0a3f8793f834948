package com.daltaza.atinvoice.utils.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.daltaza.atinvoice.base.ConfigProvider;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.utils.imageloader.ImageConfig;

/**
 * Shared entry point for screens: loads images through the application's image loader, hands out
 * the application's error handler for permission requests and Rx subscribers, and wraps a few
 * system services (network state, clipboard, dialer).
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader getLoader() {
        return INSTANCE;
    }

    public static ImageLoader getImageLoader() {
        return INSTANCE;
    }

    /**
     * Loads config's URL into its ImageView with the loader FeiKongBaoApplication created.
     */
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        ((ConfigProvider) FeiKongBaoApplication.application).getImageLoader().loadImage(context, config);
    }

    public <T extends ImageConfig> void load(Context context, T config) {
        loadImage(context, config);
    }

    public <T extends ImageConfig> void display(Context context, T config) {
        loadImage(context, config);
    }

    public <T extends ImageConfig> void imageLoad(Context context, T config) {
        loadImage(context, config);
    }

    /**
     * The application's error handler: a failure shows the network error toast.
     */
    public static me.jessyan.rxerrorhandler.core.RxErrorHandler getErrorHandler() {
        return ((ConfigProvider) FeiKongBaoApplication.application).getAlbumConfig();
    }

    public static me.jessyan.rxerrorhandler.core.RxErrorHandler getPermissions() {
        return getErrorHandler();
    }

    public static me.jessyan.rxerrorhandler.core.RxErrorHandler getPermissionHelper() {
        return getErrorHandler();
    }

    public static me.jessyan.rxerrorhandler.core.RxErrorHandler getStoragePermissions() {
        return getErrorHandler();
    }

    /**
     * True when a network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Puts the text on the clipboard. Callers show their own toast.
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyToClipboard(Context context, String text) {
        copyText(context, text);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void dial(Context context, String phone) {
        callPhone(context, phone);
    }
}
