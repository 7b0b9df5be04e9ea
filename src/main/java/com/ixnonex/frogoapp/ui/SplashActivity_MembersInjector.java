/*
 * Fills SplashActivity's injected field. injectMembers first runs the AppCompatActivity supertype
 * injector and then sets dataManager from its provider, so each call takes whatever instance the
 * provider returns.
 */
package com.ixnonex.frogoapp.ui;

import android.support.v7.app.AppCompatActivity;

import com.ixnonex.frogoapp.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<DataManager> dataManagerProvider;

  public SplashActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<DataManager> dataManagerProvider) {  
    // Asserts run only when JVM assertions are enabled; otherwise a null provider is stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are set before the subclass's own field.
    supertypeInjector.injectMembers(instance);  
    instance.dataManager = dataManagerProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<DataManager> dataManagerProvider) {  
    return new SplashActivity_MembersInjector(supertypeInjector, dataManagerProvider);
  }
}
