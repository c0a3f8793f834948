/*
 * Shows a bottom popup form for quickly recording an expense: fee type, invoice type, an amount
 * plus an editable second amount, consumption date, seller, remark and image attachments. The
 * values are gathered into one shared QuickAccount, reqQuickAccount. Pickers and the fee-type
 * screen result write into it as the user chooses, and the confirm click fills in the text fields
 * before handing it to ClickResultListener. setMode sets whether the form can be edited and must
 * be called before setData, which reads that flag to unlock or lock the fields and show or hide
 * the buttons. The hosting Activity must forward onActivityResult here so attachment and fee-type
 * results reach the form.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.module.invoice.detail2.remark.view.BillAccountTagActivity;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.NumberFormatUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.view.attachmentviewonlyimageview.AttachmentView;
import com.daltaza.atinvoice.view.businessview.QuickAccountInfoItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles clicks for every wired view itself; onClick first dispatches on the view id, then on the
 * view tag.
 */
public class QuickAccountPop extends BasePopup implements View.OnClickListener {
    /**
     * These tags are set on the right-hand TextViews in initData, and onClick compares
     * String.valueOf(v.getTag()) against them to open the matching picker or screen.
     */
    public static final String VIEW_TAG_INVOICE_FEE_TYPE = "invoiceFeeType";
    public static final String VIEW_TAG_INVOICE_TYPE = "invoiceType";
    public static final String VIEW_TAG_INVOICE_DATE = "invoiceDate";
    public static final String VIEW_TAG_SELLER = "seller";

    private View view;
    private Context mContext;
    private ArrayList<String> options1Items = new ArrayList<>();
    private ClickResultListener listener;
    private RelativeLayout rlQuickAccount;
    private LinearLayout llBottom;
    private QuickAccountInfoItem invoiceFeeType;
    private QuickAccountInfoItem invoiceType;
    private QuickAccountInfoItem invoiceAmount;
    private QuickAccountInfoItem invoiceDate;
    private QuickAccountInfoItem seller;
    private RadioGroup radioGroupQuick;
    /**
     * Request shared by the pickers, the fee-type result and the confirm click; setData and
     * clearData replace it, so later choices always go into whichever object is current.
     */
    private QuickAccount reqQuickAccount = new QuickAccount();
    private RadioButton rbCancel;
    private RadioButton rbConfirm;
    private EditText etRemark;
    private AttachmentView attachmentView;
    private EditText etAmount;
    private TextView tvModify;
    private boolean mEdit=true;//默认是快记的含义（可编辑，新增保存）,false是草稿进入的含义（只看，不能保存）

    /**
     * The layout is inflated before setProperty and initView because initView looks up its
     * children from view; mContext must be an Activity, since initData and onClick cast it.
     */
    public QuickAccountPop(Context context, ClickResultListener listener) {
        super(context);
        this.listener = listener;
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_quick_account, null);
        setContentView(view);
        setProperty();
        initView();

    }

    /**
     * Any field's window token works because all fields live in this popup's window; onClick calls
     * this first so the keyboard closes before a picker opens or the popup is dismissed.
     */
    private void hideSoftKeyBord(){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(invoiceAmount.getRightEdit().getWindowToken(), 0);
    }

    /**
     * Labels each row and tags the three picker rows; the date and seller rows hide their required
     * marker. The attachment view gets the host Activity, is passed 15 through setLargeImageCount
     * and starts editable.
     */
    private void initData() {
        invoiceFeeType.getTvRight().setTag(VIEW_TAG_INVOICE_FEE_TYPE);
        invoiceFeeType.setLeftText(mContext.getString(R.string.fee_type));
        invoiceFeeType.setRightHintText(mContext.getString(R.string.choose));

        invoiceType.getTvRight().setTag(VIEW_TAG_INVOICE_TYPE);
        invoiceType.setLeftText(mContext.getString(R.string.invoice_type));
        invoiceType.setRightHintText(mContext.getString(R.string.choose));

        invoiceAmount.setLeftText(mContext.getString(R.string.amount_yuan));
        // Gives the amount field a numeric keyboard that allows a decimal point.
        invoiceAmount.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        invoiceAmount.setRightEditHintText(mContext.getString(R.string.please_input_number));
        invoiceAmount.setBottomLineMargin();

        invoiceDate.getTvRight().setTag(VIEW_TAG_INVOICE_DATE);
        invoiceDate.setLeftText(mContext.getString(R.string.consume_time));
        invoiceDate.setRightHintText(mContext.getString(R.string.choose));
        invoiceDate.getIvEssential().setVisibility(View.INVISIBLE);//目前不必填

        seller.getTvRight().setTag(VIEW_TAG_SELLER);
        seller.setLeftText(mContext.getString(R.string.business_sj));
        seller.setRightEditHintText(mContext.getString(R.string.please_input_business_name));
        seller.getIvEssential().setVisibility(View.INVISIBLE);//目前不必填
        etRemark.setText("");

        attachmentView.setActivity((Activity)mContext);
        attachmentView.setAdapter();
        attachmentView.setLargeImageCount(15);
        attachmentView.setCanEdit(true);
    }

    /**
     * The radio group starts with confirm selected.
     */
    private void initListener() {
        rlQuickAccount.setOnClickListener(this);
        llBottom.setOnClickListener(this);
        invoiceFeeType.setRightTextOnClickListener(this);
        invoiceType.setRightTextOnClickListener(this);
        invoiceDate.setRightTextOnClickListener(this);
        radioGroupQuick.check(R.id.rbConfirm);
        rbCancel.setOnClickListener(this);
        rbConfirm.setOnClickListener(this);
        tvModify.setOnClickListener(this);

        // Each text that passes the check is copied into etAmount, so the second amount follows
        // this one until the user edits it. Text that fails is replaced with the last accepted
        // text and the cursor moves to its end. For example, if "12.5" was accepted and the next
        // text fails, the field goes back to "12.5". The revert calls setRightEditText, which runs
        // this watcher again with that text.
        invoiceAmount.addOnTextChangeListener(new SimpleTextWatcher() {

            // Starts empty, so if the first text fails the check, the field is cleared.
            String last = "";
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The limit 9 and an empty third argument go to
                    // NumberFormatUtils.matchesMaxIntegerDecimal; etAmount is checked with the
                    // same arguments.
                    final int oldTextBufferLength = 9;
                    final String text = s.toString();
                    boolean isValid = NumberFormatUtils.matchesMaxIntegerDecimal(text, oldTextBufferLength, "");

                    if (isValid) {
                        etAmount.setText(s.toString());
                        last = s.toString();
                    } else {
                        invoiceAmount.setRightEditText(last);
                        invoiceAmount.setSelection(last.length());
                    }

                }
            }
        });

        // Applies the same check to the second amount, but it only reverts. It never writes back
        // to invoiceAmount, so edits here let the two amounts differ.
        etAmount.addTextChangedListener(new SimpleTextWatcher() {

            String last2 = "";
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    final int oldTextBufferLength = 9;
                    final String text = s.toString();
                    boolean isValid = NumberFormatUtils.matchesMaxIntegerDecimal(text, oldTextBufferLength, "");

                    if (isValid) {
                        last2 = s.toString();
                    } else {
                        etAmount.setText(last2);
                        etAmount.setSelection(last2.length());
                    }

                }
            }
        });

    }

    /**
     * Every child lookup must come before initData and initListener, which use these fields.
     */
    private void initView() {
        rlQuickAccount = (RelativeLayout) view.findViewById(R.id.rlQuickAccount);
        llBottom = (LinearLayout) view.findViewById(R.id.llBottom);
        invoiceFeeType = (QuickAccountInfoItem) view.findViewById(R.id.invoiceFeeType);
        invoiceType = (QuickAccountInfoItem) view.findViewById(R.id.invoiceType);
        invoiceAmount = (QuickAccountInfoItem) view.findViewById(R.id.invoiceAmount);
        etAmount=(EditText) view.findViewById(R.id.etAmount);
        tvModify=(TextView)view.findViewById(R.id.tvModify);
        invoiceDate = (QuickAccountInfoItem) view.findViewById(R.id.invoiceDate);
        seller = (QuickAccountInfoItem) view.findViewById(R.id.seller);
        etRemark = (EditText) view.findViewById(R.id.etRemark);
        attachmentView = (AttachmentView) view.findViewById(R.id.attachmentView);
        radioGroupQuick = (RadioGroup) view.findViewById(R.id.radioGroupQuick);
        rbCancel = (RadioButton) view.findViewById(R.id.rbCancel);
        rbConfirm = (RadioButton) view.findViewById(R.id.rbConfirm);
        initData();
        initListener();

    }


    /**
     * 选择日期（后面最多到当前日期，前面最早到2013年1月23日）
     *
     * @param mCalendar 被选中的时间
     */
    private void selectDate(Calendar mCalendar) {
        // Formats the chosen date with FormatUtils.dateFormat and uses the same string for the row
        // and for the request.
        TimePickerView.OnTimeSelectListener timeSelectListener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = FormatUtils.dateFormat.format(date);
                invoiceDate.setRightText(time);
                reqQuickAccount.setInvoiceDate(time);
            }
        };
        Calendar startDateCal = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; the time of day stays that of now.
        startDateCal.set(2013, 0, 23);
        // 后面最多到当前日期
        Calendar endDateCal = Calendar.getInstance();


        // The end bound is the current moment, so no future date can be picked. The picker shows
        // only year, month and day and does not wrap. It opens at the given calendar, or at today
        // when that is null. It is attached inside rlQuickAccount so it appears over this popup.
        new TimePickerView.Builder(mContext, timeSelectListener)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isCyclic(false)
                .setTextColorCenter(0xFF444444)
                .setContentSize(21)
                .setDate(mCalendar == null ? Calendar.getInstance() : mCalendar)
                .setRangDate(startDateCal, endDateCal)//起始终止年月日设定
                .setDecorView(rlQuickAccount)
                .build()
                .show();

    }


    /**
     * The selected index options1 is used in both OcrInvoiceTypes.typeNames, for the label, and
     * taxInvoiceTypes, for the stored value, so the two lists must keep the same order and length.
     * For example, picking row 2 shows typeNames.get(2) and stores
     * taxInvoiceTypes.get(2).getOcrTypeValue().
     */
    private void selectInvoiceType() {
        OptionsPickerView invoiceTypePicker = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String invoiceTypeDes = OcrInvoiceTypes.typeNames.get(options1);
                invoiceType.setRightText(invoiceTypeDes);
                reqQuickAccount.setInvoiceType(OcrInvoiceTypes.taxInvoiceTypes.get(options1).getOcrTypeValue());
            }
        }).setTitleText(mContext.getString(R.string.invoice_type))
                .setContentTextSize(20)
                .d(1)
                .setCyclic(false)
                .setDecorView(rlQuickAccount)
                .build();
        invoiceTypePicker.setPicker(OcrInvoiceTypes.typeNames);
        invoiceTypePicker.show();
    }

    /**
     * The popup is full width, wraps its content, is focusable so its edit fields receive input,
     * and has a transparent PaintDrawable background. SOFT_INPUT_ADJUST_PAN pans the window so the
     * focused field stays visible above the keyboard.
     */
    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        PaintDrawable paintDrawable = new PaintDrawable(0);
        this.setBackgroundDrawable(paintDrawable);
        this.setAnimationStyle(R.style.pickerview_dialogAnim);
        this.setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onClick(View v) {
        hideSoftKeyBord();
        switch (v.getId()) {
            // Tapping the outer layout dismisses, like a tap outside the form.
            case R.id.rlQuickAccount:
                dismiss();
                break;
            case R.id.rbCancel:
                dismiss();
                break;
            // With a listener, confirm builds the request from the form and does not dismiss;
            // without one, the tap only hides the keyboard.
            case R.id.rbConfirm:
                if (listener != null) {
                    reqQuickAccount.setToken(SpUtils.getUserInfoOrEmpty().getLoginToken());
                    // Empty amounts become 0. If Double.valueOf cannot parse a text, the exception
                    // is only logged and the amount keeps its previous value. A failure on money
                    // also skips apply money, and the rest of the request is still built and sent.
                    try {
                        reqQuickAccount.setMoney(TextUtils.isEmpty(invoiceAmount.getRightEditText()) ? 0f :
                                Double.valueOf(invoiceAmount .getRightEditText()));
                        reqQuickAccount.setApplyMoney(TextUtils.isEmpty(etAmount.getText().toString() + "") ? 0f :
                                Double.valueOf(etAmount.getText().toString() + ""));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reqQuickAccount.setRemark(etRemark.getText().toString());
                    //图片地址列表
                    List<String> images=new ArrayList<>();
                   // With an empty attachment list, size()-1 is -1 and no image is added.
                   for(int i=0;i<attachmentView.getFileList().size()-1;i++){//去除最后要有一个空的
                       images.add(attachmentView.getFileList().get(i).getImgUrl());

                   }
                    reqQuickAccount.setImages(images);
                    reqQuickAccount.setCompany(seller.getRightEditText());
                    // The listener receives the shared request object itself.
                    listener.ClickResult(reqQuickAccount);
                }
                break;
            // Unlocks the second amount field, gives it focus, opens the keyboard and puts the
            // cursor at the end of its text.
            case R.id.tvModify:
                etAmount.setEnabled(true);
                etAmount.setFocusable(true);
                etAmount.setFocusableInTouchMode(true);
                etAmount.requestFocus();
                showSoftKeyBoard();
                etAmount.setSelection(etAmount.getText().length());
                break;

        }
        // In view-only mode the id switch above still runs, but no picker or fee-type screen
        // opens.
        if(!mEdit){
            return;
        }
        // String.valueOf turns a missing tag into "null", which matches no case, so only the
        // tagged right-hand texts reach this switch.
        String viewTag = String.valueOf(v.getTag());
        switch (viewTag) {
            case VIEW_TAG_INVOICE_FEE_TYPE:
                // Request code 3 is the one onActivityResult checks for the fee-type result.
                Intent intent = new Intent(mContext, BillAccountTagActivity.class);
                ((Activity)mContext).startActivityForResult(intent, 3);
                break;
            case VIEW_TAG_INVOICE_TYPE:
                selectInvoiceType();

                break;
            case VIEW_TAG_INVOICE_DATE:
                selectDate(null);

                break;

        }
    }

    /**
     * 设置展示数据
     */
    public void setData(QuickAccount quickAccount) {
        // Keeps the caller's object itself, so later picker choices and confirm write into it; the
        // mode branch reads mEdit, so setMode must be called first.
        reqQuickAccount=quickAccount;
        if(mEdit){
            invoiceAmount.getRightEdit().setEnabled(true);
            tvModify.setVisibility(View.VISIBLE);
            etAmount.setEnabled(true);
            seller.getRightEdit().setEnabled(true);
            etRemark.setEnabled(true);
            attachmentView.setCanEdit(true);
            radioGroupQuick.setVisibility(View.VISIBLE);

        }else{
            invoiceAmount.getRightEdit().setEnabled(false);
            tvModify.setVisibility(View.GONE);
            etAmount.setEnabled(false);
            seller.getRightEdit().setEnabled(false);
            etRemark.setEnabled(false);
            attachmentView.setCanEdit(false);
            radioGroupQuick.setVisibility(View.GONE);

        }

        // etAmount is not set directly, but writing invoiceAmount runs its watcher, which copies
        // the text into etAmount when it passes the check.
        invoiceFeeType.setRightText(reqQuickAccount.getCostTag());
        invoiceType.setRightText(OcrInvoiceTypes.getTypeNameByValue(reqQuickAccount.getInvoiceType()));
        invoiceAmount.setRightEditText(""+ FormatUtils.formatDouble(reqQuickAccount.getMoney()));
        invoiceDate.setRightText(reqQuickAccount.getDate());
        seller.setRightEditText(reqQuickAccount.getCompany());
        etRemark.setText(reqQuickAccount.getRemark());
        //图片地址转为附件列表
        List<FileItem> fileList=new ArrayList<>();
        // Each stored URL becomes an image FileItem that uses the URL as both its base64 field and
        // its image URL; a null list gives no attachments.
        if(reqQuickAccount.getImages()!=null) {
            for (String url : reqQuickAccount.getImages()) {
                FileItem fileItem = new FileItem();
                fileItem.setImage(true);
                fileItem.setFileBase64(url);
                fileItem.setImgUrl(url);
                fileList.add(fileItem);
            }
        }
        // Clearing first removes attachments left from an earlier showing before the new list is
        // shown.
        attachmentView.getFileList().clear();
        attachmentView.showFileList(fileList);
    }

    /**
     * 清除所有数据
     */
    public void clearData() {
        // Starts a fresh request. The invoice type is not blanked but restored, on screen and in
        // the request, from the value saved in SpUtils under key_bill_account_invoice_type.
        reqQuickAccount=new QuickAccount();
        invoiceFeeType.setRightText("");
        invoiceAmount.setRightEditText("");
        invoiceDate.setRightText("");
        seller.setRightEditText("");
        etRemark.setText("");
        attachmentView.getFileList().clear();
        attachmentView.showFileList(null);
        String invoice_type=SpUtils.getString("key_bill_account_invoice_type");
        String invoice_type_name=OcrInvoiceTypes.getTypeNameByValue(invoice_type);
        invoiceType.setRightText(invoice_type_name);
        reqQuickAccount.setInvoiceType(invoice_type);
    }

    /**
     * 设置展示模式
     * @param edit 是否可编辑
     */
    public void setMode(boolean edit) {
        // Only stored here; it takes effect on the next setData and on later clicks.
        mEdit=edit;

    }

    /**
     * Returns true when a result was consumed, and the attachment view gets the first chance.
     * Otherwise an OK result for code 3 with data sets the fee type from the TagEntity name in
     * both the row and the request. Any other result returns false so the caller can handle it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (attachmentView.onActivityResult_2(requestCode, resultCode, data)) {
            return true;
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            TagEntity tagEntity = (TagEntity) data.getSerializableExtra("tagEntity");
            String feeTypeDes=tagEntity.getName();
            invoiceFeeType.setRightText(feeTypeDes);
            reqQuickAccount.setCostTag(feeTypeDes);
            return true;
        }
        return false;
    }



    /**
     * Used right after etAmount gains focus in the modify click.
     */
    private void showSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etAmount, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Receives the filled request when confirm is tapped.
     */
    public interface ClickResultListener {
        void ClickResult(QuickAccount quickAccount);
    }

}
