/*
 * Dagger factory for FrogCategoriesPresenter. It calls the no-argument constructor, then lets the
 * members injector fill the injected fields, so they are unset during construction.
 */
package com.ixnonex.frogoapp.ui.frog;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FrogCategoriesPresenter_Factory implements Factory<FrogCategoriesPresenter> {
  private final MembersInjector<FrogCategoriesPresenter> membersInjector;

  public FrogCategoriesPresenter_Factory(
      MembersInjector<FrogCategoriesPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FrogCategoriesPresenter get() {
    FrogCategoriesPresenter instance = new FrogCategoriesPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FrogCategoriesPresenter> create(
      MembersInjector<FrogCategoriesPresenter> membersInjector) {
    return new FrogCategoriesPresenter_Factory(membersInjector);
  }
}
