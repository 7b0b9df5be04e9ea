/*
 * Supplies RecoverEnterEmailPresenter instances through Dagger's Factory interface. Each get call
 * builds a new presenter with the empty constructor and then applies the members injector.
 * Injected members are therefore set before the instance is returned.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RecoverEnterEmailPresenter_Factory implements Factory<RecoverEnterEmailPresenter> {
  private final MembersInjector<RecoverEnterEmailPresenter> membersInjector;
  
  public RecoverEnterEmailPresenter_Factory(MembersInjector<RecoverEnterEmailPresenter> membersInjector) {  
    // The null check is active only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RecoverEnterEmailPresenter get() {  
    RecoverEnterEmailPresenter instance = new RecoverEnterEmailPresenter();
    // Members are injected into the instance after construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecoverEnterEmailPresenter> create(MembersInjector<RecoverEnterEmailPresenter> membersInjector) {  
    return new RecoverEnterEmailPresenter_Factory(membersInjector);
  }
}
