/*
 * Lets ChatListPresenter hand a page of chats to its screen, and reload tells the view whether the
 * chats come from page 1 or from a later page.
 */
package com.ixnonex.frogoapp.ui.chat;

import com.ixnonex.frogoapp.data.models.Chat;
import com.ixnonex.frogoapp.ui.base.BaseView;

import java.util.List;

public interface ChatListView extends BaseView {
    void showChats(List<Chat> chats, boolean reload);
}
