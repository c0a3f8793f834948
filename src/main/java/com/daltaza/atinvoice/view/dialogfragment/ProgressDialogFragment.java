/*
 * Shows a progress bar with a percentage label and a cancel button. onCreateDialog inflates the
 * layout and keeps the bar and label so that setProgress can update them later. The cancel button
 * calls the optional CancelListener and then dismisses. Outside touches do not close the dialog.
 */
package com.daltaza.atinvoice.view.dialogfragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

public class ProgressDialogFragment extends DialogFragment {

    private String mMsg = "Loading";
    private ProgressBar progressBar;
    private TextView tvProgress;
    private CancelListener cancelListener;
    int status = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_progressbar, null);
        tvProgress = (TextView) view.findViewById(R.id.tvProgress);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; when set, it runs before the dialog is dismissed.
                if (cancelListener != null) {
                    cancelListener.cancel();
                }
                ProgressDialogFragment.this.dismiss();
            }
        });


        Dialog dialog = new Dialog(getActivity(), R.style.izhuo_translucent);
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setProgress(int progress) {
        // Before onCreateDialog has run, both views are null and the value is dropped, not stored.
        // Example: 42 sets the bar to 42 and the label to "42%".
        if (progressBar != null && tvProgress != null) {
            progressBar.setProgress(progress);
            tvProgress.setText(progress + "%");
        }
    }

    /**
     * Notified when the user taps the cancel image, just before the dialog closes.
     */
    public interface CancelListener {
        void cancel();
    }
}
