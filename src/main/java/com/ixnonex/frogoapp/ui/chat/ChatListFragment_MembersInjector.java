/*
 * Injects a ChatListFragment: the PresenterFragment members through the supertype injector, then
 * the presenter and the adapter, each from its own provider.
 */
package com.ixnonex.frogoapp.ui.chat;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatListFragment_MembersInjector implements MembersInjector<ChatListFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<ChatListPresenter> presenterProvider;
  private final Provider<ChatListAdapter> adapterProvider;

  public ChatListFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<ChatListPresenter> presenterProvider, Provider<ChatListAdapter> adapterProvider) {
    // All three checks are asserts and run only with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(ChatListFragment instance) {
    // Nothing is injected into a null target; it fails here first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs before the two subclass fields are written.
    supertypeInjector.injectMembers(instance);
    // Presenter and adapter come from separate providers, each asked once per call; whether either
    // returns a shared object depends on its binding.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<ChatListFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<ChatListPresenter> presenterProvider, Provider<ChatListAdapter> adapterProvider) {
    return new ChatListFragment_MembersInjector(supertypeInjector, presenterProvider, adapterProvider);
  }
}
