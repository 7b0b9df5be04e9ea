/*
 * Dagger factory for ChatPresenter. It calls the no-argument constructor, then lets the members
 * injector fill the injected fields, so those fields are still unset while the constructor runs.
 */
package com.ixnonex.frogoapp.ui.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> membersInjector;

  public ChatPresenter_Factory(MembersInjector<ChatPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChatPresenter get() {
    ChatPresenter instance = new ChatPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatPresenter> create(MembersInjector<ChatPresenter> membersInjector) {
    return new ChatPresenter_Factory(membersInjector);
  }
}
