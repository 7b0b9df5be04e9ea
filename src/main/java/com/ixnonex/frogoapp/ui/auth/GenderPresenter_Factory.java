/*
 * A Dagger factory whose get builds a new GenderPresenter with the no-argument constructor on each
 * call and then runs the members injector on it.
 */
package com.ixnonex.frogoapp.ui.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GenderPresenter_Factory implements Factory<GenderPresenter> {
  private final MembersInjector<GenderPresenter> membersInjector;

  public GenderPresenter_Factory(MembersInjector<GenderPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GenderPresenter get() {
    GenderPresenter instance = new GenderPresenter();
    // Injection follows construction, so injected fields are set before the instance is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GenderPresenter> create(MembersInjector<GenderPresenter> membersInjector) {
    return new GenderPresenter_Factory(membersInjector);
  }
}
