/*
 * Shows one OCR-recognized invoice as a page in a paged result screen and lets the user edit its
 * fields. The invoice arrives as a serialized argument and is handed to the presenter in
 * setupViews; setupData then reads it back to fill the header, image and field list. Field edits
 * go through picker dialogs whose callbacks write the new value into the item, push the
 * presenter's invoice into OCRInvoiceCache via refreshAdapter, and then ask the presenter to save.
 * The hosting activity must implement ResultCallback, because deletion and the item picker's
 * option lists are reached by casting to it.
 */
package com.daltaza.atinvoice.module.ocrcheck.result.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.LargeImageModel;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.ocrcheck.upload.cache.OCRInvoiceCache;
import com.daltaza.atinvoice.utils.invoice.CameraConstants;
import com.daltaza.atinvoice.utils.invoice.FieldFormatter;
import com.daltaza.atinvoice.utils.common.DatePickerUtils;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.dialogfragment.LargeImageDialogFragment;
import com.daltaza.atinvoice.view.dialogfragment.SelectFeeTagDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the MVP view for OCRResultPresenter and as a SelectFeeTypeCallback; invoice state is
 * read from and written to the presenter's invoice rather than kept in fields here.
 */
public class OCRResultFragment extends BaseFragment implements OCRResultContract.View, SelectFeeTagDialogFragment.SelectFeeTypeCallback {

    /**
     * Argument key for the zero-based index of this invoice among the pages, read by the position
     * label and by the delete action.
     */
    private static final String ARGUMENT_CURRENT_POSITION = "current_position";
    /**
     * Argument key for the page count shown after the slash in the position label.
     */
    private static final String ARGUMENT_TOTAL_PAGES = "total_pages";

    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.flVATInvoiceTop)
    View flVATInvoiceTop;
    @BindView(R.id.invoiceTop)
    ImageView invoiceTop;
    @BindView(R.id.ivBlock)
    ImageView ivBlock;
    @BindView(R.id.llNotVATInvoiceTop)
    View llNotVATInvoiceTop;
    @BindView(R.id.tvInvoiceCategory)
    TextView tvInvoiceCategory;
    @BindView(R.id.ivInvoice)
    ImageView ivInvoice;
    @BindView(R.id.ivDelete)
    View ivDelete;
    @BindView(R.id.tvFeeTypeContent)
    TextView tvFeeTypeContent;
    @BindView(R.id.etRemarkValue)
    EditText etRemarkValue;
    @BindView(R.id.ocrRecyclerView)
    RecyclerView ocrRecyclerView;

    /**
     * Created on the first showInvoice call with a non-null invoice and reused afterwards;
     * refreshAdapter needs it to exist.
     */
    private OcrResultAdapter ocrResultAdapter;

    /**
     * Built once in setupData and shown by the delete button.
     */
    private IOSDialog deleteDialog;

    /**
     * currentPosition is zero-based. It is shown as currentPosition + 1 and passed unchanged to
     * removeInvoice. The invoice key must match the one read in setupViews.
     */
    public static OCRResultFragment newInstance(int currentPosition, int totalPages, OCRInvoice invoice) {
        OCRResultFragment fragment = new OCRResultFragment();
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_CURRENT_POSITION, currentPosition);
        args.putInt(ARGUMENT_TOTAL_PAGES, totalPages);
        args.putSerializable("intent_ocrinvoice", invoice);
        fragment.setArguments(args);
        return fragment;
    }

    public OCRResultPresenter createPresenter() {
        return new OCRResultPresenter(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns a new presenter on each call, bound to this fragment as its view.
        return createPresenter();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Caps the remark at 30 characters as it is typed.
        etRemarkValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        ocrRecyclerView.setLayoutManager(linearLayoutManager);
        // Item change and move animations each last 1000 ms.
        ocrRecyclerView.getItemAnimator().setChangeDuration(1000);
        ocrRecyclerView.getItemAnimator().setMoveDuration(1000);
        ocrRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        ocrRecyclerView.setNestedScrollingEnabled(false);
        // setupData reads the invoice back from the presenter, so this load has to happen before
        // it.
        OCRInvoice invoice = (OCRInvoice) getArguments().getSerializable("intent_ocrinvoice");
        ((OCRResultPresenter) mPresenter).loadInvoice(invoice);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {


        // Uses the invoice the presenter was given in setupViews; a null invoice leaves the views
        // as laid out.
        showInvoice(((OCRResultPresenter) mPresenter).getInvoice());
        // The positive button runs deleteClickListener; the cancel button is given a null
        // listener.
        deleteDialog = new IOSDialog(getActivity());
        deleteDialog.setTitle(R.string.delete_current_invoice);
        deleteDialog.setMessage(R.string.invoice_info_will_be_cleared_after_deleted);
        deleteDialog.setMessageTextSize(14f);
        deleteDialog.setMessageTextColor(R.color.deepest_black);
        deleteDialog.setPositiveButton(getString(R.string.btn_delete), deleteClickListener);
        deleteDialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_red));
        deleteDialog.setNegativeButton(R.string.btn_cancel, null);
    }

    /**
     * Asks the hosting activity to remove this page's invoice; it does nothing once the fragment
     * has no activity.
     */
    IOSDialog.ClickListener deleteClickListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int which) {
            if (getActivity() == null) {
                return;
            }
            // Zero-based page index from newInstance, passed through unchanged.
            int position = getArguments().getInt(ARGUMENT_CURRENT_POSITION);
            ((ResultCallback) getActivity()).removeInvoice(position);
            deleteDialog.dismiss();
        }
    };

    @OnClick({R.id.ivDelete, R.id.ivInvoice, R.id.tvFeeTypeContent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                deleteDialog.show();
                break;
            case R.id.ivInvoice:
                // The large image viewer is given the invoice image URL directly and opens in its
                // large view.
                LargeImageModel largeImageModel = new LargeImageModel();
                largeImageModel.setShowImageUrlDirect(true);
                largeImageModel.setShowLargeView(true);
                largeImageModel.setImageUrl(((OCRResultPresenter) mPresenter).getInvoice().getImageUrl());
                LargeImageDialogFragment largeImageDialogFragment = new LargeImageDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("large_image_model", largeImageModel);
                largeImageDialogFragment.setArguments(bundle);
                // Shown with the activity's framework FragmentManager, unlike the fee tag dialog
                // below, which uses the support manager.
                largeImageDialogFragment.show(getActivity().getFragmentManager(), LargeImageDialogFragment.TAG);
                break;
            case R.id.tvFeeTypeContent:
                // The current cost tag id is turned into a string by concatenation, so the dialog
                // receives its text form.
                SelectFeeTagDialogFragment selectFeeTagDialogFragment = SelectFeeTagDialogFragment.getInstance(((OCRResultPresenter) mPresenter).getInvoice().getTeamId(), ((OCRResultPresenter) mPresenter).getInvoice().getUserCostTagId() + "");
                // Registers this fragment as target with request code 1; this fragment implements
                // SelectFeeTypeCallback, whose feeTypeSelected applies the chosen tag.
                selectFeeTagDialogFragment.setTargetFragment(this, 1);
                selectFeeTagDialogFragment.show(getActivity().getSupportFragmentManager(), SelectFeeTagDialogFragment.TAG);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ocr_result;
    }

    @Override
    public void onBackClick(View v) {

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Fills the whole page from one invoice, in order: position label, header by category, image,
     * then the field list.
     */
    public void showInvoice(OCRInvoice invoice) {
        if (invoice == null) return;
        updatePositionText();
        // The invoice code drives both the VAT header image and the blocked marker.
        String invoiceCode = (String) invoice.getItemMap().get("invoice_code");
        showInvoiceType(invoiceCode, invoice.getInvoiceCategory());
        ImageLoader.getInstance().load(getContext(),
                GlideImageBuilder.builder()
                        .url(invoice.getImageUrl())
                        .into(ivInvoice)
                        .placeholder(R.drawable.img_shop_none_normal)
                        .error(R.drawable.img_shop_none_normal)
                        .build());

        // The first call creates and attaches the adapter with the presenter so item rows can
        // reach it; later calls swap in the new items and go through refreshAdapter, which also
        // writes the invoice to the cache.
        if (ocrResultAdapter == null) {
            ocrResultAdapter = new OcrResultAdapter(getContext(), invoice.getItems(), (OCRResultPresenter) mPresenter);
            ocrRecyclerView.setAdapter(ocrResultAdapter);
        } else {
            ocrResultAdapter.setItems(invoice.getItems());
            refreshAdapter();
        }
    }

    /**
     * Builds "current/total" with the current page in base red; for index 0 of 5 the text is "1/5"
     * and the span runs from 0 to 1, covering "1", while 9 of 12 gives "10/12" with "10" colored.
     */
    public void updatePositionText() {
        String position = getArguments().getInt(ARGUMENT_CURRENT_POSITION) + 1
                + "/" + getArguments().getInt(ARGUMENT_TOTAL_PAGES);
        SpannableString string = new SpannableString(position);
        String separator = "/";
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.base_red));
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span start takes the color and text
        // inserted at its end does not.
        string.setSpan(foregroundColorSpan, 0, position.indexOf(separator), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPosition.setText(string);
    }

    @Override
    public void showItemPicker(OCRInvoiceItem item) {
        // The chosen indices are resolved back to a string in onItemValuePicked.
        com.bigkoo.pickerview.OptionsPickerView cityPickerView = new com.bigkoo.pickerview.OptionsPickerView.Builder(getContext(),
                (options1, options2, options3, v) -> onItemValuePicked(item, options1, options2, options3, v))
                .setTitleText(getString(R.string.city_select))
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Both option levels come from the hosting activity; the second level holds one list per
        // first-level entry.
        cityPickerView.setPicker(((ResultCallback) getActivity()).getFirstLevelOptions(), ((ResultCallback) getActivity()).getSecondLevelOptions());
        cityPickerView.show();
    }

    @Override
    public void showDatePicker(OCRInvoiceItem item) {
        Calendar calendar = Calendar.getInstance();
        // Presets the picker to the item's current value parsed with the date-only format;
        // showDateTimePicker does the same with the date-time format.
        long timeInMillis = DateUtils.parse(item.getValue(), DateUtils.DATE_FORMAT);
        calendar.setTimeInMillis(timeInMillis);
        DatePickerUtils.pickDate(getContext(), calendar, (date) -> applyDate(item, date));
    }

    @Override
    public void showDateTimePicker(OCRInvoiceItem item) {
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = DateUtils.parse(item.getValue(), DateUtils.DATE_TIME_FORMAT);
        calendar.setTimeInMillis(timeInMillis);
        DatePickerUtils.pickDateTime(getContext(), calendar, (date) -> applyDateTime(item, date));
    }

    @Override
    public void showInvoiceType(String invoiceCode, String invoiceCategory) {
        ((OCRResultPresenter) mPresenter).getInvoice().setOcrType(CameraConstants.getOcrType(invoiceCategory));
        // VAT categories show a header image chosen from category and invoice code; other
        // categories show the category name as text instead.
        if (CameraConstants.isVatInvoiceType(invoiceCategory)) {

            flVATInvoiceTop.setVisibility(View.VISIBLE);
            llNotVATInvoiceTop.setVisibility(View.GONE);

            FieldFormatter.loadInvoiceTop(invoiceTop, invoiceCategory, invoiceCode);

        } else {
            flVATInvoiceTop.setVisibility(View.GONE);
            llNotVATInvoiceTop.setVisibility(View.VISIBLE);

            String invoiceCategoryName = CameraConstants.getInvoiceCategoryName(invoiceCategory);
            tvInvoiceCategory.setText(invoiceCategoryName);
        }
        // The blocked marker depends only on the invoice code, whichever header is shown.
        boolean isBlocked = FieldFormatter.isBlockedInvoice(invoiceCode);
        ivBlock.setVisibility(isBlocked ? View.VISIBLE : View.GONE);

    }

    @Override
    public void feeTypeSelected(SecondLevelMenu secondLevelMenu) {
        // A null selection leaves the label and the invoice unchanged.
        if (secondLevelMenu == null) return;
        tvFeeTypeContent.setText(secondLevelMenu.getName());
        ((OCRResultPresenter) mPresenter).getInvoice().setFeeFlag(secondLevelMenu.getFeeFlag());
        ((OCRResultPresenter) mPresenter).getInvoice().setUserCostTagId(secondLevelMenu.getId());
        ((OCRResultPresenter) mPresenter).getInvoice().setUserCostTag(secondLevelMenu.getName());
        ((OCRResultPresenter) mPresenter).getInvoice().setCostTagImg(secondLevelMenu.getYBaseImg());
        ((OCRResultPresenter) mPresenter).getInvoice().setTeamId(secondLevelMenu.getTeamId());
    }

    private void onItemValuePicked(OCRInvoiceItem item, int option1, int option2, int option3, View v) {

        // option1 selects the inner list of second-level options and option2 the string in it; for
        // example 2 and 0 give the first entry of the third list.
        String selectedValue = (String) ((ArrayList) ((ResultCallback) getActivity()).getSecondLevelOptions().get(option1)).get(option2);
        item.setValue(selectedValue);
        // The cache and list are updated before the presenter saves; applyDateTime and applyDate
        // follow the same order.
        refreshAdapter();

        ((OCRResultPresenter) mPresenter).saveInvoice();
    }

    private void applyDateTime(OCRInvoiceItem item, Date date) {
        // Formats with the same date-time format that showDateTimePicker parses with, so the
        // stored text can be read back by the next picker.
        String format = DateUtils.DATE_TIME_FORMAT.format(date);
        item.setValue(format);
        refreshAdapter();
        ((OCRResultPresenter) mPresenter).saveInvoice();
    }

    private void applyDate(OCRInvoiceItem item, Date date) {
        // Same as applyDateTime but with the date-only format used by showDatePicker.
        String format = DateUtils.DATE_FORMAT.format(date);
        item.setValue(format);
        refreshAdapter();
        ((OCRResultPresenter) mPresenter).saveInvoice();
    }

    public CardView getCardView() {
        return cardView;
    }

    /**
     * Writes the presenter's invoice to OCRInvoiceCache and redraws every row; it needs the
     * adapter that showInvoice creates.
     */
    public void refreshAdapter() {
        OCRInvoiceCache.update(((OCRResultPresenter) mPresenter).getInvoice());
        ocrResultAdapter.notifyDataSetChanged();
    }
}
