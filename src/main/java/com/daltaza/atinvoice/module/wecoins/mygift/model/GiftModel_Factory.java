/*
 * Creates a new GiftModel on every get and runs the supplied members injector on it. The component
 * wraps this factory in DoubleCheck, so only one model is made per component.
 */
package com.daltaza.atinvoice.module.wecoins.mygift.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GiftModel_Factory implements Factory {
    private final MembersInjector<GiftModel> lazyGiftModel;

    public GiftModel_Factory(MembersInjector<GiftModel> lazyGiftModel) {
        // The assert only runs when the JVM has assertions enabled; otherwise a null injector is
        // stored and fails when a model is created.
        assert lazyGiftModel != null;
        this.lazyGiftModel = lazyGiftModel;
    }

    public static Factory<GiftModel> create(MembersInjector<GiftModel> lazyGiftModel) {
        return new GiftModel_Factory(lazyGiftModel);
    }

    public GiftModel createGiftModel() {
        // injectMembers applies the injector to the new instance and returns that instance; with
        // noOp nothing is set.
        return MembersInjectors.injectMembers(lazyGiftModel, new GiftModel());
    }

    @Override
    public Object get() {
        return createGiftModel();
    }
}
