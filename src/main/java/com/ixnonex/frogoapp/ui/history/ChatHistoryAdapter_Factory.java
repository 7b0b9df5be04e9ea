/*
 * Dagger factory for ChatHistoryAdapter. get builds the adapter with its no-arg constructor and
 * then runs the members injector on it, so each call returns a new, injected instance.
 */
package com.ixnonex.frogoapp.ui.history;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChatHistoryAdapter_Factory  implements Factory<ChatHistoryAdapter> {
  private final MembersInjector<ChatHistoryAdapter> membersInjector;

  public ChatHistoryAdapter_Factory(MembersInjector<ChatHistoryAdapter> membersInjector) {  
    // The assert runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChatHistoryAdapter get() {  
    ChatHistoryAdapter instance = new ChatHistoryAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatHistoryAdapter> create(MembersInjector<ChatHistoryAdapter> membersInjector) {  
    return new ChatHistoryAdapter_Factory(membersInjector);
  }
}
