/*
 * Injects a RecoverEnterNewFragment: the PresenterFragment members come from the supertype
 * injector, and mPresenter from its provider.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoverEnterNewFragment_MembersInjector implements MembersInjector<RecoverEnterNewFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<RecoverEnterNewPresenter> mPresenterProvider;

  public RecoverEnterNewFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<RecoverEnterNewPresenter> mPresenterProvider) {
    // These checks run only with assertions enabled; without them any reference is accepted.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RecoverEnterNewFragment instance) {
    // Throws before anything is written, so a null target is never half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype step runs first; mPresenter is then taken from a fresh provider call on each
    // injection.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<RecoverEnterNewFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<RecoverEnterNewPresenter> mPresenterProvider) {
    return new RecoverEnterNewFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
