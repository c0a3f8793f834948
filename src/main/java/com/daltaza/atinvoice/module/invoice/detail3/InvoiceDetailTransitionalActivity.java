/*
 * Shows a read-only detail screen for one invoice as an Activity that serves as the view for
 * InvoiceDetailPresenter, which it creates and casts mPresenter to on every use. initData hands
 * the launching Intent to the presenter and builds the tip, delete and give-away dialogs. onResume
 * asks the presenter to refresh, and the presenter pushes data back through showInvoice, showQuota
 * and setValidStateIcon. Taps from bound views and from the give-to-friend dialog all land in one
 * onClick switch, which either toggles local views or forwards to the presenter. Check requests
 * send the presenter's own invoice object after collectInvoice copies the displayed fields back
 * into it.
 */
package com.daltaza.atinvoice.module.invoice.detail3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.recycler.BaseRecyclerAdapter;
import com.daltaza.atinvoice.base.adapter.recycler.RecyclerViewHolder;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.InvoiceProductDto;
import com.daltaza.atinvoice.model.LargeImageModel;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.utils.invoice.CameraConstants;
import com.daltaza.atinvoice.utils.invoice.FieldFormatter;
import com.daltaza.atinvoice.utils.invoice.InvoiceStatusUtils;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.businessview.InvoiceDetailBottomItem;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.dialogfragment.CommonDialogFragment;
import com.daltaza.atinvoice.view.dialogfragment.LargeImageDialogFragment;
import com.daltaza.atinvoice.view.popupwindow.ConfirmDeletePop;

import java.util.List;

/**
 * 过渡发票详情
 */
public class InvoiceDetailTransitionalActivity extends BaseActivity implements View.OnClickListener, InvoiceDetailContract.View2 {
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.ivBlock)
    ImageView ivBlock;
    @BindView(R.id.tvInvoiceNotice)
    TextView tvInvoiceNotice;
    @BindView(R.id.invoiceTop)
    ImageView invoiceTop;
    @BindView(R.id.sellerItem)
    CommonItem sellerItem;
    @BindView(R.id.sellerTaxpayerCodeItem)
    CommonItem sellerTaxpayerCodeItem;
    @BindView(R.id.sellerBankItem)
    CommonItem sellerBankItem;
    @BindView(R.id.buyerItem)
    CommonItem buyerItem;
    @BindView(R.id.buyerTaxpayerCodeItem)
    CommonItem buyerTaxpayerCodeItem;
    @BindView(R.id.buyerBankItem)
    CommonItem buyerBankItem;
    @BindView(R.id.recycleProduct)
    RecyclerView recycleProduct;
    @BindView(R.id.buyerPhoneAndAddressItem)
    CommonItem buyerPhoneAndAddressItem;
    @BindView(R.id.sellerPhoneAndAddressItem)
    CommonItem sellerPhoneAndAddressItem;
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
    @BindView(R.id.invoiceTotalAmountItem)
    CommonItem invoiceTotalAmountItem;
    @BindView(R.id.taxAmountItem)
    CommonItem taxAmountItem;
    @BindView(R.id.ivCheckStatus)
    ImageView ivCheckStatus;
    @BindView(R.id.tvCheckDateContent)
    TextView tvCheckDateContent;
    @BindView(R.id.tvSourceType)
    TextView tvSourceType;
    @BindView(R.id.llInvoiceCheckBottom)
    View llInvoiceCheckBottom;
    @BindView(R.id.llInvoiceCheckResultBottom)
    View llInvoiceCheckResultBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvTip2)
    TextView tvTip2;
    @BindView(R.id.tvTip3)
    TextView tvTip3;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.llDetail)
    View llDetail;
    @BindView(R.id.tvViewDetail)
    TextView tvViewDetail;
    @BindView(R.id.tvViewResult)
    TextView tvViewResult;
    @BindView(R.id.tvAutoCheck)
    TextView tvAutoCheck;
    @BindView(R.id.tvManualCheck)
    TextView tvManualCheck;
    @BindView(R.id.tvInvoiceBottom)
    TextView tvInvoiceBottom;
    @BindView(R.id.reimburseItem)
    InvoiceDetailBottomItem reimburseItem;
    @BindView(R.id.sendToFriendItem)
    InvoiceDetailBottomItem sendToFriendItem;
    @BindView(R.id.deleteItem)
    InvoiceDetailBottomItem deleteItem;
    @BindView(R.id.ivAskForInvoiceStatus)
    ImageView ivAskForInvoiceStatus;
    @BindView(R.id.tvRestQuotaTip)
    TextView tvRestQuotaTip;
    @BindView(R.id.ivAttachment)
    ImageView ivAttachment;


    private IOSDialog confirmDialog;
    /**
     * Confirms the give-to-friend choice. The two handled values match the business ids 1 and 2
     * that onClick sets on confirmDialog for the save and delete buttons, and each is passed
     * straight to giveToFriend. confirmDialog is only read when a click arrives, so it has already
     * been assigned in initData by then.
     */
    IOSDialog.ClickListener dialogClickListener = new IOSDialog.ClickListener() {

        @Override
        public void onClick(int which) {
            // Any other value does nothing, but the dialog below still closes.
            switch (which) {
                case 1:
                    ((InvoiceDetailPresenter) mPresenter).giveToFriend(1);
                    break;
                case 2:
                    ((InvoiceDetailPresenter) mPresenter).giveToFriend(2);
                    break;
                default:
                    break;
            }
            confirmDialog.dismiss();
        }
    };
    /**
     * Rebuilt on each tap of sendToFriendItem, so it refers to the most recent dialog. It stays
     * null until the first tap.
     */
    private CommonDialogFragment giveToFriendDialog;
    /**
     * Created in initData; showTip and onTipConfirmed both need it to exist.
     */
    private IOSDialog tipDialog;

    /**
     * Bottom popup that asks for delete confirmation; its confirm callback runs submitInvoice.
     */
    private ConfirmDeletePop deletePop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_detail_transitional;
    }

    /**
     * Positive-button handler of tipDialog. The dialog and button index are ignored and tipDialog
     * is simply closed.
     */
    private void onTipConfirmed(DialogInterface dialog, int which) {
        tipDialog.dismiss();
    }

    /**
     * The null and showing checks let the give-to-friend buttons call this whether the dialog was
     * never built or has already gone.
     */
    private void dismissFragment(CommonDialogFragment fragment) {
        if (fragment != null && fragment.isShowing())
            fragment.dismiss();
    }

    /**
     * 显示提示对话框
     */
    private void showTip(String message) {
        // Reuses the single tipDialog, so a second call replaces the message rather than opening
        // another dialog.
        tipDialog.setMessage(message);
        tipDialog.show();
    }

    /**
     * Only codes 1, 2 and 3 map to an icon; any other code leaves whatever image the view already
     * shows.
     */
    @Override
    public void setValidStateIcon(int code) {
        if (code == 1) {
            ivAskForInvoiceStatus.setImageResource(R.drawable.icon_pgdetail_zsing);
        } else if (code == 2) {
            ivAskForInvoiceStatus.setImageResource(R.drawable.icon_pgdetail_zslv);
        } else if (code == 3) {
            ivAskForInvoiceStatus.setImageResource(R.drawable.icon_pgdetail_zsch);
        }
    }

    /**
     * 根据查验状态和发票类型更新条目及查验入口的显示
     */
    private void updateCheckVisibility(int state, String invoiceCode, String invoiceCategory) {
        // 未查验
        if (state == 0) {
            // Only an unchecked invoice (state 0) changes these two rows; for any other state they
            // keep their previous visibility. An invoice code that FieldFormatter treats as
            // special shows both rows. Otherwise the category decides: a plain invoice shows the
            // pre-tax amount and hides the check code, and any other category does the reverse.
            if (FieldFormatter.isSpecialTicket(invoiceCode)) {
                invoiceAmountNoTaxItem.setVisibility(View.VISIBLE);
                invoiceVCodeItem.setVisibility(View.VISIBLE);
            } else {
                // 普票
                if (CameraConstants.isPlainInvoice(invoiceCategory)) {
                    invoiceAmountNoTaxItem.setVisibility(View.VISIBLE);
                    invoiceVCodeItem.setVisibility(View.GONE);
                } else {
                    //专票
                    invoiceAmountNoTaxItem.setVisibility(View.GONE);
                    invoiceVCodeItem.setVisibility(View.VISIBLE);
                }
            }
        }
        // The header image and the blocked-state views below are updated for every state, not just
        // state 0.
        FieldFormatter.showInvoiceTop(invoiceTop, invoiceCategory, invoiceCode);

        // One isBlocked flag drives six views. When blocked, the block image shows, and the quota
        // tip, the manual check button and the three tips are hidden; when not blocked it is the
        // other way round. The auto check button is made visible in both cases.
        ivBlock.setVisibility(((InvoiceDetailPresenter) mPresenter).isBlocked() ? View.VISIBLE : View.GONE);// 屏蔽增票
        tvRestQuotaTip.setVisibility(((InvoiceDetailPresenter) mPresenter).isBlocked() ? View.GONE : View.VISIBLE); // 增票
        tvAutoCheck.setVisibility(View.VISIBLE);
        tvManualCheck.setVisibility(((InvoiceDetailPresenter) mPresenter).isBlocked() ? View.GONE : View.VISIBLE); // 屏蔽增票
        tvTip.setVisibility(((InvoiceDetailPresenter) mPresenter).isBlocked() ? View.GONE : View.VISIBLE); // 屏蔽增票
        tvTip2.setVisibility(((InvoiceDetailPresenter) mPresenter).isBlocked() ? View.GONE : View.VISIBLE); // 屏蔽增票
        tvTip3.setVisibility(((InvoiceDetailPresenter) mPresenter).isBlocked() ? View.GONE : View.VISIBLE); // 屏蔽增票
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(context, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        tvTitle.setText(R.string.invoice_detail);

        // The product list needs its layout manager before showInvoice sets an adapter.
        recycleProduct.setLayoutManager(new LinearLayoutManager(context));

        // Three string parts, each with its own color and a size factor of 1.0, are joined into
        // one colored footer line.
        tvInvoiceBottom.setText(DateUtils.buildColoredText(getString(R.string.invoice_bottom1), getString(R.string.invoice_bottom2), getString(R.string.invoice_bottom3), R.color.deep_gray, R.color.invoice_yello, R.color.deep_gray, 1.0f, 1.0f, 1.0f));

    }

    @Override
    public void showInvoice(InvoiceDto invoiceDto) {
        // A null invoice leaves every view as it was.
        if (invoiceDto == null) {
            return;
        }
        tvStatus.setText(getString(R.string.status_, InvoiceStatusUtils.getApplyStatusName(invoiceDto.getApplyStatus())));

        //按查验状态显示条目
        updateCheckVisibility(invoiceDto.getValidState(), invoiceDto.getInvoiceCode(), invoiceDto.getInvoiceCategory());

        // 发票代码
        invoiceCodeItem.setRightText(invoiceDto.getInvoiceCode());
        // 发票号码
        invoiceNoItem.setRightText(invoiceDto.getInvoiceNo());
        // 开票日期
        invoiceDateItem.setRightText(DateUtils.formatDate(invoiceDto.getInvoiceDate(), DateUtils.PATTERN_DATE));
        // 未税额
        invoiceAmountNoTaxItem.setRightText(DateUtils.formatAmount(invoiceDto.getInvoiceAmount()));
        // 设置红色字体
        invoiceAmountNoTaxItem.setRightTextColor(ContextCompat.getColor(context, (R.color.base_red)));
        // 设置放大字体
        invoiceAmountNoTaxItem.getTvRight().setTextSize(18);

        // 是否专票
        boolean isSpecialTicket = FieldFormatter.isSpecialTicket(invoiceDto.getInvoiceCode());
        // 设置校验码内容
        invoiceVCodeItem.setRightText(FieldFormatter.formatVCode(invoiceDto.getvCode(), isSpecialTicket));
        // 设置校验码条目标题
        invoiceVCodeItem.setLeftText(getString(isSpecialTicket ? R.string.invoice_v_code_end_five : R.string.invoice_v_code_end_six));

        //价税合计
        invoiceTotalAmountItem.setRightText(DateUtils.formatAmount(invoiceDto.getInvoiceSummaryAmount()));
        //合计税额
        taxAmountItem.setRightText(String.valueOf(invoiceDto.getTaxAmount()));
        //未查验的底部查验布局
        llInvoiceCheckBottom.setVisibility(invoiceDto.getValidState() == 0 ? View.VISIBLE : View.GONE);
        // The two bottom panels are exclusive: state 0 shows the check entry, and any other state
        // shows the check result with its date.
        llInvoiceCheckResultBottom.setVisibility(invoiceDto.getValidState() == 0 ? View.GONE : View.VISIBLE);
        //查验日期
        tvCheckDateContent.setText(DateUtils.formatDate(invoiceDto.getValidDate(), DateUtils.PATTERN_DATE));
        // 购买方名称
        buyerItem.setRightText(invoiceDto.getBuyerName());
        // 购买方纳税人识别号
        buyerTaxpayerCodeItem.setRightText(invoiceDto.getBuyerTaxCode());
        // 购买方地址、电话
        buyerPhoneAndAddressItem.setRightText(invoiceDto.getBuyerAddressPhone());
        //购买方开户行及账号
        buyerBankItem.setRightText(invoiceDto.getBuyerAccountBank());

        // 销售方名称
        sellerItem.setRightText(invoiceDto.getSalerName());
        // 销售方纳税人识别号
        sellerTaxpayerCodeItem.setRightText(invoiceDto.getSalerTaxCode());
        // 销售方地址、电话
        sellerPhoneAndAddressItem.setRightText(invoiceDto.getSalerAddressPhone());
        //销售方开户行及账号
        sellerBankItem.setRightText(invoiceDto.getSalerAccountBank());

        // Products come from getInvoiceProductDtos when that is non-null, otherwise from
        // getInvoiceProducts. The adapter is replaced on every showInvoice call.
        List<InvoiceProductDto> list = invoiceDto.getInvoiceProductDtos() == null ? invoiceDto.getInvoiceProducts() : invoiceDto.getInvoiceProductDtos();

        //发票商品列表
        recycleProduct.setAdapter(new BaseRecyclerAdapter<InvoiceProductDto>(context,
                list, R.layout.item_products3) {

            @Override
            public void convert(RecyclerViewHolder holder, InvoiceProductDto dto) {

                // The four views are looked up by id on each bind instead of being cached in the
                // holder.
                TextView tvProductName = (TextView) holder.itemView.findViewById(R.id.tvProductName);
                TextView tvProductAmount = (TextView) holder.itemView.findViewById(R.id.tvProductAmount);
                TextView tvProductTaxRate = (TextView) holder.itemView.findViewById(R.id.tvProductTaxRate);
                TextView tvProductTaxAmount = (TextView) holder.itemView.findViewById(R.id.tvProductTaxAmount);

                tvProductName.setText(dto.getName());
                // Shows the tax-rate label in black followed by the formatted rate plus a percent
                // sign in the invoice yellow; for example, a rate formatted as 13 appears as "13%"
                // after the label.
                SpannableStringBuilder builder2 = DateUtils.buildColoredPair(context.getResources().getString(R.string.shuilvs), DateUtils.formatNumber(dto.getTaxRate()) + "%", R.color.normal_black, R.color.invoice_yello, 1.0f, 1.0f);
                // A null product amount shows as empty text instead of being formatted.
                tvProductAmount.setText(dto.getAmount() == null ? "" : DateUtils.formatAmount(dto.getAmount()));
                tvProductTaxRate.setText(builder2);
                tvProductTaxAmount.setText(DateUtils.formatAmount(dto.getTaxAmount()));

            }
        });


        // 屏蔽修改入口
        tvInvoiceNotice.setVisibility(View.GONE);

        //设置发票来源
        String sourceName = InvoiceStatusUtils.getSourceName(context, invoiceDto.getSourceType());
        // The source label needs both a non-empty name and a non-zero icon. If either is missing
        // it is made INVISIBLE, which, unlike GONE, keeps its space in the layout.
        int resId = InvoiceStatusUtils.getSourceIcon(invoiceDto.getSourceType());
        if (TextUtils.isEmpty(sourceName) || resId == 0) {
            tvSourceType.setVisibility(View.INVISIBLE);
        } else {
            tvSourceType.setVisibility(View.VISIBLE);
            tvSourceType.setText(sourceName);
            tvSourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        }

        // 底部发票可操作
        bottom.setVisibility(InvoiceStatusUtils.isOperable(invoiceDto) ? View.VISIBLE : View.GONE);
        // 如果发票为过渡发票，则取消底部操作按钮
        if (((InvoiceDetailPresenter) mPresenter).isTransitional()) {
            // This must come after the operable check above: a transitional invoice hides the
            // action bar even when the invoice is operable.
            bottom.setVisibility(View.GONE);
        }
        // 转成员发票控制
        sendToFriendItem.setVisibility(invoiceDto.getValidState() == 1 ? View.VISIBLE : View.GONE);
        // Loads the attachment through Glide into the thumbnail, showing the default image while
        // loading and on a load error.
        ImageLoader.getInstance().load(getContext(), GlideImageBuilder.builder().url(invoiceDto.getAttachmentUrl()).into(ivAttachment).placeholder(R.drawable.img_default).error(R.drawable.img_default).build());
    }

    @Override
    public void showQuota(UserQuota userQuota) {
        // A null quota leaves the tip and the auto check button unchanged.
        if (userQuota == null) {
            return;
        }
        tvRestQuotaTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zy_info_high, 0, 0, 0);

        String s ;
        // A surplus of exactly 0 picks the used-up message. Any other value, for example 5, is
        // formatted into the remaining-quota message.
        if(userQuota.getSurplusQuota() == 0){
             s = getString(R.string.auto_check_quota_used_up_and_increase);
        }else{
             s = getString(R.string.surplus_and_increase_quota, userQuota.getSurplusQuota());
        }
        SpannableString ss = new SpannableString(s);
        ForegroundColorSpan fg = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.base_blue));
        // Colors the last four characters of whichever message was chosen blue, so the message
        // must be at least four characters long. Tapping the whole tip calls increaseQuota through
        // onClick.
        ss.setSpan(fg, s.length() - 4, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRestQuotaTip.setText(ss);

        // Only a positive surplus enables auto checking. A surplus of 0, or a negative one,
        // disables the button and turns its text white.
        if (userQuota.getSurplusQuota() > 0) {
            tvAutoCheck.setEnabled(true);
            tvAutoCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.deepest_black));
        } else {
            tvAutoCheck.setEnabled(false);
            tvAutoCheck.setTextColor(Color.WHITE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates to the public newPresenter. Every caller casts mPresenter to
        // InvoiceDetailPresenter, so whatever newPresenter returns must be of that type.
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((InvoiceDetailPresenter) mPresenter).handleIntent(getIntent());
        // The dialogs are built once here and reused. showTip, the delete flow and the
        // give-to-friend confirmation all depend on these fields being set before the first click.
        tipDialog = new IOSDialog(context);
        tipDialog.setTitle("");
        tipDialog.setPositiveButton(getString(R.string.i_get), (dialog, which) -> InvoiceDetailTransitionalActivity.this.onTipConfirmed(dialog, which));
        // Confirming in the popup calls submitInvoice, which asks the presenter to delete its
        // current invoice.
        deletePop = new ConfirmDeletePop(InvoiceDetailTransitionalActivity.this, () -> InvoiceDetailTransitionalActivity.this.submitInvoice());
        // Only the title, styling and buttons of this dialog are fixed here; onClick fills in the
        // message and business id for each use.
        confirmDialog = new IOSDialog(context);
        confirmDialog.setTitle(R.string.confirm_give);
        confirmDialog.setMessageTextSize(12);
        confirmDialog.setMessageTextColor(R.color.normal_black);
        confirmDialog.setPositiveButton(getString(R.string.confirm), dialogClickListener);
        confirmDialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_red));
        // A null listener on cancel means the negative button has no extra action here.
        confirmDialog.setNegativeButton(R.string.btn_cancel, null);

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    /**
     * Factory used by createPresenter; the presenter receives this activity as its view.
     */
    public InvoiceDetailPresenter newPresenter() {
        return new InvoiceDetailPresenter(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onResume() {
        // Asks the presenter to refresh each time the screen comes back to the foreground,
        // including after returning from another screen.
        super.onResume();
        ((InvoiceDetailPresenter) mPresenter).refresh();
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2010 with RESULT_OK is handled. The edited invoice is read from the
        // "invoiceitem" extra, so data must be non-null in that case, and the presenter receives
        // both its current invoice and the edited one.
        if (requestCode == 2010 && resultCode == RESULT_OK) {
            // 获取编辑后的到的发票信息
            InvoiceDto invoiceDto = (InvoiceDto) data.getSerializableExtra("invoiceitem");
            ((InvoiceDetailPresenter) mPresenter).updateInvoice(((InvoiceDetailPresenter) mPresenter).getInvoice(), invoiceDto);
        }
    }

    @Override
    @OnClick({R.id.rlLeft, R.id.tvRestQuotaTip, R.id.tvAutoCheck, R.id.tvManualCheck, R.id.tvViewDetail, R.id.ivAttachment, R.id.deleteItem, R.id.reimburseItem, R.id.sendToFriendItem})
    public void onClick(final View v) {
        // Handles both the views bound by ButterKnife and the tvCancel, tvSave and tvDelete
        // buttons inside the give-to-friend dialog, which gets this activity as its click
        // listener. Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.reimburseItem:
                ((InvoiceDetailPresenter) mPresenter).reimburse();
                break;
            case R.id.deleteItem:
                // An empty message from getDeleteForbiddenMessage for the current apply status
                // opens the confirm popup at the bottom of the window. Any non-empty text is shown
                // as a tip instead.
                String text = InvoiceStatusUtils.getDeleteForbiddenMessage(context, ((InvoiceDetailPresenter) mPresenter).getInvoice().getApplyStatus());
                if (TextUtils.isEmpty(text)) {
                    deletePop.showAtLocation(invoiceTop, Gravity.BOTTOM, 0, 0);
                } else {
                    showTip(text);
                }

                break;
            case R.id.sendToFriendItem:
                // The dialog layout offers cancel, save and delete, and all three are routed back
                // to this onClick.
                giveToFriendDialog = new CommonDialogFragment.Builder(getContext())
                        .setAnimationStyle(R.style.pickerview_dialogAnim)
                        .setLayoutId(R.layout.layout_give_to_friend)
                        .setOnClickListener(InvoiceDetailTransitionalActivity.this, R.id.tvCancel, R.id.tvSave, R.id.tvDelete)
                        .build()
                        .show(context.getFragmentManager(), CommonDialogFragment.TAG);
                break;
            case R.id.ivAttachment:
                // Opens the attachment at full size, using the URL from the presenter's invoice
                // directly.
                LargeImageModel imageModel = new LargeImageModel();
                imageModel.setShowImageUrlDirect(true);
                imageModel.setShowLargeView(true);
                imageModel.setImageUrl(((InvoiceDetailPresenter) mPresenter).getInvoice().getAttachmentUrl());

                LargeImageDialogFragment fragment = new LargeImageDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("large_image_model", imageModel);
                fragment.setArguments(bundle);
                fragment.show(getFragmentManager(), LargeImageDialogFragment.TAG);
                break;
            // Both check paths first copy the on-screen fields into the presenter's invoice
            // through collectInvoice.
            case R.id.tvAutoCheck:

                ((InvoiceDetailPresenter) mPresenter).autoCheck(collectInvoice());

                break;
            case R.id.tvManualCheck:

                ((InvoiceDetailPresenter) mPresenter).manualCheck(collectInvoice());
                break;
            case R.id.tvRestQuotaTip:
                ((InvoiceDetailPresenter) mPresenter).increaseQuota();
                break;
            case R.id.tvCancel:
                dismissFragment(giveToFriendDialog);
                break;
            // Saving and deleting share confirmDialog and differ only in message and business id:
            // 1 for save, 2 for delete. The choice sheet is closed once the confirmation is
            // showing.
            case R.id.tvSave:
                confirmDialog.setMessage(R.string.retain_the_quick_account_message);
                confirmDialog.setBusinessId(1);
                confirmDialog.show();
                dismissFragment(giveToFriendDialog);
                break;
            case R.id.tvDelete:
                confirmDialog.setMessage(R.string.delete_the_quick_account_message);
                confirmDialog.setBusinessId(2);
                confirmDialog.show();
                dismissFragment(giveToFriendDialog);
                break;
            case R.id.tvViewDetail:
                // Each tap flips the detail section between shown and hidden, then sets the link
                // text to match the new state.
                llDetail.setVisibility(llDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvViewDetail.setText(llDetail.getVisibility() == View.VISIBLE ? R.string.closedetail : R.string.clicktodetail);
                break;
        }
    }

    /**
     * Returns the presenter's own invoice object with its number, code, date, amount and check
     * code overwritten from the displayed text. The presenter sees the same changed object
     * afterwards.
     */
    private InvoiceDto collectInvoice() {
        InvoiceDto dto = ((InvoiceDetailPresenter) mPresenter).getInvoice();
        dto.setInvoiceNo(invoiceNoItem.getRightText());
        dto.setInvoiceCode(invoiceCodeItem.getRightText());
        dto.setInvoiceDate(invoiceDateItem.getRightText());
        // The amount is parsed only when the row shows text. Commas are stripped first, so
        // "1,234.50" becomes 1234.5; apart from commas, the text must be a plain number for
        // Double.valueOf.
        if (!TextUtils.isEmpty(invoiceAmountNoTaxItem.getRightText())) {
            dto.setInvoiceAmount(Double.valueOf(invoiceAmountNoTaxItem.getRightText().replaceAll(",", "")));
        }
        dto.setvCode(invoiceVCodeItem.getRightText());
        // The category is read from the same object it is written to, so its value stays what it
        // was.
        dto.setInvoiceCategory(((InvoiceDetailPresenter) mPresenter).getInvoice().getInvoiceCategory());
        return dto;
    }

    /**
     * 确认删除后调用
     */
    private void submitInvoice() {

        ((InvoiceDetailPresenter) mPresenter).deleteInvoice(((InvoiceDetailPresenter) mPresenter).getInvoice());

    }
}
