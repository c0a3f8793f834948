/*
 * Screen for adding a fee tag: the user types a short name and picks an icon from swipeable pages
 * of icons, and saving hands business type, total id, the trimmed name and the chosen icon index
 * to FeeTagPresenter. initView sets up the presenter from the launching intent and builds a first
 * icon pager from the icons it already holds. loadData then asks the presenter to load icons, and
 * showFeeTagIcons swaps in a new pager adapter with the result. Icon taps go through
 * iconSelectListener, which updates the preview image and the stored index that onClick later
 * sends. refreshView only closes the screen.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.FeeTagIcon;
import com.daltaza.atinvoice.model.FirstLevelMenu;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.module.me.config.fee.tag.adapter.IconAdapter;
import com.daltaza.atinvoice.module.me.config.fee.tag.adapter.IconPagerAdapter;
import com.daltaza.atinvoice.module.me.config.fee.tag.presenter.FeeTagPresenter;
import com.daltaza.atinvoice.utils.annotation.PageChangeAdapter;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.banner.CirclePageIndicator;

import java.util.List;

/**
 * 添加一个费用类型（标签）Activity
 */
public class FeeTagAddActivity extends BaseActivity implements FeeTagConfigView {

    /**
     * 标题栏
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rlLeft) View rlLeft;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvRight) TextView tvRight;

    /**
     * 标签名称输入框、选中的图标
     */
    @BindView(R.id.etTagName) EditText etTagName;
    @BindView(R.id.ivTagIcon) ImageView ivTagIcon;

    /**
     * 标签图标切换专用
     */
    @BindView(R.id.vpFeeTag) ViewPager vpFeeTag;
    @BindView(R.id.roundIndicator) CirclePageIndicator roundIndicator;

    /**
     * 标签图标切换的Pager适配器；选中的图标、传入的totalId与业务类型
     */
    private IconPagerAdapter tagPagerAdapter;
    /**
     * Index of the last icon tapped; it stays 0 until a tap happens, so saving without a choice
     * sends index 0.
     */
    private int iconIndex;
    /**
     * Both come from intent extras, default to 0 when absent, and are passed unchanged to
     * saveFeeTag.
     */
    private int totalId, businessType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fee_tag_add;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();

        totalId = intent.getIntExtra("totalId", 0);
        businessType = intent.getIntExtra("businessType", 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Fills totalId and businessType from the intent before the save button can be pressed.
        readIntentExtras();
        StatusBarUtils.setStatusBarColor(this, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_yellow));

        //标题显示为：添加费用类型
        tvTitle.setText(R.string.add_tag_type);
        tvRight.setText(R.string.save);

        ((FeeTagPresenter) presenter).initFromIntent(getIntent());

        //标签图标列表（初始显示）
        tagPagerAdapter = new IconPagerAdapter(this, ((FeeTagPresenter) presenter).getFeeTagIcons(), iconSelectListener);
        vpFeeTag.setAdapter(tagPagerAdapter);

        //图标页索引显示
        roundIndicator.setViewPager(vpFeeTag);
        vpFeeTag.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                //切换页面后刷新该页图标的选中状态
                IconAdapter iconAdapter = (IconAdapter) ((RecyclerView) tagPagerAdapter.getPage(position)).getAdapter();
                iconAdapter.refreshSelected();
            }
        });
    }

    /**
     * createPresenter returns this, and the rest of the activity casts presenter back to
     * FeeTagPresenter.
     */
    public FeeTagPresenter newPresenter() {
        return new FeeTagPresenter();
    }

    /**
     * The menu, switch and panel callbacks of FeeTagConfigView have no role on this screen and do
     * nothing.
     */
    @Override
    public void showFirstLevelMenus(List<FirstLevelMenu> menus) {

    }

    @Override
    public void setSwitchChecked(boolean networkErrorResource) {

    }

    @Override
    public void setRightPanelVisible(boolean visible, int position) {

    }

    @Override
    public void showSecondLevelMenus(boolean refreshTeamMode, boolean selectedTabIsTeam, boolean hasMoreData, List<SecondLevelMenu> menus) {

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Starts the icon load; the result comes back through showFeeTagIcons.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {
        ((FeeTagPresenter) presenter).loadIcons();
    }

    @Override
    public void showFeeTagIcons(List<FeeTagIcon> icons) {
        // A fresh adapter replaces the old one each time icons arrive; the same iconSelectListener
        // is reused, so iconIndex keeps its last value.
        tagPagerAdapter = new IconPagerAdapter(this, icons, iconSelectListener);
        vpFeeTag.setAdapter(tagPagerAdapter);
    }

    @Override
    public void bindEvents(Bundle savedInstanceState) {
        // Opens the keyboard on the name field after a 200 ms delay.
        showSoftInputDelayed(etTagName, 200L);
        //控制标签名字长度
        etTagName.addTextChangedListener(new SimpleTextWatcher() {
            // Last accepted text, at most 6 characters; null until the first change shorter than 7
            // characters.
            String lastText;

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Worked case: typing a seventh character gives length 7, so the field is
                    // reset to the previous 6-character text; a first paste of 7 or more
                    // characters finds lastText null and clears the field.
                    if (s.length() < 7) {
                        lastText = s.toString();
                    } else {
                        //超过限制时恢复为上次的文本
                        etTagName.setText(lastText);
                        // Resetting the text runs this watcher again with the shorter text, and
                        // the cursor is then moved to the end of the restored text.
                        etTagName.setSelection(etTagName.getText().length());
                    }
                }
            }
        });
    }

    //图标选中后响应的事件，index:选中的图标位置，iconName:选中的图标
    IconAdapter.OnIconClickListener iconSelectListener = new IconAdapter.OnIconClickListener() {
        // Passed to every IconPagerAdapter this screen builds; iconName is given to ImageLoader as
        // the image URI for the preview.
        @Override
        public void onIconSelected(int index, String iconName) {
            //刷新选中图标
            ImageLoader.getInstance().displayImage(iconName, ivTagIcon);
            iconIndex = index;
        }
    };

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void refreshView() {
        // Closing the screen is this view's refresh; the back control uses it as well.
        finish();
    }

    /**
     * 返回、保存费用类型（标签）的点击响应方法
     */
    @OnClick({R.id.rlLeft, R.id.tvRight})
    public void onClick(View v) {
        // The name is trimmed before it reaches the presenter, so surrounding spaces are dropped;
        // iconIndex is the last tapped icon, or 0.
        switch (v.getId()) {
            case R.id.rlLeft:
                refreshView();
                break;
            case R.id.tvRight:
                (( FeeTagPresenter) presenter).saveFeeTag(businessType, totalId, etTagName.getText().toString().trim(), iconIndex);
                break;
        }
    }
}
