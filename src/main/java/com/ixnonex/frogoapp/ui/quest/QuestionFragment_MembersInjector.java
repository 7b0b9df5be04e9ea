/*
 * Implements Dagger's MembersInjector for QuestionFragment. Injection runs in two steps: the
 * PresenterFragment injector fills the inherited members, and then the fragment's mPresenter field
 * is set from the provider. The instance that is stored is whatever that provider returns.
 */
package com.ixnonex.frogoapp.ui.quest;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionFragment_MembersInjector implements MembersInjector<QuestionFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<QuestionPresenter> mPresenterProvider;

  public QuestionFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<QuestionPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(QuestionFragment instance) {
    // The null check throws before either step runs, so the fragment is never partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<QuestionFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<QuestionPresenter> mPresenterProvider) {
    return new QuestionFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
