/*
 * Builds SignInPresenter instances for dependency injection. get creates one with the no-argument
 * constructor and then lets the members injector fill its injected fields, so each call returns a
 * new, fully injected presenter.
 */
package com.ixnonex.frogoapp.ui.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  private final MembersInjector<SignInPresenter> membersInjector;
  
  public SignInPresenter_Factory(MembersInjector<SignInPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SignInPresenter get() {  
    SignInPresenter instance = new SignInPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SignInPresenter> create(MembersInjector<SignInPresenter> membersInjector) {    return new SignInPresenter_Factory(membersInjector);
  }
}
