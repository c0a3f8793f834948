/*
 * Shows a blocking progress indicator: a translucent dialog with the progressbar1 layout, centered
 * in its window. It ignores outside touches and consumes the back key, so it closes only when code
 * dismisses it.
 */
package com.daltaza.atinvoice.view.dialogfragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.daltaza.atinvoice.R;

public class ProgressBarDialogFragment extends DialogFragment {

    public boolean isShowing() {
        if (null == getDialog()) {
            return false;
        }
        return getDialog().isShowing();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        View view;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.progressbar1, null);

        Dialog dialog = new Dialog(getActivity(), R.style.izhuo_translucent);
        dialog.setContentView(view);

        dialog.setOnKeyListener(onKeyListener);
        Window win = dialog.getWindow(); // 获取window对象
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            // 居中显示
            lp.gravity = Gravity.CENTER;
        }
        // Touching outside must not cancel the progress indicator.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // 禁止返回键
    DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returns true only for the back key, marking that event as handled so the dialog is
            // not cancelled. Every other key returns false and keeps the default handling.
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
    };
}
