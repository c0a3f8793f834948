package com.daltaza.atinvoice.utils.common;

import android.Manifest;

/**
 * 权限申请: named requests for the permissions a screen needs, all going through
 * PermissionUtils. The request object asks the user, and the error handler receives failures of
 * the result subscription.
 */
public class PermissionUtil {

    /**
     * Camera and external storage, for taking a photo into a file.
     */
    public static void requestCamera(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest, ImageLoader loader) {
        requestCameraPermission(callback, permissionRequest, ImageLoader.getErrorHandler());
    }

    public static void requestCameraPermission(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest,
                                               me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler) {
        PermissionUtils.requestPermissions(callback, permissionRequest, errorHandler, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * External storage, for picking from the album or saving a file.
     */
    public static void requestStorage(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest, ImageLoader loader) {
        requestStoragePermission(callback, permissionRequest, ImageLoader.getErrorHandler());
    }

    public static void requestStoragePermission(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest,
                                                me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler) {
        PermissionUtils.requestPermissions(callback, permissionRequest, errorHandler,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Camera and storage, for a picture taken or picked.
     */
    public static void requestPicturePermission(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest,
                                                me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler) {
        requestCameraPermission(callback, permissionRequest, errorHandler);
    }

    /**
     * The permission to place a phone call.
     */
    public static void callPhone(PermissionCallback callback, com.tbruyelle.rxpermissions2.RxPermissions permissionRequest, me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler) {
        PermissionUtils.requestPermissions(callback, permissionRequest, errorHandler, Manifest.permission.CALL_PHONE);
    }

    /**
     * 权限申请回调, the same three outcomes as PermissionUtils.PermissionCallback.
     */
    public interface PermissionCallback extends PermissionUtils.PermissionCallback {
    }
}
