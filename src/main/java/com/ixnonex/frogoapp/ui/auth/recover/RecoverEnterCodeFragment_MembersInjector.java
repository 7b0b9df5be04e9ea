/*
 * Fills a RecoverEnterCodeFragment's injected fields, delegating the PresenterFragment members to
 * the supertype injector and then setting mPresenter from its provider.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoverEnterCodeFragment_MembersInjector implements MembersInjector<RecoverEnterCodeFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<RecoverEnterCodePresenter> mPresenterProvider;

  public RecoverEnterCodeFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<RecoverEnterCodePresenter> mPresenterProvider) {
    // Checked only with assertions enabled, so the constructor itself never rejects null here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RecoverEnterCodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, so the inherited part is complete before mPresenter is set;
    // each call asks the provider again.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory that does exactly what the constructor does.
   */
  public static MembersInjector<RecoverEnterCodeFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<RecoverEnterCodePresenter> mPresenterProvider) {
    return new RecoverEnterCodeFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
