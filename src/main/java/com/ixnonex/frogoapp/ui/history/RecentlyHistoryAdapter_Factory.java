/*
 * Supplies RecentlyHistoryAdapter instances. Each get() builds a fresh adapter through its
 * no-argument constructor and runs the members injector on it before returning it, so every call
 * yields a separate adapter.
 */
package com.ixnonex.frogoapp.ui.history;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RecentlyHistoryAdapter_Factory implements Factory<RecentlyHistoryAdapter> {
  private final MembersInjector<RecentlyHistoryAdapter> membersInjector;

  public RecentlyHistoryAdapter_Factory(
      MembersInjector<RecentlyHistoryAdapter> membersInjector) {
    // This is checked only when assertions are enabled; otherwise a null injector shows up at the
    // first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RecentlyHistoryAdapter get() {
    RecentlyHistoryAdapter instance = new RecentlyHistoryAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecentlyHistoryAdapter> create(
      MembersInjector<RecentlyHistoryAdapter> membersInjector) {
    return new RecentlyHistoryAdapter_Factory(membersInjector);
  }
}
