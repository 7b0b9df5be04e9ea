/*
 * Injects a ChatFragment: the supertype injector fills the PresenterFragment members, then the
 * presenter field is set from its provider.
 */
package com.ixnonex.frogoapp.ui.chat;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<ChatPresenter> presenterProvider;

  public ChatFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<ChatPresenter> presenterProvider) {
    // Asserts run only when the JVM has assertions enabled, so nulls can pass in other builds.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Rejects a null target before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members first, then the subclass field from one provider call.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ChatFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<ChatPresenter> presenterProvider) {
    return new ChatFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
