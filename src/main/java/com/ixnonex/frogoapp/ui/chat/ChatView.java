/*
 * Screen callbacks for ChatPresenter: a page of messages, one new message, a state update from a
 * server or socket reply, and the ids the other member has viewed.
 */
package com.ixnonex.frogoapp.ui.chat;

import com.ixnonex.frogoapp.data.models.Message;
import com.ixnonex.frogoapp.ui.base.BaseView;

import java.util.List;

public interface ChatView extends BaseView {

    /**
     * refresh is true only for the first page of a load.
     */
    void showMessages(List<Message> messages,  boolean refresh);

    void showMessage(Message message, boolean send);

    void setMessageState(Message message);

    void setMessagesViewed(List<Long> ids);
}
