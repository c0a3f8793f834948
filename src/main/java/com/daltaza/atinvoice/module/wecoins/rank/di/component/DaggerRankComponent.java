/*
 * Wires the ranking screen's object graph: the view comes from the supplied ViewModule, and the
 * model and presenter are each built once per component and reused. The presenter receives both
 * the view and model providers, and the members injector hands that presenter to RankFragment on
 * inject. A component can be built only after the builder has received a non-null ViewModule.
 */
package com.daltaza.atinvoice.module.wecoins.rank.di.component;

import com.daltaza.atinvoice.module.wecoins.rank.RankFragment;
import com.daltaza.atinvoice.module.wecoins.rank.RankFragmentMembersInjector;
import com.daltaza.atinvoice.module.wecoins.rank.contract.RankContract;
import com.daltaza.atinvoice.module.wecoins.rank.module.ProvideViewFactory;
import com.daltaza.atinvoice.module.wecoins.rank.module.ViewModule;
import com.daltaza.atinvoice.module.wecoins.rank.model.RankModel;
import com.daltaza.atinvoice.module.wecoins.rank.model.RankModel_Factory;
import com.daltaza.atinvoice.module.wecoins.rank.presenter.RankPresenter;
import com.daltaza.atinvoice.module.wecoins.rank.presenter.RankPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerRankComponent implements RankComponent {
  private Provider<RankContract.View2> viewProvider;

  private Provider<RankModel> modelProvider;

  private Provider<RankPresenter> presenterProvider;

  private MembersInjector<RankFragment> membersInjector;

  private DaggerRankComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Not wrapped in DoubleCheck, so each get asks the factory again.
    this.viewProvider = ProvideViewFactory.create(builder.viewModule);

    // DoubleCheck keeps the first instance, so every later get in this component returns the same
    // model.
    this.modelProvider = DoubleCheck.provider(RankModel_Factory.create(MembersInjectors.noOp()));

    this.presenterProvider = DoubleCheck.provider(RankPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, modelProvider));

    this.membersInjector = RankFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RankFragment rankFragment) {
    membersInjector.injectMembers(rankFragment);
  }

  public static final class Builder {
    private ViewModule viewModule;

    private Builder() {
    }

    public Builder rankModule(ViewModule viewModule) {
      // A null argument throws NullPointerException here instead of failing later in build.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public RankComponent build() {
      // Reached only if rankModule was never called.
      if (viewModule == null) {
        throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRankComponent(this);
    }
  }
}
