/*
 * Dagger factory for FrogCategoriesAdapter. It calls the no-argument constructor, then lets the
 * members injector fill the injected fields before returning the instance.
 */
package com.ixnonex.frogoapp.ui.frog;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FrogCategoriesAdapter_Factory implements Factory<FrogCategoriesAdapter> {
  private final MembersInjector<FrogCategoriesAdapter> membersInjector;

  public FrogCategoriesAdapter_Factory(MembersInjector<FrogCategoriesAdapter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FrogCategoriesAdapter get() {
    FrogCategoriesAdapter instance = new FrogCategoriesAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FrogCategoriesAdapter> create(
      MembersInjector<FrogCategoriesAdapter> membersInjector) {
    return new FrogCategoriesAdapter_Factory(membersInjector);
  }
}
