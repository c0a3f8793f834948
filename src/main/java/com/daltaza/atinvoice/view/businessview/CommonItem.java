/*
 * A configurable labelled row. The constructor reads the CommonItem styleable attributes from XML
 * into fields, recycles them and inflates a fixed layout, and then initViews copies each stored
 * value onto the views. The right side holds a text view and an edit field that start with the
 * same text; the mode attribute picks which one is visible, and later setRightText or
 * setRightEditText swap them. Dividers above and below are image views filled with one color and
 * inset by padding. The clear-icon and emoji flags stay in fields and are applied again to the
 * right views whenever either flag changes.
 */
package com.daltaza.atinvoice.view.businessview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.view.edittext.ClearEditText;
import com.daltaza.atinvoice.view.textview.ClearTextView;

public class CommonItem extends FrameLayout {

    /**
     * Divider height in raw pixels when no height attribute is given; getDimensionPixelSize
     * returns a default unchanged, so it stays 2 px at every density.
     */
    private static final int DEFAULT_LINE_HEIGHT = 2;
    private TextView tvLeft;

    private TextView tvRight;

    private EditText rightEdit;

    private ImageView ivRight;

    private ImageView topLine;

    private ImageView bottomLine;

    private RelativeLayout rlContent;

    /** 是否使用清除文本的icon */
    private boolean mUseClearIcon = false;

    /** 是否支持表情符号 */
    private boolean mSupportEmoJi = false;

    /**
     * The title, size and color fields below carry attribute values from the constructor to
     * initViews, which applies them; the sizes are already in pixels.
     */
    private String mTitle;
    private int mTitleColor;
    private int mTitleSize;

    private int mRightTextPaddingRight;


    private String mRightEditHint;
    private String mRightText;
    private String mRightTextHint;

    private int mRightColor;
    private int mRightTextSize;
    private int mRightDrawableResourceId;
    private int mRightDrawableMarginRight;
    private int mRightDrawablePaddingRight;
    private int mLeftTextRightDrawableResourceId;
    private int mDefaultMode;

    private int mTopLineColor;

    private int mTopLineBgColor;

    private int mTopLineHeight;

    private int mTopLinePaddingLeft;

    private int mTopLinePaddingRight;

    private int mBottomLineColor;

    private int mBottomLineBgColor;

    private int mBottomLineHeight;

    private int mBottomLinePaddingLeft;

    private int mBottomLinePaddingRight;

    private int mParentPaddingLeft;

    private int mParentPaddingRight;

    public CommonItem(Context context) {
        this(context, null);
    }

    public CommonItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values come from the XML attrs first, then the style at defStyleAttr, then the theme,
        // and every read below supplies a fallback for a missing attribute.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CommonItem, defStyleAttr, 0);

        // 标题文本
        mTitle = typedArray.getString(R.styleable.CommonItem_c_item_title);
        // 标题颜色
        mTitleColor = typedArray.getColor(R.styleable.CommonItem_c_item_titlecolor,
                context.getResources().getColor(R.color.deepest_black));
        // 标题字体大小
        mTitleSize = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_titlesize,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,
                                getResources().getDisplayMetrics()));
        // 输入框右侧的内边距
        mRightTextPaddingRight = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_rightedit_padding_right,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f,
                                getResources().getDisplayMetrics()));
        // 输入框的提示语
        mRightEditHint = typedArray.getString(R.styleable.CommonItem_c_item_righteditHint);
        // 右侧输入框的文本
        mRightText = typedArray.getString(R.styleable.CommonItem_c_item_righttext);
        // 右侧文本框的提示语
        mRightTextHint = typedArray.getString(R.styleable.CommonItem_c_item_righttextHint);

        //是否使用清除图标
        mUseClearIcon = typedArray.getBoolean(R.styleable.CommonItem_usd_useClearIcon, false);
        //是否支持表情
        mSupportEmoJi = typedArray.getBoolean(R.styleable.CommonItem_rightedit_supportEmoji, false);
        // 右侧输入框或者文本框的文字颜色
        mRightColor = typedArray.getColor(R.styleable.CommonItem_rightedit_color,
                context.getResources().getColor(R.color.deepest_black));
        // 右侧输入框文本或者文本框的文字大小
        mRightTextSize = typedArray.getDimensionPixelSize(R.styleable.CommonItem_rightedit_text_size,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,
                                getResources().getDisplayMetrics()));
        // A resource id of 0 means no attribute was given, and initViews then hides the right
        // image instead of loading it.
        mRightDrawableResourceId = typedArray.getResourceId(R.styleable.CommonItem_c_item_imageRightResource, 0);
        // 右侧图片距离右侧的边距
        mRightDrawableMarginRight = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_image_margin_right,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f,
                                getResources().getDisplayMetrics()));
        // 右侧图片右侧的内边距
        mRightDrawablePaddingRight = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_image_padding_right,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f,
                                getResources().getDisplayMetrics()));

        // 左侧文本右侧的drawable
        mLeftTextRightDrawableResourceId = typedArray.getResourceId(R.styleable.CommonItem_c_item_textRightResource, 0);
        // 显示模式，1：右侧显示输入框，其他：右侧显示文本框
        mDefaultMode = typedArray.getInt(R.styleable.CommonItem_c_item_mode, 2);

        // The top line color falls back to 0, while the bottom line falls back to the line_color
        // resource.
        mTopLineColor = typedArray.getColor(R.styleable.CommonItem_c_item_topline_color, 0);
        mTopLineBgColor = typedArray.getColor(R.styleable.CommonItem_c_item_topline_bg_color,
                context.getResources().getColor(R.color.white));
        // Unset heights fall back to DEFAULT_LINE_HEIGHT pixels, and unset paddings fall back to 0
        // px.
        mTopLineHeight = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_topline_height, DEFAULT_LINE_HEIGHT);
        mTopLinePaddingLeft = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_topline_paddingLeft, 0);
        mTopLinePaddingRight = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_topline_paddingRight, 0);

        mBottomLineColor = typedArray.getColor(R.styleable.CommonItem_c_item_bottomline_color,
                context.getResources().getColor(R.color.line_color));
        mBottomLineBgColor = typedArray.getColor(R.styleable.CommonItem_c_item_bottomline_bg_color,
                context.getResources().getColor(R.color.white));
        mBottomLineHeight = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_bottomline_height, DEFAULT_LINE_HEIGHT);
        mBottomLinePaddingLeft = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_bottomline_paddingLeft, 0);
        mBottomLinePaddingRight = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_bottomline_paddingRight, 0);

        // applyDimension of 0 dp is 0 px at any density, so these fallbacks equal plain 0.
        mParentPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_paddingLeft,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f,
                                getResources().getDisplayMetrics()));

        mParentPaddingRight = typedArray.getDimensionPixelSize(R.styleable.CommonItem_c_item_paddingRight,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f,
                                getResources().getDisplayMetrics()));

        // Recycling before inflation works because every value is already copied into fields; the
        // array must not be read after this.
        typedArray.recycle();

        // Inflation has to follow the attribute reads, since initViews applies the stored fields
        // to the new views at once.
        LayoutInflater.from(context).inflate(R.layout.view_common_item, this);
        initViews();
    }

    /** 初始化控件 */
    private void initViews() {
        tvLeft = findViewById(R.id.leftText);
        tvRight = findViewById(R.id.rightText);
        rightEdit = findViewById(R.id.rightEdit);

        ivRight = findViewById(R.id.ivRight);
        topLine = findViewById(R.id.topLine);
        bottomLine = findViewById(R.id.bottomLine);

        rlContent = findViewById(R.id.rlContent);

        tvLeft.setText(mTitle);
        tvLeft.setTextColor(mTitleColor);
        // Sizes are stored in pixels, so they are applied with COMPLEX_UNIT_PX to avoid scaling
        // twice; the 14 sp default becomes 42 px at scale factor 3 and is set as 42 px.
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);

        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        rightEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);

        rightEdit.setHint(mRightEditHint);
        rightEdit.setTextColor(mRightColor);
        tvRight.setTextColor(mRightColor);
        // Both right views get the same starting text, so whichever one the mode shows already
        // holds it.
        rightEdit.setText(mRightText);
        tvRight.setText(mRightText);

        // The left, top and bottom padding are fixed dp values converted to pixels here, while the
        // right padding comes from the attribute and is 7 dp by default.
        rightEdit.setPadding(DensityUtils.dpToPx(getContext(),10f),DensityUtils.dpToPx(getContext(),5f),mRightTextPaddingRight,DensityUtils.dpToPx(getContext(),5f));
        tvRight.setPadding(DensityUtils.dpToPx(getContext(),10f),DensityUtils.dpToPx(getContext(),5f),mRightTextPaddingRight,DensityUtils.dpToPx(getContext(),5f));

        tvRight.setHint(mRightTextHint);

        // Must run after the views are found, since it checks their runtime classes.
        setEmoJiAndClear();

        if (mRightDrawableResourceId == 0) {
            ivRight.setVisibility(GONE);
        } else {
            ivRight.setImageResource(mRightDrawableResourceId);
        }

        // An id of 0 leaves the left label without a right drawable, and this call also clears any
        // other compound drawable on it.
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, mLeftTextRightDrawableResourceId, 0);
        // The cast requires the right image's parent in the layout to be a RelativeLayout; any
        // other parent would throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRight.getLayoutParams();
        layoutParams.rightMargin = mRightDrawableMarginRight;
        ivRight.setLayoutParams(layoutParams);
        // Only the right padding comes from attributes; the icon is inset by it, so 10 px of
        // padding_right draws it 10 px in from the view's right edge.
        ivRight.setPadding(DensityUtils.dpToPx(getContext(),5f), DensityUtils.dpToPx(getContext(),5f), mRightDrawablePaddingRight,DensityUtils.dpToPx(getContext(),5f));
        // 模式1显示输入框，其他显示文本框
        if (mDefaultMode == 1) {
            // Going through the swapping setters also fixes which right view is visible, so the
            // other one is GONE from the start.
            setRightEditText(mRightText);
        } else {
            setRightText(mRightText);
        }


        //设置上下分隔线
        topLine.setImageDrawable(new ColorDrawable(mTopLineColor));
        // The image draws the line color and the background shows only in the padding, so padding
        // indents the visible line; paddingLeft of 16 px leaves the first 16 px in the background
        // color, white by default.
        topLine.setBackgroundColor(mTopLineBgColor);

        // The cast requires a LinearLayout parent, and the stored height replaces the height from
        // the layout.
        LinearLayout.LayoutParams topLineLayoutParams = (LinearLayout.LayoutParams) topLine.getLayoutParams();
        topLineLayoutParams.height = mTopLineHeight;
        topLine.setLayoutParams(topLineLayoutParams);
        topLine.setPadding(mTopLinePaddingLeft,0,mTopLinePaddingRight,0);


        bottomLine.setImageDrawable(new ColorDrawable(mBottomLineColor));
        bottomLine.setBackgroundColor(mBottomLineBgColor);

        LinearLayout.LayoutParams bottomLineLayoutParams = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        bottomLineLayoutParams.height = mBottomLineHeight;
        bottomLine.setLayoutParams(bottomLineLayoutParams);
        bottomLine.setPadding(mBottomLinePaddingLeft,0,mBottomLinePaddingRight,0);

        //设置整体内边距
        rlContent.setPadding(mParentPaddingLeft,DensityUtils.dpToPx(getContext(),10f),mParentPaddingRight,DensityUtils.dpToPx(getContext(),10f));
    }

    /**
     * 给editText设置expression过滤器和清除文本
     */
    private void setEmoJiAndClear() {
        // The flags take effect only when the layout inflates the ClearEditText or ClearTextView
        // classes; with plain views they stay in the fields and change nothing.
        if (rightEdit instanceof ClearEditText) {
            ((ClearEditText)rightEdit).setUseClearIcon(mUseClearIcon);
            ((ClearEditText)rightEdit).setSupportEmoJi(mSupportEmoJi);
        }

        if (tvRight instanceof ClearTextView) {
            ((ClearTextView)tvRight).setUseClearIcon(mUseClearIcon);
            ((ClearTextView)tvRight).setSupportEmoJi(mSupportEmoJi);
        }
    }

    /**
     * 隐藏右边箭头
     */
    public void hideRightGoIcon() {
        // Zeros in all four slots remove every compound drawable from the right text, including
        // one set by setTvRightLeftDrawable.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * 设置左侧drawable
     *
     * @param resId drawable的id
     */
    public void setTvLeftLeftDrawable(int resId) {
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * 设置左测文本的右侧drawabel
     *
     * @param resId drawable的id
     */
    public void setTvLeftRightDrawable(int resId) {
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * 设置右侧文本右侧的drawable
     *
     * @param resId drawable的id
     */
    public void setTvRightRightDrawable(int resId) {
        // Each drawable setter replaces all four compound drawables, so the right text keeps only
        // the one just set.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * 设置右侧文本左侧的drawable
     *
     * @param resId drawable的id
     */
    public void setTvRightLeftDrawable(int resId) {
        tvRight.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * @return 左侧的文本
     */
    public String getLeftText() {
        return tvLeft.getText().toString();
    }

    /**
     * 设置左测文本
     *
     * @param text 文本
     */
    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    /**
     * 设置左侧文本大小
     *
     * @param size 文本大小
     */
    public void setLeftTextSize(float size) {
        // The float overload takes sp, unlike the pixel sizes applied from attributes in
        // initViews.
        tvLeft.setTextSize(size);
    }

    /**
     * 设置左侧文本颜色
     *
     * @param color 颜色值(eg.0xff378004)
     */
    public void setLeftTextColor(@ColorInt int color) {
        tvLeft.setTextColor(color);
    }

    public EditText getRightEdit() {
        return rightEdit;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public String getRightEditText() {
        // Reads the edit field even when it is hidden; it then still holds the text from the last
        // setRightEditText or the XML default.
        return rightEdit.getText().toString();
    }

    /**
     * @return 获取右侧文本
     */
    public String getRightText() {
        return tvRight.getText().toString();
    }

    /**
     * 设置右侧文本的hint
     *
     * @param hint 右侧文本的hint
     */
    public void setRightHint(String hint) {
        tvRight.setHint(hint);
    }

    /**
     * @param text 设置rightEdit的文本
     */
    public void setRightEditText(String text) {
        // The two right views are exclusive: this shows the edit field and hides the text view,
        // and setRightText does the reverse.
        tvRight.setVisibility(GONE);
        rightEdit.setVisibility(VISIBLE);
        rightEdit.setText(text);
    }

    /**
     * 设置右侧文本
     *
     * @param text 文本
     */
    public void setRightText(String text) {
        rightEdit.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
    }

    /**
     * 设置右侧文本颜色
     *
     * @param color 颜色值
     */
    public void setRightTextColor(@ColorInt int color) {
        tvRight.setTextColor(color);
    }

    public void setIvRight(int resourceId) {
        ivRight.setImageResource(resourceId);
    }

    public void setIvRightVisibility(int visibility) {
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        ivRight.setVisibility(visibility);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setIvRightOnClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setInputType(int inputType) {
        rightEdit.setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        // Replaces the edit's whole filter array with one length filter, so any filter set on the
        // field before this no longer applies.
        rightEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setSupportEmoJi(boolean supportEmoJi) {
        // Storing the flag first lets setEmoJiAndClear apply both current flags together.
        mSupportEmoJi = supportEmoJi;
        setEmoJiAndClear();
    }

    public void setUseClearIcon(boolean useClearIcon) {
        mUseClearIcon = useClearIcon;
        setEmoJiAndClear();
    }
}
