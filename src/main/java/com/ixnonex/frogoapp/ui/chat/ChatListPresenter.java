/*
 * Loads chats page by page for ChatListView. page holds the next page to request, and -1 means
 * nothing more to load. A reload resets page to 1, while a non-reload call returns at once when
 * page is -1. Each result sets page from getNextPage, or to -1 when no data came back, and hands
 * the list to showChats with the same reload flag.
 */
package com.ixnonex.frogoapp.ui.chat;

import com.ixnonex.frogoapp.data.models.Chat;
import com.ixnonex.frogoapp.data.models.PaginationResponse;
import com.ixnonex.frogoapp.ui.base.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.functions.Action1;

public class ChatListPresenter extends BasePresenter<ChatListView> {
    private int page;

    @Inject
    public ChatListPresenter() {
    }

    public void loadChats(final boolean reload) {
        if (reload) {
            page = 1;
        } else if (page == -1) {
            return;
        }

        subscribe(reload, dataManager.getChats(page), new Action1<PaginationResponse.PaginationData<Chat>>() {
            @Override
            public void call(PaginationResponse.PaginationData<Chat> paginationData) {
                // With no data, page becomes -1 so that later non-reload calls stop, and the view
                // still gets an empty list.
                if (paginationData == null) {
                    page = -1;
                    getView().showChats(new ArrayList<Chat>(), reload);
                } else {
                    page = paginationData.getNextPage();
                    // The list and the current user's id go through Chat.swapUsers before the view
                    // sees the chats.
                    Chat.swapUsers(paginationData.getList(), dataManager.getUserId());
                    getView().showChats(paginationData.getList(), reload);
                }
            }
        });
    }
}
