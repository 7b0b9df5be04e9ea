/*
 * A Dagger members injector for AuthActivity. It first applies the SocialActivity injector for the
 * inherited fields, then assigns socialPresenter from its provider on every call.
 */
package com.ixnonex.frogoapp.ui.auth;

import com.ixnonex.frogoapp.ui.auth.social.SocialActivity;
import com.ixnonex.frogoapp.ui.auth.social.SocialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final MembersInjector<SocialActivity> supertypeInjector;
  private final Provider<SocialPresenter> socialPresenterProvider;

  public AuthActivity_MembersInjector(
      MembersInjector<SocialActivity> supertypeInjector,
      Provider<SocialPresenter> socialPresenterProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null argument shows up
    // only at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert socialPresenterProvider != null;
    this.socialPresenterProvider = socialPresenterProvider;
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first so that inherited fields are in place before this class's own field
    // is assigned.
    supertypeInjector.injectMembers(instance);
    // A fresh get is made on each injection, so whether instances are shared depends on the
    // provider.
    instance.socialPresenter = socialPresenterProvider.get();
  }

  public static MembersInjector<AuthActivity> create(
      MembersInjector<SocialActivity> supertypeInjector,
      Provider<SocialPresenter> socialPresenterProvider) {
    return new AuthActivity_MembersInjector(supertypeInjector, socialPresenterProvider);
  }
}
