/*
 * Dagger MembersInjector that sets BasePresenter's public dataManager field from a Provider. It
 * throws on a null target, and create builds a new injector for any view type.
 */
package com.ixnonex.frogoapp.ui.base;

import com.ixnonex.frogoapp.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<V extends BaseView> implements MembersInjector<BasePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public BasePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether presenters share one DataManager depends on how
    // the provider is bound.
    instance.dataManager = dataManagerProvider.get();
  }

  public static <V extends BaseView> MembersInjector<BasePresenter<V>> create(Provider<DataManager> dataManagerProvider) {  
    return new BasePresenter_MembersInjector<V>(dataManagerProvider);
  }
}
