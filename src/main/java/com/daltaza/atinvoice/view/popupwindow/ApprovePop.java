/*
 * A popup with a title, a remark field and a cancel/confirm pair of radio buttons, shown over
 * BasePopup's dim layer. The constructor inflates the layout, applies the window settings, then
 * looks up the views, fills the title and attaches listeners; initData and initListener need the
 * looked-up views, so they run last. setData can later store a forward target and rewrite the
 * title. Cancel dismisses the popup, while confirm hands a pass flag and the remark to the
 * ClickResultListener and leaves the popup open.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.speech.SpeechOneLineEditText;

public class ApprovePop extends BasePopup implements View.OnClickListener {
    private Context mContext;
    private View view;
    private ClickResultListener listener;
    private SpeechOneLineEditText etRemark;
    private RadioGroup radioGroupQuick;
    private RadioButton rbCancel;
    private RadioButton rbConfirm;
    private TextView tvTitle;
    private String forwardToWho;

    public ApprovePop(Context context, final ClickResultListener listener) {
        super(context);
        this.listener = listener;
        this.mContext = context;
        // No parent is given to the inflater, so the root's own size attributes are dropped and
        // the width and height from setProperty apply.
        view = LayoutInflater.from(context).inflate(R.layout.layout_approve, null);
        setContentView(view);
        setProperty();
        initView();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Only a non-empty target rewrites the title; on the first call from initView the field is
        // still null, so the title keeps its layout text.
        if (!TextUtils.isEmpty(forwardToWho))
            tvTitle.setText(String.format(mContext.getString(R.string.forward_to), forwardToWho));
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        // Confirm starts checked.
        radioGroupQuick.check(R.id.rbConfirm);

        // Clicks, not check changes, drive the actions, so tapping the already checked confirm
        // button still reports a result.
        rbCancel.setOnClickListener(this);
        rbConfirm.setOnClickListener(this);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        etRemark = (SpeechOneLineEditText) view.findViewById(R.id.etRemark);
        radioGroupQuick = (RadioGroup) view.findViewById(R.id.radioGroupQuick);
        rbCancel = (RadioButton) view.findViewById(R.id.rbCancel);
        rbConfirm = (RadioButton) view.findViewById(R.id.rbConfirm);

        initData();
        initListener();
    }

    /**
     * 设置弹出框属性
     */
    private void setProperty() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new PaintDrawable(0));
        setAnimationStyle(R.style.pickerview_dialogAnim);
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbCancel:
                dismiss();
                break;
            case R.id.rbConfirm:
                // isPass is true exactly when forwardToWho is null or empty; after setData("x") a
                // confirm reports false together with the remark text.
                if (null != listener)
                    listener.ClickResult(TextUtils.isEmpty(forwardToWho), etRemark.getContent());
                break;
        }
    }


    /**
     * Passing null or an empty string after a non-empty target leaves the earlier title in place,
     * since initData writes only non-empty targets.
     */
    public void setData(String forwardToWho) {
        this.forwardToWho = forwardToWho;
        initData();
    }

    public interface ClickResultListener {
        void ClickResult(boolean isPass, String remark);
    }

}
