/*
 * Fills a SignUpFragment's injected fields: the PresenterFragment part first through the supertype
 * injector, then the presenter field from its provider.
 */
package com.ixnonex.frogoapp.ui.auth;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<SignUpPresenter> presenterProvider;

  public SignUpFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<SignUpPresenter> presenterProvider) {  
    // These null checks are assert statements, so they run only when the JVM has assertions
    // enabled; otherwise a null argument is stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignUpFragment instance) {  
    // A null target throws before either injector touches anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SignUpFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<SignUpPresenter> presenterProvider) {  
    return new SignUpFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
