/*
 * The main screen's side of MainPresenter, which receives the unread message count to display.
 */
package com.ixnonex.frogoapp.ui.main;

import com.ixnonex.frogoapp.ui.base.BaseView;

public interface MainView extends BaseView {

    void showUnreadMessagesCount(int count);
}
