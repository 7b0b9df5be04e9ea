/*
 * Dagger factory for ProfileDetailsPresenter: each get call creates a new presenter with the
 * no-argument constructor and has the members injector fill its injected fields before returning
 * it, so no instance is shared between calls.
 */
package com.ixnonex.frogoapp.ui.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ProfileDetailsPresenter_Factory implements Factory<ProfileDetailsPresenter> {
  private final MembersInjector<ProfileDetailsPresenter> membersInjector;

  public ProfileDetailsPresenter_Factory(
      MembersInjector<ProfileDetailsPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ProfileDetailsPresenter get() {
    ProfileDetailsPresenter instance = new ProfileDetailsPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ProfileDetailsPresenter> create(
      MembersInjector<ProfileDetailsPresenter> membersInjector) {
    return new ProfileDetailsPresenter_Factory(membersInjector);
  }
}
