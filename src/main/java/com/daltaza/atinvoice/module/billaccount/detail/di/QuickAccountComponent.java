/*
 * Hand-written Dagger-style component that wires the quick-account screen. A DetailHolder supplied
 * through the Builder yields the view, one detail model and one presenter are built from it, and
 * the presenter is then injected into QuickAccountActivity. Callers must call builder(),
 * setDetailModule(), build() and then inject() in that order, and build() refuses to run without
 * the holder.
 */
package com.daltaza.atinvoice.module.billaccount.detail.di;

import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity_MembersInjector;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountContract;
import com.daltaza.atinvoice.module.billaccount.detail.module.DetailHolder;
import com.daltaza.atinvoice.module.billaccount.detail.module.PresenterFactory;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailModel;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailModelFactory;
import com.daltaza.atinvoice.module.billaccount.detail.presenter.BillAccountDetailPresenter2;
import com.daltaza.atinvoice.module.billaccount.detail.presenter.BillAccountDetailPresenterFactory;

public final class QuickAccountComponent implements QuickAccountInjector{
  /**
   * This provider is not memoized, so every get() asks the holder again for its view.
   */
  private javax.inject.Provider<QuickAccountContract.View2> detailProvider;

  private javax.inject.Provider<BillAccountDetailModel> dataSourceProvider;

  private javax.inject.Provider<BillAccountDetailPresenter2> presenterProvider;

  private dagger.MembersInjector<QuickAccountActivity> activityInjector;

  private QuickAccountComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.detailProvider = PresenterFactory.create(builder.detailModule);

    // DoubleCheck makes the model a lazy singleton per component, so every user of this provider
    // gets the same model instance.
    this.dataSourceProvider =
            dagger.internal.DoubleCheck.provider(
                    BillAccountDetailModelFactory.create(dagger.internal.MembersInjectors.noOp()));

    // This must follow the two assignments above, because the presenter factory captures those
    // provider fields as they are now; the presenter is also memoized once per component.
    this.presenterProvider =
            dagger.internal.DoubleCheck.provider(BillAccountDetailPresenterFactory.create(
                    dagger.internal.MembersInjectors.noOp(), detailProvider, dataSourceProvider));

    this.activityInjector =
        QuickAccountActivity_MembersInjector.create(
            presenterProvider);
  }

  @Override
  public void inject(QuickAccountActivity view) {
    activityInjector.injectMembers(view);
  }

  public static final class Builder {
    private DetailHolder detailModule;

    private Builder() {}

    public Builder setDetailModule(DetailHolder detailModule) {
      this.detailModule = dagger.internal.Preconditions.checkNotNull(detailModule);
      return this;
    }

    public QuickAccountInjector build() {
      // setDetailModule already rejects null with a NullPointerException, so this check catches a
      // builder on which setDetailModule was never called.
      if (detailModule == null) {
        throw new IllegalStateException(DetailHolder.class.getCanonicalName() + " must be set");
      }
      return new QuickAccountComponent(this);
    }
  }
}
