/*
 * A labelled row: the constructor inflates a fixed layout into itself and keeps its left label,
 * right label and right edit field, and the public methods read or change those three views. The
 * right side shows either the label or the edit field. Whichever of setRightText or
 * setRightEditText ran last decides which one is visible, and the getters read both views whatever
 * is visible.
 */
package com.daltaza.atinvoice.view.businessview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

public class AuthenticationInfoItem extends FrameLayout {

  private TextView tvLeft;

  private TextView tvRight;

  private EditText rightEdit;

  public AuthenticationInfoItem(Context context) {
    this(context, null);
  }

  public AuthenticationInfoItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AuthenticationInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating with this view as root attaches the layout's children, which must happen before
    // initViews looks them up by id.
    LayoutInflater.from(context).inflate(R.layout.authentication_item, this);
    initViews();
  }

  /** 初始化控件 */
  private void initViews() {
    tvLeft = findViewById(R.id.leftText);
    tvRight = findViewById(R.id.rightText);
    rightEdit = findViewById(R.id.rightEdit);
  }

  /**
   * 隐藏右边箭头
   */
  public void hideRightGoIcon() {
    // All zeros remove every compound drawable of the right label, not only the right-hand one.
    tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
  }

  /**
   * 设置左侧drawable
   *
   * @param resId drawable的id
   */
  public void setTvLeftLeftDrawable(int resId) {
    // Each drawable setter replaces all four compound drawables, so setting a left drawable drops
    // a right one set earlier, and the reverse.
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
    tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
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
   * 设置左侧文本大小
   *
   * @param size 文本大小
   */
  public void setLeftTextSize(float size) {
    // The float overload takes sp, so 14 gives 28 px on a screen whose text scale factor is 2.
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
    // Unlike the other getters this trims, so an edit holding "  abc " returns "abc" and input of
    // spaces only returns an empty string.
    return rightEdit.getText().toString().trim();
  }

  /** @return 获取右侧文本 */
  public String getRightText() {
    return tvRight.getText().toString();
  }

  /**
   * 设置rightEdit的hint
   *
   * @param hint rightEdit的hint
   */
  public void setRightEditHint(String hint) {
    rightEdit.setHint(hint);
  }

  /** @param text 设置rightEdit的文本 */
  public void setRightEditText(String text) {
    // Hiding the label keeps only one right-side view on screen; setRightText makes the mirror
    // swap.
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

  public void setRightTextOnClickListener(OnClickListener listener) {
    tvRight.setOnClickListener(listener);
  }
}
