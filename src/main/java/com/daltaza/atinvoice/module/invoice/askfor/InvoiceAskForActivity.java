/*
 * A form for creating an invoice request that edits one AskForInvoice object owned by the
 * presenter. Tapping a chip in the flow layout marks a presenter category as shown, and the
 * adapter's hide listener undoes that; both paths redraw the list and reload the flow layout. The
 * two bottom buttons run buildInvoice, which copies the amount, a default end date and attachment
 * URLs onto the object before presenter.save. The title picker result and attachment results come
 * back through onActivityResult. The presenter drives the screen through updateWeCoinGiving,
 * showSendEmail and closeActivity. Section holders are found by fixed adapter positions: 2 for the
 * coin section and 3 for attachments.
 */
package com.daltaza.atinvoice.module.invoice.askfor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.AskForInvoice;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.OCRInvoiceTypeItem;
import com.daltaza.atinvoice.model.req.ReqSendEmail;
import com.daltaza.atinvoice.module.invoice.askfor.adapter.InvoiceAskForAdapter;
import com.daltaza.atinvoice.module.invoice.askfor.contract.InvoiceAskForContract;
import com.daltaza.atinvoice.module.invoice.askfor.di.component.InvoiceAskForComponent;
import com.daltaza.atinvoice.module.invoice.askfor.di.module.InvoiceAskForModule;
import com.daltaza.atinvoice.module.invoice.askfor.holder.ActivityResultHolder;
import com.daltaza.atinvoice.module.invoice.askfor.holder.AttachmentViewHolder;
import com.daltaza.atinvoice.module.invoice.askfor.holder.WeCoinGivingViewHolder;
import com.daltaza.atinvoice.module.invoice.askfor.presenter.InvoiceAskForPresenter;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.businessview.flowlayout.askforinvoice.XCFlowLayout4;
import com.daltaza.atinvoice.view.businessview.flowlayout.askforinvoice.XCFlowLayoutModel;
import com.daltaza.atinvoice.view.popupwindow.SendEmailBottomPop;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * 索取发票  页面
 */
public class InvoiceAskForActivity extends BaseActivity implements InvoiceAskForContract.InvoiceAskForView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlLeft)
    View rlLeft;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.invoiceTopItem)
    CommonItem invoiceTopItem;

    @BindView(R.id.totalMoneyItem)
    CommonItem totalMoneyItem;

    @BindView(R.id.invoiceCategoryItem)
    CommonItem invoiceCategoryItem;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.XCFlowLayout)
    XCFlowLayout4 XCFlowLayout;


    @BindView(R.id.tvInviteByEmail)
    TextView tvInviteByEmail;
    @BindView(R.id.tvCreateAndInvite)
    TextView tvCreateAndInvite;

    /**
     * Injected in buildPresenter. All form state lives in presenter.getAskForInvoice(), and that
     * object is changed in place throughout this class.
     */
    @Inject
    InvoiceAskForPresenter presenter;

    private InvoiceAskForAdapter adapter;

    /**
     * position indexes presenter.getCategories(), the same list the adapter was built with. The
     * adapter therefore sees the new flag after notifyDataSetChanged, and the flow layout gets a
     * freshly fetched list once the flag has changed.
     */
    private void showCategory(int position) {
        XCFlowLayoutModel flowLayoutModel = presenter.getCategories().get(position);
        flowLayoutModel.setShow(true);
        adapter.notifyDataSetChanged();
        XCFlowLayout.setList(presenter.getFlowList());
    }

    /**
     * Reverse of showCategory. The adapter reports the position of the category to hide, and both
     * views are refreshed in the same order.
     */
    private void hideCategory(int position) {
        presenter.getCategories().get(position).setShow(false);
        adapter.notifyDataSetChanged();
        XCFlowLayout.setList(presenter.getFlowList());
    }


    /**
     * Returns the presenter's own AskForInvoice after filling it in, not a copy. A null result
     * means the amount could not be parsed.
     */
    private AskForInvoice buildInvoice() {
        AskForInvoice askForInvoice = presenter.getAskForInvoice();
        // An empty field means 0.0. Text that Double.valueOf cannot parse is marked on the field and
        // null is returned, so nothing is saved.
        try {
            if (TextUtils.isEmpty(totalMoneyItem.getRightEditText())) {
                askForInvoice.setAskForAmount(0.0);
            } else {
                askForInvoice.setAskForAmount(Double.valueOf(totalMoneyItem.getRightEditText()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            totalMoneyItem.getRightEdit().setError(getString(R.string.amount_format_error));
            totalMoneyItem.getRightEdit().requestFocus();
            return null;
        }
        // A missing end date defaults to 30 days from now: 30 × 24 × 60 × 60 × 1000 =
        // 2,592,000,000 ms. The L suffix keeps this in long arithmetic, because the product is
        // larger than Integer.MAX_VALUE (2,147,483,647).
        if (TextUtils.isEmpty(askForInvoice.getEndDate())) {
            askForInvoice.setEndDate(DateUtils.format(Calendar.getInstance().getTimeInMillis() + 30L * 24 * 60 * 60 * 1000, DateUtils.DATE_PATTERN));
        }

        // The holder at position 3 is read only if it is currently laid out. When that row is off
        // screen, findViewHolderForAdapterPosition returns null and the file list keeps its
        // previous value.
        AttachmentViewHolder holder = (AttachmentViewHolder) recycleView.findViewHolderForAdapterPosition(3);
        if (holder != null) {
            askForInvoice.setFileList(holder.getImageUrls());
        }

        return askForInvoice;
    }

    /**
     * invite is passed to presenter.save unchanged. Nothing is saved when buildInvoice has already
     * marked the amount field as invalid.
     */
    private void saveInvoice(boolean invite) {
        AskForInvoice askForInvoice = buildInvoice();
        if (askForInvoice != null) {
            presenter.save(askForInvoice, invite);
        }
    }

    @Override
    public int getLayoutId() {
        //设置 软件盘 顶起view
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_invoice_ask_for;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // start runs before getCategories, getAskForInvoice and getFlowList are read below,
        // because the adapter and the flow layout are built from what those return.
        presenter.start();
        tvTitle.setText(R.string.ask_for_invoice);
        tvRight.setText(R.string.ask_for_invoice_record);
        tvRight.setTextColor(ContextCompat.getColor(context, R.color.base_blue));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sp_list, 0, 0, 0);

        // Allows digits and a decimal point; buildInvoice still parses the text with
        // Double.valueOf.
        totalMoneyItem.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The category label reads "unlimited" until a type is picked in the options picker.
        invoiceCategoryItem.setRightText(getString(R.string.unlimited));

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Sets change and move animations of 900 ms, three times the record list's 300 ms.
        recycleView.getItemAnimator().setChangeDuration(300*3);
        recycleView.getItemAnimator().setMoveDuration(300*3);
        adapter = new InvoiceAskForAdapter(context, presenter.getCategories(), presenter);
        adapter.setAskForInvoice(presenter.getAskForInvoice());
        recycleView.setAdapter(adapter);

        XCFlowLayout.setList(presenter.getFlowList());

    }

    @Override
    public void updateWeCoinGiving(int value) {
        // Assumes the row at position 2 is the coin holder. If that row is not laid out, the value
        // is dropped without an update.
        WeCoinGivingViewHolder holder = (WeCoinGivingViewHolder) recycleView.findViewHolderForAdapterPosition(2);
        if (holder != null) {
            holder.bind(0, value);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Connects both directions of the category toggle: hiding from the list and showing from
        // the flow layout.
        adapter.setOnCategoryHideListener((position) -> hideCategory(position));
        XCFlowLayout.setOnItemClickListener((position) -> showCategory(position));
    }

    /**
     * Injects the presenter field and returns null, so createPresenter gives the base class no
     * presenter.
     */
    public InvoiceAskForPresenter buildPresenter() {
        InvoiceAskForComponent.builder()
                .invoiceAskForModule(new InvoiceAskForModule(this))
                .build()
                .inject(this);
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which is the Context used for the adapter, the popup and
        // the intents.
        return this;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void showSendEmail(String askForId) {
        // The request carries only the askForId that the presenter supplies.
        ReqSendEmail reqSendEmail = new ReqSendEmail();
        reqSendEmail.setAskForId(askForId);
        //popupwindow
        SendEmailBottomPop dialog = new SendEmailBottomPop(getContext(), reqSendEmail);
        // The popup is shown at the bottom of the window, anchored on the toolbar.
        dialog.setUseResultPage(false);
        dialog.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);//显示位置
        // Every dismissal, whether or not an email was sent, hands the current invoice to
        // presenter.onSendEmailDismiss.
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                presenter.onSendEmailDismiss(presenter.getAskForInvoice());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored completely, including results for the attachment
        // holder.
        if (resultCode != RESULT_OK) return;
        // Every OK result, request 1 included, is first offered to the position-3 holder, and only
        // if that row is laid out.
        ActivityResultHolder holder = (ActivityResultHolder) recycleView.findViewHolderForAdapterPosition(3);
        if (holder != null) {
            holder.onActivityResult(requestCode, data);
        }
        // Request 1 is the title pick started from invoiceTopItem. For a card with company "A" and
        // tax code "123", the item shows "A\n123" and the invoice stores the card id as its
        // ecardId.
        if (requestCode == 1 && data != null) {
            ECard card = (ECard) data.getSerializableExtra("card");
            if (card == null) return;
            String info = card.getCompany() + "\n" + card.getTaxerCode();
            invoiceTopItem.setRightText(info);
            presenter.getAskForInvoice().setEcardId(card.getCardId());
        }

    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // Back arrow closes the form without saving.
            case R.id.rlLeft:
                closeActivity();
                break;
            case R.id.tvRight:
                startActivity(new Intent(context, AskForInvoiceRecordActivity.class));
                break;
            // The create button saves with invite false and the email button saves with invite
            // true. Both go through buildInvoice first.
            case R.id.tvCreateAndInvite:
                saveInvoice(false);
                break;
            case R.id.tvInviteByEmail:
                saveInvoice(true);
                break;

            case R.id.invoiceTopItem: //抬头
                // Request code 1 here must match the branch in onActivityResult that reads the
                // "card" extra.
                Intent intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("intent_key_tag", 17);
                startActivityForResult(intent, 1);
                break;
            case R.id.invoiceCategoryItem: //发票类型 选择
                // options1 indexes presenter.getInvoiceTypes(), the same list passed to setPicker
                // below. The label comes from the item's string resource and the invoice stores
                // its OCR type value.
                OptionsPickerView pickerView = new OptionsPickerView.Builder(this,
                        (options1, option2, options3, v) -> {
                            OCRInvoiceTypeItem item = presenter.getInvoiceTypes().get(options1);
                            invoiceCategoryItem.setRightText(getString(item.getTypeName()));
                            presenter.getAskForInvoice().setOcrType(item.getOcrTypeValue());
                        })
                        .setTitleText(getString(R.string.lable_choose_invoice))//标题
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(20)
                        .build();
                pickerView.setPicker(presenter.getInvoiceTypes());
                pickerView.show();
                break;



        }
    }
}
