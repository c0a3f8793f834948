package com.daltaza.atinvoice.utils.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.daltaza.atinvoice.base.FeiKongBaoApplication;

/**
 * 吐司与加载框工具类。One toast and one progress dialog are shared app-wide; a new message
 * replaces the one on screen. Calls from a background thread are posted to the main thread
 * through handler, which FeiKongBaoApplication creates in onCreate.
 */
public class ToastUtils {

    public static Handler handler;

    private static Toast toast;
    private static ProgressDialog progressDialog;

    protected ToastUtils() {
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void show(final Context context, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The application context keeps the shared toast from holding an activity.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    /**
     * Shown with the application context.
     */
    public static void showToast(String message) {
        show(FeiKongBaoApplication.application, message);
    }

    public static void showToast(int resId) {
        show(FeiKongBaoApplication.application, resId);
    }

    public static void show(int resId) {
        show(FeiKongBaoApplication.application, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    /**
     * Hides the toast on screen, if any.
     */
    public static void cancel() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
            }
        });
    }

    /**
     * Shows the shared progress dialog with the message; a dialog already open just takes the new
     * message. It cannot be cancelled by the user, only by one of the dismiss methods.
     */
    public static void showProgress(final Activity activity, final int resId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                String message = resId == 0 ? null : activity.getString(resId);
                // A dialog left from a finished activity cannot be reused.
                if (progressDialog != null && progressDialog.getOwnerActivity() != activity) {
                    dismissDialog();
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setOwnerActivity(activity);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                progressDialog.setMessage(message);
                if (!activity.isFinishing() && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * Shows the progress dialog without a message.
     */
    public static void showProgress(Activity activity) {
        showProgress(activity, 0);
    }

    public static void showProgressMessage(Activity activity, int resId) {
        showProgress(activity, resId);
    }

    public static void showLoading(Activity activity, int resId) {
        showProgress(activity, resId);
    }

    public static void showLoading(Activity activity) {
        showProgress(activity, 0);
    }

    public static void showLoadingDialog(Activity activity, int resId) {
        showProgress(activity, resId);
    }

    private static void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Closes the progress dialog. The same dialog serves every show method, so each dismiss
     * method closes whichever one is open.
     */
    public static void dismissProgress() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        });
    }

    public static void dismissLoading() {
        dismissProgress();
    }

    public static void dismissLoadingDialog() {
        dismissProgress();
    }

    public static void dismiss() {
        dismissProgress();
    }

    public static void hideLoading() {
        dismissProgress();
    }

    public static void hideProgress() {
        dismissProgress();
    }

    /**
     * Drops the dialog so it no longer holds its activity.
     */
    public static void releaseProgress() {
        dismissProgress();
    }
}
