/*
 * Sets the DataManager field on a RegistrationIntentService after first delegating to the
 * IntentService-level injector. create pairs that injector with the DataManager provider.
 * injectMembers rejects a null target with NullPointerException before touching either one.
 */
package com.ixnonex.frogoapp.data.remote.gcm;

import android.app.IntentService;

import com.ixnonex.frogoapp.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector
    implements MembersInjector<RegistrationIntentService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public RegistrationIntentService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<DataManager> mDataManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own field, so the subclass assignment is
    // always the last step.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider anew, so whether instances share one DataManager depends on the
    // provider's scope.
    instance.mDataManager = mDataManagerProvider.get();
  }

  public static MembersInjector<RegistrationIntentService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new RegistrationIntentService_MembersInjector(supertypeInjector, mDataManagerProvider);
  }
}
