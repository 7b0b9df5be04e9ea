/*
 * Supplies RecoverEnterCodePresenter instances through Dagger's Factory interface. Each get call
 * builds a new presenter with the empty constructor and then runs the members injector on it. The
 * presenter's injected members are therefore filled before get returns.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RecoverEnterCodePresenter_Factory implements Factory<RecoverEnterCodePresenter> {
  private final MembersInjector<RecoverEnterCodePresenter> membersInjector;
  
  public RecoverEnterCodePresenter_Factory(MembersInjector<RecoverEnterCodePresenter> membersInjector) {  
    // The null check runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RecoverEnterCodePresenter get() {  
    RecoverEnterCodePresenter instance = new RecoverEnterCodePresenter();
    // Injection has to follow construction, because the members are set on the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecoverEnterCodePresenter> create(MembersInjector<RecoverEnterCodePresenter> membersInjector) {  
    return new RecoverEnterCodePresenter_Factory(membersInjector);
  }
}
