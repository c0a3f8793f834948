/*
 * Holds the view given at construction for the module provider to supply; a null is accepted here
 * but rejected when it is provided.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail.di.module;

import com.daltaza.atinvoice.module.wecoins.wecoindetail.contract.WeCoinDetailContract;

public class WeCoinDetailModule {

    private WeCoinDetailContract.View2 view;

    public WeCoinDetailModule(WeCoinDetailContract.View2 view) {
        this.view = view;
    }

    public WeCoinDetailContract.View2 getView() {
        return view;
    }
}
