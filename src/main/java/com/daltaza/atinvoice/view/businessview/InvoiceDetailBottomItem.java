/*
 * A FrameLayout menu item for the invoice detail bottom bar. It reads an icon and a label from XML
 * attributes, then inflates its layout into itself and applies them.
 */
package com.daltaza.atinvoice.view.businessview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

/**
 * 发票管理详情页 底部菜单item
 */
public class InvoiceDetailBottomItem extends FrameLayout {

    private int mResId;
    private String mText;

    public InvoiceDetailBottomItem(Context context) {
        this(context, null);
    }

    public InvoiceDetailBottomItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceDetailBottomItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        processAttributeSet(context, attrs, defStyleAttr);
        initView();
    }

    private void processAttributeSet(Context context, AttributeSet attrs, int defStyleAttr) {
        // Cases 0 and 1 are positions in the R.styleable.InvoiceDetailBottomItem array, so they
        // depend on its attribute order. processAttributeSet has to run before initView, because
        // initView reads the fields it fills.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InvoiceDetailBottomItem, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0: // 图标
                    mResId = typedArray.getResourceId(index, 0);
                    break;
                case 1: // 文字
                    mText = typedArray.getString(index);
                    break;
            }
        }
        // The TypedArray is recycled only after all reads are done.
        typedArray.recycle();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.invoice_detail_bottom_layout1, this, true);
        ImageView imageView = findViewById(R.id.imageView);
        TextView textView = findViewById(R.id.textView);

        // A zero resource id or an empty label means the attribute was absent, so the inflated
        // layout's defaults remain.
        if (mResId != 0) {
            imageView.setImageResource(mResId);
        }
        if (!TextUtils.isEmpty(mText)) {
            textView.setText(mText);
        }
    }
}
