/*
 * Supplies RecoverEnterNewPresenter instances through Dagger's Factory interface. Each get call
 * builds a new presenter with the empty constructor and runs the members injector on it. Injected
 * members are set before the instance is returned.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RecoverEnterNewPresenter_Factory implements Factory<RecoverEnterNewPresenter> {
  private final MembersInjector<RecoverEnterNewPresenter> membersInjector;
  
  public RecoverEnterNewPresenter_Factory(MembersInjector<RecoverEnterNewPresenter> membersInjector) {  
    // The null check runs only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RecoverEnterNewPresenter get() {  
    RecoverEnterNewPresenter instance = new RecoverEnterNewPresenter();
    // Injection happens after construction, on the new instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecoverEnterNewPresenter> create(MembersInjector<RecoverEnterNewPresenter> membersInjector) {  
    return new RecoverEnterNewPresenter_Factory(membersInjector);
  }
}
