/*
 * A row with a left label and a radio group of three buttons, built by inflating a fixed layout
 * and keeping its views. The selection is read and written through the group by button view id.
 * Setting a change listener also makes the group visible.
 */
package com.daltaza.atinvoice.view.businessview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

public class BillAccountDetailRadioGroupItem extends FrameLayout {

  private TextView tvLeft;

  private RadioGroup radioGroup;

  private RadioButton rbRightButton1;

  private RadioButton rbRightButton2;

  private RadioButton rbRightButton3;

  public BillAccountDetailRadioGroupItem(Context context) {
    this(context, null);
  }

  public BillAccountDetailRadioGroupItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BillAccountDetailRadioGroupItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_bill_account_detail_radio_group_item, this);
    initViews();
  }

  /** 初始化控件 */
  private void initViews() {
    tvLeft = findViewById(R.id.leftText);
    radioGroup = findViewById(R.id.radioGroup);
    rbRightButton1 = findViewById(R.id.rbRightButton1);
    rbRightButton2 = findViewById(R.id.rbRightButton2);
    rbRightButton3 = findViewById(R.id.rbRightButton3);
  }

  /**
   * 设置左侧drawable
   *
   * @param resId drawable的id
   */
  public void setTvLeftLeftDrawable(int resId) {
    // Replaces all four compound drawables, so afterwards only the left slot holds a drawable.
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

  /** @return 左侧的文本 */
  public String getLeftText() {
    return tvLeft.getText().toString();
  }

  public int getCheckedId() {
    // Returns the id of the checked button, or -1 when none is checked, so callers compare it with
    // the button ids from the layout.
    return radioGroup.getCheckedRadioButtonId();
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

  public RadioGroup getRadioGroup() {
    return radioGroup;
  }

  public void setCheckedId(int id) {
    // Passing -1 clears the selection; any other id should belong to a button in this group, and a
    // registered change listener is told of the change.
    radioGroup.check(id);
  }

  public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
    // Making the group visible here means a layout that starts with it hidden shows it once a
    // listener is set.
    radioGroup.setVisibility(VISIBLE);
    radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
  }
}
