/*
 * Holds the rank view passed in at construction so that ProvideViewFactory can hand it to the
 * presenter.
 */
package com.daltaza.atinvoice.module.wecoins.rank.module;

import com.daltaza.atinvoice.module.wecoins.rank.contract.RankContract;

public class ViewModule {
    private RankContract.View2 view;

    public ViewModule(RankContract.View2 view) {
        this.view = view;
    }

    public RankContract.View2 getView() {
        return view;
    }
}
