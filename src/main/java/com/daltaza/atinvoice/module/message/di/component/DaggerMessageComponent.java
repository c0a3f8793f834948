/*
 * Wires the dependencies of MessageListActivity. The MessageView held by the supplied
 * MessageModule feeds MessagePresenter's factory together with a MessageModel factory, and the
 * resulting presenter provider feeds the activity's members injector. initialize builds this chain
 * once, inside the constructor. inject only runs the finished injector, and Builder insists on a
 * module before build.
 */
package com.daltaza.atinvoice.module.message.di.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.daltaza.atinvoice.module.message.MessageListActivity;
import com.daltaza.atinvoice.module.message.MessageModel_Factory;
import com.daltaza.atinvoice.module.message.MessagePresenter;
import com.daltaza.atinvoice.module.message.MessagePresenter_Factory;
import com.daltaza.atinvoice.module.message.MessageView;
import com.daltaza.atinvoice.module.message.MessageListActivity_MembersInjector;
import com.daltaza.atinvoice.module.message.di.module.MessageModule;
import com.daltaza.atinvoice.module.message.di.module.MessageModule_ProvideMessageFactory;

public final class DaggerMessageComponent implements MessageComponent {
  private Provider<MessageView> messageProvider;

  private Provider<MessagePresenter> presenterProvider;

  private MembersInjector<MessageListActivity> injector;

  private DaggerMessageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.messageProvider = MessageModule_ProvideMessageFactory.create(builder.messageModule);

    // DoubleCheck makes the presenter a single instance per component: the first get builds it,
    // and every later get, including repeated inject calls, returns that same object.
    this.presenterProvider =
        DoubleCheck.provider(
            MessagePresenter_Factory.create(
                MembersInjectors.noOp(),
                messageProvider,
                MessageModel_Factory.create()));

    this.injector = MessageListActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(MessageListActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private MessageModule messageModule;

    private Builder() {}

    public MessageComponent build() {
      // build fails with IllegalStateException naming MessageModule when no module was ever set.
      if (messageModule == null) {
        throw new IllegalStateException(MessageModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }

    public Builder messageModule(MessageModule messageModule) {
      // Null is rejected here with NullPointerException, so build's own check only catches a
      // module that was never supplied.
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }
  }
}
