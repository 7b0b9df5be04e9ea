/*
 * Dagger factory for PremiumAccountPresenter: each get call builds a new presenter with its
 * no-argument constructor, then has the members injector fill its injected fields before returning
 * it, so every call yields a distinct instance.
 */
package com.ixnonex.frogoapp.ui.premium;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PremiumAccountPresenter_Factory implements Factory<PremiumAccountPresenter> {
  private final MembersInjector<PremiumAccountPresenter> membersInjector;

  public PremiumAccountPresenter_Factory(MembersInjector<PremiumAccountPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PremiumAccountPresenter get() {
    PremiumAccountPresenter instance = new PremiumAccountPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PremiumAccountPresenter> create(
      MembersInjector<PremiumAccountPresenter> membersInjector) {
    return new PremiumAccountPresenter_Factory(membersInjector);
  }
}
