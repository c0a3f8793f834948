/*
 * A LinearLayout row that reads icon, title and tip values from XML attributes, inflates its own
 * layout into itself, and then applies those values to the inflated child views. Reading happens
 * before inflation, so the fields are already set when initViews looks at them. Afterwards,
 * callers can change the tip text or reach the right-hand TextView.
 */
package com.daltaza.atinvoice.view.businessview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

/**
 * 发票信用主页面-自定义控件，支持传入属性调整风格
 *
 */
public class CreditHomeItem extends LinearLayout {
    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvTip;
    private ImageView ivRight;
    private TextView tvRight;

    private int mLeftRescId;
    private String mTip;
    private int mRightRescId;
    private String mRightText;
    private String mTitle;

    public CreditHomeItem(Context context) {
        this(context, null);
    }

    public CreditHomeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditHomeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cases below compare against positions in the R.styleable.CreditHomeItem array, so
        // they stay correct only while that styleable keeps its attribute order. Attributes not
        // set in XML are not visited at all.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CreditHomeItem, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0: // 右侧图标
                    mRightRescId = typedArray.getResourceId(index, 0);
                    break;
                case 1: // 左侧图标
                    mLeftRescId = typedArray.getResourceId(index, 0);
                    break;
                case 2: // 提示文字
                    mTip = typedArray.getString(index);
                    break;
                case 3: // 标题
                    mTitle = typedArray.getString(index);
                    break;
            }
        }
        // Recycling returns the TypedArray to the framework, so it must come after every read
        // above.
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_credit_home_item, this, true);
        initViews();
    }

    private void initViews() {
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTip = (TextView) findViewById(R.id.tvTip);
        ivRight = (ImageView) findViewById(R.id.ivRight);
        tvRight = (TextView) findViewById(R.id.tvRight);

        // Zero is the getResourceId default and means no icon was given, so the layout's own image
        // stays in place; likewise an empty title or tip leaves the layout's text unchanged.
        if (mLeftRescId != 0) {
            ivLeft.setImageResource(mLeftRescId);
        }
        if (mRightRescId != 0) {
            ivRight.setImageResource(mRightRescId);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mTip)) {
            tvTip.setText(mTip);
        }
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setTip(String msg) {
        this.tvTip.setText(msg);
    }
}
