/*
 * Wraps a speech SDK recognizer so callers can start and stop dictation while a SpeechDialog shows
 * status and volume. startListening clears earlier text, applies settings read from shared
 * preferences, shows the dialog and starts recording. From then on the SDK drives
 * recognizerListener, whose callbacks update the dialog and the listening flag. Each result
 * segment is stored by its sn value, and the joined text of all segments so far goes to the
 * registered SpeechResultListener. The listening flag gates start and stop, and the dialog is
 * dismissed 500 ms after listening ends unless a new session has begun by then.
 */
package com.daltaza.atinvoice.utils.speech;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.util.Log;
import android.widget.EditText;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.common.PermissionChecker;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.speech.SpeechDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞语音识别
 */
public class SpeechRecognizerController {
    private static String TAG = "SpeechToTextCtr";
    private Context context;
    /**
     * True from a successful start until the session ends, fails or is stopped; startListening and
     * stopListening return early based on it.
     */
    private boolean listening = false;
    private SharedPreferences preferences;
    private SpeechRecognizer recognizer;
    /**
     * Return code of the last recognizer.startListening call, compared with ErrorCode.SUCCESS.
     */
    int resultCode = 0;
    private SpeechDialog dialog;
    public final String prefsName = "com.iflytek.setting";
    private String engineType = "cloud";//引擎类型
    /**
     * Result text keyed by segment sn; LinkedHashMap keeps the order in which segments first
     * arrived, and that order fixes the order of the joined text.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();
    private SpeechResultListener resultCallback;//结果回调

    public SpeechRecognizerController(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        // initListener is a field initializer, so it is already set when this constructor body
        // runs.
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
        dialog = new SpeechDialog(context, R.style.MyDialogStyle);
    }

    /**
     * 处理语音识别后的结果
     */
    private void appendResult(RecognizerResult recognizerResult) {
        // Without a callback the segment is dropped and is not even stored in resultMap.
        if (resultCallback != null) {
            StringBuffer resultBuffer = new StringBuffer();
            String parseContent = SpeechResultParser.parse(recognizerResult.getResultString());
            String sn = null;
            try {
                // The raw result is parsed a second time only to read its sn; a missing sn gives
                // an empty string, and a parse failure leaves sn null, which the map still accepts
                // as a key.
                JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A repeated sn overwrites the earlier text in place, so a revised segment replaces it
            // instead of duplicating it; for example sn 1 "你好" followed by sn 2 "世界" yields
            // "你好世界".
            resultMap.put(sn, parseContent);
            for (String key : resultMap.keySet()) {
                resultBuffer.append(resultMap.get(key));
            }
            Log.e("resultBuffer", "resultBuffer===" + resultBuffer.toString());
            resultCallback.onSpeechResult(resultBuffer.toString());
        }
    }

    public interface SpeechResultListener {
        void onSpeechResult(String speechResult);
    }

    /**
     * 获取输入框最大输入长度
     */
    public int getMaxLength(EditText editText) {
        // Stays 0 when the EditText has no LengthFilter or reflection fails; with several length
        // filters, the last one's limit wins.
        int maxLength = 0;
        try {
            InputFilter[] inputFilters = editText.getFilters();
            for (InputFilter filter :
                    inputFilters) {
                Class<?> c = filter.getClass();
                // Matches the exact class name, so subclasses of LengthFilter are not read.
                if (c.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] fields = c.getDeclaredFields();
                    for (Field f :
                            fields) {
                        // Reads the filter's private limit field by reflection, relying on the
                        // field name given here.
                        if (f.getName().equals("mMax")) {
                            f.setAccessible(true);
                            maxLength = (Integer) f.get(filter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxLength;
    }

    /**
     * 开始识别,首先判断识别状态，如果是正在识别的状态吗，表示已经开始
     */
    public void startListening() {
        if (listening) {
            return;
        }
        // Clears the previous session's segments so their text is not joined into the new result.
        resultMap.clear();
        applyParameters();
        // Set before starting so the dialog is already showing, because showStatus writes only to
        // a showing dialog.
        setListening(true);
        resultCode = recognizer.startListening(recognizerListener);
        Log.d(TAG, "start speech=" + resultCode);
        if (resultCode != ErrorCode.SUCCESS) {
            // The dialog stays up for the 500 ms dismissal delay, long enough to show the failure
            // status set next.
            setListening(false);
            notifyStatus(context.getString(R.string.speech_fail));
        } else {
            notifyStatus(context.getString(R.string.speech_start));
        }
    }

    public void setResultCallback(SpeechResultListener listener) {
        this.resultCallback = listener;
    }

    /**
     * Alias of setResultCallback; a later call to either one replaces the listener.
     */
    public void setSpeechResultListener(SpeechResultListener listener) {
        setResultCallback(listener);
    }

    /**
     * 设置录音状态
     *
     * @param isListening 是否正在录音
     */
    private void setListening(boolean isListening) {
        listening = isListening;
        if (isListening) {
            showDialog();
        } else {
            // The Handler is bound to the calling thread's Looper, so this must run on a thread
            // that has one. Rechecking listening after 500 ms keeps the dialog open if a new
            // session started in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!listening) {
                        dismissDialog();
                    }
                }
            }, 500);
        }
    }

    /**
     * 陈述状态
     *
     * @param statusTip 状态
     */
    private void notifyStatus(String statusTip) {
        showStatus(statusTip);
    }

    public void showStatus(String statusTip) {
        // Status updates sent while the dialog is hidden are dropped.
        if (dialog != null && dialog.isShowing()) {
            dialog.setSpeechStatus(statusTip);
        }
    }

    //以下为讯飞语音引擎代码配置
    /**
     * 语音监听器
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // Setting listening true here also shows the dialog again if it had already been
            // dismissed.
            notifyStatus(context.getString(R.string.speech_start));
            setListening(true);
        }

        @Override
        public void onError(SpeechError speechError) {
            // Every error code leads to the same speech_nothing status; the error details are not
            // used.
            notifyStatus(context.getString(R.string.speech_nothing));
            setListening(false);
        }

        @Override
        public void onEndOfSpeech() {
            notifyStatus(context.getString(R.string.speech_over));
            // Results arriving after this still reach appendResult, which does not check
            // listening.
            setListening(false);
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            Log.d(TAG, result.getResultString());
            // Every result segment, including the final one, is merged into the displayed text.
            appendResult(result);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            if (null != dialog && dialog.isShowing()) {
                dialog.setVolumeChanged(volume);
            }
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            // A failed init clears the flag and schedules the dialog's dismissal.
            if (code != ErrorCode.SUCCESS) {
                setListening(false);
            }
        }
    };

    /**
     * 检查录音权限
     */
    public boolean checkRecordPermission(AppCompatActivity activity) {
        //检查录音权限，没有录音权限无法启动讯飞录音
        boolean recordPermission = (context.getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        if (!recordPermission) {//判断是否有录音权限
            // 61 is the request code passed with the permission request; the toast and false
            // result come only when checkAndRequest returns false.
            if (!PermissionChecker.checkAndRequest(activity, 61, Manifest.permission.RECORD_AUDIO)) {
                ToastUtils.show(activity, activity.getString(R.string.sign_toast_please_start_record));
                return false;
            }
        }
        return true;
    }

    /**
     * 停止识别
     */
    public void stopListening() {
        if (!listening) {
            return;
        }
        // The flag and dialog are updated here directly rather than waiting for onEndOfSpeech.
        recognizer.stopListening();
        Log.d(TAG, "stop speech");
        setListening(false);
        notifyStatus(context.getString(R.string.speech_stop));
    }

    private void showDialog() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 根据提供的参数对系统进行配置
     */
    public void applyParameters() {
        // 清空参数
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", engineType);
        recognizer.setParameter("result_type", "json");
        // 设置语言区域
        String lag = preferences.getString("iat_language_preference",
                "mandarin");
        // Any value other than "en_us", including the default "mandarin", selects zh_cn and is
        // passed on as the accent.
        if (lag.equals("en_us")) {
            recognizer.setParameter("language", "en_us");
        } else {
            recognizer.setParameter("language", "zh_cn");
            recognizer.setParameter("accent", lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter("vad_bos",
                preferences.getString("iat_vadbos_preference", "4000"));
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        recognizer.setParameter("vad_eos",
                preferences.getString("iat_vadeos_preference", "1000"));
        // 设置标点符号,默认：1（有标点）
        recognizer.setParameter("asr_ptt",
                preferences.getString("iat_punc_preference", "1"));
        // 设置音频保存格式和路径
        recognizer.setParameter("audio_format", "wav");
        // Every session records as WAV to the same msc/iat.wav path under the external storage
        // root.
        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory()+"/msc/iat.wav");
    }
}
