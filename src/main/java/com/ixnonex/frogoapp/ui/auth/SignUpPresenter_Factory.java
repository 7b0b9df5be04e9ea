/*
 * Builds SignUpPresenter instances for dependency injection. get creates one with the no-argument
 * constructor and then lets the members injector fill its injected fields, so each call returns a
 * new, fully injected presenter.
 */
package com.ixnonex.frogoapp.ui.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private final MembersInjector<SignUpPresenter> membersInjector;
  
  public SignUpPresenter_Factory(MembersInjector<SignUpPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SignUpPresenter get() {  
    SignUpPresenter instance = new SignUpPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SignUpPresenter> create(MembersInjector<SignUpPresenter> membersInjector) {    return new SignUpPresenter_Factory(membersInjector);
  }
}
