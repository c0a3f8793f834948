/*
 * Base for dialog fragments that inflate a layout chosen by the subclass into a translucent
 * dialog. onCreateDialog inflates initContentView, binds ButterKnife fields, and then calls
 * initView and initData in that order, so both can use the bound views. onStart stretches the
 * window to full size and applies the animation from setAnimStyle. useBack lets a subclass swallow
 * the back key, and the loading-indicator calls are posted through a shared Handler.
 */
package com.daltaza.atinvoice.view.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.ui.ToastUtils;

/**
 * dialogFragment的基类
 */

public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener{
    public static final String TAG = "BaseDialogFragment";
    /**
     * Created along with the fragment, so its posts run on the looper of the thread that
     * constructed it. Loading calls made from other threads still run there.
     */
    public Handler mHandler = new Handler();

    /*显示loading*/
    public void showProcess() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLoading(getActivity());
            }
        });
    }

    /*dismissloading*/
    public void dismissProcess() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.dismissLoading();
            }
        });
    }

    /**
     * 子类必实现此方法来初始化布局
     */
    public abstract int initContentView();

    /*初始化话view*/
    public abstract void initView() ;

    /*初始化data*/
    public abstract void initData();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.izhuo_translucent);
        //填入自定义布局
        View view = getActivity().getLayoutInflater().inflate(initContentView(), null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        /*拦截back键等*/
        dialog.setOnKeyListener((dialog12, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                return useBack();
            }
            return false;
        });
        // Binding must come before initView and initData, because both read the bound fields.
        ButterKnife.bind(this,dialog);
        initView();
        initData();
        //返回dialog
        return dialog;
    }

    /*back键是否拦截*/
    public boolean useBack() {
        return false;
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
                // -1 is MATCH_PARENT for both width and height, so the dialog window fills the
                // screen.
                window.setLayout(-1, -1);
                //设置动画
                WindowManager.LayoutParams windowParams = window.getAttributes();
                // Zero means no override, so a subclass returning 0 gets pickerview_dialogAnim.
                // setAnimStyle is called a second time when the first call returns non-zero, so it
                // should return the same value on each call.
                windowParams.windowAnimations = setAnimStyle() == 0 ? R.style.pickerview_dialogAnim : setAnimStyle();
                window.setAttributes(windowParams);
            }
        }
    }

    /**
     * 如果需要改变显示和隐藏效果，请重写这个方法
     */
    public int setAnimStyle() {
        return 0;
    }

    /**
     * @return Dialog 是否正在显示
     */
    public boolean isShowing() {
        // False both before the dialog is created and after it is hidden.
        return (getDialog() != null && getDialog().isShowing());
    }
}
