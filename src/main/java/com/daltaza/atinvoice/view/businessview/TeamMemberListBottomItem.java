/*
 * A LinearLayout row that inflates a fixed layout into itself and keeps a label and a bottom
 * divider. Callers set the label's text, size, color and one compound drawable, and set the
 * divider's visibility.
 */
package com.daltaza.atinvoice.view.businessview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

public class TeamMemberListBottomItem extends LinearLayout {

  private TextView tvLeft;

  private View bottomLine;

  public TeamMemberListBottomItem(Context context) {
    this(context, null);
  }

  public TeamMemberListBottomItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TeamMemberListBottomItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.team_member_list_bottom_item, this);
    initViews();
  }

  /** 初始化控件 */
  private void initViews() {
    tvLeft = findViewById(R.id.tvLeft);
    bottomLine = findViewById(R.id.bottomLine);
  }

  /**
   * Passes the given View visibility constant straight to the divider, so VISIBLE shows it again
   * and GONE also removes its space.
   */
  public void hideBottomLine(int visibility) {
    bottomLine.setVisibility(visibility);
  }

  /**
   * 设置左侧drawable
   *
   * @param resId drawable的id
   */
  public void setLeftDrawable(int resId) {
    // Each drawable setter replaces all four compound drawables, so setting the left one clears a
    // right one, and the reverse.
    tvLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
  }

  /**
   * 设置文本右侧的drawable
   *
   * @param resId drawable的id
   */
  public void setRightDrawable(int resId) {
    tvLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
  }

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
   * @param text 文本的资源id
   */
  public void setLeftText(int text) {
    // This overload takes a string resource id, which the TextView resolves; an id with no string
    // resource makes the lookup throw.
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
   * 设置左文本颜色
   *
   * @param color 颜色值(eg.0xff378004)
   */
  public void setLeftTextColor(@ColorInt int color) {
    tvLeft.setTextColor(color);
  }
}
