/*
 * Injects an AboutFragment by first running the PresenterFragment injector on it, then setting its
 * presenter field from the provider.
 */
package com.ixnonex.frogoapp.ui.about;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<AboutPresenter> presenterProvider;

  public AboutFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<AboutPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // A null instance is rejected up front instead of failing partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before the subclass field, so base-class injection is already
    // complete when presenter is set.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AboutFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<AboutPresenter> presenterProvider) {
    return new AboutFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
