/*
 * A centred progress dialog with a fixed layout and the translucent progress style that cannot be
 * dismissed by the user. Cancel, touch outside and Back are all blocked, so only code can close
 * it.
 */
package com.daltaza.atinvoice.view.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.daltaza.atinvoice.R;

public class VersionProgress extends Dialog {
    public VersionProgress(Context context) {
        this(context, 0);
    }

    public VersionProgress(Context context, int themeResId) {
        super(context, R.style.progressbar_translucent);
        init();
    }

    private void init() {
        setContentView(R.layout.version_checking_layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The centre gravity is set on the window's own attributes object, and that happens
            // only when a window exists.
            lp.gravity = Gravity.CENTER;
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back here, together with setCancelable(false), keeps the dialog open until it
        // is dismissed in code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
