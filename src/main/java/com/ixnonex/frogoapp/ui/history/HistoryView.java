/*
 * Callbacks that HistoryPresenter uses to hand the screen the loaded history, extra pages of each
 * list, and unlike results.
 */
package com.ixnonex.frogoapp.ui.history;

import com.ixnonex.frogoapp.data.models.Chat;
import com.ixnonex.frogoapp.data.models.History;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseView;

import java.util.List;

public interface HistoryView extends BaseView {

    void showHistory(History history);

    void showFrogs(List<User> frogs);

    void showLikes(List<User> likes);

    void showChats(List<Chat> chats);

    void userUnliked(long userId);
}
