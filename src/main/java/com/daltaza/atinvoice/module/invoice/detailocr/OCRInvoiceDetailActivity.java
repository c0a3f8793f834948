/*
 * Shows one OCR-recognized invoice (its image, type, list of recognized fields, fee tag and
 * remark) and lets the user save it, re-edit it, mark it as reimbursed or delete it, with each
 * request handed to the presenter. The invoice arrives as a serializable intent extra. If it
 * already has an OCR UUID, the page runs in mode 2 and asks the presenter to reload it. Otherwise
 * it runs in mode 1, an unsaved invoice that is edited in place. showInvoice copies the invoice's
 * values into activity fields, and the click handlers later build their requests from those
 * fields. The apply status decides whether reimbursing or deleting goes ahead or only shows a
 * status message.
 */
package com.daltaza.atinvoice.module.invoice.detailocr;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.model.req.ReqDeleteInvoice;
import com.daltaza.atinvoice.model.req.ReqExpenseStatus;
import com.daltaza.atinvoice.model.req.ReqOCRInvoiceDetail;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.invoice.detailocr.model.OcrInvoiceRepositoryImpl;
import com.daltaza.atinvoice.module.invoice.detailocr.presenter.InvoiceDetailContract;
import com.daltaza.atinvoice.module.invoice.detailocr.presenter.InvoiceDetailPresenterImpl;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.OCRUploadActivity;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.popupwindow.ConfirmDeletePop;
import com.daltaza.atinvoice.view.popupwindow.ConfirmPop;
import com.daltaza.atinvoice.view.popupwindow.ReimburseOrDeletePop;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票详情
 */

public class OCRInvoiceDetailActivity extends BaseActivity implements View.OnClickListener, InvoiceDetailContract.InvoiceDetailView {

    /**
     * The FieldValue annotations pair each view field with the layout id it should hold.
     */
    @FieldValue(value = R.id.llRoot)
    private LinearLayout rootLayout;
    @FieldValue(value = R.id.ivInvoicePic)
    private ImageView invoicePicView;
    @FieldValue(value = R.id.tvInvoiceType)
    private TextView invoiceTypeView;
    @FieldValue(value = R.id.tvSave)
    private TextView saveView;
    @FieldValue(value = R.id.tvEdit)
    private TextView editView;
    @FieldValue(value = R.id.recyclerViewInvoiceItem)
    private RecyclerView itemListView;
    @FieldValue(value = R.id.llFeeTagAndRemark)
    private LinearLayout feeTagRemarkLayout;
    @FieldValue(value = R.id.llFeeTag)
    private LinearLayout feeTagLayout;
    @FieldValue(value = R.id.tvFeeTag)
    private TextView feeTagView;
    @FieldValue(value = R.id.etRemark)
    private EditText remarkEdit;
    /**
     * reimburseTitleView and emailEdit sit inside the custom layout of the reimburse dialog,
     * inflated in initListeners; emailConfirmListener and submitExpenseStatus read the typed email
     * from emailEdit.
     */
    private TextView reimburseTitleView;
    private EditText emailEdit;
    private ReimburseOrDeletePop reimbursePop;
    private ConfirmDeletePop deletePop;
    private InvoiceItemAdapter itemAdapter;
    /**
     * 这张OCR发票是否为预设类型
     */
    private boolean presetType;
    /**
     * Back-confirmation popup, shown only by onBackPressed in mode 1 when there are unsaved
     * changes; confirming it finishes the activity.
     */
    private ConfirmPop backPop;
    /**
     * 将要跳转过去的发票的信息
     */
    private String invoiceType, ocrType, ocrUuid, invoiceId, imageUrl, imageKey, imageETag, userCostTag, remark;
    /**
     * 费用标签的信息
     */
    private Integer userCostTagId, feeFlag;

    private IOSDialog reimburseDialog;
    /**
     * Last invoice passed to showInvoice; showReimburseStatus reads it, and items holds that
     * invoice's field list shared by the adapter, the save request and the edit copy.
     */
    private OCRInvoice invoice;
    private List<OCRInvoiceItem> items;
    private Dialog imageDialog;
    private ImageView imageDialogView;
    /**
     * 提交状态，提交后不能修改
     */
    private int applyStatus = 0;
    /**
     * 提示信息弹窗
     */
    private IOSDialog messageDialog;
    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates the
     * activity, so showMessage uses it to run dialog work on the main thread.
     */
    private Handler handler = new Handler();

    @Override
    public void setPresenter(Object presenter) {
        //do nothing
    }

    /**
     * Created in initData; every later user action and the intent reload goes through it.
     */
    private InvoiceDetailContract.InvoiceDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_invoice_detail);
        getTitleTextView().setText(R.string.ticket_info);
        getRightImageView().setImageResource(R.drawable.black_dot_menu_transverse);
        // Converts 10 dp to pixels for the current screen density and applies it as right padding
        // only, so the menu icon does not touch the screen edge.
        int padding = DensityUtils.dip2px(getViewContext(), 10f);
        getRightImageView().setPadding(0, 0, padding, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before initInvoiceFromIntent runs, because in mode 2 that
        // method calls presenter.loadInvoiceDetail.
        presenter = new InvoiceDetailPresenterImpl(this, new OcrInvoiceRepositoryImpl());
        initInvoiceFromIntent();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        itemListView.setLayoutManager(linearLayoutManager);
        // Change and move animations both last 300 ms when items are updated.
        itemListView.getItemAnimator().setChangeDuration(300);
        itemListView.getItemAnimator().setMoveDuration(300);
        //使用自定义ItemDecoration
        itemListView.addItemDecoration(new SpaceItemDecoration(2));
        // The adapter is created before showInvoice because showInvoice's UI runnable calls
        // itemAdapter.setItems; items itself is only assigned inside showInvoice.
        itemAdapter = new InvoiceItemAdapter(this, items);
        itemListView.setAdapter(itemAdapter);
        // Does nothing when the intent carried no invoice, because showInvoice returns at once for
        // null.
        showInvoice(invoice);
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        presenter.start();
        // Builds the reimburse dialog: the default message view is hidden and reimburse_dialog is
        // inflated into the custom frame, so the dialog shows a title line and an email field.
        reimburseDialog = new IOSDialog(this);
        View view = reimburseDialog.getContentView();
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_custom_view);
        View textView = view.findViewById(R.id.tv_message);
        textView.setVisibility(View.GONE);
        View inflate = LayoutInflater.from(this).inflate(R.layout.reimburse_dialog, null);
        reimburseTitleView = (TextView) inflate.findViewById(R.id.tvTitle);
        emailEdit = (EditText) inflate.findViewById(R.id.etEmail);
        frameLayout.addView(inflate);
        reimburseDialog.setTitle(R.string.confirm_update_reimbursed);
        reimburseDialog.setContentView(view);
        // The positive button runs emailConfirmListener, which validates the email before
        // submitting; the negative button has no listener and only closes the dialog.
        reimburseDialog.setPositiveButton(R.string.btn_sure, emailConfirmListener);
        reimburseDialog.setNegativeButton(R.string.btn_cancel, null);
        initPopups();

    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        getRightImageView().setOnClickListener(this);
        saveView.setOnClickListener(this);
        editView.setOnClickListener(this);
        invoicePicView.setOnClickListener(this);
        // Only mode 1 lets the user tap the fee tag row; in every other mode the listener is
        // cleared. The mode read here is whatever extraFlags holds when this runs.
        feeTagLayout.setOnClickListener(extraFlags == 1 ? this : null);
        remarkEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // 一旦费用备注更改了，即标记为编辑过，当触发退出发票详情页的事件时，询问用户需不需要保存。
                presenter.markSubmitted();
            }
        });
    }

    @Override
    public void finishView() {
        finish();
    }

    /**
     * 从Intent中读取显示的发票信息
     */
    private void initInvoiceFromIntent() {
        // With no invoice extra the method returns and leaves invoice null and the mode unchanged.
        if (getIntent() == null || getIntent().getSerializableExtra("intent_ocrinvoice") == null) {
            return;
        }
        invoice = (OCRInvoice) getIntent().getSerializableExtra("intent_ocrinvoice");
        // A non-empty OCR UUID means the invoice is already stored: the page enters mode 2 and
        // asks the presenter to reload it by that UUID. Without a UUID it is mode 1, a fresh
        // recognition result edited here.
        if (invoice == null || !TextUtils.isEmpty(invoice.getOcrUUID())) {
            extraFlags = 2;
            // 如果在详情页的基础上需要编辑发票，内部需要重新获取一下这个发票的数据，使用新数据。
            ReqOCRInvoiceDetail req = new ReqOCRInvoiceDetail();
            req.setId(invoice.getOcrUUID());
            presenter.loadInvoiceDetail(req);
        } else {
            extraFlags = 1;
            // 在预览页的基础上需要补充发票信息，内部不需要获取发票数据。
        }

    }

    private void initPopups() {
        initImagePreviewDialog();
        // The menu popup reports which option was tapped; both paths first check applyStatus
        // before doing anything.
        reimbursePop = new ReimburseOrDeletePop(this, new ReimburseOrDeletePop.ClickResultListener() {
            @Override
            public void ClickResult(boolean isReimburse) {
                if (isReimburse) {
                    showReimburseStatus();
                } else {
                    showDeleteStatus();
                }
            }
        });
        deletePop = new ConfirmDeletePop(this, new ConfirmDeletePop.ClickResultListener() {
            @Override
            public void ClickResult() {
                // The delete request uses ocrUuid when it is non-empty and falls back to
                // invoiceId; for example ocrUuid "" with invoiceId "42" sends "42".
                ReqDeleteInvoice deleteInvoice = new ReqDeleteInvoice();
                deleteInvoice.setOcrType(ocrType);
                deleteInvoice.setOcrUUID(TextUtils.isEmpty(ocrUuid) ? invoiceId : ocrUuid);
                presenter.deleteInvoice(deleteInvoice);

            }
        });
        backPop = new ConfirmPop(this, new ConfirmPop.ClickResultListener() {
            @Override
            public void ClickResult() {
                finishView();
            }
        });
        backPop.setTipText(R.string.sure_to_back, R.string.unsaved_back);

        // A single message dialog is shared by the reimburse and delete status messages and by
        // showMessage; its only button just dismisses it.
        messageDialog = new IOSDialog(activity);
        messageDialog.setTitle("");
        messageDialog.setPositiveButton(getString(R.string.i_get), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                messageDialog.dismiss();
            }
        });
    }

    /**
     * 报销状态，点击标记报销按钮后显示
     */
    private void showReimburseStatus() {
        if (TextUtils.isEmpty("" + invoice.getApplyStatus())) {
            return;
        }
        int id;
        // applyStatus is copied from the invoice in showInvoice. Status 0 opens the email dialog,
        // 1, 2, 6 and 7 show a fixed status text, and any other value returns silently.
        switch (applyStatus) {
            case 0:
                // 未提交
                if (presenter.isBusinessEnabled()) {
                    reimburseTitleView.setText(R.string.select_whether_send_to_email);
                } else {
                    reimburseTitleView.setText(R.string.must_send_to_email);
                }

                reimburseDialog.show();
                return;

            case 1:
                //已提交,审批中
                id = R.string.invoice_submitted;
                break;

            case 2:
                //已报销，报销中
                id = R.string.invoice_reimbursing;
                break;
            case 6:
                //单据待提交
                id = R.string.invoice_bill_account_wait;
                break;
            case 7:
                //单据已提交
                id = R.string.invoice_bill_account_has;
                break;
            default:
                return;
        }
        showMessageDialog(getString(id));
    }

    private void showMessageDialog(String msg) {
        messageDialog.setMessage(msg);
        messageDialog.show();
    }

    /**
     * 删除状态，在点击删除按钮时显示。
     */
    private void showDeleteStatus() {
        int id;
        // Deleting only proceeds for status 0 or 8, through the confirmation popup whose callback
        // sends the delete request. Statuses 1, 2, 6 and 7 explain why the invoice can't be
        // deleted, and other values do nothing.
        switch (applyStatus) {
            case 0:
            case 8:
                // 弹出删除确定框
                deletePop.showAtLocation(invoicePicView, Gravity.BOTTOM, 0, 0);
                return;
            case 1:
                id = R.string.invoice_submitted;
                //已提交审批中，不能删除
                break;
            case 2:
                id = R.string.invoice_reimbursing;
                //已报销，不能删除
                break;
            case 6:
                //单据待提交
                id = R.string.invoice_bill_account_wait;
                break;
            case 7:
                //单据已提交
                id = R.string.invoice_bill_account_has;
                break;
            default:
                return;
        }
        showMessageDialog(getString(id));
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public void initImagePreviewDialog() {
        // Full-screen image preview, built once and reused each time the invoice picture is
        // tapped.
        imageDialog = new Dialog(this, R.style.My_Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_item, null);
        imageDialogView = (ImageView) view.findViewById(R.id.imgview);
        imageDialog.setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        // The dialog window is sized to the display's full width and height so the image fills the
        // screen.
        WindowManager.LayoutParams attributes = imageDialog.getWindow().getAttributes();
        attributes.height = display.getHeight(); //设置Dialog全屏
        attributes.width = display.getWidth();
        imageDialog.getWindow().setAttributes(attributes);
        View btn_xuanzhuan = view.findViewById(R.id.xuanzhe_btn);
        btn_xuanzhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap turns the image 90 degrees further. After 360 is applied the counter
                // resets to 0, so the sequence is 90, 180, 270, 360 (which looks like 0), then 90
                // again.
                rotation = rotation + 90;
                imageDialogView.setRotation(rotation);
                imageDialogView.postInvalidate();
                if (rotation == 360) {
                    rotation = 0;
                }
            }
        });
        imageDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image closes the preview, resets the rotation and clears the bitmap,
                // so the next opening starts upright and reloads the picture.
                if (imageDialog.isShowing()) {
                    imageDialog.dismiss();
                    rotation = 0;
                    imageDialogView.setRotation(0);
                    imageDialogView.setImageBitmap(null);
                }
            }
        });

    }

    /**
     * Current preview rotation in degrees, shared by the rotate button and the dismiss handler.
     */
    int rotation = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 2013 carries the chosen public/private flag and tag. A missing flag
        // defaults to 2, which updateFeeTag treats as an unknown value and shows without an icon.
        // The change is then marked as unsaved.
        if (requestCode == 2013 && resultCode == RESULT_OK) {
            int isPublicType = data.getIntExtra("isPublicType", 2);
            TagEntity tagEntity = (TagEntity) data.getSerializableExtra("tagEntity");
            updateFeeTag(isPublicType, tagEntity);
            presenter.markSubmitted();
        }
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In mode 1 with changes marked through markSubmitted, back opens the confirmation popup
        // instead of leaving. The isShowing check stops it from being shown twice on repeated
        // presses.
        if (extraFlags == 1 && presenter.isSubmitted()) {
            if (!backPop.isShowing()) {
                backPop.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivInvoicePic:
                imageDialog.show();
                // The URL goes through defaultIfEmpty before it is loaded into the preview image.
                ImageLoader.getInstance().displayImage(ImageOptions.defaultIfEmpty(imageUrl), imageDialogView);
                break;
            case R.id.ivRight:
                reimbursePop.showAtLocation(invoicePicView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvSave:
                // 保存修改
                OCRInvoice ocrInvoice = new OCRInvoice();
                ocrInvoice.setItems(items);
                ocrInvoice.setImageUrl(imageUrl);
                ocrInvoice.setImageETag(imageETag);
                ocrInvoice.setImageKey(imageKey);
                ocrInvoice.setType(invoiceType);
                // Preset types hide the fee tag and remark section, so their fee flag, tag and
                // remark are left out of the save request.
                if (!presetType) {
                    ocrInvoice.setFeeFlag(feeFlag);
                    ocrInvoice.setUserCostTagId(userCostTagId);
                    ocrInvoice.setUserCostTag(userCostTag);
                    ocrInvoice.setRemark(remarkEdit.getText().toString().trim());
                }
                presenter.saveInvoice(ocrInvoice);
                break;
            case R.id.tvEdit:
                // 重新编辑
                if (extraFlags == 1) {
                    break;
                }
                if (extraFlags == 2) {
                    // Mode 2 copies items into a new list, so appending the fee tag and remark
                    // entries leaves the adapter's list unchanged. The copy is then opened in
                    // OCRUploadActivity with page state 2.
                    OCRInvoice ocr = new OCRInvoice();
                    List<OCRInvoiceItem> ocrInvoiceItems = new ArrayList<>();
                    ocrInvoiceItems.addAll(items);
                    addFeeTagAndRemarkItems(ocrInvoiceItems);
                    // The UUID is taken from invoiceId, and the image ETag goes through seteTag
                    // rather than setImageETag.
                    ocr.setOcrUUID(invoiceId);
                    ocr.setItems(ocrInvoiceItems);
                    ocr.setImageUrl(imageUrl);
                    ocr.seteTag(imageETag);
                    ocr.setType(invoiceType);
                    ocr.setFeeFlag(feeFlag);
                    ocr.setUserCostTagId(userCostTagId);
                    ocr.setUserCostTag(userCostTag);
                    ocr.setRemark(remark);
                    Intent intent = new Intent(this, OCRUploadActivity.class);
                    intent.putExtra("intent_ocrinvoice", ocr);
                    intent.putExtra("intent_page_state", extraFlags);
                    startActivity(intent);
                    break;
                }
                // Reached in mode 0, which showInvoice sets for apply status 1 or 2.
                ToastUtils.showToast(activity, getString(R.string.invoice_cannot_be_edited));
                break;
            case R.id.llFeeTag:
                // Opens the remark editor with the current tag; a missing fee flag is passed as
                // -1.
                TagEntity tag = new TagEntity();
                tag.setName(this.userCostTag);
                tag.setId(userCostTagId);
                IntentNavigator.openRemarkEditor(this,
                        feeFlag == null ? -1 : feeFlag,
                        tag, "");
                break;
            default:
                break;
        }

    }

    DialogInterface.OnClickListener emailConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // With business enabled, an empty email is accepted but a non-empty one must be valid.
            // Otherwise the email is required and must be valid; for example "" gives the
            // email_empty toast. In each failing case the method returns without submitting.
            String email = emailEdit.getText().toString();
            if (presenter.isBusinessEnabled()) {
                if (!TextUtils.isEmpty(email) && !FormatUtils.isEmail(email)) {
                    ToastUtils.showToastRes(activity, R.string.email_error);
                    return;
                }
            } else {
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToastRes(activity, R.string.email_empty);
                    return;
                } else if (!FormatUtils.isEmail(email)) {
                    ToastUtils.showToastRes(activity, R.string.email_error);
                    return;
                }
            }
            submitExpenseStatus();
        }
    };

    /**
     * Sends one reimbursement entry for this invoice and picks the id the same way as the delete
     * request (ocrUuid, else invoiceId). The dialog is dismissed after the request is handed to
     * the presenter.
     */
    private void submitExpenseStatus() {
        ReqExpenseStatus expenseStatus = new ReqExpenseStatus();
        ReqDeleteInvoice invoice = new ReqDeleteInvoice();
        List<ReqDeleteInvoice> list = new ArrayList<>();
        invoice.setOcrType(ocrType);
        invoice.setOcrUUID(TextUtils.isEmpty(ocrUuid) ? this.invoiceId : ocrUuid);
        list.add(invoice);
        expenseStatus.setDataList(list);
        String email = emailEdit.getText().toString();
        expenseStatus.setEmail(email);
        presenter.updateExpenseStatus(expenseStatus);
        if (reimburseDialog != null) {
            reimburseDialog.dismiss();
        }
    }


    /**
     * A null tag clears the shown name and userCostTag but keeps the old userCostTagId. Flag 0
     * shows the public icon and flag 1 the private icon, and both are stored in feeFlag. A null or
     * any other flag removes the icon and background and leaves feeFlag as it was.
     */
    private void updateFeeTag(Integer isPublicType, TagEntity tagEntity) {
        if (tagEntity == null) {
            userCostTag = "";
            feeTagView.setText("");
        } else {
            userCostTagId = tagEntity.getId();
            userCostTag = tagEntity.getName();
            feeTagView.setText(tagEntity.getName());
        }

        if (isPublicType == null) {
            feeTagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            feeTagView.setBackgroundResource(0);
        } else if (isPublicType == 0) {
            feeFlag = isPublicType;
            feeTagView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_remark, 0, 0, 0);
            feeTagView.setBackgroundResource(R.drawable.shape_grey_corner4_stroke1);
        } else if (isPublicType == 1) {
            feeFlag = isPublicType;
            feeTagView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.private_remark, 0, 0, 0);
            feeTagView.setBackgroundResource(R.drawable.shape_grey_corner4_stroke1);
        } else {
            //公有私有标志位不对时
            feeTagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            feeTagView.setBackgroundResource(0);
        }
    }

    @Override
    public void showInvoice(final OCRInvoice invoice) {
        // The invoice's values are copied into fields first, because the click handlers and the UI
        // runnable below read those fields.
        if (invoice == null) {
            return;
        }
        OCRInvoiceDetailActivity.this.invoice = invoice;
        // These three type strings mark a preset invoice; presetType is never set back to false
        // here.
        if (TextUtils.equals("invoiceSpecial", invoice.getType()) || TextUtils.equals("invoiceNormal", invoice.getType()) || TextUtils.equals("rolling", invoice.getType())) {
            presetType = true;
        }
        // Apply status 1 or 2 forces mode 0, which makes the page read-only and turns the edit
        // button into a "cannot be edited" toast.
        if (invoice.getApplyStatus() == 1 || invoice.getApplyStatus() == 2) {
            extraFlags = 0;
        }
        invoiceId = invoice.getId();
        ocrType = invoice.getOcrType();
        ocrUuid = invoice.getOcrUUID();
        items = invoice.getItems();
        imageUrl = invoice.getImageUrl();
        invoiceType = invoice.getType();
        imageKey = invoice.getImageKey();
        imageETag = invoice.getImageETag();
        feeFlag = invoice.getFeeFlag();
        userCostTagId = invoice.getUserCostTagId();
        userCostTag = invoice.getUserCostTag();
        remark = invoice.getRemark();
        applyStatus = invoice.getApplyStatus();

        // View updates are posted with runOnUiThread, so showInvoice can be called from a
        // background thread; on the UI thread the runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invoiceTypeView.setText(OcrInvoiceTypes.getTypeName(invoice.getType()));
                invoiceTypeView.setCompoundDrawablesWithIntrinsicBounds(OcrInvoiceTypes.getTypeIcon(invoice.getType()), 0, 0, 0);
                itemAdapter.setItems(items);
                itemAdapter.notifyDataSetChanged();
                ImageLoader.getInstance().displayImage(ImageOptions.defaultIfEmpty(imageUrl), invoicePicView);
                TagEntity tagEntity = new TagEntity();
                tagEntity.setId(userCostTagId);
                tagEntity.setName(userCostTag);
                // feeFlag is passed as the flag, so a stored null or unknown value shows the tag
                // name without an icon.
                updateFeeTag(feeFlag, tagEntity);
                remarkEdit.setText(remark);

                if (presetType) {
                    feeTagRemarkLayout.setVisibility(View.GONE);
                }
                // Mode 1 shows save and hides the menu and edit buttons. Other modes disable the
                // remark and show edit, and only mode 2 turns the menu icon visible again; mode 0
                // leaves the menu's visibility as it was.
                if (extraFlags == 1) {
                    getRightImageView().setVisibility(View.GONE);
                    saveView.setVisibility(View.VISIBLE);
                    editView.setVisibility(View.GONE);
                }
                // 避免点到删除隐藏后，编辑状态，编辑按钮可以正常显示。
                else {
                    if (extraFlags == 2) {
                        getRightImageView().setVisibility(View.VISIBLE);
                    }
                    remarkEdit.setEnabled(false);
                    saveView.setVisibility(View.GONE);
                    editView.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    public void showMessage(String msg) {
        // Posted through handler, so the dialog is shown on the main thread; the text is always
        // the operate_success string.
        handler.post(new Runnable() {
            @Override
            public void run() {
                showMessageDialog(getString(R.string.operate_success));
            }
        });
    }

    /**
     * 将费用标签和备注信息按照读写的item的格式加到原来的items后面
     */
    private void addFeeTagAndRemarkItems(List<OCRInvoiceItem> items) {
        // Indexes are 1-based and continue after the existing entries. With 5 items the fee tag
        // gets index 6, and because the list has grown by then, the remark gets index 7.
        OCRInvoiceItem ocrInvoiceItem1 = new OCRInvoiceItem();
        // The fee tag entry is marked 1 with type "fee_tag" and carries the flag, tag id and tag
        // name; the remark entry is marked 2 with type "String" and carries only the remark text.
        ocrInvoiceItem1.setFeeTagOrRemark(1);
        ocrInvoiceItem1.setIndex(items.size() + 1);
        ocrInvoiceItem1.setTitle(activity.getString(R.string.fee_tag));
        ocrInvoiceItem1.setType("fee_tag");
        ocrInvoiceItem1.setFeeFlag(feeFlag);
        ocrInvoiceItem1.setUserCostTagId(userCostTagId);
        ocrInvoiceItem1.setValue(userCostTag);
        items.add(ocrInvoiceItem1);

        OCRInvoiceItem ocrInvoiceItem2 = new OCRInvoiceItem();
        ocrInvoiceItem2.setFeeTagOrRemark(2);
        ocrInvoiceItem2.setIndex(items.size() + 1);
        ocrInvoiceItem2.setTitle(activity.getString(R.string.remarks));
        ocrInvoiceItem2.setType("String");
        ocrInvoiceItem2.setValue(remark);
        items.add(ocrInvoiceItem2);
    }
}
