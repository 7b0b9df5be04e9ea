/*
 * Injects a SignInFragment: the base PresenterFragment injector runs first, then the presenter
 * field receives a SignInPresenter from the provider.
 */
package com.ixnonex.frogoapp.ui.auth;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<SignInPresenter> presenterProvider;

  public SignInFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<SignInPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    // A null fragment is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned last, after every inherited field has been injected; each call asks the provider
    // anew.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SignInFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<SignInPresenter> presenterProvider) {
    return new SignInFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
