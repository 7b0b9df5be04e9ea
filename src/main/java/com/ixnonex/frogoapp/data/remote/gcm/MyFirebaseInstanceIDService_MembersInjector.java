/*
 * Fills the injected DataManager field of an already constructed MyFirebaseInstanceIDService. The
 * supertype injector runs first, then the field is assigned from the provider. Build one with
 * create from both collaborators, then call injectMembers once for each service instance.
 */
package com.ixnonex.frogoapp.data.remote.gcm;

import com.ixnonex.frogoapp.data.DataManager;
import com.google.firebase.iid.FirebaseInstanceIdService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseInstanceIDService_MembersInjector
    implements MembersInjector<MyFirebaseInstanceIDService> {
  private final MembersInjector<FirebaseInstanceIdService> supertypeInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public MyFirebaseInstanceIDService_MembersInjector(
      MembersInjector<FirebaseInstanceIdService> supertypeInjector,
      Provider<DataManager> mDataManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public void injectMembers(MyFirebaseInstanceIDService instance) {
    // A null target fails before either collaborator is used, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, so whether services share one DataManager depends on
    // how that provider is scoped.
    instance.mDataManager = mDataManagerProvider.get();
  }

  public static MembersInjector<MyFirebaseInstanceIDService> create(
      MembersInjector<FirebaseInstanceIdService> supertypeInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new MyFirebaseInstanceIDService_MembersInjector(supertypeInjector, mDataManagerProvider);
  }
}
