/*
 * Shows a full-screen, bottom-anchored dialog offering several invoice entry choices plus a cancel
 * control. The constructor inflates the layout, binds the views and routes each one's clicks to
 * this dialog, then stretches the window. Any tap closes the dialog first and then hands the
 * tapped view's id to the registered listener. It also listens for animation events and closes
 * itself through the base dialog when an animation ends.
 */
package com.daltaza.atinvoice.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.daltaza.atinvoice.R;

public class InvoiceEntryMethodSelectDialog extends Dialog implements View.OnClickListener, Animation.AnimationListener {


    private OnItemClickListener mListener;
    private AppCompatActivity mActivity;
    private LinearLayout llScanCheck;
    private LinearLayout llManual;
    private LinearLayout llImageRecognition;
    private View ivCancel;
    private LinearLayout llElectronicInvoice;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Goes straight to the base dialog's dismiss, so ending an animation this dialog listens
        // to closes the window.
        super.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    public InvoiceEntryMethodSelectDialog(Activity context) {
        // The content must be set before the window attributes are changed. Width and height are
        // then both MATCH_PARENT with bottom gravity, so the dialog fills the window and its
        // content sits at the bottom.
        super(context, R.style.Bill_Cate_Theme);
        setContentView(getContentView(context));
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }


    /**
     * Inflates the layout, keeps the four option rows and the cancel view in fields, and sets this
     * dialog as the click listener of all five.
     */
    private View getContentView(Context context) {
        View root = View.inflate(context, R.layout.invoice_entry_method_select_layout, null);
        llScanCheck = root.findViewById(R.id.llScanCheck);
        llManual = root.findViewById(R.id.llManual);
        llImageRecognition = root.findViewById(R.id.llImageRecognition);
        llElectronicInvoice = root.findViewById(R.id.llElectronicInvoice);
        ivCancel = root.findViewById(R.id.ivCancel);
        llScanCheck.setOnClickListener(this);
        llManual.setOnClickListener(this);
        llImageRecognition.setOnClickListener(this);
        llElectronicInvoice.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on every tap, including cancel, before the listener runs. With no
        // listener set, a tap only closes it.
        dismiss();
        if (mListener != null) {
            // The raw view id is forwarded, so the cancel id reaches the listener as well, and the
            // listener must tell it apart from the options.
            mListener.onViewItemClick(v.getId());
        }
    }


    public interface OnItemClickListener {

        /**
         * 底部弹窗中按钮点击事件
         *
         * @param id
         */
        void onViewItemClick(int id);
    }

    /**
     * Replaces any earlier listener. Null turns the forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public void show() {
        super.show();
    }
}
