/*
 * Supplies HistoryPresenter instances for Dagger. Each get() call builds a new presenter with its
 * no-argument constructor, then lets the members injector fill its injected fields before
 * returning it.
 */
package com.ixnonex.frogoapp.ui.history;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final MembersInjector<HistoryPresenter> membersInjector;

  public HistoryPresenter_Factory(MembersInjector<HistoryPresenter> membersInjector) {
    // This check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HistoryPresenter get() {
    HistoryPresenter instance = new HistoryPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HistoryPresenter> create(
      MembersInjector<HistoryPresenter> membersInjector) {
    return new HistoryPresenter_Factory(membersInjector);
  }
}
