/*
 * Checks a set of runtime permissions and asks the system only for those not yet granted; the
 * user's answer comes back through the activity's onRequestPermissionsResult with the same request
 * code, not through the return value.
 */
package com.daltaza.atinvoice.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检测、申请工具类
 */
public class PermissionChecker {

    /**
     * 检测、申请权限
     *
     * @param activity    调用申请权限的Activity
     * @param requestCode 权限申请请求码
     * @param permissions 需要申请的权限集合
     * @return true, 已有权限; false, 无权限
     */
    public static boolean checkAndRequest(Activity activity, int requestCode, String... permissions) {
        List<String> deniedPermissionList = new ArrayList<>();
        // false here means a request was started, not that the user refused; an empty permissions
        // list counts as all granted and requests nothing.
        if (!collectDeniedPermissions(activity.getApplication(), deniedPermissionList, permissions)) {
            ActivityCompat.requestPermissions(activity, deniedPermissionList.toArray(new String[deniedPermissionList.size()]), requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检测是否有指定权限
     *
     * @param context          上下文
     * @param deniedPermission 收集未授予权限的集合
     * @param permissions      需要检测的权限集合
     * @return true, 已有指定权限; false, 无指定权限
     */
    private static boolean collectDeniedPermissions(Context context, List<String> deniedPermission, String... permissions) {
        if (deniedPermission == null) deniedPermission = new ArrayList<>();
        boolean granted = false;
        // Each permission is checked against the given context, here the application, and each
        // denied one is appended in order, so a permission listed twice appears twice.
        for (String permission : permissions)
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermission.add(permission);
            }
        if (deniedPermission.size() == 0) granted = true;
        return granted;
    }

}
