/*
 * Implements Dagger's Factory for MainPresenter: each get() builds a new presenter with the empty
 * constructor and then has the members injector fill its injected fields, so a presenter is ready
 * only once get() returns.
 */
package com.ixnonex.frogoapp.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  public MainPresenter_Factory(MembersInjector<MainPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MainPresenter get() {  
    MainPresenter instance = new MainPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector) {  
    return new MainPresenter_Factory(membersInjector);
  }
}
