/*
 * Injects a FrogCategoriesFragment; unlike the other fragment injectors here its supertype
 * injector is for BaseDialogFragment, and after it runs the presenter and adapter fields are set
 * from their providers.
 */
package com.ixnonex.frogoapp.ui.frog;

import com.ixnonex.frogoapp.ui.base.BaseDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrogCategoriesFragment_MembersInjector implements MembersInjector<FrogCategoriesFragment> {
  private final MembersInjector<BaseDialogFragment> supertypeInjector;
  private final Provider<FrogCategoriesPresenter> presenterProvider;
  private final Provider<FrogCategoriesAdapter> adapterProvider;

  public FrogCategoriesFragment_MembersInjector(MembersInjector<BaseDialogFragment> supertypeInjector, Provider<FrogCategoriesPresenter> presenterProvider, Provider<FrogCategoriesAdapter> adapterProvider) {
    // These null checks are asserts, active only when the JVM enables assertions.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(FrogCategoriesFragment instance) {
    // A null target throws before any injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseDialogFragment members are filled before the subclass's own fields.
    supertypeInjector.injectMembers(instance);
    // Each provider is called once per injection, presenter first, then adapter.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<FrogCategoriesFragment> create(MembersInjector<BaseDialogFragment> supertypeInjector, Provider<FrogCategoriesPresenter> presenterProvider, Provider<FrogCategoriesAdapter> adapterProvider) {
    return new FrogCategoriesFragment_MembersInjector(supertypeInjector, presenterProvider, adapterProvider);
  }
}
