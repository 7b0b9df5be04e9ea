/*
 * Dagger factory that builds a PrefsManager from the Context the provider supplies; create wraps
 * the provider, and each get call constructs a new PrefsManager.
 */
package com.ixnonex.frogoapp.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsManager_Factory implements Factory<PrefsManager> {
  private final Provider<Context> contextProvider;

  public PrefsManager_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsManager get() {
    return new PrefsManager(contextProvider.get());
  }

  public static Factory<PrefsManager> create(Provider<Context> contextProvider) {
    return new PrefsManager_Factory(contextProvider);
  }
}
