/*
 * Flow layout of tappable chips built from XCFlowLayoutModel items. setList replaces the model
 * list and inflates one chip per item in list order, so child i belongs to model i.
 * notifyDataSetChanged later re-reads each model's show flag and toggles the matching child's
 * visibility. A click reports the model's own index, not the child position, to the single
 * registered listener.
 */
package com.daltaza.atinvoice.view.businessview.flowlayout.askforinvoice;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.xcflowlayout.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class XCFlowLayout4 extends XCFlowLayout {

    private Context mContext;

    /**
     * Kept in the same order as the child views. getTextList hands out this live list, so callers
     * can flip show flags on it and then call notifyDataSetChanged.
     */
    private List<XCFlowLayoutModel> mList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * item 点击回调
         *
         * @param index 点击的item位置下标
         */
        void onItemClick(int index);
    }

    public XCFlowLayout4(Context context) {
        this(context, null);
    }

    public XCFlowLayout4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCFlowLayout4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.XCFlowLayoutCustomStyle, defStyleAttr, 0);
        final int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            ta.getIndex(i);
        }
        ta.recycle();
    }

    private XCFlowLayout4 getXCFLayout() {
        return this;
    }

    /**
     * Inflates one chip for the item, labels it with getName, and forwards clicks as
     * item.getIndex(). The item is not added to mList, so only setList keeps the list and the
     * children aligned.
     */
    public void addView(final XCFlowLayoutModel item) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.ask_for_invoice_xcflowlayout_item,
                null);
        ((TextView) view.findViewById(R.id.tvName)).setText(item.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets a chip be tapped before any listener is registered without
                // failing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item.getIndex());
                }
            }
        });
        // The qualified call takes a View argument, so it resolves to the inherited addView(View)
        // overload rather than back into this method.
        XCFlowLayout4.this.addView(view);
    }

    public List<XCFlowLayoutModel> getTextList() {
        return mList;
    }

    public void notifyDataSetChanged() {
        if (mList == null) return;
        // Assumes child i matches mList entry i, as setList arranges. If the list has more entries
        // than there are children, getChildAt returns null.
        for (int i = 0; i < mList.size(); i++) {
            XCFlowLayoutModel item = mList.get(i);
            // A true show flag sets the chip to GONE, so it takes no space. A false flag makes it
            // VISIBLE.
            if (item.show()) {//显示状态改变，隐藏
                getChildAt(i).setVisibility(GONE);
            } else {
                getChildAt(i).setVisibility(VISIBLE);
            }
        }
        invalidate();
    }

    public void setList(List<XCFlowLayoutModel> list) {
        if (list == null) return;
        // The list is copied first because the caller may pass the list from getTextList. Clearing
        // mList would otherwise empty that same list before its items are added back.
        List<XCFlowLayoutModel> copy = new ArrayList<>(list);
        mList.clear();
        // Old chips are removed before new ones are inflated, so child positions start again at
        // zero.
        removeAllViews();
        mList.addAll(copy);
        for (XCFlowLayoutModel item : mList) {
            addView(item);
        }
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
