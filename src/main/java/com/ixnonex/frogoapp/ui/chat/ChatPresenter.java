/*
 * Drives one chat screen. If chatId is -1, it first resolves the chat id from memberId. It then
 * makes sure the socket is connected and authenticated, pages through stored messages and reacts
 * to live socket events. Work that needs the socket is queued in pendingActions and replayed on
 * the "authenticated" event, so loadChat and sendMessage retry themselves through connectSocket. A
 * sent message is shown locally and emitted over the socket, then saved on the server after a
 * short delay with an offline flag that only a "received" event can clear. detachView disconnects
 * the socket.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.util.Log;

import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.Message;
import com.ixnonex.frogoapp.data.models.PaginationResponse;
import com.ixnonex.frogoapp.data.remote.socket.SocketManager;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class ChatPresenter extends BasePresenter<ChatView> {

    private static final String EVENT_AUTHENTICATION = "authentication";
    public static final String EVENT_AUTHENTICATED = "authenticated";
    public static final String EVENT_UNAUTHORIZED = "unauthorized";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_VIEWED = "viewed";
    public static final String EVENT_RECEIVED = "received";

    private static final String MESSAGES_IDS = "ids";

    private static final String MESSAGE = "message";
    private static final String CREATED_AT = "created_at";
    private static final String OFFLINE = "offline";

    private long chatId;
    private long memberId;
    private long userId;
    /**
     * Page to fetch next: 1 means the first page, -1 means no more pages, and any other value is
     * the next page number reported by the server.
     */
    private int page = 1;
    /**
     * Set to true before each send and cleared by a "received" event for one of our own messages;
     * read when the delayed save builds its request.
     */
    private boolean isMemberOffline;
    /**
     * Actions waiting for socket authentication, run and cleared together on "authenticated".
     */
    private final List<Action0> pendingActions = new ArrayList<>();

    @Inject
    public ChatPresenter() {}

    private Socket socket;

    /**
     * Must run before loadChat; passing chatId -1 makes loadChat resolve the id from memberId
     * first.
     */
    public void init(long chatId, long memberId) {
        this.chatId = chatId;
        this.memberId = memberId;
        userId = dataManager.getUserId();
    }

    public long getChatId() {
        return chatId;
    }

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d("PCGC Error", "error "+args[0].toString());
        }
    };

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d("PCGC onConnect", "sucess "+args[0].toString());
        }
    };

    @Override
    public void detachView() {
        super.detachView();
        dataManager.disconnectSocket();
    }

    public void loadChat() {
        Log.e("PCGC", "loadChat "+chatId);
        // The checks go in order: chat id, then socket, then paging. With chatId -1, loadChatId
        // stores the id and calls loadChat again; that call then connects the socket if needed,
        // which calls loadChat a third time once authenticated.
        if (chatId == -1) {
            loadChatId();
        } else if (!dataManager.isSocketConnected()) {
            connectSocket(new Action0() {
                @Override
                public void call() {
                    loadChat();
                }
            });
        } else if (page != -1) {
            subscribe(page == 1, dataManager.getChatMessages(chatId, page), new Action1<PaginationResponse.PaginationData<Message>>() {
                @Override
                public void call(PaginationResponse.PaginationData<Message> data) {
                    // A non-empty page is shown, reported as viewed, and advances page. A null or
                    // empty page shows an empty list and sets page to -1, so later loadChat calls
                    // fetch nothing. The second showMessages argument is true only for page 1.
                    if (data!= null && !data.getList().isEmpty()) {
                        getView().showMessages(data.getList(), page == 1);
                        dataManager.emitSocket(EVENT_VIEWED, messagesToIdsJson(data.getList()));
                        // Updated last because the calls above still need the old value to tell
                        // whether this was page 1.
                        page = data.getNextPage();
                    } else {
                        getView().showMessages(new ArrayList<Message>(), page == 1);
                        page = -1;
                    }
                }
            });
        }
    }

    private void loadChatId() {
        Log.e("PCGC", "loadChatId " + " memberId " + memberId);
        subscribe(true, dataManager.getChatId(memberId), new Action1<Long>() {
            @Override
            public void call(Long result) {
                chatId = result;
                Log.e("PCGC", "loadChatId " + " chatId " + chatId);
                loadChat();
            }
        });
    }

    private void connectSocket(final Action0 action) {
        // The callback runs for every socket event, not once. A new connection takes the socket over
        // from an earlier one, so every action still waiting runs at the next authentication, once.
        pendingActions.add(action);
        subscribeZip(true, dataManager.connectSocket(chatId), new Action1<SocketManager.SocketEvent>() {
            @Override
            public void call(SocketManager.SocketEvent socketEvent) {
                Log.e("PCGC", "socketEvent.event: " + socketEvent.event);
                switch (socketEvent.event) {
                    case EVENT_UNAUTHORIZED:
                        throw new RuntimeException("Socket event: unauthorized");
                    // The list is copied and cleared before the actions run, so an action that
                    // calls connectSocket again adds to the emptied list instead of the one being
                    // looped over.
                    case EVENT_AUTHENTICATED:
                        List<Action0> actions = new ArrayList<>(pendingActions);
                        pendingActions.clear();
                        for (Action0 pending : actions) pending.call();
                        break;
                    case EVENT_MESSAGE:
                        String json = socketEvent.data.toString();
                        Message message = Message.fromJson(json);
                        // A message with an id is already stored, so only its state is updated
                        if (message.id > 0) {
                            getView().setMessageState(message);
                        } else {
                            getView().showMessage(message, false);
                            if (message.userId != userId)
                                dataManager.emitSocket(EVENT_RECEIVED, json);
                        }
                        break;
                    case EVENT_VIEWED:
                        // The payload is an object with an "ids" array, as built by
                        // messagesToIdsJson.
                        List<Long> messagesIds = messagesIdsFromJson(socketEvent.data.toString());
                        getView().setMessagesViewed(messagesIds);
                        break;
                    case EVENT_RECEIVED:
                        Message receivedMessage = Message.fromJson(socketEvent.data.toString());
                        // The member confirmed receipt of one of our messages, so they are online
                        if (receivedMessage.userId == userId)
                            isMemberOffline = false;
                        break;
                }
            }
        });
    }

    /**
     * Builds {"ids":[...]} from the ids of messages not sent by userId. With userId 5 and messages
     * from users 5, 7 and 5, only the id of the message from user 7 is included. If all messages
     * are ours, the array is empty.
     */
    private String messagesToIdsJson(List<Message> messages) {
        JsonObject json = new JsonObject();
        JsonArray array = new JsonArray();
        for (Message message:
             messages) {
            if (message.userId != userId)
                array.add(message.id);
        }
        json.add(MESSAGES_IDS, array);
        return json.toString();
    }

    /**
     * Reverse of messagesToIdsJson: reads each element of the "ids" array as a long, keeping their
     * order.
     */
    private List<Long> messagesIdsFromJson(String json) {
        List<Long> ids = new ArrayList<>();
        JsonObject object = new Gson().fromJson(json, JsonObject.class);
        JsonArray array = object.getAsJsonArray(MESSAGES_IDS);
        for (int i = 0; i < array.size(); i++)
            ids.add(array.get(i).getAsLong());
        return ids;
    }

    /**
     * Builds the message from the current user and chat and shows it as sent, then delegates. The
     * private overload does not show it again, so a retry after reconnecting does not display it
     * twice.
     */
    public void sendMessage(String message) {
        Message msg = new Message(userId, chatId, message);
        getView().showMessage(msg, true);
        sendMessage(msg);
    }

    private void sendMessage(final Message message) {
        // Reset before emitting, so only a "received" event arriving during the delay below can
        // clear it.
        isMemberOffline = true;
        if (dataManager.isSocketConnected()) {
            dataManager.emitSocket(EVENT_MESSAGE, Message.toJson(message));
            // Waits briefly so a "received" event can mark the member as online before saving
            subscribe(false, Observable.just(message).delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Message, Observable<BaseResponse<Message>>>() {
                        @Override public Observable<BaseResponse<Message>> call(Message message) {
                            // isMemberOffline is read only here, after the 500 ms delay. OFFLINE
                            // is 1 if no receipt came in that time, otherwise 0.
                            JsonObject json = new JsonObject();
                            json.addProperty(MESSAGE, message.message);
                            json.addProperty(CREATED_AT, message.createdAt);
                            json.addProperty(OFFLINE, isMemberOffline ? 1 : 0);
                            return dataManager.sendMessage(chatId, json);
                        }
                    }), new Action1<Message>() {
                // The server reply carries an id. It updates the local message state and is
                // emitted again; receivers see id > 0 and only update its state.
                @Override
                public void call(Message message) {
                    getView().setMessageState(message);
                    dataManager.emitSocket(EVENT_MESSAGE, Message.toJson(message));
                }
            });
        } else {
            // With no socket, this send is queued and repeated after authentication.
            connectSocket(new Action0() {
                @Override
                public void call() {
                    sendMessage(message);
                }
            });
        }
    }

}
