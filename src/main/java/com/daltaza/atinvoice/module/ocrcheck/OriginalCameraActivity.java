/*
 * Base camera activity that owns the CameraView from activity_camera, starting it on resume when
 * the CAMERA permission is held and stopping it on pause. When the permission is missing, it
 * either shows PermissionDialogFragment with a rationale or asks the system directly, both with
 * request code 1. CameraView events arrive through mCallback and are forwarded to three abstract
 * hooks that subclasses implement. A HandlerThread, started on first use, runs the subclasses'
 * background work and is shut down in onDestroy.
 */
package com.daltaza.atinvoice.module.ocrcheck;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Surface;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.cameraview.CameraView;
import com.daltaza.atinvoice.R;

public abstract class OriginalCameraActivity extends com.daltaza.atinvoice.base.activitynew.BaseActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback {

    protected static final int[] ROTATIONS = {
            Surface.ROTATION_270,
            Surface.ROTATION_0,
            Surface.ROTATION_90,
    };
    /**
     * Created by the first getBackgroundHandler call and reset to null in onDestroy, so a later
     * call would start a fresh thread.
     */
    protected Handler backgroundHandler;
    @BindView(R.id.cameraView)
    CameraView mCameraView;
    /**
     * Registered in onCreate; each event is forwarded to the matching abstract method, and the
     * open and close events are also logged.
     */
    private CameraView.Callback mCallback = new CameraView.Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d("CameraActivity", "onCameraOpened");
            OriginalCameraActivity.this.onCameraOpened(cameraView);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            OriginalCameraActivity.this.onPictureTaken(cameraView, data);
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d("CameraActivity", "onCameraClosed");
            OriginalCameraActivity.this.onCameraClosed(cameraView);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    protected abstract void onCameraOpened(CameraView cameraView);

    protected abstract void onPictureTaken(CameraView cameraView, byte[] data);

    protected abstract void onCameraClosed(CameraView cameraView);

    /**
     * Creates or gets the handler used to send tasks to a background thread.
     *
     * @return The handler.
     */
    protected Handler getBackgroundHandler() {
        // The thread and its handler are created once and reused by later calls, so posted tasks
        // run one after another on that single thread.
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mCameraView is only non-null once the view binding has set it; the flash is reset to 0
        // on every creation.
        if (mCameraView != null) {
            mCameraView.addCallback(mCallback);
            mCameraView.setFlash(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (backgroundHandler != null) {
            // quitSafely, from API 18, lets messages that are already due, such as a pending photo
            // save, finish first; older versions use quit, which drops pending messages.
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
        // Stopping before super.onPause pairs with the start in onResume, so the camera runs only
        // between those two callbacks.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Code 1 is the camera request made by onResume and the dialog; other codes are ignored
        // here. A grant does not start the camera here; only onResume's check does that.
        if (requestCode == 1) {
            // Exactly one permission is ever requested, so any other array length is treated as an
            // error and throws.
            if (permissions.length != 1 || grantResults.length != 1) {
                throw new RuntimeException("Error on requesting camera permission.");
            }
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera_permission_not_granted", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // There are three outcomes: a granted permission starts the camera, a needed rationale
        // shows the dialog (which asks again on OK), and otherwise the system request is made
        // directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            mCameraView.start();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // The same string resource serves as both the rationale and the denial toast;
            // type_dialog is the fragment's tag in the manager.
            PermissionDialogFragment.newInstance(R.string.camera_permission_confirmation,
                    new String[]{Manifest.permission.CAMERA}, 1,
                    R.string.camera_permission_confirmation).show(getSupportFragmentManager(),
                    "type_dialog");
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * Stores the message, permissions, request code and denial message in its arguments Bundle,
     * which survives fragment recreation; onCreateDialog reads them back from there.
     */
    public static class PermissionDialogFragment extends DialogFragment {
        public static PermissionDialogFragment newInstance(int message,
                final String[] permissions, final int requestCode, int notGrantedMessage) {
            PermissionDialogFragment fragment = new PermissionDialogFragment();
            Bundle args = new Bundle();
            args.putInt("message", message);
            args.putStringArray("permissions", permissions);
            args.putInt("request_code", requestCode);
            args.putInt("not_granted_message", notGrantedMessage);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Bundle arguments = getArguments();
            return new AlertDialog.Builder(getActivity())
                    .setMessage(arguments.getInt("message"))
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String[] permissions = arguments.getStringArray("permissions");
                                    // A missing permissions argument throws instead of requesting
                                    // nothing.
                                    if (permissions == null) {
                                        throw new IllegalArgumentException();
                                    }
                                    // The result goes to the host activity's
                                    // onRequestPermissionsResult with the stored request code.
                                    ActivityCompat.requestPermissions(getActivity(),
                                            permissions, arguments.getInt("request_code"));
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only shows the not-granted message; no request is
                                    // made, so the camera stays stopped.
                                    Toast.makeText(getActivity(),
                                            arguments.getInt("not_granted_message"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            })
                    .create();
        }
    }
}
