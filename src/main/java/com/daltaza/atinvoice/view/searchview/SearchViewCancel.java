/*
 * A search box like SearchView that also makes room for a cancel text beside the field while
 * expanding. All constructors end in the three-argument one, which reads styled attributes into
 * fields before init inflates the layout and applies them. Tapping the view or the field runs
 * startSearch. The cancel text calls cancel, which collapses the box, clears the text, notifies an
 * optional CancelListener and hides the keyboard. Each animation frame resizes the field and the
 * search row's right margin together, and the icon switches between focused and unfocused images
 * when those are set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

/**
 * 描述： 带取消按钮的搜索框
 */
public class SearchViewCancel extends LinearLayout implements View.OnClickListener, MyAnimation.OnApplyTransformationListener {
    private boolean isEdit = false;
    private EditText mEdit;
    private ImageView mIcon;
    private int rootWidth;
    private LinearLayout searchRoot;
    private int iconWidth;
    private int editWidth;
    private Context context;
    private InputMethodManager inputManager;
    /**
     * For these attribute fields, zero means not set, so init and the icon switches skip them.
     */
    private int mIconFocused;
    private int mIconUnfocused;
    private int mCancelTextSize;
    private TextView textView;
    private TextView tvCancel;
    private RelativeLayout rlRoot;
    private int mTextSize;
    private int mTextColor;
    private int mCancelTextColor;

    private CancelListener cancelListener;
    public SearchViewCancel(Context context) {
        // Chaining passes null attributes and style 0 down, so every constructor runs
        // initAttribute and then init, in that order.
        this(context, null);
    }

    public SearchViewCancel(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SearchViewCancel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read first, because init applies the text sizes and colors right
        // after inflating the layout.
        initAttribute(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void cancelSearch() {
        if(mIconUnfocused!=0){
            // The unfocused icon appears when the collapse starts, not when it ends.
            mIcon.setImageResource(mIconUnfocused);
        }
        isEdit = false;
        MyAnimation animation = new MyAnimation(this);
        animation.setDuration(300);
        //设置线性变化
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);

    }

    /**
     * 清除文字
     */
    private void clearText() {
        mEdit.setText("");
    }

    /**
     * 设置属性
     */
    private void init(final Context context, AttributeSet attributeSet) {
        this.context = context;
        // This stored manager serves hideInputMethod; the animation looks one up again on its last
        // frame.
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.c_view_search, this);
        mIcon = (ImageView) findViewById(R.id.searchIcon);
        mEdit = (EditText) findViewById(R.id.searchText);
        searchRoot = (LinearLayout) findViewById(R.id.searchRoot);
        rlRoot = (RelativeLayout) findViewById(R.id.rlRoot);
        tvCancel = (TextView) findViewById(R.id.tvCancel);

        mEdit.setOnClickListener(this);
        setOnClickListener(this);
        // The cancel text has its own listener instead of this view's onClick, so tapping it
        // collapses the box instead of expanding it.
        tvCancel.setOnClickListener(listener);
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(mEdit);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (!isShow && isEdit) {
                    mEdit.getText().toString().length();
                }
            }
        });
        if (mCancelTextSize != 0) {
            // Sizes come from getDimensionPixelSize, so they are set in COMPLEX_UNIT_PX.
            tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCancelTextSize);
        }
        if (mCancelTextColor != 0) {
            tvCancel.setTextColor(mCancelTextColor);
        }

        if (mTextSize != 0) {
            mEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        if (mTextColor != 0) {
            mEdit.setTextColor(mTextColor);
        }
    }

    /***
     * 初始化属性
     */
    private void initAttribute(Context context, AttributeSet attrs, int defStyle) {
        //获取typedArray
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SearchViewItem, defStyle, 0);
        //获取当前的资源个数
        int n = typedArray.getIndexCount();
        // Only attributes present in the XML or style are visited. Each listed styleable index is
        // stored in one field; others, such as 4, fall to default and are ignored.
        for (int i = 0; i < n; i++) {
            //获取当前的属性
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 2:
                    mIconFocused = typedArray.getResourceId(attr, 0);
                    break;
                case 3:
                    mIconUnfocused = typedArray.getResourceId(attr, 0);
                    break;
                case 1:
                    //取消文本字体大小
                    mCancelTextSize = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                case 5:
                    mTextColor = typedArray.getColor(attr, 0);
                    break;
                case 6:
                    mTextSize = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                case 0:
                    //取消文本字体颜色
                    mCancelTextColor = typedArray.getColor(attr, 0);
                    break;
                default:
                    break;
            }
        }
        //回收
        typedArray.recycle();
    }

    private void startSearch() {
        if(mIconFocused!=0){
            // The focused icon appears as soon as expansion starts.
            mIcon.setImageResource(mIconFocused);
        }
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

    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };

    /**
     * 取消搜索
     */
    public void cancel() {
        // Collapsing, clearing and the listener call happen only when expanded, but the keyboard
        // is hidden either way.
        if (isEdit) {
            cancelSearch();
            clearText();
            if (cancelListener != null) {
                cancelListener.cancel();
            }
        }
        hideInputMethod();

    }

    /**
     * 获取输入框
     */
    public EditText getEdit() {
        return mEdit;
    }

    /**
     * 获取文字
     */
    public String getText() {
        return mEdit.getText().toString();
    }

    /**
     * 隐藏输入法
     */
    public void hideInputMethod() {
        inputManager.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
    }

    @Override
    public void onApplyTransformation(float time, Transformation t) {
        //获取宽度
        if (iconWidth == 0) {
            // The widths are measured on the first frame and then cached, so editWidth stays the
            // collapsed field width.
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
        //得到取消宽度
        RelativeLayout.LayoutParams tvCancelParams = (RelativeLayout.LayoutParams) tvCancel.getLayoutParams();
        // The space the cancel text takes, including its horizontal margins; unlike the cached
        // widths, it is re-read on every frame.
        int setCancelWidth = tvCancel.getWidth() + tvCancelParams.rightMargin + tvCancelParams.leftMargin;
        //布局参数
        LayoutParams layoutParams = (LayoutParams) mEdit.getLayoutParams();
        RelativeLayout.LayoutParams lRootParams = (RelativeLayout.LayoutParams) searchRoot.getLayoutParams();
        //根据不同的时间计算宽度
        int mWidth = (int) (setWidth * time);
        // Both amounts grow linearly with time, from 0 to 1 over the 300 ms duration.
        int mCancelWidth = (int) (setCancelWidth * time);

        //判断是展开还是缩放
        if (isEdit) {

            //获取焦点
            mEdit.setFocusable(true);
            mEdit.setFocusableInTouchMode(true);
            mEdit.requestFocus();
            //设置宽度
            layoutParams.width = mWidth + editWidth - mCancelWidth;
            // The search row's right margin grows by the same amount the field gives up, which
            // leaves room for the cancel text. With setWidth 300, field 60 and cancel 60, time 1
            // gives a 300 px field and a 60 px margin.
            lRootParams.rightMargin = mCancelWidth;
        } else {
            //取消焦点
            mEdit.setFocusable(false);
            mEdit.setFocusableInTouchMode(false);
            // Collapse mirrors expansion: at time 0 it matches the fully expanded state, and at
            // time 1 the field is back to editWidth with a margin of 0.
            layoutParams.width = setWidth - mWidth +editWidth - (setCancelWidth - mCancelWidth);
            lRootParams.rightMargin = setCancelWidth - mCancelWidth;
        }
        //设置布局样式
        mEdit.setLayoutParams(layoutParams);
        // Both sets of params are reapplied on every frame so the new sizes reach layout.
        searchRoot.setLayoutParams(lRootParams);
        //判断是否展开
        if (time == 1 && isEdit) {
            //打开键盘
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard opens only on the final expanding frame and closes only on the final
            // collapsing one.
            manager.showSoftInput(mEdit, InputMethodManager.SHOW_FORCED);
        } else if (time == 1 && !isEdit) {
            //关闭键盘
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks while expanded are ignored; collapsing is left to cancel.
        if (!isEdit) {
            startSearch();
        }
    }

    /**
     * 设置 hint文字
     */
    public void setHint(int hint) {
        mEdit.setHint(hint);
    }

    public void setHintColor(int color) {
        mEdit.setHintTextColor(color);
    }

    public void setHintSize(float size) {
        mEdit.setTextSize(size);
    }

    /**
     * 设置输入法动作监听
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mEdit.setOnEditorActionListener(listener);
    }

    /**
     * 设置ImeOptions
     */
    public void setImeOptions(int options) {
        mEdit.setImeOptions(options);
    }

    public void setSingleLine(boolean isSilge) {
        mEdit.setSingleLine(isSilge);
    }

    public void setText(String text) {
        mEdit.setText(text);
    }

    /**
     * Called from cancel after the box starts collapsing and its text is cleared, and only if it
     * was expanded.
     */
    public interface CancelListener {
        void cancel();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
