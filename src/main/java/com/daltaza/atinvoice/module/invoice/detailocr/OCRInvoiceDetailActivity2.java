/*
 * Shows one OCR-recognised invoice and offers edit, delete and reimburse actions. parseIntent
 * reads the serialized invoice from the intent and stores it in the presenter, and when the
 * invoice exists it asks the presenter to load its detail. initViews then sets up the item list
 * and renders whatever invoice the presenter holds through showInvoice. The presenter is the
 * single store of the current invoice: the image click, the edit hand-off and both delete steps
 * read it back from there, casting the inherited presenter field each time. showInvoice decides
 * which action buttons appear from the apply status and the quick-account flag.
 */
package com.daltaza.atinvoice.module.invoice.detailocr;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.LargeImageModel;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.req.ReqDeleteInvoice;
import com.daltaza.atinvoice.model.req.ReqOCRInvoiceDetail;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.invoice.detailocr.presenter.InvoiceDetailActionPresenter;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.OCRUploadActivity;
import com.daltaza.atinvoice.utils.invoicetype.ApplyStatusUtils2;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.dialogfragment.LargeImageDialogFragment;
import com.daltaza.atinvoice.view.popupwindow.ConfirmDeletePop;

/**
 * <pre>
 *     desc   : ocr发票详情页
 * </pre>
 */

public class OCRInvoiceDetailActivity2 extends BaseActivity implements OCRInvoiceDetailView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.ivInvoicePic)
    ImageView ivInvoicePic;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvInvoiceType)
    TextView tvInvoiceType;
    @BindView(R.id.tvApplyStatus)
    TextView tvApplyStatus;
    @BindView(R.id.tvSourceType)
    TextView tvSourceType;
    @BindView(R.id.recyclerViewInvoiceItem)
    RecyclerView recyclerViewInvoiceItem;
    @BindView(R.id.radioGroupQuick)
    RadioGroup radioGroupQuick;
    @BindView(R.id.rbDelete)
    RadioButton rbDelete;
    @BindView(R.id.rbEdit)
    RadioButton rbEdit;
    @BindView(R.id.rbReimburse)
    RadioButton rbReimburse;

    /**
     * Created with a null list and given the invoice items in showInvoice.
     */
    private InvoiceItemAdapter invoiceItemAdapter;
    /**
     * Passed to the upload screen on edit. parseIntent sets it to 1 or 2, and showInvoice then
     * overwrites it with 2 or 0 depending on whether the apply status is editable.
     */
    protected int pageState;
    /**
     * Read from the intent only when an invoice was supplied, and when true, showInvoice hides all
     * three action buttons.
     */
    private boolean fromQuickAccount;//是否是快速记账入口
    private IOSDialog confirmDialog;//提示框
    private ConfirmDeletePop deletePopup;//删除确认窗口

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr_invoice_detail2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Runs first, so the presenter already holds the intent's invoice when showInvoice is
        // called at the end of this method.
        parseIntent();
        StatusBarUtils.setStatusBarColor(context, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        tvTitle.setText(R.string.invoice_detail);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewInvoiceItem.setLayoutManager(linearLayoutManager);
        recyclerViewInvoiceItem.getItemAnimator().setChangeDuration(300);
        recyclerViewInvoiceItem.getItemAnimator().setMoveDuration(300);
        // The 7 dp spacing is converted to pixels for the current screen density before it reaches
        // the decoration.
        recyclerViewInvoiceItem.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 7.0f)));
        invoiceItemAdapter = new InvoiceItemAdapter(this, null);
        recyclerViewInvoiceItem.setAdapter(invoiceItemAdapter);

        // Renders from the presenter's copy, and if the presenter returns null, showInvoice
        // returns without touching any view.
        showInvoice(((InvoiceDetailActionPresenter) presenter).getInvoice());
    }

    public InvoiceDetailActionPresenter createPresenter() {
        return new InvoiceDetailActionPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * One handler serves all five bound clickable views and dispatches on the view id.
     */
    @OnClick({R.id.rlLeft, R.id.ivInvoicePic, R.id.rbDelete, R.id.rbEdit, R.id.rbReimburse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.ivInvoicePic:
                // The large-image dialog receives this model as a serializable argument under
                // "large_image_model", set to show the invoice's image URL directly in the large
                // view.
                LargeImageModel largeImageModel = new LargeImageModel();
                largeImageModel.setShowImageUrlDirect(true);
                largeImageModel.setShowLargeView(true);
                largeImageModel.setImageUrl(((InvoiceDetailActionPresenter) presenter).getInvoice().getImageUrl());
                LargeImageDialogFragment largeImageDialogFragment = new LargeImageDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("large_image_model", largeImageModel);
                largeImageDialogFragment.setArguments(bundle);
                largeImageDialogFragment.show(getFragmentManager(), LargeImageDialogFragment.TAG);
                break;
            case R.id.rbDelete:
                requestDelete();
                break;
            case R.id.rbEdit:
                // The upload screen gets the presenter's current invoice and the pageState
                // computed here, under the two extra keys.
                Intent intent = new Intent(this, OCRUploadActivity.class);
                intent.putExtra("intent_ocrinvoice", ((InvoiceDetailActionPresenter) presenter).getInvoice());
                intent.putExtra("intent_page_state", pageState);
                startActivity(intent);
                break;
            case R.id.rbReimburse:
                ((InvoiceDetailActionPresenter) presenter).loadQuickAccount();
                break;
            default:
                break;
        }
    }

    /**
     * 显示发票信息
     */
    @Override
    public void showInvoice(OCRInvoice invoice) {
        if (invoice == null) {
            return;
        }
        // Recomputed on every render, replacing the value parseIntent set.
        if (ApplyStatusUtils2.isEditable(invoice.getApplyStatus())) {
            pageState = 2;
        } else {
            pageState = 0;
        }
        tvInvoiceType.setText(OcrInvoiceTypes.getTypeNameByValue(invoice.getType()));
        tvApplyStatus.setText(ApplyStatusUtils2.getApplyStatusText(invoice.getApplyStatus()));
        tvApplyStatus.setTextColor(ApplyStatusUtils2.getApplyStatusColor(context, invoice.getApplyStatus()));

        try {
            // The summary amount is a string: it is parsed as a double, formatted by FormatUtils
            // and placed in the money_value template. If parsing fails, for example on "abc" or
            // null, the exception is caught and the raw string is shown instead.
            tvMoney.setText(String.format(getString(R.string.money_value), "" + FormatUtils.formatMoney(Double.valueOf(invoice.getSummaryMoney()))));
        } catch (Exception e) {
            e.printStackTrace();
            tvMoney.setText(invoice.getSummaryMoney());
        }
        // The items and the image URL come from the invoice stored in the presenter, not from the
        // argument. The explicit notify is needed because setItems does not redraw.
        invoiceItemAdapter.setItems(((InvoiceDetailActionPresenter) presenter).getInvoice().getItems());
        invoiceItemAdapter.notifyDataSetChanged();
        String url = ((InvoiceDetailActionPresenter) presenter).getInvoice().getImageUrl();
        // The URL goes through ImageOptions.defaultIfEmpty before it is loaded with the bill
        // display options.
        ImageLoader.getInstance().displayImage(ImageOptions.defaultIfEmpty(url), ivInvoicePic, ImageOptions.billAccountOptions);

        setSourceType(invoice.getMode());

        //可编辑设置为可见
        if (ApplyStatusUtils2.isEditable(invoice.getApplyStatus())) {
            // Each action button is shown or hidden by its own apply-status check, independently
            // of the others.
            rbEdit.setVisibility(View.VISIBLE);
        } else {
            rbEdit.setVisibility(View.GONE);
        }
        //可删除设置为可见
        if (ApplyStatusUtils2.isDeletable(invoice.getApplyStatus())) {
            radioGroupQuick.check(R.id.rbReimburse);
            rbDelete.setVisibility(View.VISIBLE);
        } else {
            rbDelete.setVisibility(View.GONE);
        }
        //可报销设置为可见
        if (ApplyStatusUtils2.isReimbursable(invoice.getApplyStatus())) {
            radioGroupQuick.check(R.id.rbReimburse);
            rbReimburse.setVisibility(View.VISIBLE);
        } else {
            rbReimburse.setVisibility(View.GONE);
        }
        //从快速记账入口进入时隐藏所有操作按钮
        if (fromQuickAccount) {
            // Applied last, so it overrides the three status checks above whatever the status is.
            rbEdit.setVisibility(View.GONE);
            rbDelete.setVisibility(View.GONE);
            rbReimburse.setVisibility(View.GONE);
        }

    }

    /**
     * Any mode other than "scaned" or "manual", including null, leaves the source label unchanged.
     */
    private void setSourceType(String mode) {
        if (TextUtils.equals(mode, "scaned")) {
            tvSourceType.setText(R.string.ocr_distinguish);
        } else if (TextUtils.equals(mode, "manual")) {
            tvSourceType.setText(R.string.manual_modified);
        }
    }

    @Override
    public void initDialogs(Bundle savedInstanceState) {
        // The message dialog and the delete popup are both created here and must exist before
        // requestDelete runs.
        confirmDialog = new IOSDialog(context);
        confirmDialog.setTitle("");
        confirmDialog.setPositiveButton(getString(R.string.i_get), (dialog, which) -> onConfirmDialogClick(dialog, which));
        // Confirming in the popup is the only path that reaches deleteInvoice.
        deletePopup = new ConfirmDeletePop(this, () -> deleteInvoice());
    }

    private void onConfirmDialogClick(DialogInterface dialog, int which) {
        // The positive button only closes the dialog, and no action follows the tip.
        confirmDialog.dismiss();
    }

    private void showMessageDialog(String message) {
        confirmDialog.setMessage(message);
        confirmDialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // If the extra is missing, the method returns early and leaves the presenter, pageState
        // and fromQuickAccount untouched.
        OCRInvoice ocrInvoice = (OCRInvoice) getIntent().getSerializableExtra("intent_ocrinvoice");
        if (ocrInvoice == null) {
            return;
        }
        ((InvoiceDetailActionPresenter) presenter).saveInvoice(ocrInvoice);
        fromQuickAccount = getIntent().getBooleanExtra("INTENT_KEY_FROM_QUICK_ACCOUNT", false);
        //发票不存在时不加载详情
        if (!ocrInvoice.isInvoiceExisted()) {
            pageState = 1;
            return;
        }
        // An existing invoice gets pageState 2 and a detail request keyed by its OCR UUID, while a
        // non-existing one stops above with pageState 1 and no request.
        pageState = 2;
        ReqOCRInvoiceDetail reqOCRInvoiceDetail = new ReqOCRInvoiceDetail();
        reqOCRInvoiceDetail.setId(ocrInvoice.getOcrUUID());
        ((InvoiceDetailActionPresenter) presenter).loadInvoiceDetail(reqOCRInvoiceDetail);
    }

    /**
     * 请求删除
     */
    private void requestDelete() {
        // A non-empty status tip blocks deletion and is shown in the message dialog. An empty tip
        // opens the confirmation popup, anchored at the bottom of the window through the invoice
        // image view.
        String tip = ApplyStatusUtils2.getApplyStatusTip(context, ((InvoiceDetailActionPresenter) presenter).getInvoice().getApplyStatus());
        if (TextUtils.isEmpty(tip)) {
            deletePopup.showAtLocation(ivInvoicePic, Gravity.BOTTOM, 0, 0);
        } else {
            //有提示时只显示提示，不弹出删除确认
            showMessageDialog(tip);
        }
    }

    /**
     * 删除发票
     */
    private void deleteInvoice() {
        ReqDeleteInvoice reqDeleteInvoice = new ReqDeleteInvoice();
        // The request carries the OCR type and UUID of the presenter's current invoice, and the
        // presenter performs the deletion.
        reqDeleteInvoice.setOcrType(((InvoiceDetailActionPresenter) presenter).getInvoice().getOcrType());
        reqDeleteInvoice.setOcrUUID(((InvoiceDetailActionPresenter) presenter).getInvoice().getOcrUUID());
        ((InvoiceDetailActionPresenter) presenter).deleteInvoice(reqDeleteInvoice);
    }
}
