/*
 * Dagger factory that builds a DataManager from two providers. The static create wraps the
 * providers, and each get call asks both providers for their current instance and passes them to
 * DataManager's injected constructor.
 */
package com.ixnonex.frogoapp.data;

import com.ixnonex.frogoapp.data.local.PrefsManager;
import com.ixnonex.frogoapp.data.remote.socket.SocketManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<PrefsManager> prefsManagerProvider;
  private final Provider<SocketManager> socketManagerProvider;

  public DataManager_Factory(
      Provider<PrefsManager> prefsManagerProvider,
      Provider<SocketManager> socketManagerProvider) {
    // Asserts run only when the JVM enables assertions, so a null provider may otherwise go
    // unnoticed until get is called.
    assert prefsManagerProvider != null;
    this.prefsManagerProvider = prefsManagerProvider;
    assert socketManagerProvider != null;
    this.socketManagerProvider = socketManagerProvider;
  }

  @Override
  public DataManager get() {
    // Builds a new DataManager on every call and keeps nothing itself, so each call also builds a
    // new Retrofit service.
    return new DataManager(prefsManagerProvider.get(), socketManagerProvider.get());
  }

  /**
   * Same as calling the constructor; it exists so generated code can get a factory through a
   * static method.
   */
  public static Factory<DataManager> create(
      Provider<PrefsManager> prefsManagerProvider,
      Provider<SocketManager> socketManagerProvider) {
    return new DataManager_Factory(prefsManagerProvider, socketManagerProvider);
  }
}
