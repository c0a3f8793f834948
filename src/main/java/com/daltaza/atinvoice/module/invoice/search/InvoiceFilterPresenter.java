/*
 * Presenter for the invoice filter screen, typed on InvoiceFilterView with an Object model,
 * holding a list of second-level menu entries.
 */
package com.daltaza.atinvoice.module.invoice.search;

import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.SecondLevelMenu;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFilterPresenter extends BasePresenter<InvoiceFilterView, Object> {

    //二级菜单
    private List<SecondLevelMenu> secondLevelMenus = new ArrayList<>();

    @Override
    public void loadFilters() {
    }


}
