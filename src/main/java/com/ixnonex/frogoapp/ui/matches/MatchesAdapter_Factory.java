/*
 * Creates a MatchesAdapter with its no-argument constructor, then runs the members injector on it
 * before handing it out.
 */
package com.ixnonex.frogoapp.ui.matches;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MatchesAdapter_Factory implements Factory<MatchesAdapter> {
  private final MembersInjector<MatchesAdapter> membersInjector;

  public MatchesAdapter_Factory(MembersInjector<MatchesAdapter> membersInjector) {
    // This check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MatchesAdapter get() {
    MatchesAdapter instance = new MatchesAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * This static helper only wraps the constructor.
   */
  public static Factory<MatchesAdapter> create(MembersInjector<MatchesAdapter> membersInjector) {
    return new MatchesAdapter_Factory(membersInjector);
  }
}
