/*
 * Builds a PaymentPresenter with its no-argument constructor, then fills its injected fields with
 * the members injector before returning it. Those fields are therefore unset inside the
 * constructor.
 */
package com.ixnonex.frogoapp.ui.payment;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final MembersInjector<PaymentPresenter> membersInjector;

  public PaymentPresenter_Factory(MembersInjector<PaymentPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PaymentPresenter get() {
    PaymentPresenter instance = new PaymentPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PaymentPresenter> create(MembersInjector<PaymentPresenter> membersInjector) {
    return new PaymentPresenter_Factory(membersInjector);
  }
}
