/*
 * Dagger injector for HistoryFragment. It first runs the PresenterFragment injector for the
 * inherited fields, then sets the presenter and the three adapters from their providers. A single
 * RecentlyHistoryAdapter provider is called twice, once for frogsAdapter and once for
 * likesAdapter. The two fields hold separate objects only if that provider returns a new instance
 * on each get.
 */
package com.ixnonex.frogoapp.ui.history;

import com.ixnonex.frogoapp.ui.base.PresenterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final MembersInjector<PresenterFragment> supertypeInjector;
  private final Provider<HistoryPresenter> presenterProvider;
  private final Provider<RecentlyHistoryAdapter> frogsAdapterAndLikesAdapterProvider;
  private final Provider<ChatHistoryAdapter> chatsAdapterProvider;

  public HistoryFragment_MembersInjector(MembersInjector<PresenterFragment> supertypeInjector, Provider<HistoryPresenter> presenterProvider, Provider<RecentlyHistoryAdapter> frogsAdapterAndLikesAdapterProvider, Provider<ChatHistoryAdapter> chatsAdapterProvider) {  
    // The asserts run only with assertions enabled; otherwise a null provider shows up later, when
    // injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert frogsAdapterAndLikesAdapterProvider != null;
    this.frogsAdapterAndLikesAdapterProvider = frogsAdapterAndLikesAdapterProvider;
    assert chatsAdapterProvider != null;
    this.chatsAdapterProvider = chatsAdapterProvider;
  }

  @Override
  public void injectMembers(HistoryFragment instance) {  
    // A null fragment fails at once, before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.frogsAdapter = frogsAdapterAndLikesAdapterProvider.get();
    instance.likesAdapter = frogsAdapterAndLikesAdapterProvider.get();
    instance.chatsAdapter = chatsAdapterProvider.get();
  }

  public static MembersInjector<HistoryFragment> create(MembersInjector<PresenterFragment> supertypeInjector, Provider<HistoryPresenter> presenterProvider, Provider<RecentlyHistoryAdapter> frogsAdapterAndLikesAdapterProvider, Provider<ChatHistoryAdapter> chatsAdapterProvider) {  
    // create only wraps the constructor.
    return new HistoryFragment_MembersInjector(supertypeInjector, presenterProvider, frogsAdapterAndLikesAdapterProvider, chatsAdapterProvider);
  }
}
