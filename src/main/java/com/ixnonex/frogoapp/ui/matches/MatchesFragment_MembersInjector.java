/*
 * Implements Dagger's MembersInjector for MatchesFragment. injectMembers first hands the fragment
 * to the FrogFragment injector for its inherited fields, then sets its presenter and adapter
 * fields from the two providers. Whether each get() yields a fresh or a shared object is decided
 * by the providers.
 */
package com.ixnonex.frogoapp.ui.matches;

import com.ixnonex.frogoapp.ui.frog.FrogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchesFragment_MembersInjector implements MembersInjector<MatchesFragment> {
  private final MembersInjector<FrogFragment> supertypeInjector;
  private final Provider<MatchesPresenter> presenterProvider;
  private final Provider<MatchesAdapter> adapterProvider;

  public MatchesFragment_MembersInjector(MembersInjector<FrogFragment> supertypeInjector, Provider<MatchesPresenter> presenterProvider, Provider<MatchesAdapter> adapterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(MatchesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<MatchesFragment> create(MembersInjector<FrogFragment> supertypeInjector, Provider<MatchesPresenter> presenterProvider, Provider<MatchesAdapter> adapterProvider) {
    return new MatchesFragment_MembersInjector(supertypeInjector, presenterProvider, adapterProvider);
  }
}
