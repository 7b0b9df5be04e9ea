/*
 * Backs the main screen: the user and settings are read at once from the data manager inherited
 * from the base presenter, while the unread message count is subscribed to through the base class
 * and handed to the view from the subscription's callback.
 */
package com.ixnonex.frogoapp.ui.main;

import com.ixnonex.frogoapp.data.models.Settings;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.iap.IapPresenter;

import javax.inject.Inject;

import rx.functions.Action1;

public class MainPresenter extends IapPresenter<MainView> {

    @Inject
    public MainPresenter() {
    }

    public User getUser() {
        return dataManager.getUser();
    }

    public Settings getSettings() {
        return dataManager.getSettingsFromPrefs();
    }

    public void loadUnreadMessagesCount() {
        subscribe(false, dataManager.getUnreadMessagesCount(), new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                getView().showUnreadMessagesCount(count);
            }
        });
    }
}
