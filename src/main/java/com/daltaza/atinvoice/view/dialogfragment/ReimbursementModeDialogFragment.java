/*
 * Full-screen dialog offering two reimbursement modes, built on the framework DialogFragment
 * rather than BaseDialogFragment. Tapping online or offline passes the fragment's arguments with
 * mode 0 or 1 to InvoiceNavigator.openMode. Every click, including the close icon, then dismisses
 * the dialog.
 */
package com.daltaza.atinvoice.view.dialogfragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.common.InvoiceNavigator;

public class ReimbursementModeDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "ReimbursementModeDialogFragment";


    public boolean isShowing() {
        return (getDialog() != null && getDialog().isShowing());
    }

    @Override
    public void onClick(View v) {
        // ivClose has no case, so a tap on it goes straight to dismiss.
        switch (v.getId()) {
            case R.id.llOnline:
                InvoiceNavigator.openMode(getActivity(), getArguments(), 0);
                break;
            case R.id.llOffline:
                InvoiceNavigator.openMode(getActivity(), getArguments(), 1);
                break;
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.layout_select_reimbursement_mode_dialog, null);
        // All three targets share this fragment's onClick, which tells them apart by view id.
        inflate.findViewById(R.id.llOnline).setOnClickListener(this);
        inflate.findViewById(R.id.llOffline).setOnClickListener(this);
        inflate.findViewById(R.id.ivClose).setOnClickListener(this);
        Dialog dialog = new Dialog(getActivity(), R.style.izhuo_translucent);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            if (window != null) {
                // Same as BaseDialogFragment.onStart: a MATCH_PARENT window, here always with the
                // pickerview_dialogAnim animation.
                window.setLayout(-1, -1);
                //设置动画
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.windowAnimations = R.style.pickerview_dialogAnim;
                window.setAttributes(windowParams);
            }
        }
    }
}
