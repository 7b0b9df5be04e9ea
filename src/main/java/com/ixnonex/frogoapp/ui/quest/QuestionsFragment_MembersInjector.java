/*
 * Implements Dagger's MembersInjector for QuestionsFragment. The inherited members are filled by
 * the PresenterFragment injector, and after that mPresenter is set from its provider. The static
 * create method is a factory that does the same as the constructor.
 */
package com.ixnonex.frogoapp.ui.quest;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionsFragment_MembersInjector implements MembersInjector<QuestionsFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<QuestionsPresenter> mPresenterProvider;

  public QuestionsFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<QuestionsPresenter> mPresenterProvider) {
    // Like the other asserts, this guards the constructor only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(QuestionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<QuestionsFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<QuestionsPresenter> mPresenterProvider) {
    return new QuestionsFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
