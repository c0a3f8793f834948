/*
 * A search box that starts collapsed and, when tapped, widens its text field over 300 ms, focuses
 * it and forces the soft keyboard open. A click calls startSearch, which sets isEdit and runs a
 * MyAnimation with this view as its listener. onApplyTransformation then resizes the field on
 * every frame, and isEdit decides whether the field grows or shrinks. If the keyboard is hidden
 * while the field is empty, cancelSearch runs the animation in reverse and closes the keyboard on
 * the last frame.
 */
package com.daltaza.atinvoice.view.searchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.annotation.KeyboardChangeListener;

/**
 * 描述：搜索框
 */
public class SearchView extends LinearLayout implements View.OnClickListener, MyAnimation.OnApplyTransformationListener {
    /**
     * True while expanded or expanding; animation frames, clicks and the keyboard callback all
     * read it.
     */
    private boolean isEdit = false;
    private EditText mEdit;
    private ImageView mIcon;
    private int rootWidth;
    private LinearLayout searchRoot;
    private int iconWidth;
    private int editWidth;

    public SearchView(Context context) {
        super(context);
        init(context, null);
    }

    public SearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);

    }

    public SearchView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    private void cancelSearch() {
        // Clearing isEdit before the animation starts makes every frame of this animation shrink
        // the field.
        isEdit = false;
        MyAnimation animation = new MyAnimation(this);
        animation.setDuration(300);
        //设置线性变化
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);
    }


    /**
     * 设置属性
     */
    private void init(final Context context, AttributeSet attributeSet) {
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.c_view_search, this);
        mIcon = (ImageView) findViewById(R.id.searchIcon);
        mEdit = (EditText) findViewById(R.id.searchText);
        searchRoot = (LinearLayout) findViewById(R.id.searchRoot);

        // The field and the whole view both start the search on click.
        mEdit.setOnClickListener(this);
        setOnClickListener(this);

        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(mEdit);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // The box collapses only when the keyboard goes away during editing and nothing
                // was typed; any text keeps it expanded.
                if (!isShow && isEdit && mEdit.getText().toString().length() == 0) {
                    cancelSearch();
                }
            }
        });
        //获取属性
        if (attributeSet != null) {
            TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.cSearchView);
            //获取字体大小
            float textSize = array.getDimension(1, 0);
            // Index 0 of the styleable is read as the text color, falling back to toolbar_title;
            // index 1 is read as a pixel text size, applied only when it is positive.
            int color = array.getColor(0, getResources().getColor(R.color.toolbar_title));
            mEdit.setTextColor(color);
            //有设置
            if (textSize > 0) {
                //设置字体大小
                mEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            //回收属性
            array.recycle();
        }
    }

    private void startSearch() {
        isEdit = true;
        MyAnimation animation = new MyAnimation(this);
        animation.setDuration(300);
        //设置线性变化
        animation.setInterpolator(new LinearInterpolator());

        startAnimation(animation);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mEdit.addTextChangedListener(watcher);
    }

    /**
     * 获取文字
     */
    public String getText() {
        return mEdit.getText().toString();
    }

    @Override
    public void onApplyTransformation(float time, Transformation t) {
        //获取宽度
        if (iconWidth == 0) {
            // Zero means the width has not been measured, so the widths are read on the first
            // frame and then kept; editWidth therefore stays the collapsed field width.
            iconWidth = mIcon.getWidth();
        }
        if (rootWidth == 0) {
            rootWidth = getWidth();
        }
        if (editWidth == 0) {
            editWidth = mEdit.getWidth();
        }
        //得到变换宽度
        int setWidth = rootWidth - iconWidth - editWidth - searchRoot.getPaddingLeft() - searchRoot.getPaddingRight()
                - getPaddingLeft() - getPaddingRight();
        //布局参数
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mEdit.getLayoutParams();

        //根据不同的时间计算宽度
        int mWidth = (int) (setWidth * time);

        //判断是展开还是缩放
        if (isEdit) {
            //获取焦点
            mEdit.setFocusable(true);
            mEdit.setFocusableInTouchMode(true);
            // The field gets focus on every expanding frame, so typing can start as soon as it
            // opens.
            mEdit.requestFocus();
            //设置宽度
            layoutParams.width = mWidth + editWidth;
        } else {
            //取消焦点
            mEdit.setFocusable(false);
            mEdit.setFocusableInTouchMode(false);
            // setWidth is the free space left after the icon, the collapsed field and paddings.
            // With root 400, icon 40, field 60 and no padding it is 300. At time 0.5 both
            // directions give 210 px; at time 1 expanding gives 360 px and collapsing gives 60 px.
            layoutParams.width = setWidth - mWidth + editWidth;
        }
        //设置布局样式
        mEdit.setLayoutParams(layoutParams);
        //判断是否展开
        if (time == 1 && isEdit) {
            //打开键盘
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Only the final frame, where time is exactly 1, forces the keyboard open after
            // expanding; a collapse hides it at the same point.
            manager.showSoftInput(mEdit, InputMethodManager.SHOW_FORCED);
        } else if (time == 1 && !isEdit) {
            //关闭键盘
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks while expanded are ignored, so repeated taps do not restart the animation.
        if (!isEdit) {
            startSearch();
        }
    }
}
