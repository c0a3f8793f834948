/*
 * Collects a fee tag and a remark for one invoice and hands the invoice to the presenter to be
 * added or updated. parseIntentExtras puts either an OCRInvoice or an InvoiceDto into the
 * presenter, along with a flag that decides which of the two every later step reads and writes,
 * and it fixes invoiceMode; initView then builds the paged tag grid from the presenter's menus.
 * Tapping a tag writes its id onto the current invoice at once, and tvNext copies the tag's other
 * fields and the remark before saving. The two tabs and the team picker ask the presenter for
 * other tags, and showSecondLevelMenus rebuilds the pager whenever it is called back with menus.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.module.me.config.fee.tag.view.FeeTagConfigActivity;
import com.daltaza.atinvoice.module.me.team.view.CreateTeamActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.adapter.TagAdapter;
import com.daltaza.atinvoice.module.ocrcheck.upload.adapter.TagPagerAdapter;
import com.daltaza.atinvoice.module.ocrcheck.upload.presenter.OcrUploadPresenter;
import com.daltaza.atinvoice.utils.annotation.PageChangeAdapter;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.banner.RoundRectPageIndicator;
import com.daltaza.atinvoice.view.tablayout.EnhanceTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdditionalInfoActivity extends BaseActivity<OcrUploadPresenter> implements View.OnClickListener, SaveOCRInvoiceView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.feeTagGroup)
    Group feeTagGroup;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tabLayoutFeeTag)
    EnhanceTabLayout tabLayoutFeeTag;
    @BindView(R.id.vpFeeTag)
    ViewPager vpFeeTag;
    @BindView(R.id.roundRectIndicator)
    RoundRectPageIndicator roundRectIndicator;
    @BindView(R.id.createTeamGroup)
    Group createTeamGroup;
    @BindView(R.id.tvCreateTeam)
    TextView tvCreateTeam;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Replaced by a new instance in showSecondLevelMenus; the page listener reads this field on
     * each page change, so it always uses the adapter in place at that moment.
     */
    private TagPagerAdapter feeTagAdapter;
    /**
     * Stays null until a tag is tapped in this screen; while null, tvNext keeps the invoice's
     * existing tag fields and only updates the remark.
     */
    private SecondLevelMenu selectedMenu;
    /**
     * Set only in parseIntentExtras, from hasExistingInvoice.
     */
    private int invoiceMode;//1:新增发票; 2:更新发票

    @Override
    public int getLayoutId() {
        return R.layout.activity_additional_information;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come before every presenter getter below, because it fills the presenter's invoice
        // objects and the from-OCR flag.
        parseIntentExtras();
        presenter.loadData();
        StatusBarUtils.setStatusBarColor(context, R.color.base_yellow); // 黄色状态栏
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        tvTitle.setText(R.string.additional_info);
        feeTagAdapter = new TagPagerAdapter(this, presenter.canEdit(), presenter.getSecondLevelMenus(), feeTagListener);
        // The flag, not the runtime type of the extra, picks the source object; the tag id is
        // turned into a String by concatenation, so id 12 becomes "12".
        if (presenter.isFromOcr()) {
            feeTagAdapter.selectMenu(presenter.getOcrInvoice().getUserCostTagId() + "");
            etRemark.setText(presenter.getOcrInvoice().getRemark());
        } else {
            feeTagAdapter.selectMenu(presenter.getInvoiceDto().getUserCostTagId() + "");
            etRemark.setText(presenter.getInvoiceDto().getRemark());
        }
        // Puts the cursor after the restored remark, e.g. at index 5 for a five-character remark.
        etRemark.setSelection(etRemark.getText().length());
        vpFeeTag.setAdapter(feeTagAdapter);
        roundRectIndicator.setViewPager(vpFeeTag);
        vpFeeTag.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                // Each page view is assumed to be a RecyclerView backed by a TagAdapter; the
                // adapter of the page just shown is told to refresh its selection.
                RecyclerView rvTags = (RecyclerView) feeTagAdapter.getView(position);
                TagAdapter adapter = (TagAdapter) rvTags.getAdapter();
                adapter.refreshSelected();
            }
        });
        // Opens the pager on the page number the adapter reports after selectMenu.
        vpFeeTag.setCurrentItem(feeTagAdapter.getCurrentPage());
    }

    /**
     * The same listener is handed to every TagPagerAdapter built here, so tag taps behave alike on
     * personal and team pages.
     */
    TagAdapter.OnTagClickListener feeTagListener = new TagAdapter.OnTagClickListener() {
        @Override
        public void onSettingClick() {
            Intent intent = new Intent(context, FeeTagConfigActivity.class);
            // Team extras are sent only when a team is set; otherwise the config screen opens with
            // no team data.
            if (presenter.hasTeam()) {
                intent.putExtra("team_id", presenter.getTeam().getId());
                intent.putExtra("team_fee_tag_switch", presenter.getTeam().getButIsCostOk());
            }
            startActivityForResult(intent, 3);
        }

        @Override
        public void onMenuClick(SecondLevelMenu menu) {
            // Only the id is written right away; the flag, name and image are copied in the tvNext
            // branch of onClick.
            selectedMenu = menu;
            if (presenter.isFromOcr()) {
                presenter.getOcrInvoice().setUserCostTagId(menu.getId());
            } else {
                presenter.getInvoiceDto().setUserCostTagId(menu.getId());
            }
        }
    };

    @Override
    public void showSecondLevelMenus(List<SecondLevelMenu> list) {
        // Builds a fresh adapter from the presenter's menus and selects the invoice's current tag
        // id again, so the selection survives a reload.
        feeTagAdapter = new TagPagerAdapter(this, presenter.canEdit(), presenter.getSecondLevelMenus(), feeTagListener);
        if (presenter.isFromOcr()) {
            feeTagAdapter.selectMenu(presenter.getOcrInvoice().getUserCostTagId() + "");
        } else {
            feeTagAdapter.selectMenu(presenter.getInvoiceDto().getUserCostTagId() + "");
        }
        vpFeeTag.setAdapter(feeTagAdapter);
        vpFeeTag.setCurrentItem(feeTagAdapter.getCurrentPage());
    }

    @Override
    public void showTeams(List<Team> list, boolean cyclic1, boolean cyclic2) {
        // The picker's callback passes all three wheel indexes on, but only options1 is used, as
        // an index into list.
        final OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> onTeamSelected(list, options1, option2, options3, v))
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    // 选择团队
    private void onTeamSelected(List list, int options1, int option2, int options3, View v) {
        // Picking a team updates the label, stores the team in the presenter and reloads tags with
        // true, the same value the team tab passes.
        Team team = (Team) list.get(options1);
        tvCompany.setText(team.getTeamName());
        presenter.setTeam(team);
        presenter.loadFeeTags(true);
    }

    @Override
    public void showSwitchState(boolean checked, boolean userOrTeam) {
        // userOrTeam true shows the tag area and hides the create-team prompt; false does the
        // reverse, so only one of the two is visible.
        feeTagGroup.setVisibility(userOrTeam ? View.VISIBLE : View.GONE);
        createTeamGroup.setVisibility(userOrTeam ? View.GONE : View.VISIBLE);
    }

    @Override
    public OcrUploadPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initTabs(Bundle savedInstanceState) {
        // The order sets the tab positions read in onTabSelected: 0 is personal tags, 1 is team
        // tags.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.person_fee_tag));
        titles.add(getString(R.string.team_fee_tag));
        for (int i = 0; i < titles.size(); i++) {
            tabLayoutFeeTag.addTab(titles.get(i));
        }
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        tabLayoutFeeTag.addOnTabSelectedListener(tabSelectedListener);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Reads the team name even on the personal tab, so getTeam must not be null here; the
            // label is then hidden on tab 0.
            tvCompany.setText(presenter.getTeam().getTeamName());
            tvCompany.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
            presenter.loadFeeTags(tab.getPosition() == 1);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected void parseIntentExtras() {
        super.parseIntentExtras();
        Serializable invoiceObj = getIntent().getSerializableExtra("intent_ocrinvoice");
        // Defaults to true when the extra is missing.
        boolean fromCamera = getIntent().getBooleanExtra("intent_is_from_ocr", true);
        InvoiceDto invoiceDto = null;
        OCRInvoice ocrInvoice = null;
        // A missing extra, or one of any other type, leaves both objects null.
        if (invoiceObj instanceof InvoiceDto)
            invoiceDto = (InvoiceDto) invoiceObj;
        else if (invoiceObj instanceof OCRInvoice) {
            ocrInvoice = (OCRInvoice) invoiceObj;
        }
        presenter.setFromOcr(fromCamera);
        presenter.setOcrInvoice(ocrInvoice);
        presenter.setInvoiceDto(invoiceDto);
        if (hasExistingInvoice()) {
            invoiceMode = 2;
        } else {
            invoiceMode = 1;
        }
    }

    public OcrUploadPresenter newPresenter() {
        return new OcrUploadPresenter();
    }

    private boolean hasExistingInvoice() {
        // invoiceMode becomes 2 when either object is present and reports isInvoiceExisted;
        // otherwise it is 1.
        return (presenter.getOcrInvoice() != null && presenter.getOcrInvoice().isInvoiceExisted()) || (presenter.getInvoiceDto() != null && presenter.getInvoiceDto().isInvoiceExisted());
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void closePage() {
        finish();
    }

    @Override
    @OnClick({R.id.rlLeft, R.id.tvCompany, R.id.tvNext, R.id.tvCreateTeam})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                closePage();
                break;
            case R.id.tvCompany:
                // Asks the presenter for teams; the result comes back through showTeams.
                presenter.loadTeams(false, true);
                break;
            case R.id.tvNext:
                // Tag fields are copied first, then the remark, and only then is the add or update
                // call made, so the save sees the user's final choices.
                if (presenter.isFromOcr()) {
                    if (selectedMenu != null) {
                        presenter.getOcrInvoice().setFeeFlag(selectedMenu.getFeeFlag());
                        presenter.getOcrInvoice().setUserCostTagId(selectedMenu.getId());
                        presenter.getOcrInvoice().setUserCostTag(selectedMenu.getName());
                        presenter.getOcrInvoice().setCostTagImg(selectedMenu.getYBaseImg());
                    }
                    presenter.getOcrInvoice().setRemark(etRemark.getText().toString());
                    if (invoiceMode == 1) {
                        presenter.addOcrInvoice();
                    } else {
                        presenter.updateOcrInvoice();
                    }
                } else {
                    if (selectedMenu != null) {
                        presenter.getInvoiceDto().setFeeFlag(selectedMenu.getFeeFlag());
                        presenter.getInvoiceDto().setUserCostTagId(selectedMenu.getId());
                        presenter.getInvoiceDto().setUserCostTag(selectedMenu.getName());
                        presenter.getInvoiceDto().setCostTagImg(selectedMenu.getYBaseImg());
                    }
                    presenter.getInvoiceDto().setRemark(etRemark.getText().toString());
                    if (invoiceMode == 1) {
                        // true for a new invoice (mode 1), false for an existing one (mode 2).
                        presenter.saveInvoiceDto(true);
                    } else {
                        presenter.saveInvoiceDto(false);
                    }
                }
                break;
            case R.id.tvCreateTeam:
                Intent intent = new Intent(this, CreateTeamActivity.class);
                // Opens the team screen with modify_name set to false.
                intent.putExtra("modify_name", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including the first one after initView and after returning from the
        // tag config or create-team screens.
        presenter.refresh();
    }
}
