/*
 * Supplies the View2 held by a MyGiftModule. The module is read again on each get, so the module
 * is the only place the view is stored.
 */
package com.daltaza.atinvoice.module.wecoins.mygift.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.daltaza.atinvoice.module.wecoins.mygift.contract.MyGiftContract;

public final class MyGiftModule_ProvideViewFactory implements Factory {
    private final MyGiftModule module;

    public MyGiftModule_ProvideViewFactory(MyGiftModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<MyGiftContract.View2> create(MyGiftModule module) {
        return new MyGiftModule_ProvideViewFactory(module);
    }

    public MyGiftContract.View2 provideView() {
        // A null view is accepted by the module but throws NullPointerException here, with this
        // message, when the presenter is first built.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // get only delegates, so any check on the returned view lives in provideView.
        return provideView();
    }
}
