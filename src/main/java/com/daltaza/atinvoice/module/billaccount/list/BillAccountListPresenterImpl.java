package com.daltaza.atinvoice.module.billaccount.list;

/**
 * The name the team's bill account list knows {@link BillAccountListPresenter} by.
 */
public class BillAccountListPresenterImpl extends BillAccountListPresenter {

    public BillAccountListPresenterImpl(BillAccountListModel model, BillAccountListContract.BillAccountListView firstListView, BillAccountListContract.BillAccountListView secondListView, BillAccountListContract.BillAccountListView thirdListView) {
        super(model, firstListView, secondListView, thirdListView);
    }
}
