package com.daltaza.atinvoice.utils.common;

import android.Manifest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请工具类
 */
public class PermissionUtils {

    /**
     * 申请存储和相机权限
     *
     * @param callback          权限申请回调
     * @param permissionRequest 权限请求对象
     * @param lifecycleProvider 传给结果订阅者的对象
     */
    public static void requestPermissions(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest, me.jessyan.rxerrorhandler.core.RxErrorHandler
            lifecycleProvider) {
        // Default set: external storage write and camera.
        requestPermissions(callback, permissionRequest, lifecycleProvider, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * 申请权限
     *
     * @param callback          权限申请回调
     * @param permissionRequest 权限请求对象
     * @param lifecycleProvider 传给结果订阅者的对象
     * @param permissions       需要申请的权限
     */
    public static void requestPermissions(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest, me.jessyan.rxerrorhandler.core.RxErrorHandler
            lifecycleProvider, String... permissions) {
        // With no permissions the callback is never called.
        if (permissions == null || permissions.length == 0) return;
        List<String> needRequestPermission = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions for which this check returns false are requested. If none do,
            // success is reported at once, synchronously.
            if (!permissionRequest.isGranted(permission)) needRequestPermission.add(permission);
        }
        //没有需要申请的权限
        if (needRequestPermission.size() == 0) {
            callback.onRequestPermissionSuccess();
            return;
        }
        permissionRequest.requestEach(needRequestPermission.toArray(new String[needRequestPermission.size()])).buffer(permissions
                .length).subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<com.tbruyelle.rxpermissions2.Permission>>(lifecycleProvider) {
            @Override
            public void onNext(List<com.tbruyelle.rxpermissions2.Permission> list) {
                // The first entry with granted false ends the loop and is reported alone;
                // shouldShowRequestPermissionRationale chooses
                // between the plain failure and the ask-never-again callback. Later entries are
                // not looked at, and success requires every entry to pass.
                for (com.tbruyelle.rxpermissions2.Permission permission : list) {
                    if (!permission.granted) {
                        if (permission.shouldShowRequestPermissionRationale) callback.onRequestPermissionFailure(Arrays.asList(permission.name));
                        else callback.onRequestPermissionFailureWithAskNeverAgain(Arrays.asList(permission.name));
                        return;
                    }
                }
                callback.onRequestPermissionSuccess();
            }
        });
    }

    /**
     * 申请存储权限
     *
     * @param callback          权限申请回调
     * @param permissionRequest 权限请求对象
     * @param lifecycleProvider 传给结果订阅者的对象
     */
    public static void requestStoragePermissions(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest,
                                                  me.jessyan.rxerrorhandler.core.RxErrorHandler lifecycleProvider) {
        // Asks for external storage write only.
        requestPermissions(callback, permissionRequest, lifecycleProvider, Manifest.permission
                .WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 申请读取手机状态权限
     *
     * @param callback          权限申请回调
     * @param permissionRequest 权限请求对象
     * @param lifecycleProvider 传给结果订阅者的对象
     */
    public static void requestPhonePermissions(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest,
                                               me.jessyan.rxerrorhandler.core.RxErrorHandler
            lifecycleProvider) {
        // Asks for phone state only, which PhoneUtils.getDeviceId relies on.
        requestPermissions(callback, permissionRequest, lifecycleProvider
                , Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The default set, storage and camera, as requestPermissions.
     */
    public static void checkAndRequestPermissions(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest,
                                                  me.jessyan.rxerrorhandler.core.RxErrorHandler lifecycleProvider) {
        requestPermissions(callback, permissionRequest, lifecycleProvider);
    }

    /**
     * The same requests for callers that hold the shared ImageLoader; its error handler is used.
     */
    public static void requestPermissions(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest, ImageLoader loader) {
        requestPermissions(callback, permissionRequest, ImageLoader.getErrorHandler());
    }

    public static void requestStoragePermissions(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest,
                                                  ImageLoader loader) {
        requestStoragePermissions(callback, permissionRequest, ImageLoader.getErrorHandler());
    }

    public static void requestPhonePermissions(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest,
                                               ImageLoader loader) {
        requestPhonePermissions(callback, permissionRequest, ImageLoader.getErrorHandler());
    }

    /**
     * 权限申请回调
     */
    public interface PermissionCallback {

        /**
         * 权限申请成功
         */
        void onRequestPermissionSuccess();

        /**
         * 权限申请失败
         *
         * @param permissions 申请失败的权限
         */
        void onRequestPermissionFailure(List<String> permissions);

        /**
         * 权限申请失败，并且不再提示
         */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

}
