/*
 * A form row with a left label, an ivEssential image, a right text view with an arrow, a right
 * edit field and a bottom divider, all kept after inflating a fixed layout. The right-side setters
 * switch between two states: the edit field alone, or the text view with the arrow. setRightText
 * also shows the arrow only while the text is empty and resets the text color. Callers reach the
 * two images through getters to change them directly.
 */
package com.daltaza.atinvoice.view.businessview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;

public class QuickAccountInfoItem extends FrameLayout {

  private TextView tvLeft;

  private TextView tvRight;

  private ImageView ivEssential;

  private ImageView ivArrow;

  private View bottomLine;

  private EditText rightEdit;

  public QuickAccountInfoItem(Context context) {
    this(context, null);
  }

  public QuickAccountInfoItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QuickAccountInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_quick_account_info_item, this);
    initViews();
  }

  /** 初始化控件 */
  private void initViews() {
    tvLeft = findViewById(R.id.leftText);
    tvRight = findViewById(R.id.rightText);
    ivEssential = findViewById(R.id.ivEssential);
    ivArrow = findViewById(R.id.ivArrow);
    rightEdit = findViewById(R.id.rightEdit);
    bottomLine = findViewById(R.id.bottomLine);
  }

  /**
   * 隐藏右边箭头
   */
  public void hideRightGoIcon() {
    // All zeros clear every compound drawable of the right text, not only the right one.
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
   * 设置左侧文本的右侧drawable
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
    tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
  }

  public void setSelection(int index){
    // The index must lie within the edit's current text length, so it belongs after the text is
    // set; setSelection throws IndexOutOfBoundsException otherwise.
    rightEdit.setSelection(index);
  }

  /** @return 左侧的文本 */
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
   * 设置左测文本
   *
   * @param text 文本
   */
  public void setLeftTextWithOutDrawable(String text) {
    // Sets only the text; the label's compound drawables stay as they are.
    tvLeft.setText(text);
  }

  /**
   * 设置左侧文本大小
   *
   * @param size 文本大小
   */
  public void setLeftTextSize(float size) {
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
    return rightEdit.getText().toString();
  }

  /** @return 获取右侧文本 */
  public String getRightText() {
    return tvRight.getText().toString();
  }


  /**
   * @param hint 设置rightEdit的提示文本
   */
  public void setRightEditHintText(String hint) {
    // Switches to the edit state, with the text view and arrow hidden, before setting the hint so
    // that the hint is visible.
    tvRight.setVisibility(GONE);
    rightEdit.setVisibility(VISIBLE);
    ivArrow.setVisibility(GONE);
    rightEdit.setHint(hint);
  }

  /**
   * @param text 设置rightEdit的文本
   */
  public void setRightEditText(String text) {
    tvRight.setVisibility(GONE);
    rightEdit.setVisibility(VISIBLE);
    ivArrow.setVisibility(GONE);
    tvRight.setVisibility(GONE);
    rightEdit.setText(text);
  }

  /**
   * @param hint 设置右侧文本的提示文本
   */
  public void setRightHintText(String hint) {
    // Switches to the text state with the arrow shown, whatever text the view holds.
    rightEdit.setVisibility(GONE);
    ivArrow.setVisibility(VISIBLE);
    tvRight.setVisibility(VISIBLE);
    tvRight.setHint(hint);
  }

  /**
   * 设置右侧文本
   *
   * @param text 文本
   */
  public void setRightText(String text) {
    // The arrow appears only for null or empty text: "" shows it and "A" hides it.
    if (TextUtils.isEmpty(text)) {
      ivArrow.setVisibility(VISIBLE);
    } else {
      ivArrow.setVisibility(GONE);
    }
    rightEdit.setVisibility(GONE);
    tvRight.setVisibility(VISIBLE);
    tvRight.setText(text);
    // The color is reset on every call, so a color from setRightTextColor lasts only when applied
    // after setRightText.
    tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.quick_account_text_color));
  }

  /**
   * 设置右侧文本颜色
   *
   * @param color 颜色值
   */
  public void setRightTextColor(@ColorInt int color) {
    tvRight.setTextColor(color);
  }

  public ImageView getIvEssential() {
    return ivEssential;
  }

  public ImageView getIvArrow() {
    return ivArrow;
  }

  public void setRightTextOnClickListener(OnClickListener listener) {
    tvRight.setOnClickListener(listener);
  }

  public void addOnTextChangeListener(SimpleTextWatcher listener) {
    // Each call adds one more watcher to the edit field, and none is removed here.
    rightEdit.addTextChangedListener(listener);
  }

  public void setBottomLineMargin() {
    // The cast requires the divider's parent to be a LinearLayout; the margins are 11 dp on the
    // left and right, 33 px each at density 3, and zero on top and bottom.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
    params.setMargins(DensityUtils.dpToPx(getContext(), 11f), 0, DensityUtils.dpToPx(getContext(), 11f), 0);
    bottomLine.setLayoutParams(params);
  }
}
