/*
 * Displays one invoice taken from the intent and lets the user delete it, attach an image and move
 * on to extra information, or choose a quick-account reimbursement. readIntent, run at the start
 * of initView, copies the intent extras into an InvoicePresenter, which then holds the invoice,
 * the flags and the page state that the click handler reads back. The class implements
 * InvoiceContract.DetailView through showInvoice, close and getContext. The page switches between
 * a full details panel and a short overview. Activity results are handed to the AttachmentView.
 */
package com.daltaza.atinvoice.module.invoice.detail2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.contracts.ContractsViewFactory;
import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.module.invoice.mvp.InvoiceContract;
import com.daltaza.atinvoice.module.invoice.mvp.InvoicePresenter;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.ApplyStatusUtils2;
import com.daltaza.atinvoice.view.attachmentview.AttachmentView;
import com.daltaza.atinvoice.view.contractsview.ContractsView;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.popupwindow.ConfirmDeletePop;

public class InvoiceDetailActivity extends BaseActivity implements View.OnClickListener, InvoiceContract.DetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.invoiceCode)
    TextView invoiceCode;
    @BindView(R.id.invoiceNo)
    TextView invoiceNo;
    @BindView(R.id.invoiceDate)
    TextView invoiceDate;
    @BindView(R.id.invoiceAmount)
    TextView invoiceAmount;
    @BindView(R.id.invoiceTax)
    TextView invoiceTax;
    @BindView(R.id.invoiceTotal)
    TextView invoiceTotal;
    @BindView(R.id.invoiceVCode)
    TextView invoiceVCode;
    @BindView(R.id.tvSourceType)
    TextView tvSourceType;
    @BindView(R.id.sellerCompanyName)
    TextView sellerCompanyName;
    @BindView(R.id.sellerCompanyTaxCode)
    TextView sellerCompanyTaxCode;
    @BindView(R.id.sellerPhoneAndAddress)
    TextView sellerPhoneAndAddress;
    @BindView(R.id.sellerBank)
    TextView sellerBank;
    @BindView(R.id.buyerCompanyName)
    TextView buyerCompanyName;
    @BindView(R.id.buyerCompanyTaxCode)
    TextView buyerCompanyTaxCode;
    @BindView(R.id.buyerPhoneAndAddress)
    TextView buyerPhoneAndAddress;
    @BindView(R.id.buyerBank)
    TextView buyerBank;
    @BindView(R.id.productList)
    ContractsView productListView;
    @BindView(R.id.attachmentView)
    AttachmentView attachmentView;
    @BindView(R.id.invoiceTop)
    ImageView invoiceTop;
    @BindView(R.id.invoiceBottom)
    TextView invoiceBottom;
    @BindView(R.id.details)
    View details;
    @BindView(R.id.overview)
    View overview;
    @BindView(R.id.overBuyer)
    TextView overBuyer;
    @BindView(R.id.overSeller)
    TextView overSeller;
    @BindView(R.id.overAmount)
    TextView overAmount;
    @BindView(R.id.overTax)
    TextView overTax;
    @BindView(R.id.overInvoiceTotal)
    TextView overInvoiceTotal;
    @BindView(R.id.invoiceNotice)
    View invoiceNotice;
    @BindView(R.id.btnNext)
    View btnNext;
    @BindView(R.id.radioGroupQuick)
    ViewGroup radioGroupQuick;
    @BindView(R.id.rbDelete)
    TextView rbDelete;
    @BindView(R.id.rbReimburse)
    TextView rbReimburse;

    /**
     * Message dialog shown when the invoice's apply status gives a tip on delete. It is built once
     * in initData, and its only button dismisses it.
     */
    private IOSDialog dialog;

    /**
     * Delete confirmation popup; confirming calls deleteInvoice.
     */
    private ConfirmDeletePop deletePop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_detail2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs first, so the presenter holds the invoice, the fromOcr flag and the read-only flag
        // before isFromOcr is read below.
        readIntent();
        StatusBarUtils.setStatusBarColor(activity, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_yellow));
        tvTitle.setText(R.string.title_invoice_detail);

        productListView.setTitleVisibility(View.GONE);
        productListView.setSubTitle(R.string.invoice_productname);
        productListView.setActivity(this, ContractsViewFactory.invoiceProductTable);
        //detail can not edit
        productListView.setCanEdit(false);

        //初始化一下attachmentView
        attachmentView.setActivity(InvoiceDetailActivity.this);
        attachmentView.setAdapter();
        attachmentView.setIMG_SIZE(1);
        attachmentView.setDetailID(FormatUtils.createId());
        //is not upload attachment notice
        attachmentView.setAttachmentNoVisibility(View.GONE);
        attachmentView.setAttachmentSubTitle(R.string.upload_invoice_attachment);//设置subTitle
        attachmentView.setAttachmentSubTitleColor(getResources().getColor(R.color.invoice_yello));
        attachmentView.setAttachmentLableVisibility(View.GONE);
        // Attachments can be edited only when the intent's isCheck flag was true, as readIntent
        // copied it into the presenter.
        if (((InvoicePresenter) presenter).isFromOcr()) {
            attachmentView.setCanEdit(true);
        } else {
            attachmentView.setCanEdit(false);
        }

        // Three-part footer text: the middle part is coloured invoice_yello between two deep_gray
        // parts, all at scale 1.0.
        invoiceBottom.setText(
                FormatUtils.buildThreePartSpan(getString(R.string.invoice_bottom1),
                        getString(R.string.invoice_bottom2),
                        getString(R.string.invoice_bottom3),
                        R.color.deep_gray, R.color.invoice_yello, R.color.deep_gray,
                        1.0f, 1.0f, 1.0f)
        );
    }

    @Override
    public BasePresenter createPresenter() {
        // newPresenter returns a new InvoicePresenter, which every cast of presenter in this class
        // relies on.
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((InvoicePresenter) presenter).openDetail();

        // Built once here and reused by showMessageDialog, which only swaps the message.
        dialog = new IOSDialog(InvoiceDetailActivity.this);
        dialog.setTitle("");
        dialog.setPositiveButton(getString(R.string.i_get), (dialogInterface, i) -> dismissDialog(dialogInterface, i));

        deletePop = new ConfirmDeletePop(this, () -> deleteInvoice());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // Null if the extra is missing; it goes to the presenter as is.
        InvoiceDto invoiceDto = (InvoiceDto) getIntent().getSerializableExtra("invoiceitem");
        ((InvoicePresenter) presenter).setInvoice(invoiceDto);
        // Both flags default to false when absent. isCheck becomes the presenter's fromOcr flag,
        // and INTENT_KEY_FROM_QUICK_ACCOUNT becomes its read-only flag.
        boolean isCheck = getIntent().getBooleanExtra("isCheck", false);
        ((InvoicePresenter) presenter).setFromOcr(isCheck);

        boolean isQuickInvoice = getIntent().getBooleanExtra("INTENT_KEY_FROM_QUICK_ACCOUNT", false);
        ((InvoicePresenter) presenter).setReadOnly(isQuickInvoice);
    }

    @Override
    public void showInvoice(InvoiceDto invoiceDto) {
        // A null invoice leaves every view as it was.
        if (invoiceDto == null)
            return;

        // An empty or null URL leaves the attachment area without an image.
        if (!TextUtils.isEmpty(invoiceDto.getAttachmentUrl())) {
            attachmentView.displayByID(invoiceDto.getAttachmentUrl());
        }

        invoiceCode.setText(invoiceDto.getInvoiceCode());
        invoiceNo.setText(invoiceDto.getInvoiceNo());
        invoiceDate.setText(FormatUtils.formatDate(invoiceDto.getInvoiceDate(), FormatUtils.DATE_PATTERN));
        // Amount and total use formatMoney. The tax goes through formatNumber into a span whose
        // value part is coloured invoice_yello.
        invoiceAmount.setText(FormatUtils.formatMoney(invoiceDto.getInvoiceAmount()));

        SpannableStringBuilder taxSpanlbe = FormatUtils.buildTwoPartSpan(
                getString(R.string.tax),
                "" + FormatUtils.formatNumber(invoiceDto.getTaxAmount()),
                R.color.normal_black, R.color.invoice_yello,
                1.0f, 1.0f);
        invoiceTax.setText(taxSpanlbe);
        invoiceTotal.setText(FormatUtils.formatMoney(invoiceDto.getInvoiceSummaryAmount()));
        invoiceVCode.setText(invoiceDto.getvCode());
        sellerCompanyName.setText(invoiceDto.getSalerName());
        sellerCompanyTaxCode.setText(invoiceDto.getSalerTaxCode());

        buyerCompanyName.setText(invoiceDto.getBuyerName());
        buyerCompanyTaxCode.setText(invoiceDto.getBuyerTaxCode());
        buyerBank.setText(invoiceDto.getBuyerAccountBank());
        buyerPhoneAndAddress.setText(invoiceDto.getBuyerAddressPhone());

        sellerBank.setText(invoiceDto.getSalerAccountBank());
        sellerPhoneAndAddress.setText(invoiceDto.getSalerAddressPhone());

        // Prefers the product DTO list and falls back to getInvoiceProducts only when it is null,
        // so an empty DTO list is still used. The height is then recomputed for the new rows.
        productListView.setCheckedList(invoiceDto.getInvoiceProductDtos() == null ? invoiceDto.getInvoiceProducts() : invoiceDto.getInvoiceProductDtos());
        productListView.setListViewHeightBasedOnChildren();

        //bottom overview start
        overBuyer.setText(FormatUtils.buildTwoPartSpan(getString(R.string.buyer),
                invoiceDto.getBuyerName(),
                R.color.invoice_yello, R.color.invoice_blue,
                1.0f, 1.0f));
        overSeller.setText(FormatUtils.buildTwoPartSpan(getString(R.string.seller),
                invoiceDto.getSalerName(),
                R.color.invoice_yello, R.color.invoice_blue,
                1.0f, 1.0f));
        // The overview shows amount and tax in their raw string form, unlike the detail fields;
        // only the total goes through formatMoney.
        overAmount.setText(FormatUtils.buildTwoPartSpan(getString(R.string.invoiceAmount),
                "" + invoiceDto.getInvoiceAmount(),
                R.color.invoice_yello, R.color.invoice_blue,
                1.0f, 1.0f));
        overTax.setText(FormatUtils.buildTwoPartSpan(getString(R.string.tax),
                "" + invoiceDto.getTaxAmount(),
                R.color.invoice_yello, R.color.invoice_blue,
                1.0f, 1.0f));
        overInvoiceTotal.setText(FormatUtils.buildTwoPartSpan(getString(R.string.tax_and_money),
                "" + FormatUtils.formatMoney(invoiceDto.getInvoiceSummaryAmount()),
                R.color.invoice_yello, R.color.invoice_blue,
                1.0f, 1.0f));
        //bottom overview end

        if (TextUtils.equals(invoiceDto.getOcrType(), "invoiceSpecial")) {
            // Picks the header image by ocrType: invoiceSpecial, invoiceEleNormal and rolling each
            // have their own drawable.
            invoiceTop.setImageResource(R.drawable.invoice_top_vcode);
        } else if (TextUtils.equals(invoiceDto.getOcrType(), "invoiceEleNormal")) {
            invoiceTop.setImageResource(R.drawable.invoice_digit);
        } else if (TextUtils.equals(invoiceDto.getOcrType(), "rolling")) {
            invoiceTop.setImageResource(R.drawable.invoice_slice);
        } else {
            // TextUtils.equals accepts null, so a missing or unlisted ocrType lands here.
            invoiceTop.setImageResource(R.drawable.invoice_top);
        }

        // The notice is hidden on every call.
        invoiceNotice.setVisibility(View.GONE);

        String sourceDesc = ApplyStatusUtils2.getSourceTypeName(activity, invoiceDto.getSourceType());
        int sourceIconResId = ApplyStatusUtils2.getSourceTypeIcon(invoiceDto.getSourceType());
        // Either a missing name or an icon id of 0 hides the label. INVISIBLE keeps its space in
        // the layout, so the views around it do not shift.
        if (TextUtils.isEmpty(sourceDesc) || sourceIconResId == 0) {
            tvSourceType.setVisibility(View.INVISIBLE);
        } else {
            tvSourceType.setVisibility(View.VISIBLE);
            tvSourceType.setText(sourceDesc);
            tvSourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, sourceIconResId, 0);
        }

        // Only states 2 and 0 are handled: 2 hides the next button and shows the quick group with
        // reimburse, while 0 hides all three. Any other state leaves these views as they were.
        int pageState = ((InvoicePresenter) presenter).getPageState();
        if (pageState == 2) {
            btnNext.setVisibility(View.GONE);
            radioGroupQuick.setVisibility(View.VISIBLE);
            rbReimburse.setVisibility(View.VISIBLE);
        } else if (pageState == 0) {
            btnNext.setVisibility(View.GONE);
            radioGroupQuick.setVisibility(View.GONE);
            rbReimburse.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public InvoicePresenter newPresenter() {
        return new InvoicePresenter();
    }

    /**
     * Shows the message in the dialog.
     */
    private void showMessageDialog(String msg) {
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * Deletes whichever invoice the presenter holds when the popup is confirmed, not one captured
     * when the popup was built.
     */
    private void deleteInvoice() {
        ((InvoicePresenter) presenter).deleteInvoice(((InvoicePresenter) presenter).getInvoice());
    }

    private void dismissDialog(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }

    @Override
    @OnClick({R.id.rlLeft, R.id.clickDetail, R.id.closeDetail, R.id.btnNext, R.id.rbDelete, R.id.rbReimburse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            // clickDetail and closeDetail swap the full details panel and the overview, so exactly
            // one of them is visible after either click.
            case R.id.clickDetail:
                details.setVisibility(View.VISIBLE);
                overview.setVisibility(View.GONE);
                break;
            case R.id.closeDetail:
                details.setVisibility(View.GONE);
                overview.setVisibility(View.VISIBLE);
                break;
            case R.id.btnNext:
                // At least one image is required. The invoice's attachment is set to the etag of
                // the first file in the list before moving on with the current page state.
                if (attachmentView.getImgCount() == 0) {
                    ToastUtils.showRes(activity, R.string.please_upload_invoice_attachment);
                    return;
                }
                ((InvoicePresenter) presenter).getInvoice().setAttachment(((FileItem) attachmentView.getFileList().get(0)).getEtag());
                ((InvoicePresenter) presenter).startAdditionalInfo(InvoiceDetailActivity.this, ((InvoicePresenter) presenter).getPageState());
                break;
            case R.id.rbReimburse:
                ((InvoicePresenter) presenter).selectQuickAccount();
                break;
            case R.id.rbDelete:
                // An empty status tip opens the confirmation popup at the bottom of the window,
                // anchored through invoiceTop. A non-empty tip is shown in the message dialog
                // instead, and no popup opens.
                String statusText = ApplyStatusUtils2.getApplyStatusTip(activity, ((InvoicePresenter) presenter).getInvoice().getApplyStatus());
                if (TextUtils.isEmpty(statusText)) {
                    deletePop.showAtLocation(invoiceTop, Gravity.BOTTOM, 0, 0);
                } else {
                    showMessageDialog(statusText);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on after super; the null check covers
        // a call while the view field is unset.
        if (attachmentView != null) {
            attachmentView.onActivityResult_2(requestCode, resultCode, data);
        }
    }
}
