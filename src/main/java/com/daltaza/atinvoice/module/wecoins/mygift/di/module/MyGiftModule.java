/*
 * Carries the screen's View2 into the component; the view provider reads it through getView and
 * rejects null there.
 */
package com.daltaza.atinvoice.module.wecoins.mygift.di.module;

import com.daltaza.atinvoice.module.wecoins.mygift.contract.MyGiftContract;

public class MyGiftModule {
    private MyGiftContract.View2 view;

    public MyGiftModule(MyGiftContract.View2 view) {
        this.view = view;
    }

    public MyGiftContract.View2 getView() {
        return view;
    }
}
