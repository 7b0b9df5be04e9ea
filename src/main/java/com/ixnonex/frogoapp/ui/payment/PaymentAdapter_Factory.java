/*
 * Creates PaymentAdapter instances for dependency injection: each get call builds a new adapter
 * with its no-argument constructor and then runs members injection on it.
 */
package com.ixnonex.frogoapp.ui.payment;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PaymentAdapter_Factory implements Factory<PaymentAdapter> {
  private final MembersInjector<PaymentAdapter> membersInjector;

  public PaymentAdapter_Factory(
      MembersInjector<PaymentAdapter> membersInjector) {
    // Checks only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PaymentAdapter get() {
    PaymentAdapter instance = new PaymentAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PaymentAdapter> create(
      MembersInjector<PaymentAdapter> membersInjector) {
    return new PaymentAdapter_Factory(membersInjector);
  }
}
