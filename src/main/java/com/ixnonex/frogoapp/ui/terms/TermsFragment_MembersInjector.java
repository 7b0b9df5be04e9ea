/*
 * Implements Dagger's MembersInjector for TermsFragment. After a null check, it delegates the
 * inherited fields to the PresenterFragment injector and then stores the provider's presenter in
 * the fragment's presenter field.
 */
package com.ixnonex.frogoapp.ui.terms;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsFragment_MembersInjector implements MembersInjector<TermsFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<TermsPresenter> presenterProvider;

  public TermsFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<TermsPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TermsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so the inherited fields are injected before the subclass's
    // presenter.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TermsFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<TermsPresenter> presenterProvider) {
    return new TermsFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
