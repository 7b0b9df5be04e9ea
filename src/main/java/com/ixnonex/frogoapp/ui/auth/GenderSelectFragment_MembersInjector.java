/*
 * Fills a GenderSelectFragment's dependencies in two steps: the PresenterFragment injector handles
 * inherited fields, then the provider supplies the GenderPresenter.
 */
package com.ixnonex.frogoapp.ui.auth;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenderSelectFragment_MembersInjector implements MembersInjector<GenderSelectFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<GenderPresenter> presenterProvider;

  public GenderSelectFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<GenderPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GenderSelectFragment instance) {
    // Null targets fail immediately with a clear message rather than deeper inside injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether instances are shared depends on the
    // provider's binding.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<GenderSelectFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<GenderPresenter> presenterProvider) {
    return new GenderSelectFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
