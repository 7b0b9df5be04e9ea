/*
 * Builds AboutPresenter instances. get constructs a new presenter and runs the members injector on
 * it before returning it, so every call gives a fresh instance with its injected members filled.
 */
package com.ixnonex.frogoapp.ui.about;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final MembersInjector<AboutPresenter> membersInjector;

  public AboutPresenter_Factory(MembersInjector<AboutPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AboutPresenter get() {  
    AboutPresenter instance = new AboutPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AboutPresenter> create(MembersInjector<AboutPresenter> membersInjector) {  
    return new AboutPresenter_Factory(membersInjector);
  }
}
