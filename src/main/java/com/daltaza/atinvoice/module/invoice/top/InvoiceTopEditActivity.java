/*
 * Edits an existing invoice header card or creates a new one. initView first lets handleIntent ask
 * the presenter to load the card named by the "card_id" extra, then styles the toolbar and limits
 * the input rows; showCard copies a loaded card into the editable rows. The search icon on the
 * company name row sends the typed name to the presenter, and the results arrive in showCompanies
 * as a drop-down; picking an entry asks the presenter to load that company. The create button
 * copies the rows into a card and saves it, and hideLoading closes the screen.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.Company;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.module.invoice.top.card.CardSelectView;
import com.daltaza.atinvoice.module.invoice.top.ecard.ECardEditPresenter;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.popupwindow.BusinessNamePop;

import java.util.List;

public class InvoiceTopEditActivity extends BaseActivity implements CardSelectView {
    @BindView(R.id.rlLeft)
    View rlLeft;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.businessNameItem)
    CommonItem businessNameItem;

    @BindView(R.id.taxpayerNumberItem)
    CommonItem taxpayerNumberItem;

    @BindView(R.id.addressItem)
    CommonItem addressItem;

    @BindView(R.id.phoneItem)
    CommonItem phoneItem;

    @BindView(R.id.openingBankItem)
    CommonItem openingBankItem;

    @BindView(R.id.bankNumberItem)
    CommonItem bankNumberItem;

    @BindView(R.id.btnCreateInvoiceTop)
    Button btnCreateInvoiceTop;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Rebuilt on every showCompanies call, so only the most recent popup is referenced.
     */
    private BusinessNamePop businessNamePop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_top_edit;
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs before the field setup, so a card load starts as soon as the view is initialised.
        handleIntent();
        StatusBarUtils.setStatusBarColor(this, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_yellow));

        tvTitle.setText(R.string.add_invoice_top);

        // Input limits are name 50 characters, taxpayer number 20 digits, address 40 and bank name
        // 100. Phone and bank account set only an input type, with no length cap here.
        businessNameItem.setMaxLength(50);

        taxpayerNumberItem.setMaxLength(20);
        taxpayerNumberItem.setInputType(InputType.TYPE_CLASS_NUMBER);

        addressItem.setMaxLength(40);

        phoneItem.setInputType(InputType.TYPE_CLASS_PHONE);

        openingBankItem.setMaxLength(100);

        bankNumberItem.setInputType(InputType.TYPE_CLASS_NUMBER);
    }


    @Override
    public BasePresenter createPresenter() {
        // The casts to ECardEditPresenter elsewhere in this class rely on this method returning
        // that type.
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Searches with whatever text the row holds when the icon is tapped, including empty text.
        businessNameItem.setIvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ECardEditPresenter)presenter).searchCompany(businessNameItem.getRightEditText());
            }
        });
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();

        // With a missing or empty card id nothing loads, and the screen acts as a blank create
        // form.
        String cardId = intent.getStringExtra("card_id");
        if (!TextUtils.isEmpty(cardId)) {
            ((ECardEditPresenter)presenter).loadCard(cardId);
        }
    }

    public ECardEditPresenter newPresenter() {
        return new ECardEditPresenter();
    }

    @Override
    public void showCard(ECard card) {
        // A null card leaves whatever the user has typed in place.
        if (card == null) {
            return;
        }

        businessNameItem.setRightEditText(card.getCompany());
        taxpayerNumberItem.setRightEditText(card.getTaxerCode());
        addressItem.setRightEditText(card.getAddress());
        phoneItem.setRightEditText(card.getPhone());
        openingBankItem.setRightEditText(card.getBank());
        bankNumberItem.setRightEditText(card.getBankCard());
    }



    @Override
    public void showCompanies(List<Company> companies) {
        // The chosen entry is loaded by company id through the presenter. The popup opens below
        // the company name row.
        businessNamePop = new BusinessNamePop(context, companies, new BusinessNamePop.ItemClickListener() {
            @Override
            public void onItemClick(int position, Company company) {
                ((ECardEditPresenter)presenter).loadCompany(company.getCompanyId());
            }
        });

        businessNamePop.showAsDropDown(businessNameItem);
    }

    @Override
    public void hideLoading() {
        // Finishes the activity when the presenter ends its loading state, so the screen closes
        // after the presenter's work.
        finish();
    }

    @Override
    public Context getContext() {
        // Returns the context field inherited from the base activity.
        return context;
    }

    @OnClick({R.id.rlLeft, R.id.btnCreateInvoiceTop})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.btnCreateInvoiceTop:
                // Reuse the loaded card when editing, otherwise create a new one
                ECard card;
                if (((ECardEditPresenter)presenter).getCard().isExisted()) {
                    card = ((ECardEditPresenter)presenter).getCard();
                } else {
                    card = new ECard();
                }
                // All six rows are copied even when empty. For an existing card this overwrites
                // the presenter's card object in place.
                card.setCompany(businessNameItem.getRightEditText());
                card.setTaxerCode(taxpayerNumberItem.getRightEditText());
                card.setAddress(addressItem.getRightEditText());
                card.setPhone(phoneItem.getRightEditText());
                card.setBank(openingBankItem.getRightEditText());
                card.setBankCard(bankNumberItem.getRightEditText());
                // The second argument tells saveCard whether this is an update (true) or a new
                // card (false). Only new cards get the user's head image URL as their avatar.
                if (((ECardEditPresenter)presenter).getCard().isExisted()) {
                    ((ECardEditPresenter)presenter).saveCard(card, true);
                } else {
                    card.setAvator(SpUtils.getUserInfoOrEmpty().getHeadUrl());
                    ((ECardEditPresenter)presenter).saveCard(card,false);
                }

                break;
        }
    }
}
