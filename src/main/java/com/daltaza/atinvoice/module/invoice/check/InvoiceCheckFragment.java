/*
 * Shows an editable form for one invoice's code, number, date, pre-tax amount and verification
 * code, and turns taps into presenter calls for automatic check, manual check, saving and raising
 * the check quota. The presenter pushes data in through bindInvoice, bindQuota and saveInvoice,
 * and each action reads the form back through collectInvoice into the presenter's own InvoiceDto.
 * That InvoiceDto is shared state: the code field's watcher and the date picker also write into it
 * directly. The invoice category decides whether the pre-tax amount row or the verification code
 * row is visible and what the title says, and the quota is fetched again on every onResume.
 */
package com.daltaza.atinvoice.module.invoice.check;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.LargeImageModel;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.module.invoice.check.contract.InvoiceCheckContract;
import com.daltaza.atinvoice.module.invoice.check.component.DaggerInvoiceCheckComponent;
import com.daltaza.atinvoice.module.invoice.check.viewmodule.InvoiceCheckViewModule;
import com.daltaza.atinvoice.module.invoice.check.presenter.InvoiceCheckPresenter;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.ImageConfigImpl;
import com.daltaza.atinvoice.utils.invoicetype.ActivityResultHelper;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialogfragment.LargeImageDialogFragment;
import com.daltaza.atinvoice.view.popupwindow.BottomToInPop;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 查验发票信息界面
 */
public class InvoiceCheckFragment
        extends BaseFragment
        implements View.OnClickListener, InvoiceCheckContract.CheckView {

    /**
     * Not assigned directly in this class; createPresenter runs the Dagger component's
     * inject(this) for it, and the methods below use it without null checks, so injection must
     * happen before the first callback or click.
     */
    InvoiceCheckPresenter presenter;

    @BindView(R.id.root)
    View root;
    @BindView(R.id.tvManualCheck)
    TextView tvManualCheck;
    @BindView(R.id.tvAutoCheck)
    TextView tvAutoCheck;
    @BindView(R.id.tvRestQuotaTip)
    TextView tvRestQuotaTip;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivAttachment)
    ImageView ivAttachment;
    @BindView(R.id.invoiceCodeItem)
    CommonItem invoiceCodeItem;
    @BindView(R.id.invoiceNoItem)
    CommonItem invoiceNoItem;
    @BindView(R.id.invoiceDateItem)
    CommonItem invoiceDateItem;
    @BindView(R.id.invoiceAmountNoTaxItem)
    CommonItem invoiceAmountNoTaxItem;
    @BindView(R.id.invoiceVCodeItem)
    CommonItem invoiceVCodeItem;

    private BottomToInPop savePop;
    /**
     * Sets no arguments; loadData hands getArguments() to the presenter, so callers that need to
     * pass data attach a Bundle themselves.
     */
    public static InvoiceCheckFragment newInstance() {
        InvoiceCheckFragment fragment = new InvoiceCheckFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_check;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.invoice_info);
        // Code, number and verification code get a digits-only keyboard; the amount field also
        // allows a decimal point.
        invoiceCodeItem.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        invoiceNoItem.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        invoiceAmountNoTaxItem.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        invoiceVCodeItem.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void bindInvoice(InvoiceDto invoiceDto) {
        // A null invoice leaves every field as it was.
        if(invoiceDto==null)return;

        // Category is applied first so the right row, amount or verification code, is visible
        // before the values are filled.
        updateCategoryUi(invoiceDto.getInvoiceCategory());

        invoiceCodeItem.setRightEditText(invoiceDto.getInvoiceCode());
        invoiceNoItem.setRightEditText(invoiceDto.getInvoiceNo());
        invoiceDateItem.setRightText(FormatUtils.formatDate(invoiceDto.getInvoiceDate(), FormatUtils.DATE_FORMAT));
        // A null amount shows "0"; otherwise the value's string form is shown, so an amount of
        // 120.5 shows "120.5".
        invoiceAmountNoTaxItem.setRightEditText((invoiceDto.getInvoiceAmount() == null ? "0" : invoiceDto.getInvoiceAmount()+""));
        if (!TextUtils.isEmpty(invoiceDto.getvCode())) {
            // Only the last six characters of a longer verification code are kept, e.g.
            // "0123456789" becomes "456789"; an empty code leaves the field untouched.
            if (invoiceDto.getvCode().length() > 6) {
                invoiceVCodeItem.setRightEditText(invoiceDto.getvCode().substring(invoiceDto.getvCode().length() - 6, invoiceDto.getvCode().length()));
            } else {
                invoiceVCodeItem.setRightEditText(invoiceDto.getvCode());
            }
        }
        // The attachment thumbnail is hidden when there is no URL; otherwise it loads with the
        // default image as both placeholder and error picture.
        if (TextUtils.isEmpty(invoiceDto.getAttachmentUrl())) {
            ivAttachment.setVisibility(View.GONE);
        } else {
            ivAttachment.setVisibility(View.VISIBLE);
            ImageConfigImpl config = ImageConfigImpl.builder()
                    .url(invoiceDto.getAttachmentUrl())
                    .imageView(ivAttachment)
                    .placeholder(R.drawable.img_default)
                    .errorPic(R.drawable.img_default)
                    .build();
            ImageLoader.getInstance().loadImage(getContext(), config);
        }
    }

    @Override
    public void bindQuota(UserQuota userQuota) {
        if(userQuota==null)return;
        // In the first month the tip shows a fixed message; otherwise it shows a used-up message
        // when the surplus is zero, or the remaining count.
        if (userQuota.isCurrentMonthFirst()) {
            tvRestQuotaTip.setText(R.string.get_a_check_quota);
            tvRestQuotaTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_cy_zs, 0, 0, 0);
        } else {
            tvRestQuotaTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zy_info_high, 0, 0, 0);
            String tip = userQuota.getSurplusQuota() == 0 ? getString(R.string.auto_check_quota_used_up_and_increase) : getString(R.string.surplus_and_increase_quota, userQuota.getSurplusQuota());
            SpannableString spannableString = new SpannableString(tip);
            // Only the final four characters of the tip are colored blue; for a 20-character tip
            // that is indices 16 to 19, so the coloring depends on how each translated string
            // ends.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.base_blue)), tip.length() - 4, tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvRestQuotaTip.setText(spannableString);
        }
        //是否有剩余检查额度
        if(userQuota.getSurplusQuota()>0){
            tvAutoCheck.setEnabled(true);
            tvAutoCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.deepest_black));
        }else{
            tvAutoCheck.setEnabled(false);
            tvAutoCheck.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        presenter.loadArguments(getArguments());
    }

    @Override
    public void saveInvoice(InvoiceDto invoiceDto) {
        // Shows the stored values as plain right-hand text instead of edit text, then turns the
        // auto-check button into a disabled saved label and hides the manual check button.
        if(invoiceDto==null)return;

        invoiceCodeItem.setRightText(invoiceDto.getInvoiceCode());
        invoiceNoItem.setRightText(invoiceDto.getInvoiceNo());
        // The date is written as received, without the formatDate conversion that bindInvoice
        // applies.
        invoiceDateItem.setRightText(invoiceDto.getInvoiceDate());
        invoiceAmountNoTaxItem.setRightText((invoiceDto.getInvoiceAmount() == null ? "0" : invoiceDto.getInvoiceAmount()+""));
        invoiceVCodeItem.setRightText(invoiceDto.getvCode());

        tvAutoCheck.setText(R.string.saved);
        tvAutoCheck.setEnabled(false);
        tvAutoCheck.setTextColor(Color.WHITE);
        tvManualCheck.setVisibility(View.GONE);
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        // Every edit of the invoice code re-derives the category from the code, stores it on the
        // presenter's invoice and re-runs updateCategoryUi, so typing a code can swap the amount
        // and verification code rows.
        invoiceCodeItem.getRightEdit().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String category = FormatUtils.getCategoryByCode(s.toString());//修改发票类型
                presenter.getInvoice().setInvoiceCategory(category);
                updateCategoryUi(category);
            }
        });
    }

    /**
     * Builds the Dagger component with this fragment as the view and injects into it; the returned
     * value is null, so the class reaches the presenter through the injected field rather than
     * this result.
     */
    public InvoiceCheckPresenter createPresenter() {
        DaggerInvoiceCheckComponent.builder()
                .invoiceCheckViewModule(new InvoiceCheckViewModule(this))
                .build()
                .inject(this);
        return null;
    }

    @Override
    public void refresh() {
        // Shows the bottom save popup and keeps it in savePop so hideProgress can dismiss it; the
        // popup's tvSave, root and ivCancel clicks come back to this fragment's onClick.
        savePop = new BottomToInPop.Builder(getContext())
                .setLayoutId(R.layout.invoice_check_save_pop)
                .setOnClickListener(this, R.id.tvSave, R.id.root, R.id.ivCancel)
                .showAtLocation(rlLeft, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 根据发票类型切换展示项并更新标题
     */
    private void updateCategoryUi(String category) {
        // Which categories count as special is decided by the presenter; the category may come
        // from bound data or from the code watcher.
        if (presenter.isSpecialInvoiceCategory(category)) {
            //特殊发票展示不含税金额
            invoiceAmountNoTaxItem.setVisibility(View.VISIBLE);
            invoiceVCodeItem.setVisibility(View.GONE);
        } else {
            //非特殊发票展示验证码
            invoiceAmountNoTaxItem.setVisibility(View.GONE);
            invoiceVCodeItem.setVisibility(View.VISIBLE);
        }
        //更新当前类型
        String groupName = OcrInvoiceTypes.getTypeNameByCategory(category);
        // A null or empty group name falls back to the generic invoice info title.
        if (TextUtils.isEmpty(groupName)) {
            tvTitle.setText(R.string.invoice_info);
        } else {
            tvTitle.setText(groupName);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Each call builds the component again and re-injects the presenter.
        return createPresenter();
    }

    @Override
    public void hideProgress() {
        // Does nothing before the popup has been shown.
        if (savePop != null)
            savePop.dismiss();
    }

    public void onBackClick() {
        finishPage();
    }

    @Override
    @OnClick({R.id.tvAutoCheck, R.id.tvManualCheck, R.id.tvSave, R.id.ivCancel, R.id.root, R.id.rlLeft, R.id.tvRestQuotaTip, R.id.invoiceDateItem, R.id.ivAttachment})
    public void onClick(View v) {
        // The three check actions each pass collectInvoice(), which first writes the form into the
        // presenter's invoice, so the presenter sees what is on screen at the moment of the tap;
        // tvSave comes from the save popup.
        switch (v.getId()) {
            case R.id.tvAutoCheck:
                presenter.verifyInvoice(collectInvoice());
                break;
            case R.id.tvManualCheck:
                presenter.openWebViewIfEligible(collectInvoice());
                break;
            case R.id.tvSave:
                presenter.checkInvoice(collectInvoice());
                break;
            case R.id.tvRestQuotaTip:
                presenter.increaseCheckLimit();
                break;
            case R.id.invoiceDateItem:
                // Once the invoice is checked, the date row ignores taps.
                if (presenter.isChecked()) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                // The stored date is formatted with a null pattern and parsed as milliseconds; if
                // that fails, e.g. on empty or non-numeric text, the error is logged and the
                // picker opens at the current time.
                String time = FormatUtils.formatDate(presenter.getInvoice().getInvoiceDate(), (SimpleDateFormat) null);
                try {
                    calendar.setTimeInMillis(Long.valueOf(time));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DateUtils.showDatePicker(getContext(), calendar, date -> updateInvoiceDate(date));
                break;
            case R.id.ivAttachment:
                // Opens the attachment in a full-size dialog whose arguments carry the image model
                // under "large_image_model", using the activity's framework fragment manager
                // rather than a support one.
                LargeImageModel largeImageModel = new LargeImageModel();
                largeImageModel.setShowImageUrlDirect(true);
                largeImageModel.setShowLargeView(true);
                largeImageModel.setImageUrl(presenter.getInvoice().getAttachmentUrl());
                LargeImageDialogFragment imageDialogFragment = new LargeImageDialogFragment();
                Bundle bundles= new Bundle();
                bundles.putSerializable("large_image_model",largeImageModel);
                imageDialogFragment.setArguments(bundles);
                imageDialogFragment.show(getActivity().getFragmentManager(), LargeImageDialogFragment.TAG);
                break;
            case R.id.ivCancel:
            // Both close the save popup: its cancel icon and a tap on its background.
            case R.id.root:
                hideProgress();
                break;
            case R.id.rlLeft:
                onBackClick();
                break;
            default:
                break;
        }
    }

    /**
     * 收集所有Invoice数据
     */
    private InvoiceDto collectInvoice() {
        // Returns the presenter's own InvoiceDto after overwriting it, not a copy, so every call
        // changes shared state even if the following action fails.
        InvoiceDto invoiceDto=presenter.getInvoice();
        invoiceDto.setInvoiceNo(invoiceNoItem.getRightEditText());
        invoiceDto.setInvoiceCode(invoiceCodeItem.getRightEditText());
        // The date is read back from the displayed text, which bindInvoice and updateInvoiceDate
        // format with DATE_FORMAT.
        invoiceDto.setInvoiceDate(invoiceDateItem.getRightText());
        // An empty or unparsable amount field keeps the amount already on the invoice.
        if (!TextUtils.isEmpty(invoiceAmountNoTaxItem.getRightEditText())) {
            try {
                invoiceDto.setInvoiceAmount(Double.valueOf(invoiceAmountNoTaxItem.getRightEditText()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The verification code is read even when its row is hidden for a special category.
        invoiceDto.setvCode(invoiceVCodeItem.getRightEditText());
        invoiceDto.setInvoiceCategory(presenter.getInvoice().getInvoiceCategory());
        return invoiceDto;
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    @Override
    public InvoiceCheckFragment getFragment() {
        return this;
    }

    private void updateInvoiceDate(Date date) {
        // Writes the same formatted string to the row and to the presenter's invoice, so the
        // displayed date and the stored one match.
        String time =FormatUtils.DATE_FORMAT.format(date);
        invoiceDateItem.setRightText(time);
        presenter.getInvoice().setInvoiceDate(time);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes go on unchanged to the shared handler, together with the host
        // activity.
        ActivityResultHelper.handleResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新进入时，重新拉取额度
        presenter.loadUserQuota();
    }
}
