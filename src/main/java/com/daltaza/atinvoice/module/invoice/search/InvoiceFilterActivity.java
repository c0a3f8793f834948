/*
 * Shows an invoice filter form and returns the chosen filter to the caller. An existing
 * InvoiceFilterModel arrives in the intent under KEY_INVOICE_FILTER, and initData builds the
 * invoice type and apply status tag lists before prefilling the form from it. Confirm validates
 * the amount range and date range, packs them with the selected tags into a new
 * InvoiceFilterModel, and returns it under the same key with RESULT_OK; any failed check shows a
 * toast and keeps the screen open. Dates are shown in DATE_PATTERN and stored in
 * MODEL_DATE_PATTERN, so prefill and confirm convert in opposite directions.
 */
package com.daltaza.atinvoice.module.invoice.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.OCRInvoiceTypeItem;
import com.daltaza.atinvoice.model.TagItem;
import com.daltaza.atinvoice.model.req.InvoiceFilterModel;
import com.daltaza.atinvoice.utils.common.DateTimePicker;
import com.daltaza.atinvoice.utils.common.ExpandHelper;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.view.xcflowlayout.XCFlowLayoutItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class InvoiceFilterActivity extends BaseActivity implements View.OnClickListener, InvoiceFilterView {

    @BindView(R.id.asStartTime)
    TextView asStartTime;
    @BindView(R.id.asEndTime)
    TextView asEndTime;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.llLeftBg)
    LinearLayout llLeftBg;

    @BindView(R.id.timeWeek)
    TextView timeWeek;

    @BindView(R.id.timeMonth)
    TextView timeMonth;
    @BindView(R.id.timeTwoMonth)
    TextView timeTwoMonth;
    @BindView(R.id.invoiceTypeFlowLayout)
    XCFlowLayoutItem invoiceTypeFlowLayout;
    @BindView(R.id.rbReset)
    RadioButton rbReset;
    @BindView(R.id.rbCancel)
    RadioButton rbCancel;
    @BindView(R.id.rbConfirm)
    RadioButton rbConfirm;
    @BindView(R.id.etMin)
    EditText etMin;
    @BindView(R.id.etMax)
    EditText etMax;
    @BindView(R.id.applyStatusFlowLayout)
    XCFlowLayoutItem applyStatusFlowLayout;
    @BindView(R.id.ivArrowInvoiceType)
    ImageView ivArrowInvoiceType;
    @BindView(R.id.ivArrowApplyStatus)
    ImageView ivArrowApplyStatus;

    private InvoiceFilterModel filterModel;
    /**
     * String.matches needs the whole string to match, and it is applied to a one-character string,
     * so it only checks that the first character is a digit: "12.5" passes, "-5" and ".5" do not.
     */
    private String numberPattern = "^[0-9]";
    /**
     * Expand state returned by ExpandHelper.toggle for each tag list, passed back on the next
     * toggle so it flips from the last state.
     */
    private int invoiceTypeArrowState;
    private int applyStatusArrowState;

    /**
     * Clears the amounts, dates and both tag selections without touching the range button styles;
     * the incoming filterModel's cost tags are also cleared.
     */
    private void resetFilter() {
        etMin.setText("");
        etMax.setText("");
        invoiceTypeFlowLayout.reset();
        asStartTime.setText("");
        asEndTime.setText("");
        applyStatusFlowLayout.reset();
        if (filterModel != null) {
            filterModel.setCostTags(null);
            filterModel.setCostTagItems(null);
        }
    }

    /**
     * Returns the keys of the selected invoice type tags, which initData sets to each type's
     * invoice category.
     */
    private List<String> getSelectedInvoiceTypes() {
        List<String> selectedIds = new ArrayList<>();
        for (Map.Entry<String, TagItem> entry : invoiceTypeFlowLayout.getmSelectedMap().entrySet()) {
            selectedIds.add(entry.getKey() + "");
        }
        return selectedIds;
    }

    /**
     * Keys come from the status tags in initData ("0", "2", "7", "8", "9"); a key that fails to
     * parse is logged and skipped rather than aborting the result.
     */
    private List<Integer> getSelectedApplyStatuses() {
        List<Integer> selectedIds = new ArrayList<>();
        Map<String, TagItem> selectedMap = applyStatusFlowLayout.getmSelectedMap();
        for (Map.Entry<String, TagItem> entry : selectedMap.entrySet()) {
            try {
                int intApplyStatus = Integer.parseInt(entry.getKey());
                selectedIds.add(intApplyStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return selectedIds;
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        filterModel = (InvoiceFilterModel) getIntent().getSerializableExtra("KEY_INVOICE_FILTER");
    }

    @Override
    public int getLayoutId() {
        return R.layout.approve_search_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initIntentData();
        // Hides the soft keyboard whenever the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StatusBarUtils.setColor(activity, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_yellow));
        tvTitle.setText(R.string.folder);
        // The back area is hidden; the screen is left through Cancel or llLeftBg instead.
        rlLeft.setVisibility(View.INVISIBLE);
        // false is the highlighted style, so timeMonth starts highlighted while the date fields
        // stay empty.
        setTimeButtonStyle(timeMonth, false);
    }

    /**
     * 设置获取时间范围的按钮样式
     */
    private void setTimeButtonStyle(TextView view, boolean isCheck) {
        // isCheck true gives the plain grey outline with black text, false the yellow fill with
        // white text used for the active range.
        int resBg, resTextColor;
        if (isCheck) {
            resBg = R.drawable.shape_grey_corner4_stroke1;
            resTextColor = R.color.deepest_black;
        } else {
            resBg = R.drawable.shape_yellow_corner4_solid;
            resTextColor = R.color.white;
        }
        view.setBackgroundResource(resBg);
        view.setTextColor(ContextCompat.getColor(this, resTextColor));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    @OnClick({R.id.timeWeek, R.id.timeMonth, R.id.timeTwoMonth, R.id.asStartTime, R.id.asEndTime, R.id.rbReset, R.id.rbCancel, R.id.rbConfirm, R.id.llLeftBg,
            R.id.ivArrowInvoiceType, R.id.ivArrowApplyStatus})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timeWeek:
                // timeWeek, timeMonth and timeTwoMonth fill a range of 30, 90 and 180 days ending
                // today.
                setTimeRange(v.getId(), 30);
                break;
            case R.id.timeMonth:
                setTimeRange(v.getId(), 90);
                break;
            case R.id.timeTwoMonth:
                setTimeRange(v.getId(), 180);
                break;
            case R.id.rbReset:
                resetFilter();
                break;
            case R.id.rbConfirm:
                Intent returnIntent = new Intent();
                InvoiceFilterModel invoiceFilterModel = new InvoiceFilterModel();
                String minTaxPoint = etMin.getText().toString();
                String maxTaxPoint = etMax.getText().toString();
                String startTime = asStartTime.getText().toString();
                String endTime = asEndTime.getText().toString();
                // Amounts are all or nothing: one filled without the other is rejected; both empty
                // leaves min and max unset on the new model.
                if (!TextUtils.isEmpty(minTaxPoint) || !TextUtils.isEmpty(maxTaxPoint)) {
                    if (TextUtils.isEmpty(minTaxPoint)) {
                        ToastUtils.show(activity, getString(R.string.min_tax_empty));
                        return;
                    } else if (TextUtils.isEmpty(maxTaxPoint)) {
                        ToastUtils.show(activity, getString(R.string.max_tax_empty));
                        return;
                    } else {
                        // Both strings are non-empty at this point, so charAt(0) has a character
                        // to read.
                        if (!("" + minTaxPoint.charAt(0)).matches(numberPattern)
                                || !("" + maxTaxPoint.charAt(0)).matches(numberPattern)) {
                            ToastUtils.show(activity, getString(R.string.tax_start_with_number));
                            return;
                        }
                        double minTaxPointDb = Double.valueOf(minTaxPoint);
                        double maxTaxPointDb = Double.valueOf(maxTaxPoint);
                        // Equal bounds pass; e.g. min "100" with max "50" shows a toast and keeps
                        // the screen open.
                        if (maxTaxPointDb < minTaxPointDb) {
                            ToastUtils.show(activity, getString(R.string.max_tax_less_than_min_tax));
                            return;
                        } else {
                            invoiceFilterModel.setMinAmount(minTaxPointDb);
                            invoiceFilterModel.setMaxAmount(maxTaxPointDb);
                        }
                    }
                }
                if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
                    if (TextUtils.isEmpty(startTime)) {
                        ToastUtils.show(activity, getString(R.string.start_time_empty));
                        return;
                    } else if (TextUtils.isEmpty(endTime)) {
                        ToastUtils.show(activity, getString(R.string.end_time_empty));
                        return;
                    } else {
                        // Both dates are parsed with DATE_PATTERN and compared as milliseconds, so
                        // equal dates pass; they are then stored converted to MODEL_DATE_PATTERN.
                        if (FormatUtils.parseMillis(endTime, FormatUtils.DATE_PATTERN) < FormatUtils.parseMillis(startTime, FormatUtils.DATE_PATTERN)) {
                            ToastUtils.show(activity, getString(R.string.end_time_less_than_start_time));
                            return;
                        } else {
                            invoiceFilterModel.setMinDate(FormatUtils.convertDate(startTime, FormatUtils.DATE_PATTERN, FormatUtils.MODEL_DATE_PATTERN));
                            invoiceFilterModel.setMaxDate(FormatUtils.convertDate(endTime, FormatUtils.DATE_PATTERN, FormatUtils.MODEL_DATE_PATTERN));
                        }
                    }
                }
                // Tag selections are always set, as empty lists when nothing is chosen.
                invoiceFilterModel.setInvoiceCategorys(getSelectedInvoiceTypes());
                invoiceFilterModel.setApplyStatus(getSelectedApplyStatuses());
                returnIntent.putExtra("KEY_INVOICE_FILTER", invoiceFilterModel);
                // The result carries a newly built model rather than the one received in the
                // intent, so only what the form holds is returned.
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.rbCancel:
            case R.id.llLeftBg:
                // No result is set, so the caller gets RESULT_CANCELED.
                finish();
                break;
            case R.id.asStartTime:
                // The picker is seeded with the field's current text and given asStartTime as its
                // target view.
                DateTimePicker dateTimePicker = new DateTimePicker(this, asStartTime.getText().toString());
                dateTimePicker.show(asStartTime, "");
                break;
            case R.id.asEndTime:
                DateTimePicker dateTimePicker1 = new DateTimePicker(this, asEndTime.getText().toString());
                dateTimePicker1.show(asEndTime, "");
                break;
            case R.id.ivArrowInvoiceType:
                // 展开或者收缩
                invoiceTypeArrowState = ExpandHelper.create(this, invoiceTypeFlowLayout, ivArrowInvoiceType, invoiceTypeArrowState).toggle();
                break;
            case R.id.ivArrowApplyStatus:
                applyStatusArrowState = ExpandHelper.create(this, applyStatusFlowLayout, ivArrowApplyStatus, applyStatusArrowState).toggle();
                break;
            default:
                break;
        }
    }

    private void setTimeRange(int resId, int dayAmount) {
        asStartTime.setText(FormatUtils.getDateBeforeDays(dayAmount));
        // The end date is now, formatted with DATE_PATTERN from the current time in milliseconds
        // passed as a string.
        asEndTime.setText(FormatUtils.formatMillis("" + Calendar.getInstance().getTimeInMillis(), FormatUtils.DATE_PATTERN));

        // The chosen range's button gets the highlighted (false) style and the other two the plain
        // one.
        switch (resId) {
            case R.id.timeWeek:
                setTimeButtonStyle(timeWeek, false);
                setTimeButtonStyle(timeMonth, true);
                setTimeButtonStyle(timeTwoMonth, true);
                break;
            case R.id.timeMonth:
                setTimeButtonStyle(timeWeek, true);
                setTimeButtonStyle(timeMonth, false);
                setTimeButtonStyle(timeTwoMonth, true);
                break;
            case R.id.timeTwoMonth:
                setTimeButtonStyle(timeWeek, true);
                setTimeButtonStyle(timeMonth, true);
                setTimeButtonStyle(timeTwoMonth, false);
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Builds a new InvoiceFilterPresenter on each call, which initPresenter returns.
     */
    public InvoiceFilterPresenter createPresenter() {
        return new InvoiceFilterPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<TagItem> taxL1InvoiceTypeModels = new ArrayList<>();
        // Each tax invoice type becomes a tag keyed by its invoice category, which
        // getSelectedInvoiceTypes returns on confirm.
        for (OCRInvoiceTypeItem invoiceTypeModel : OcrInvoiceTypes.taxInvoiceTypes) {
            taxL1InvoiceTypeModels.add(new TagItem(invoiceTypeModel.getInvoiceCategory(), getString(invoiceTypeModel.getTypeName())));
        }
        invoiceTypeFlowLayout.setTextList(taxL1InvoiceTypeModels);

        List<TagItem> applyStatusLabels = new ArrayList<>();
        // Status keys must parse as integers because getSelectedApplyStatuses converts them back
        // and setTextSelectedIntegerList reselects them by number.
        applyStatusLabels.add(new TagItem("0", getResources().getString(R.string.no_reimburse)));
        applyStatusLabels.add(new TagItem("2", getResources().getString(R.string.approving)));
        applyStatusLabels.add(new TagItem("7", getResources().getString(R.string.accounted)));
        applyStatusLabels.add(new TagItem("8", getResources().getString(R.string.cancelled)));
        applyStatusLabels.add(new TagItem("9", getResources().getString(R.string.paid)));
        applyStatusFlowLayout.setTextList(applyStatusLabels);

        if (filterModel != null) {
            // A null amount leaves the field empty; any other value is shown as its string form.
            etMin.setText(filterModel.getMinAmount() == null ? "" : "" + filterModel.getMinAmount());
            etMax.setText(filterModel.getMaxAmount() == null ? "" : "" + filterModel.getMaxAmount());
            invoiceTypeFlowLayout.setTextSelectedList(filterModel.getInvoiceCategorys());
            // Dates go back from MODEL_DATE_PATTERN to DATE_PATTERN, reversing the conversion done
            // on confirm.
            asStartTime.setText(FormatUtils.convertDate(filterModel.getMinDate(), FormatUtils.MODEL_DATE_PATTERN, FormatUtils.DATE_PATTERN));
            asEndTime.setText(FormatUtils.convertDate(filterModel.getMaxDate(), FormatUtils.MODEL_DATE_PATTERN, FormatUtils.DATE_PATTERN));
            applyStatusFlowLayout.setTextSelectedIntegerList(filterModel.getApplyStatus());
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }
}
