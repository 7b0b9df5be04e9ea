/*
 * Injects a RecoverEnterEmailFragment in two steps: the supertype injector handles what
 * PresenterFragment declares, then mPresenter is taken from its provider.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoverEnterEmailFragment_MembersInjector implements MembersInjector<RecoverEnterEmailFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<RecoverEnterEmailPresenter> mPresenterProvider;

  public RecoverEnterEmailFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<RecoverEnterEmailPresenter> mPresenterProvider) {
    // Assert statements only, active when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RecoverEnterEmailFragment instance) {
    // A null target is rejected up front, so neither step runs on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters only in that inherited members are set before the subclass field; the two
    // steps write different fields.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<RecoverEnterEmailFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<RecoverEnterEmailPresenter> mPresenterProvider) {
    return new RecoverEnterEmailFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
