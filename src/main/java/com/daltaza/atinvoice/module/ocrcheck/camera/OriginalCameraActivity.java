/*
 * Provides an abstract camera screen. It binds a CameraView from R.layout.activity_camera and
 * relays the camera's open, picture and close events to three abstract hooks that subclasses
 * implement. It also handles the CAMERA runtime permission. onResume starts the camera only when
 * the permission is held; otherwise it asks for it, and first shows PermissionRationaleDialog when
 * the platform says an explanation is due. onPause stops the camera, so the camera runs only while
 * the activity is resumed. Subclasses that need work off the main thread share one background
 * Handler, which is created lazily and whose looper onDestroy shuts down.
 */
package com.daltaza.atinvoice.module.ocrcheck.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.cameraview.CameraView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.utils.common.DateUtils;

public abstract class OriginalCameraActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * The request code passed to requestPermissions and matched in onRequestPermissionsResult. The
     * rationale dialog passes the same value, so both request paths end in the same branch.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    protected static final int[] ORIENTATIONS = {
            3,
            0,
            1
    };

    /**
     * Filled in by Butterknife from R.id.cameraView. onCreate registers the callback only if this
     * field is already set when super.onCreate returns.
     */
    @BindView(R.id.cameraView)
    CameraView mCameraView;

    /**
     * Null until getBackgroundHandler is first called, and reset to null in onDestroy. Null means
     * no background thread is running.
     */
    protected Handler backgroundHandler;

    /**
     * The single listener added in onCreate. Each event goes unchanged to the matching abstract
     * method, and open and close are also logged under the tag CameraActivity.
     */
    private CameraView.Callback cameraCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            DateUtils.log("CameraActivity", "onCameraOpened");
            OriginalCameraActivity.this.onCameraOpened(cameraView);
        }

        @Override
        @SuppressLint("CheckResult")
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            // The picture bytes are passed on as received. Any decoding or saving is left to the
            // subclass, which can post that work to getBackgroundHandler().
            OriginalCameraActivity.this.onPictureTaken(cameraView, data);
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            DateUtils.log("CameraActivity", "onCameraClosed");
            OriginalCameraActivity.this.onCameraClosed(cameraView);
        }

    };

    protected abstract void onCameraOpened(CameraView cameraView);


    protected abstract void onPictureTaken(CameraView cameraView, byte[] data);

    protected abstract void onCameraClosed(CameraView cameraView);

    /**
     * On first use, starts a HandlerThread named background and wraps its looper in a Handler.
     * Later calls return the same Handler, so all posted work runs in order on that one thread.
     * After onDestroy clears the field, another call would start a new thread.
     */
    protected Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCameraView != null) {
            mCameraView.addCallback(cameraCallback);
            mCameraView.setFlash(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the looper ends the HandlerThread. From API 18, quitSafely lets messages that
        // are already due finish; quit on older versions drops everything pending.
        if (backgroundHandler != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundHandler.getLooper().quitSafely();
            } else {
                backgroundHandler.getLooper().quit();
            }
            backgroundHandler = null;
        }
    }

    @Override
    public void onPause() {
        // Stops the camera each time the activity leaves the foreground. onResume starts it again.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // A result for this request code must hold exactly the one CAMERA entry that was asked
            // for. Anything else ends in a RuntimeException.
            if (permissions.length != 1 || grantResults.length != 1) {
                throw new RuntimeException("Error on requesting camera permission.");
            }
            // A denial only shows a toast. A grant does nothing here either, so the camera is
            // started by the permission check in the next onResume.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera_permission_not_granted",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        // If the permission is granted, the camera starts at once; any other result goes to the
        // request path.
        switch (permissionCheck) {
            case PackageManager.PERMISSION_GRANTED:
                mCameraView.start();
                break;
            default:
                // True when the user has refused before without blocking further prompts. In that
                // case the explanation dialog is shown, and its OK button makes the actual
                // request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                    // One string resource serves both as the explanation message and as the toast
                    // shown if the user cancels.
                    PermissionRationaleDialog.newInstance(R.string.camera_permission_confirmation,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_CAMERA_PERMISSION,
                            R.string.camera_permission_confirmation)
                            .show(getSupportFragmentManager(), "type_dialog");
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_CAMERA_PERMISSION);
                }
                break;
        }
    }


    /**
     * An explanation dialog whose settings travel in its arguments Bundle, so they survive the
     * fragment being recreated. OK requests the stored permissions with the stored request code on
     * behalf of the hosting activity, whose onRequestPermissionsResult then receives the answer.
     * Cancel only shows the not-granted message.
     */
    public static class PermissionRationaleDialog extends DialogFragment {

        public static PermissionRationaleDialog newInstance(int messageId, String[] permissions, int requestCode, int deniedMessageId) {
            PermissionRationaleDialog fragment = new PermissionRationaleDialog();
            Bundle args = new Bundle();
            args.putInt("message", messageId);
            args.putStringArray("permissions", permissions);
            args.putInt("request_code", requestCode);
            args.putInt("not_granted_message", deniedMessageId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Bundle args = getArguments();
            return new AlertDialog.Builder(getActivity())
                    .setMessage(args.getInt("message"))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String[] permissions = args.getStringArray("permissions");
                            if (permissions == null) {
                                // Stops with IllegalArgumentException when no permission array was
                                // stored, rather than requesting nothing.
                                throw new IllegalArgumentException();
                            }
                            ActivityCompat.requestPermissions(getActivity(),
                                    permissions, args.getInt("request_code"));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(getActivity(),
                                            args.getInt("not_granted_message"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            })
                    .create();
        }

    }

}
