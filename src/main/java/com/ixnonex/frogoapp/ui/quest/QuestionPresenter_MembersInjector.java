/*
 * Fills the injected fields of a QuestionPresenter. injectMembers first lets the supertype
 * injector set the fields declared in BasePresenter, then sets prefs from its provider. Each call
 * asks the provider again, so whether presenters share one PrefsManager depends on how that
 * provider is bound.
 */
package com.ixnonex.frogoapp.ui.quest;

import com.ixnonex.frogoapp.data.local.PrefsManager;
import com.ixnonex.frogoapp.ui.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionPresenter_MembersInjector implements MembersInjector<QuestionPresenter> {
  private final MembersInjector<BasePresenter<QuestionView>> supertypeInjector;
  private final Provider<PrefsManager> prefsProvider;

  public QuestionPresenter_MembersInjector(MembersInjector<BasePresenter<QuestionView>> supertypeInjector, Provider<PrefsManager> prefsProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(QuestionPresenter instance) {  
    // Injecting into null fails at once with a NullPointerException, before the supertype injector
    // is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.prefs = prefsProvider.get();
  }

  public static MembersInjector<QuestionPresenter> create(MembersInjector<BasePresenter<QuestionView>> supertypeInjector, Provider<PrefsManager> prefsProvider) {  
    return new QuestionPresenter_MembersInjector(supertypeInjector, prefsProvider);
  }
}
