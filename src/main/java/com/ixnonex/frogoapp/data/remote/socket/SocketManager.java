/*
 * Wraps one shared Socket.IO client for chat. The constructor builds the socket for a fixed URL.
 * connectSocket returns an Observable that, on subscribe, registers connect and error handlers and
 * then connects. On connect it sends an authentication message carrying the chat id and starts
 * forwarding the authenticated, unauthorized, message, viewed and received events to the
 * subscriber as SocketEvent objects. disconnectSocket removes all listeners and closes the socket,
 * while emitSocket and isSocketConnected pass straight through to that same socket.
 */
package com.ixnonex.frogoapp.data.remote.socket;

import android.util.Log;

import com.ixnonex.frogoapp.Constants;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.net.URI;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;

@Singleton
public class SocketManager {

    /**
     * Created once in the constructor and reused by every subscription, so listeners from every
     * caller live on this one object.
     */
    private Socket socket;
    private static final String EVENT_AUTHENTICATION = "authentication";
    public static final String EVENT_AUTHENTICATED = "authenticated";
    public static final String EVENT_UNAUTHORIZED = "unauthorized";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_RECEIVED = "received";
    public static final String EVENT_VIEWED = "viewed";

    @Inject
    public SocketManager() {
        IO.Options opts = new IO.Options();

        // IO.socket only builds the client; no connection opens until connect() is called from
        // connectSocket.
        socket = IO.socket(URI.create(Constants.CHAT_SOCKET_URL), opts);
    }

    /**
     * Each subscription adds its listeners to the one shared socket, so nothing is sent until
     * subscribe; a new subscription drops the listeners of an earlier one.
     */
    public Observable<SocketEvent> connectSocket(final long chatId) {
        return Observable.create(new Observable.OnSubscribe<SocketEvent>() {

            @Override
            public void call(final Subscriber<? super SocketEvent> subscriber) {
                // Removes every listener, including those of an earlier subscription, so that
                // earlier subscriber stops receiving events.
                socket.off();
                socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {

                    @Override
                    public void call(Object... args) {
                        // Drops the events added at an earlier connect, so they cannot fire twice;
                        // the connect, error and timeout handlers stay, so a reconnect
                        // authenticates again.
                        socket.off(EVENT_AUTHENTICATED).off(EVENT_UNAUTHORIZED).off(EVENT_MESSAGE)
                                .off(EVENT_VIEWED).off(EVENT_RECEIVED);
                        // The payload is a plain string built from chatId; for chatId 42 it is "{
                        // client_id: 42 }".
                        socket.emit(EVENT_AUTHENTICATION, "{ client_id: " + chatId + " }");

                        addEvent(EVENT_AUTHENTICATED, subscriber);
                        addEvent(EVENT_UNAUTHORIZED, subscriber);

                        addEvent(EVENT_MESSAGE, subscriber);
                        addEvent(EVENT_VIEWED, subscriber);
                        addEvent(EVENT_RECEIVED, subscriber);
                    }
                });
                // Connect failures and timeouts end the stream through onError instead of emitting
                // a SocketEvent.
                addErrorEvent(Socket.EVENT_CONNECT_ERROR, subscriber);
                addErrorEvent(Socket.EVENT_CONNECT_TIMEOUT, subscriber);

                socket.connect();
            }
        });

    }

    private void addEvent(final String event, final Subscriber<? super SocketEvent> subscriber) {
        Log.e("PCGC EVENT:", event);

        socket.on(event, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Only the first argument the server sends is kept as the event's data.
                subscriber.onNext(new SocketEvent(event, args[0]));
            }
        });
    }

    private void addErrorEvent(final String event, final Subscriber<? super SocketEvent> subscriber) {
        socket.on(event, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("PCGC Error", "error " + args[0].toString());
                // The IOException carries no message; the server's error text reaches only the
                // log. All listeners are cleared afterwards, so this subscriber gets no further
                // calls from the socket.
                subscriber.onError(new IOException());

                socket.off();
            }
        });
    }

    public void disconnectSocket() {
        // Listeners are removed before disconnecting, so the disconnect itself reaches no
        // subscriber.
        socket.off();
        socket.disconnect();
    }

    public boolean isSocketConnected() {
        return socket.connected();
    }

    public void emitSocket(String event, Object data) {
        socket.emit(event, data);
    }

    /**
     * Pairs an event name with the first argument the server sent; what data holds depends on the
     * event.
     */
    public class SocketEvent {
        public final String event;
        public final Object data;

        public SocketEvent(String event, Object data) {
            this.event = event;
            this.data = data;
        }
    }
}
