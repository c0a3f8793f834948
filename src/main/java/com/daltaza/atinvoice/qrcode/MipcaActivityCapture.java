/*
 * Full-screen QR scanning activity that returns the decoded text to its caller. It asks for camera
 * permission and opens the camera through CameraManager once the preview surface exists.
 * CaptureHandler then delivers decoded frames to handleDecodeResult, which beeps, vibrates and
 * finishes with the text under invoice_result or business_result depending on the intent flags.
 * The album button picks an image, decodes it on a background thread and posts the outcome to the
 * main-thread handler. onPause releases the decode handler and camera, and onResume reopens them.
 */
package com.daltaza.atinvoice.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.ChecksumException;
import com.google.zxing.NotFoundException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.qrcode.camera.CameraManager;
import com.daltaza.atinvoice.qrcode.decoding.CaptureHandler;
import com.daltaza.atinvoice.qrcode.decoding.InactivityTimer;
import com.daltaza.atinvoice.qrcode.decoding.StringSource;
import com.daltaza.atinvoice.qrcode.view.ViewfinderView;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UriUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Hashtable;
import java.util.Vector;

public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Request code matched in handlePermissionResult; results for any other code are ignored
     * there.
     */
    private int permissionRequestCode = 123;
    /**
     * Created once the camera opens and cleared in onPause; getHandler returns it, so it is null
     * while the camera is closed.
     */
    private CaptureHandler captureHandler;
    /**
     * Tracks whether the preview surface exists, so onResume can open the camera at once or wait
     * for surfaceCreated.
     */
    private boolean hasSurface = false;
    private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private ImageView lightButton;

    private ViewfinderView viewfinderView;

    private boolean flashlightOn = false;

    private ImageView backButton;// 返回
    private View toggleButton;// 闪光灯
    private View albumButton;// 相册
    private View inputButton;//输入
    private View alipayButton;//支付宝
    private View wechatButton;//微信

    private boolean isInvoice = false;//用于标识是否来自发票二维码
    private boolean isBusiness = false;//用于标识是否来自单据二维码

    String invalidQrMessage = FeiKongBaoApplication.application.getString(R.string.wuxiaoerweima);

    private Activity activity;
    private String photoPath;

    /**
     * Built during activity construction on the main thread, so messages sent from the album
     * decode thread are handled here, where finishing and toasts can run.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //相册图片的识别结果
                case 300:
                    // An album result is returned under the same key as a camera scan.
                    Intent intent = new Intent();
                    intent.putExtra(isInvoice ? "invoice_result" : "business_result", (String) msg.obj);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;

                case 303://无法识别
                    ToastUtils.show(MipcaActivityCapture.this, FeiKongBaoApplication.application.getString(R.string.wuxiaoerweima));
                    break;

            }
        }
    };

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_capture);

        this.activity = this;

        initViews();

        // Initialized before onResume or surfaceCreated call getInstance to open the driver.
        CameraManager.init(getApplication());
        inactivityTimer = new InactivityTimer(this);

        // Only starts the request; the answer arrives in onRequestPermissionsResult. If onResume
        // tries to open the camera meanwhile and it fails, initCamera returns without a decode
        // handler.
        requestCameraPermission();


    }

    //绑定button的点击事件
    private void initViews() {
        // These two extras decide both which buttons show and under which key a scan result is
        // returned; the invoice flag wins when both are set.
        isInvoice = getIntent().getBooleanExtra("is_invoice", false);
        isBusiness = getIntent().getBooleanExtra("is_business", false);
        viewfinderView = findViewById(R.id.viewfinder_view);

        lightButton = findViewById(R.id.btn_light);
        backButton = findViewById(R.id.button_back);
        toggleButton = findViewById(R.id.button_sanguang);
        inputButton = findViewById(R.id.btn_input);
        alipayButton = findViewById(R.id.btn_alipay);
        wechatButton = findViewById(R.id.btn_wechat);
        //相册
        albumButton = findViewById(R.id.btnAlbum);
        // All seven views must exist in the layout, since each gets the listener directly.
        setClickListeners();

        //自定义的二维码提示文字
        viewfinderView.setQrText(getIntent().getStringExtra("qr_text"));

        // Input shows only for invoice scans and the album button only for business scans;
        // otherwise their visibility stays as the layout sets it.
        if (isInvoice) {
            inputButton.setVisibility(View.VISIBLE);
        } else if (isBusiness) {
            albumButton.setVisibility(View.VISIBLE);
        }

    }

    private void setClickListeners() {
        lightButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        inputButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
    }


    /**
     * 处理权限申请结果
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {

        if (requestCode == permissionRequestCode) {
            // An empty result array counts as a refusal too, so the screen closes unless the first
            // permission was granted.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(this, R.string.permission_fail);
                this.finish();
            }
        }
    }

    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // On first resume the surface does not exist yet, so the callback is registered and
        // surfaceCreated opens the camera; after a pause that kept the surface, the camera is
        // reopened directly.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // setType is deprecated and ignored on newer API levels; older devices need push
            // buffers for a camera preview surface.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = "UTF-8";

        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        playBeep = true;
        // Any ringer mode other than normal turns the beep off, and initBeep then creates no
        // player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        initBeep();
        // Vibration stays on whatever the ringer mode.
        vibrate = true;


        //判断是否已扫过二维码


        if (isInvoice) {

            SpUtils.getFlag("SP_USER_HAVE_QR");
        }
    }

    protected void onPause() {
        super.onPause();
        // The decode handler is quit before the driver closes so no decode work remains running
        // against the camera; nulling it lets initCamera build a new one on the next resume.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    protected void onDestroy() {
        // Created in onCreate, so it is set here; the player is released so its audio resources
        // are not held after the activity ends.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * If the driver fails to open, no CaptureHandler is created and nothing is decoded until a
     * later resume opens it.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // A handler left from an earlier open is reused rather than duplicated.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a repeated callback from opening the camera a second time while the
        // surface is still marked present.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is reset; the camera itself is closed in onPause.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns the decode handler, not the album-result handler field, and null while the camera is
     * closed.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * Handler scan result
     */
    public void handleDecodeResult(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        // Empty text shows the invalid-code toast and leaves the activity open without a result.
        if (resultString.equals("")) {
            ToastUtils.show(MipcaActivityCapture.this, FeiKongBaoApplication.application.getString(R.string.wuxiaoerweima));
        } else {

            // With neither flag set, a non-empty result is not returned and the activity stays
            // open.
            if (isInvoice) {
                Intent intent = new Intent();
                intent.putExtra("invoice_result", resultString);
                setResult(RESULT_OK, intent);
                finish();
            } else if (isBusiness) {
                Intent intent = new Intent();
                intent.putExtra("business_result", resultString);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void initBeep() {
        // Skipped when the ringer is not normal or a player already exists, so the player is
        // prepared once and reused across resumes.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The player no longer needs the descriptor after setDataSource returns, so it is
                // closed before prepare.
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On a read or prepare error the player is dropped, which silences the beep while
                // vibration still works.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds for each decoded scan.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 播放完毕后回到开头，以便扫描声音重复播放
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    protected Result decodeQrCode(String path) {
        // Returns null for an empty path and for any decode error; the album thread treats null as
        // an unreadable image.
        if (TextUtils.isEmpty(path)) return null;

        Result rawResult = null;
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        // Whatever this yields is still passed through convertCharset by the album thread.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); //设置二维码内容的编码

        try {
            // StringSource supplies the luminance source that HybridBinarizer turns into the
            // black-and-white matrix the reader works on.
            StringSource source = new StringSource(path);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

            com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
            // NotFoundException means no code was found and ChecksumException a damaged one; these
            // and any other exception leave rawResult null.
            rawResult = reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rawResult;
    }

    public void requestCameraPermission() {
        // When the permission is already granted nothing is requested and the result callback does
        // not fire.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            //申请CAMERA权限
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA}, permissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * The flag records the last command sent and starts false in each new activity instance.
     */
    public void toggleFlashlight() {
        if (flashlightOn) {
            CameraManager.getInstance().turnOffFlash();
            flashlightOn = false;
        } else {
            CameraManager.getInstance().turnOnFlash();
            flashlightOn = true;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers and unknown request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:

                    // Request 100 comes from the album picker in onClick; the chosen URI is turned
                    // into a file path for decoding.
                    Uri data1 = data.getData();
                    photoPath = UriUtils.getPath(this, data1);
                    // Decoding runs off the main thread; the outcome returns through handler as
                    // message 300 with the text or 303 on failure.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            Result rawResult = decodeQrCode(photoPath);
                            if (rawResult == null) {
                                Looper.prepare();
                                Message msg = handler.obtainMessage();
                                msg.what = 303;
                                handler.sendMessage(msg);
                                Looper.myLooper().quit();
                                Looper.loop();
                            } else {

                                // Result.toString gives the decoded text, which is then re-decoded
                                // by convertCharset.
                                String resultString = convertCharset(rawResult.toString());
                                Message msg = handler.obtainMessage();
                                msg.what = 300;
                                msg.obj = resultString;
                                handler.sendMessage(msg);

                            }
                        }
                    });
                    thread.start();

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        Intent intent = null;

        switch (v.getId()) {
            case R.id.btn_input://输入
                intent = new Intent();
                // Each shortcut button finishes with its own result code and an empty intent, so
                // the caller tells them apart by code alone.
                setResult(9001, intent);
                finish();
                break;
            case R.id.btn_alipay://支付宝
                intent = new Intent();
                setResult(9004, intent);
                finish();
                break;
            case R.id.btn_wechat://微信
                intent = new Intent();
                setResult(9003, intent);
                finish();
                break;

            case R.id.btn_right://相册
            // Both ids open the same picker; request code 100 ties the pick to the album branch of
            // onActivityResult.
            case R.id.btnAlbum://相册

                Intent dataIntent = new Intent();
                String IMAGE_UNSPECIFIED = "image/*";

                // Below API 19 the older GET_CONTENT action is used, since OPEN_DOCUMENT only
                // exists from API 19.
                if (Build.VERSION.SDK_INT < 19) {
                    dataIntent.setAction(Intent.ACTION_GET_CONTENT);
                } else {
                    dataIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                }
                dataIntent.setType(IMAGE_UNSPECIFIED);
                startActivityForResult(
                        Intent.createChooser(dataIntent, getString(R.string.choose_qrcode)),
                        100);
                break;

            case R.id.button_sanguang://闪光灯
                toggleFlashlight();
                break;

            case R.id.button_back://返回
                finish();
                break;

            default:
                break;
        }
    }

    // 将可按ISO-8859-1编码的乱码内容按GB2312重新解码
    private String convertCharset(String str) {
        // Stays empty if the GB2312 decode throws, so that failure returns an empty string; text
        // outside ISO-8859-1 is returned unchanged.
        String resultString = "";
        Charset ISO8859 = Charset.forName("ISO-8859-1");
        CharsetEncoder coder = ISO8859.newEncoder();
        // ASCII text comes back the same, since GB2312 keeps those bytes; two Latin-1 chars in the
        // range 0xA1 to 0xFE become two bytes that GB2312 reads as one character.
        if (coder.canEncode(str)) {
            try {
                resultString = new String(str.getBytes("ISO-8859-1"), "GB2312");
                Log.i("1234      ISO8859-1", resultString);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        } else {
            resultString = str;
            Log.i("1234      stringExtra", resultString);
        }

        return resultString;
    }
}
