/*
 * Root activity for the app's screens. onCreate records the saved state and registers the instance
 * in ActivityRegistry under its simple class name. It also configures the shared ImageLoader once
 * and gets the input method manager and the "data" preferences. Calling either setContentView
 * measures the display, then runs initViews, init, initData, initListeners and initEvents in that
 * order with the state saved in onCreate, so subclasses must call setContentView after
 * super.onCreate. It also offers a single-toast helper, hides the keyboard on stop and reads
 * intent bundles that follow onNewIntent.
 */
package com.daltaza.atinvoice.base.activityold;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.daltaza.atinvoice.utils.annotation.ActivityRegistry;

@SuppressLint("NewApi")
public abstract class FkbBaseActivity extends AppCompatActivity implements ViewLifecycle {
    public int screenWidth;
    public int screenHeight;
    /**
     * Set to this instance in onCreate and used as the activity context by helpers and subclasses.
     */
    public FkbBaseActivity activity;
    public SharedPreferences sharedPreferences;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    private String tag = "BaseActivity";
    private InputMethodManager imm;
    private View contentView;
    private Toast toast;
    /**
     * Counts down 2000 ms in 1000 ms ticks and clears countDownFlag when it finishes.
     */
    private CountDownTimer exitTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            countDownFlag = 0;
        }
    };
    private int countDownFlag;
    private Bundle savedState;
    private ValueCallback<Uri> fileUploadCallback;
    private LayoutInflater layoutInflater;

    public final Toast showToast(int resId) {
        return showToast(getString(resId));
    }

    public final Toast showToast(CharSequence text) {
        // Null or empty text shows nothing and returns the previous toast, which may be null.
        if (text == null || text.toString().isEmpty())
            return toast;
        // Cancelling the last toast makes rapid calls replace each other instead of queueing.
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }

    public abstract void init();

    public final void handleEvent(Object object) {
    }

    public final void refresh() {
    }

    public final Bundle getIntentBundle() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Example: extras {"bundle": B, "id": 5} yield B; extras of only {"id": 5} yield all
        // extras; an intent with no extras yields null.
        return bundle == null ? getIntent().getExtras() : bundle;
    }

    public void hideKeyboard() {
        // Relies on activity, so onCreate must have run first; without a focused view or a window
        // token nothing is hidden.
        View view = activity.getCurrentFocus();
        if (imm != null && view != null) {
            IBinder binder = view.getApplicationWindowToken();
            if (binder != null)
                imm.hideSoftInputFromWindow(binder,
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code Integer.MAX_VALUE is routed to fileUploadCallback. The callback
        // receives the result Uri, which may be null, and is then cleared so it is answered once.
        // A result other than RESULT_OK leaves it pending.
        if (requestCode == Integer.MAX_VALUE) {
            if (fileUploadCallback != null
                    && resultCode == RESULT_OK) {
                Uri result = data == null ? null : data.getData();
                fileUploadCallback.onReceiveValue(result);
                fileUploadCallback = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
        this.activity = this;
        tag = this.getClass().getSimpleName();
        layoutInflater = LayoutInflater.from(activity);
        ActivityRegistry.Registry.ACTIVITIES.put(tag, this);
        // ImageLoader is a process-wide singleton, so the first activity created fixes its
        // settings: three threads and a weak-reference memory cache.
        if (!imageLoader.isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                    .threadPoolSize(3)
                    .memoryCache(
                            new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                    .build();
            imageLoader.init(config);
        }
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        sharedPreferences = getSharedPreferences("data",
                Context.MODE_APPEND);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getIntentBundle read the newest intent's extras.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboard();
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied.
        setContentView(layoutInflater.inflate(layoutResID, null));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(contentView = view);
        // Screen size is the display size in pixels at this moment and is not updated later.
        final Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        screenWidth = outSize.x;
        screenHeight = outSize.y;
        // savedState is null on a fresh start, so every hook must accept a null bundle.
        initViews(savedState);
        init();
        initData(savedState);
        initListeners(savedState);
        initEvents(savedState);
    }
}
