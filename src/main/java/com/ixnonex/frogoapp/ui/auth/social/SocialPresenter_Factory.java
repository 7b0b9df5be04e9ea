/*
 * Factory that creates a SocialPresenter through its no-argument constructor, then runs the
 * members injector so injected fields are set before the presenter is returned. Each get call
 * builds a new instance.
 */
package com.ixnonex.frogoapp.ui.auth.social;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SocialPresenter_Factory implements Factory<SocialPresenter> {
  private final MembersInjector<SocialPresenter> membersInjector;

  public SocialPresenter_Factory(MembersInjector<SocialPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SocialPresenter get() {  
    SocialPresenter instance = new SocialPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SocialPresenter> create(MembersInjector<SocialPresenter> membersInjector) {  
    return new SocialPresenter_Factory(membersInjector);
  }
}
