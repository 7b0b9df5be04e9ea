/*
 * Implements Dagger's MembersInjector for PaymentFragment. The PresenterFragment injector fills
 * the inherited fields first, and then the fragment's presenter and adapter are set from their
 * providers. Each call to injectMembers asks both providers again, so injecting the same fragment
 * twice replaces both fields.
 */
package com.ixnonex.frogoapp.ui.payment;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<PaymentPresenter> presenterProvider;
  private final Provider<PaymentAdapter> adapterProvider;

  public PaymentFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<PaymentPresenter> presenterProvider, Provider<PaymentAdapter> adapterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // A null fragment is refused before any field is touched, so no half-injected object results.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<PaymentFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<PaymentPresenter> presenterProvider, Provider<PaymentAdapter> adapterProvider) {
    return new PaymentFragment_MembersInjector(supertypeInjector, presenterProvider, adapterProvider);
  }
}
