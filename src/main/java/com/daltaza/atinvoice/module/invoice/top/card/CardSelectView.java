/*
 * View interface for a screen that lists companies and shows one ECard, also supplying a Context
 * and hiding its loading indicator.
 */
package com.daltaza.atinvoice.module.invoice.top.card;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BaseView2;
import com.daltaza.atinvoice.model.Company;
import com.daltaza.atinvoice.model.ECard;

import java.util.List;

public interface CardSelectView extends BaseView2 {

    void showCompanies(List<Company> companies);

    void showCard(ECard card);

    Context getContext();

    void hideLoading();
}
