/*
 * Shows one ask-for-invoice request: the injected presenter reads the launching intent, and
 * showInvoiceDetail fills in the buyer's company and bank details, a highlighted progress
 * sentence, the progress bar, optional detail rows, attachments and the list of friends who
 * helped. Button clicks in onClick go to the presenter: invite by link or by email, or a request
 * to finish. The presenter answers through showFinishDialog and sendInviteEmail. The two
 * confirmation dialogs are built once in initData and reused, and confirming either one calls
 * presenter.finishAskFor.
 */
package com.daltaza.atinvoice.module.invoice.askfor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.AskForInvoice;
import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.model.req.ReqSendEmail;
import com.daltaza.atinvoice.module.invoice.askfor.adapter.FriendHelpAdapter;
import com.daltaza.atinvoice.module.invoice.askfor.contract.AskForInvoiceDetailContract;
import com.daltaza.atinvoice.module.invoice.askfor.di.component.DaggerAskForInvoiceComponent;
import com.daltaza.atinvoice.module.invoice.askfor.di.module.AskForInvoiceModule;
import com.daltaza.atinvoice.module.invoice.askfor.presenter.AskForInvoiceDetailPresenter;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.view.attachmentviewonlyimageview.AttachmentView;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.popupwindow.SendEmailBottomPop;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 描述:求发票详情页
 */
public class AskForInvoiceDetailActivity extends BaseActivity implements AskForInvoiceDetailContract.AskForInvoiceDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvTaxpayerNumber)
    TextView tvTaxpayerNumber;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.invoiceTopDetailGroup)
    Group invoiceTopDetailGroup;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvOpenBank)
    TextView tvOpenBank;
    @BindView(R.id.tvBankNumber)
    TextView tvBankNumber;
    @BindView(R.id.tvFinishAskFor)
    TextView tvFinishAskFor;
    @BindView(R.id.tvProgressTip)
    TextView tvProgressTip;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvCurrentMoney)
    TextView tvCurrentMoney;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.invoiceCategoryItem)
    CommonItem invoiceCategoryItem;
    @BindView(R.id.invoiceContentItem)
    CommonItem invoiceContentItem;
    @BindView(R.id.endTimeItem)
    CommonItem endTimeItem;
    @BindView(R.id.remarkItem)
    CommonItem remarkItem;
    @BindView(R.id.tvHelpTitle)
    TextView tvHelpTitle;
    @BindView(R.id.recycleHelp)
    RecyclerView recycleHelp;
    @BindView(R.id.tvAttachmentTitle)
    TextView tvAttachmentTitle;
    @BindView(R.id.attachmentView)
    AttachmentView attachmentView;
    @BindView(R.id.tvInviteByEmail)
    TextView tvInviteByEmail;
    @BindView(R.id.tvCreateAndInvite)
    TextView tvCreateAndInvite;
    @BindView(R.id.bottomLayoutOnGoing)
    View bottomLayoutOnGoing;
    @BindView(R.id.bottomLayoutFinished)
    View bottomLayoutFinished;
    @BindView(R.id.tvStartNew)
    TextView tvStartNew;

    /**
     * Filled by the Dagger component in initPresenter, not by the value createPresenter returns.
     * Every click and dialog action in this class goes through this field.
     */
    @Inject
    AskForInvoiceDetailPresenter presenter;

    /**
     * 结束求票弹窗(带微币分配提示)
     */
    private IOSDialog wecoinDialog;

    /**
     * 结束求票弹窗(无微币分配)
     */
    private IOSDialog finishDialog;

    /**
     * Starts false and flips on every arrow click. While false, the next click shows the extra
     * company detail group with an up arrow. While true, the next click hides it with a down
     * arrow.
     */
    private boolean topDetailFolded;

    @Override
    public BasePresenter createPresenter() {
        // initPresenter runs the Dagger injection as a side effect and returns null, so the
        // presenter instance lives only in the presenter field.
        return initPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_for_invoice_detail;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The attachment view gets its host activity and adapter here, before showInvoiceDetail
        // passes it a file list.
        attachmentView.setActivity(activity);
        attachmentView.setAdapter();
        //设置大图张数
        attachmentView.setLargeImageCount(15);
        //不可编辑
        attachmentView.setCanEdit(false);
        // Reused for every finish request. showFinishDialog sets its message each time from the
        // current coin amount, so only the title, styling and buttons are fixed here.
        wecoinDialog = new IOSDialog(activity);
        wecoinDialog.setTitle(R.string.finish_ask_for_invoice);
        wecoinDialog.setMessageTextSize(14f);
        wecoinDialog.setMessageTextColor(R.color.deepest_black);
        wecoinDialog.setPositiveButton(getString(R.string.end), confirmWecoinListener);
        wecoinDialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_blue));
        // Cancel gets no listener, so pressing it makes no presenter call.
        wecoinDialog.setNegativeButton(R.string.btn_cancel, null);

        // Same title and buttons as the coin dialog but no message; used when there is no coin
        // award to announce.
        finishDialog = new IOSDialog(activity);
        finishDialog.setTitle(R.string.finish_ask_for_invoice);
        finishDialog.setPositiveButton(getString(R.string.end), confirmFinishListener);
        finishDialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_blue));
        finishDialog.setNegativeButton(R.string.btn_cancel, null);

        // Runs after the attachment view and both dialogs are set up. showFinishDialog would throw
        // a NullPointerException if it ran before the dialogs existed.
        presenter.parseIntent(getIntent());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.invoice_ask_for);
        recycleHelp.setLayoutManager(new LinearLayoutManager(getContext()));
        // Change and move animations of the helper list rows take 900 ms, slower than the
        // RecyclerView default.
        recycleHelp.getItemAnimator().setChangeDuration(900);
        recycleHelp.getItemAnimator().setMoveDuration(900);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.rlLeft, R.id.tvStartNew, R.id.tvCreateAndInvite, R.id.tvInviteByEmail, R.id.tvFinishAskFor, R.id.ivArrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivArrow:
                // Reads the flag before flipping it: false shows the group with an up arrow, true
                // hides it with a down arrow. The flip below must stay after these two calls.
                invoiceTopDetailGroup.setVisibility(topDetailFolded ? View.GONE : View.VISIBLE);
                ivArrow.setImageResource(topDetailFolded ? R.drawable.icon_ttarrow_down : R.drawable.icon_ttarrow_up);
                topDetailFolded = !topDetailFolded;
                break;
            case R.id.rlLeft:
                closePage();
                break;
            case R.id.tvStartNew:
                // Opens the form for a new request and finishes this detail page, so Back from the
                // form does not return here.
                startActivity(new Intent(activity, InvoiceAskForActivity.class));
                closePage();
                break;
            case R.id.tvCreateAndInvite:     //创建并邀请
                // The boolean tells the presenter whether the invite goes by email; the
                // tvInviteByEmail case below passes true.
                presenter.invite(false);
                break;
            case R.id.tvInviteByEmail:        //邮件邀请
                presenter.invite(true);
                break;
            case R.id.tvFinishAskFor:      //结束求票
                // Only asks the presenter. The request is finished later, when the user confirms
                // one of the dialogs that showFinishDialog opens.
                presenter.requestFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the Dagger component with a module wrapping this view and injects the presenter
     * field; the return value is always null.
     */
    public AskForInvoiceDetailPresenter initPresenter() {
        DaggerAskForInvoiceComponent.builder()
                .askForInvoiceModule(new AskForInvoiceModule(this))
                .build().inject(this);
        return null;
    }

    /**
     * Field initializers run at construction, so this listener already exists when initData hands
     * it to the coin dialog. It finishes the request through the presenter, then dismisses the
     * dialog.
     */
    IOSDialog.ClickListener confirmWecoinListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int which) {
            presenter.finishAskFor();
            wecoinDialog.dismiss();
        }
    };

    /**
     * Same action as confirmWecoinListener, bound to the dialog without a coin message.
     */
    IOSDialog.ClickListener confirmFinishListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int which) {
            presenter.finishAskFor();
            finishDialog.dismiss();
        }
    };

    @Override
    public void showInvoiceDetail(AskForInvoice askForInvoice) {
        // A null request leaves the whole page as it was; nothing is cleared or hidden.
        if (askForInvoice == null) {
            return;
        }
        // Status 2 hides the finish button and the ongoing bottom bar and shows the finished bar
        // with its start-new button. Any other status shows the reverse.
        if (askForInvoice.getStatus() == 2) { //已完成状态
            tvFinishAskFor.setVisibility(View.GONE);
            bottomLayoutOnGoing.setVisibility(View.GONE);
            bottomLayoutFinished.setVisibility(View.VISIBLE);
        } else {
            tvFinishAskFor.setVisibility(View.VISIBLE);
            bottomLayoutOnGoing.setVisibility(View.VISIBLE);
            bottomLayoutFinished.setVisibility(View.GONE);
        }
        AskForInvoice.AskEcardInfoBean ecardInfoBean = askForInvoice.getAskEcardInfo();
        // Without the buyer card, the company, tax code, address, phone and bank rows keep
        // whatever text they already had.
        if (ecardInfoBean != null) {
            tvCompany.setText(ecardInfoBean.getCompany());
            tvTaxpayerNumber.setText(getString(R.string.company_tax_code_s, ecardInfoBean.getTaxerCode()));
            tvAddress.setText(ecardInfoBean.getAddress());
            tvTel.setText(ecardInfoBean.getPhone());
            tvOpenBank.setText(ecardInfoBean.getBank());
            tvBankNumber.setText(ecardInfoBean.getBankCard());
        }
        String personalMoney = String.valueOf(DateUtils.roundAmount(askForInvoice.getFriendAmount()));
        // Remaining is the asked amount minus the friends' amount, clamped at zero. For example,
        // asked 100 and friends 30 gives 70, while asked 100 and friends 130 gives -30, shown as
        // 0.
        double remainMoneyD = askForInvoice.getAskForAmount() - askForInvoice.getFriendAmount();
        String remainMoney = String.valueOf(DateUtils.roundAmount(remainMoneyD < 0 ? 0d : remainMoneyD));

        String allMoney = getString(R.string.ask_for_invoice_tip, personalMoney, remainMoney);
        SpannableString spannableString = new SpannableString(allMoney);
        ForegroundColorSpan personalSingleMoneySpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.accent_text_color));
        ForegroundColorSpan remainMoneySpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.accent_text_color));
        RelativeSizeSpan bigSizeSpan = new RelativeSizeSpan(1.4f);
        // The contributed amount is located in the formatted sentence by its text, and its first
        // occurrence is coloured.
        int startIndex = allMoney.indexOf(personalMoney);
        spannableString.setSpan(personalSingleMoneySpan, startIndex, startIndex + personalMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The search for the remaining amount starts after the end of the first match. With 50
        // contributed and 50 remaining, two different places get coloured.
        startIndex = allMoney.indexOf(remainMoney, startIndex + personalMoney.length());
        spannableString.setSpan(remainMoneySpan, startIndex, startIndex + remainMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the remaining amount is enlarged, to 1.4 times the text size; the contributed
        // amount is only coloured.
        spannableString.setSpan(bigSizeSpan, startIndex, startIndex + remainMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvProgressTip.setText(spannableString);
        try {
            // The percentage arrives as a string and is rounded up, so 42.1 shows as 43. A null or
            // non-numeric value throws here, the exception is caught, and the bar keeps its
            // previous progress.
            progressBar.setProgress((int) Math.ceil(Double.valueOf(askForInvoice.getPercentage())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCurrentMoney.setText(getString(R.string.money_value, DateUtils.formatAmount(askForInvoice.getFriendAmount())));
        tvTotalMoney.setText(getString(R.string.money_value, DateUtils.formatAmount(askForInvoice.getAskForAmount())));

        // Each optional row below is hidden when its source text is null or empty, but its right
        // text is still set either way.
        invoiceCategoryItem.setVisibility(TextUtils.isEmpty(askForInvoice.getOcrTypeDesc()) ? View.GONE : View.VISIBLE);
        invoiceCategoryItem.setRightText(askForInvoice.getOcrTypeDesc());

        invoiceContentItem.setVisibility(TextUtils.isEmpty(askForInvoice.getContent()) ? View.GONE : View.VISIBLE);
        invoiceContentItem.setRightText(askForInvoice.getContent());

        endTimeItem.setVisibility(TextUtils.isEmpty(askForInvoice.getEndDate()) ? View.GONE : View.VISIBLE);
        // The end date is reformatted with PATTERN_DATE before display; the visibility test above
        // uses the raw string.
        endTimeItem.setRightText(DateUtils.formatDate(askForInvoice.getEndDate(), DateUtils.PATTERN_DATE));

        remarkItem.setVisibility(TextUtils.isEmpty(askForInvoice.getRemark()) ? View.GONE : View.VISIBLE);
        remarkItem.setRightText(askForInvoice.getRemark());

        // Each attachment string goes into both the base64 and the URL field of a new FileItem.
        if (askForInvoice.getFileList() != null && askForInvoice.getFileList().size() != 0) {
            List<FileItem> fileItemList = new ArrayList<>();
            for (String str : askForInvoice.getFileList()) {
                FileItem fileItem = new FileItem();
                fileItem.setFileBase64(str);
                fileItem.setImgUrl(str);
                fileItemList.add(fileItem);
            }
            // Empties the view's existing list before showFileList, so entries from an earlier
            // call are not kept alongside the new ones.
            attachmentView.getFileList().clear();
            attachmentView.showFileList(fileItemList);
            tvAttachmentTitle.setVisibility(View.VISIBLE);
            attachmentView.setVisibility(View.VISIBLE);
        } else {
            attachmentView.setVisibility(View.GONE);
            tvAttachmentTitle.setVisibility(View.GONE);
        }

        if (askForInvoice.getFriendsHelp() != null && askForInvoice.getFriendsHelp().size() != 0) {
            // A new adapter is built on each call and replaces the previous one, so the helper
            // rows always come from the latest request.
            FriendHelpAdapter adapter = new FriendHelpAdapter(activity, askForInvoice.getFriendsHelp());
            recycleHelp.setAdapter(adapter);
            tvHelpTitle.setVisibility(View.VISIBLE);
            recycleHelp.setVisibility(View.VISIBLE);
        } else {
            tvHelpTitle.setVisibility(View.GONE);
            recycleHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showFinishDialog(AskForInvoice askForInvoice,boolean awardFlag) {
        // awardFlag picks the dialog: true puts this request's coin amount into the coin dialog's
        // message, false shows the plain finish dialog.
        if(awardFlag){
            wecoinDialog.setMessage(getString(R.string.wecoin_will_be_randomly_distributed_to_participants,String.valueOf(askForInvoice.getMicrocoinAmount())));
            wecoinDialog.show();
        }else {
            finishDialog.show();
        }
    }

    @Override
    public void sendInviteEmail(String askForId) {
        ReqSendEmail reqSendEmail = new ReqSendEmail();
        reqSendEmail.setAskForId(askForId);
        // The bottom popup carries only the request id. It is shown in the toolbar's window,
        // anchored to the bottom with no offset.
        new SendEmailBottomPop(getContext(), reqSendEmail).showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
    }
}
