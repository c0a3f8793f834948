/*
 * Application entry point whose onCreate wires up global services: preferences, a shared thread
 * pool, the toast handler, two image loaders, cloud push, speech, crash reporting and the album
 * picker. It publishes itself and the pool through static fields so other code can reach them
 * without a Context. It also keeps a list of activities that screens add and remove, which lets
 * callers finish every open instance of one class. The network error handler is built at
 * construction and shows a toast through the static application reference, so it relies on
 * onCreate having set that field first.
 */
package com.daltaza.atinvoice.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.annotation.AppMetaUtils;
import com.daltaza.atinvoice.utils.common.AppUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.imageloader.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageLoader;
import com.daltaza.atinvoice.view.album.MediaLoader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FeiKongBaoApplication extends MultiDexApplication implements ConfigProvider {

    /**
     * Built when the object is constructed, before onCreate runs; the listener reads the static
     * application field only when an error arrives, so onCreate must have run by then.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler appConfig = me.jessyan.rxerrorhandler.core.RxErrorHandler.builder().with(this)
            .responseErrorListener(new me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener() {
                @Override
                public void handleResponseError(Context context, Throwable throwable) {
                    ToastUtils.showToast(application,application.getString(R.string.net_error));
                }
            }).build();
    /**
     * Fixed pool of three threads created in onCreate; null until then.
     */
    public static ExecutorService threadPool;
    public static Application application;
    // Second names for the same two objects, read by some screens.
    public static ExecutorService executor;
    public static Application instance;
    /**
     * Created lazily by addActivity and stays null until the first registration.
     */
    private List<Activity> activities;
    private ImageLoader imageLoader;

    /**
     * Reads the first line of /proc/<pid>/cmdline; returns null if the file is empty, because
     * readLine gives null at end of file, or if anything throws, since every throwable is caught.
     */
    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            // trim also strips the NUL bytes that cmdline places after the name, because
            // String.trim removes every character at or below U+0020.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Runs on success and on failure alike; a close error is only logged, so the value
            // already returned from the try block still stands.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public me.jessyan.rxerrorhandler.core.RxErrorHandler getAlbumConfig() {
        return appConfig;
    }

    /**
     * Initialises the push SDK and registers asynchronously; the device id is saved only on
     * success, so a failed registration leaves any earlier stored token untouched.
     */
    private void initCloudPush(Context context) {
        PushServiceFactory.init(context);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("CloudPush", "init cloudchannel success");
                Log.e("onSuccess==", "pushService deviceID==:" + pushService.getDeviceId());
                // Written through SpUtils, which must already be initialised; that is why
                // SpUtils.init comes before initCloudPush in onCreate.
                SpUtils.putString("key_ali_token", pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("CloudPush", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * Duplicates are not checked, so adding the same activity twice creates two entries.
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<Activity>();
        }
        activities.add(activity);
    }

    /**
     * Matches the exact runtime class only, so subclasses of cls stay open. Expects addActivity to
     * have been called at least once, because that is where the list is created.
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        // Walk backwards so removals by finishActivity do not skip entries
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                finishActivity(activities.get(i));
            }
        }
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    private void initImageLoader() {
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
    }

    private void initCrashReport() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = readProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash upload is enabled only in the main process, whose name equals the package name, or
        // when the name cannot be read; a process named with the package name plus a colon suffix
        // gets false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Ignores activities that were never added and tolerates a list that has not been created yet.
     */
    public void removeActivity(Activity activity) {
        if (activities != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * Removes the activity from the list before finishing it; a null activity is skipped entirely.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
        // MultiDex is installed before super.onCreate and every other step, so classes in
        // secondary dex files are loadable by the code that follows.
        MultiDex.install(this);
        super.onCreate();
        // The static references are set before the helpers below are initialised, so those helpers
        // and the error toast can use them.
        application = this;
        instance = this;
        SpUtils.init(this);
        AppUtils.init(this);
        threadPool = Executors.newFixedThreadPool(3);
        // executor aliases this same pool rather than creating a second one.
        executor = threadPool;
        // The handler is created here on the main thread, so it binds to the main looper and
        // toasts posted through it run on the UI thread.
        ToastUtils.handler = new Handler();
        initImageLoader();
        initCloudPush(this);
        // The speech SDK app id is read from a manifest meta-data entry named SPEECH_APPID.
        SpeechUtility.createUtility(this, "appid=" + AppMetaUtils.readMetaData(this, "SPEECH_APPID"));
        initCrashReport();

        // This Glide-backed loader is the one getImageLoader returns, and it returns null until
        // this line runs; it is separate from the Universal Image Loader set up in
        // initImageLoader.
        imageLoader = new ImageLoader(new GlideImageLoader());
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .setLocale(Locale.getDefault())
                .build());
    }
}
