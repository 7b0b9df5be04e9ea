/*
 * Implements Dagger's MembersInjector for ProfileDetailsFragment. injectMembers rejects a null
 * fragment and delegates the inherited fields to the FrogFragment injector. It then assigns the
 * presenter field from its provider. The static create method builds the same injector as the
 * constructor.
 */
package com.ixnonex.frogoapp.ui.profile;

import com.ixnonex.frogoapp.ui.frog.FrogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDetailsFragment_MembersInjector implements MembersInjector<ProfileDetailsFragment> {
  private final MembersInjector<FrogFragment> supertypeInjector;
  private final Provider<ProfileDetailsPresenter> presenterProvider;

  public ProfileDetailsFragment_MembersInjector(MembersInjector<FrogFragment> supertypeInjector, Provider<ProfileDetailsPresenter> presenterProvider) {
    // Checked only when assertions are enabled; without them a null provider surfaces only at
    // injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProfileDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ProfileDetailsFragment> create(MembersInjector<FrogFragment> supertypeInjector, Provider<ProfileDetailsPresenter> presenterProvider) {
    return new ProfileDetailsFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
