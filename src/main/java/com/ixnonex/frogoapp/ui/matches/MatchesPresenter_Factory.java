/*
 * Builds MatchesPresenter instances for Dagger: it calls the empty constructor and then lets the
 * supplied MembersInjector fill the injected fields. Each get() returns a new instance.
 */
package com.ixnonex.frogoapp.ui.matches;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MatchesPresenter_Factory implements Factory<MatchesPresenter> {
  private final MembersInjector<MatchesPresenter> membersInjector;

  public MatchesPresenter_Factory(MembersInjector<MatchesPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MatchesPresenter get() {  
    MatchesPresenter instance = new MatchesPresenter();
    // Injection runs after construction, so the constructor itself cannot use injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MatchesPresenter> create(MembersInjector<MatchesPresenter> membersInjector) {  
    return new MatchesPresenter_Factory(membersInjector);
  }
}
