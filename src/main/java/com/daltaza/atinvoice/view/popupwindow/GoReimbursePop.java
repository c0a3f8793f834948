/*
 * Action popup offering reimburse, delete and PDF export. Through a Builder the caller chooses
 * which of those buttons are visible and which is pre-checked. Each button reports its MODE_
 * constant to the ClickResultListener. The popup never dismisses itself, so the caller decides
 * when to close it. It extends PopupWindow directly, is never made focusable, and does not close
 * on outside taps.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

public class GoReimbursePop extends PopupWindow {


    /**
     * The same three values drive setShowBtns, setCheckedBtn and the listener callback, so they
     * must stay distinct.
     */
    public final static int MODE_REIMBURSEMENT = 1;  //一键报销
    public final static int MODE_DELETE        = 2;  //删除
    public static final int MODE_EXPORT_PDF    = 3;  //导出pdf

    private ClickResultListener mListener;
    private Context             mContext;
    private View                view;
    private RadioGroup radioGroup;
    private int[] mShowBtnArray;
    private TextView    btnGoToReimburse;
    private TextView    btnExportPdf;
    private TextView    btnDelete;
    private int         mCheckedBtn;


    /**
     * Protected, so code outside the package gets instances only through Builder.create.
     */
    protected GoReimbursePop(Builder builder) {
        this.mListener = builder.mClickResultListener;
        this.mContext = builder.mContext;
        this.mShowBtnArray = builder.mShowBtnArray;
        this.mCheckedBtn = builder.mCheckedBtn;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_go_to_reimburse, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        radioGroup = view.findViewById(R.id.radioGroup);
        btnGoToReimburse = view.findViewById(R.id.btnGoToReimburse);
        btnExportPdf = view.findViewById(R.id.btnExportPdf);
        btnDelete = view.findViewById(R.id.btnDelete);

        btnGoToReimburse.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.ClickResult(MODE_REIMBURSEMENT);
            }
        });

        btnDelete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.ClickResult(MODE_DELETE);
            }
        });

        btnExportPdf.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.ClickResult(MODE_EXPORT_PDF);
            }
        });

        //隐藏所有item
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setVisibility(View.GONE);
        }

        // This throws if setShowBtns was never called, because the array is then null. Unknown
        // values are ignored and duplicates are harmless. Example: setShowBtns(MODE_DELETE,
        // MODE_EXPORT_PDF) shows delete and export and leaves reimburse hidden by the loop above.
        for (int mode : mShowBtnArray) {
            if (mode == MODE_REIMBURSEMENT) {
                btnGoToReimburse.setVisibility(View.VISIBLE);
            } else if (mode == MODE_DELETE) {
                btnDelete.setVisibility(View.VISIBLE);
            } else if (mode == MODE_EXPORT_PDF) {
                btnExportPdf.setVisibility(View.VISIBLE);
            }
        }

        // mCheckedBtn defaults to 0, which matches no mode, so without setCheckedBtn nothing is
        // checked. A checked mode does not have to be one of the visible ones.
        if (mCheckedBtn == MODE_REIMBURSEMENT) {
            radioGroup.check(R.id.btnGoToReimburse);
        } else if (mCheckedBtn == MODE_DELETE) {
            radioGroup.check(R.id.btnDelete);
        } else if (mCheckedBtn == MODE_EXPORT_PDF) {
            radioGroup.check(R.id.btnExportPdf);
        }
    }

    private void setProperty() {
        // 设置基本属性：宽、高、背景，动画
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable gives the window a non-null, blank background.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.pickerview_dialogAnim);
        setOutsideTouchable(false);
    }


    public interface ClickResultListener {
        void ClickResult(int mode);
    }

    /**
     * 创建builder
     */
    public static class Builder {

        private Context             mContext;
        private ClickResultListener mClickResultListener;
        private int[]               mShowBtnArray;
        private int                 mCheckedBtn;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setClickResultListener(ClickResultListener clickResultListener) {
            mClickResultListener = clickResultListener;
            return this;
        }

        /**
         * Varargs, so a call with no arguments stores an empty array and every button stays
         * hidden.
         */
        public Builder setShowBtns(int... showBtnArray) {
            mShowBtnArray = showBtnArray;
            return this;
        }

        public Builder setCheckedBtn(int checkedBtn) {
            mCheckedBtn = checkedBtn;
            return this;
        }

        public GoReimbursePop create() {
            return new GoReimbursePop(this);
        }

    }

}
