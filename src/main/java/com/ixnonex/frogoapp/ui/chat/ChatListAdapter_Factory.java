/*
 * Supplies ChatListAdapter instances for dependency injection. get creates a new adapter on every
 * call and runs the members injector on it before returning it. The assert in the constructor
 * checks the injector only when Java assertions are enabled.
 */
package com.ixnonex.frogoapp.ui.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChatListAdapter_Factory implements Factory<ChatListAdapter> {
  private final MembersInjector<ChatListAdapter> membersInjector;
  public ChatListAdapter_Factory(MembersInjector<ChatListAdapter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChatListAdapter get() {  
    ChatListAdapter instance = new ChatListAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatListAdapter> create(MembersInjector<ChatListAdapter> membersInjector) {    return new ChatListAdapter_Factory(membersInjector);
  }
}
