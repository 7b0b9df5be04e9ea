/*
 * Supplies ChatListPresenter instances for dependency injection. get creates a new presenter on
 * every call and runs the members injector on it before returning it. The assert in the
 * constructor checks the injector only when Java assertions are enabled.
 */
package com.ixnonex.frogoapp.ui.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChatListPresenter_Factory implements Factory<ChatListPresenter> {
  private final MembersInjector<ChatListPresenter> membersInjector;
  public ChatListPresenter_Factory(MembersInjector<ChatListPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChatListPresenter get() {  
    ChatListPresenter instance = new ChatListPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatListPresenter> create(MembersInjector<ChatListPresenter> membersInjector) {    return new ChatListPresenter_Factory(membersInjector);
  }
}
