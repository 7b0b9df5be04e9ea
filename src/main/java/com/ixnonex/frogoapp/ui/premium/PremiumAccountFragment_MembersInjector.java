/*
 * Implements Dagger's MembersInjector for PremiumAccountFragment, which is a dialog fragment. The
 * BaseDialogFragment injector runs first for the inherited fields, and then the presenter field is
 * set from its provider. There is one provider here, because the fragment gets only a presenter.
 */
package com.ixnonex.frogoapp.ui.premium;

import com.ixnonex.frogoapp.ui.base.BaseDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumAccountFragment_MembersInjector implements MembersInjector<PremiumAccountFragment> {
  private final MembersInjector<BaseDialogFragment> supertypeInjector;
  private final Provider<PremiumAccountPresenter> presenterProvider;

  public PremiumAccountFragment_MembersInjector(MembersInjector<BaseDialogFragment> supertypeInjector, Provider<PremiumAccountPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PremiumAccountFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first, so every BaseDialogFragment field is injected before the presenter is set.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PremiumAccountFragment> create(MembersInjector<BaseDialogFragment> supertypeInjector, Provider<PremiumAccountPresenter> presenterProvider) {
    return new PremiumAccountFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
