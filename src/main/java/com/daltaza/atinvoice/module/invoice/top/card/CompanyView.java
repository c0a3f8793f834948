/*
 * View interface that shows a single Company, supplies a Context and hides its loading indicator.
 */
package com.daltaza.atinvoice.module.invoice.top.card;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BaseView2;
import com.daltaza.atinvoice.model.Company;

public interface CompanyView extends BaseView2 {

    void showCompany(Company company);

    Context getContext();

    void hideLoading();
}
