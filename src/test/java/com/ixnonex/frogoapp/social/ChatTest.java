/*
 * Exercises the chat screen against the live server and its socket. The server state comes from
 * Setup: Ben opens a chat with Amy and writes to her, and the app is then signed in as Amy. A
 * second socket client, peer, joins the same chat, records what the app emits and sends events in
 * the friend's place. Reflection reaches the app's own socket so the connection can be cut as a
 * network would cut it. Every test must call signInToChats first, because it fills the shared
 * fields that the other helpers read.
 */
package com.ixnonex.frogoapp.social;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.DataManager;
import com.ixnonex.frogoapp.ui.chat.ChatPresenter;
import com.ixnonex.frogoapp.ui.main.NavMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: chats list, open a chat, send and receive live over the socket, sent / read marks, unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @After
    public void end() {
        Host.end();
    }

    private JsonObject me;
    private JsonObject friend;
    private long chatId;
    private Activity main;
    private RecyclerView chats;

    /** The friend starts the chat (the app's user is its member, so the list swaps them) and writes first; sign in, open Chat. */
    private void signInToChats() {
        me = Setup.register("Amy");
        friend = Setup.register("Ben");
        // The friend's GET with my id returns the chat's id as its result, which the socket
        // authentication and the message calls both need.
        chatId = Setup.call(friend, "GET", "chat/" + me.get("id"), null).get("result").getAsLong();
        Setup.call(friend, "PUT", "chat/message/" + chatId, "{\"message\":\"Hello Amy\"}");
        main = Host.signIn(me.get("email").getAsString(), "password1");
        Setup.open(main, NavMenu.CHAT);
        chats = (RecyclerView) main.findViewById(R.id.rvChats);
        // Setup.row scrolls through the list, so the friend's row is found even when it is off
        // screen.
        Host.waitUntil(() -> Setup.row(chats, friend.get("nickname").getAsString()) != null);
    }

    /**
     * Requires signInToChats; it returns the message list once the friend's first message is
     * visible.
     */
    private RecyclerView openChat() {
        Setup.row(chats, friend.get("nickname").getAsString()).performClick();
        Host.idle();
        RecyclerView messages = (RecyclerView) main.findViewById(R.id.rvChat);
        Host.waitUntil(() -> Setup.row(messages, "Hello Amy") != null);
        return messages;
    }

    @Test
    public void sendsAndReceivesLiveWithSentAndReadMarks() throws Exception {
        signInToChats();
        assertTrue(Setup.has(Setup.row(chats, friend.get("nickname").getAsString()), "Hello Amy"));
        RecyclerView messages = openChat();
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        Socket peer = peer(events);
        try {
            Host.type(main, R.id.etMessage, "Hi Ben");
            Host.click(main, R.id.tvSend);
            // The peer must receive a message event that carries the sent text.
            await(events, "message", "\"message\":\"Hi Ben\"");
            Host.waitUntil(() -> mark(messages, "Hi Ben") == R.drawable.ic_sent);
            // The first stored entry of the chat must be the message just sent, with my id as its
            // author.
            JsonObject stored = Host.api("GET", "chats/" + chatId, null).getAsJsonObject("result")
                    .getAsJsonArray("data").get(0).getAsJsonObject();
            assertEquals("Hi Ben", stored.get("message").getAsString());
            assertEquals(me.get("id").getAsLong(), stored.get("user_id").getAsLong());

            // Sends a viewed event with the stored id, which must turn the mark into the read
            // icon.
            peer.emit("viewed", "{\"ids\":[" + stored.get("id") + "]}");
            Host.waitUntil(() -> mark(messages, "Hi Ben") == R.drawable.ic_sent_read);

            // Writes as the friend, reusing the stored created_at so the event carries a timestamp
            // the server issued.
            peer.emit("message", "{\"user_id\":" + friend.get("id") + ",\"chat_id\":" + chatId
                    + ",\"message\":\"Are you there?\",\"created_at\":\"" + stored.get("created_at").getAsString() + "\"}");
            Host.waitUntil(() -> Setup.row(messages, "Are you there?") != null);
            // The app must answer the incoming message with a received event that the peer sees.
            await(events, "received", "Are you there?");
        } finally {
            // Disconnected in finally so the peer socket never outlives the test.
            peer.disconnect();
        }
    }

    @Test
    public void aDroppedConnectionJoinsTheChatAgainAndSendsOnce() throws Exception {
        signInToChats();
        RecyclerView messages = openChat();
        Socket app = appSocket();
        // sent while the socket is disconnected, the message goes once the chat is joined again
        app.disconnect();
        Host.waitUntil(() -> !app.connected());
        Host.type(main, R.id.etMessage, "Still there?");
        Host.click(main, R.id.tvSend);
        // Waits until the server holds exactly one copy of the message sent while disconnected.
        Host.waitUntil(() -> stored("Still there?").size() == 1);
        String createdAt = stored("Still there?").get(0).get("created_at").getAsString();
        // This peer only needs to be joined, so its event queue is never read.
        Socket peer = peer(new LinkedBlockingQueue<>());
        try {
            // the connection drops, and the client library connects again by itself
            drop(app);
            Host.waitUntil(app::connected);
            // Gives the reconnected socket time to join the chat again before the peer writes.
            Host.settle(1500);
            peer.emit("message", "{\"user_id\":" + friend.get("id") + ",\"chat_id\":" + chatId
                    + ",\"message\":\"Back again\",\"created_at\":\"" + createdAt + "\"}");
            // The peer's message reaching the screen shows that the app is back in the chat.
            Host.waitUntil(() -> Setup.row(messages, "Back again") != null);
            // Still one copy, so rejoining did not send the earlier message a second time.
            assertEquals(1, stored("Still there?").size());
        } finally {
            peer.disconnect();
        }
    }

    /** Drops the app's connection as a network does. */
    private static void drop(Socket app) throws Exception {
        ((io.socket.engineio.client.Socket) field(app.io(), "engine")).close();
        // Waits until the app sees the drop, so the caller's wait for connected measures a real
        // reconnect.
        Host.waitUntil(() -> !app.connected());
    }

    /** The messages of the chat the server stored with this text. */
    private List<JsonObject> stored(String text) {
        // Keeps each entry whose text matches exactly, but only within the single page that this
        // one request returns.
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement message : Host.api("GET", "chats/" + chatId, null).getAsJsonObject("result").getAsJsonArray("data")) {
            if (message.getAsJsonObject().get("message").getAsString().equals(text)) found.add(message.getAsJsonObject());
        }
        return found;
    }

    /** The app's chat socket, to drop its connection as a network does. */
    private Socket appSocket() throws Exception {
        // The chat fragment must be in the container, as it is after openChat. The chain follows
        // the private fields presenter, then socketManager, then socket.
        Fragment chat = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        DataManager data = ((ChatPresenter) field(chat, "presenter")).dataManager;
        return (Socket) field(field(data, "socketManager"), "socket");
    }

    /**
     * getDeclaredField looks only at the runtime class, so a field declared in a superclass throws
     * NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void unreadCountsFallOnceTheChatIsRead() {
        signInToChats();
        // The friend's single unread message shows as a badge of "1" and a bold last message.
        assertEquals("1", badge());
        assertTrue(lastMessageBold());

        openChat();
        main.onBackPressed();
        Host.idle();
        assertFalse(lastMessageBold());
        assertEquals(0, Host.api("GET", "chats-unread", null).get("result").getAsInt());
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        Host.waitUntil(() -> badge() == null);
    }

    private boolean lastMessageBold() {
        Typeface face = ((TextView) Setup.row(chats, friend.get("nickname").getAsString()).findViewById(R.id.tvMessage)).getTypeface();
        // A view with no typeface counts as not bold.
        return face != null && face.getStyle() == Typeface.BOLD;
    }

    /** The drawer's unread badge on the Chat row, or null when hidden. */
    private String badge() {
        // The row index is the menu ordinal plus the header count, matching the index Setup.open
        // taps.
        ListView menu = (ListView) main.findViewById(R.id.lvMenu);
        TextView count = (TextView) menu.getChildAt(NavMenu.CHAT.ordinal() + menu.getHeaderViewsCount()).findViewById(R.id.tvMessagesCount);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    /** The sent / read mark's drawable on the own message with this text, 0 when none shows. */
    private static int mark(RecyclerView messages, String text) {
        View row = Setup.row(messages, text);
        ImageView mark = row == null ? null : (ImageView) row.findViewById(R.id.ivSentRead);
        // Robolectric's shadow gives the resource id the drawable was created from. The result is
        // 0 when the row is missing, has no mark view, or the mark is not visible.
        return mark == null || mark.getVisibility() != View.VISIBLE ? 0 : shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    /** A second chat client, joined to the chat as the app joins it. */
    private Socket peer(BlockingQueue<String> events) throws Exception {
        Socket peer = IO.socket(Constants.CHAT_SOCKET_URL);
        // Each recorded event is stored as its name, a space and its first argument, which await
        // matches against.
        for (String event : new String[]{"authenticated", "message", "received"}) {
            peer.on(event, args -> events.add(event + " " + args[0]));
        }
        // Handlers are registered before connect, so neither the authentication reply nor an early
        // message is missed.
        peer.on(Socket.EVENT_CONNECT, args -> peer.emit("authentication", "{ client_id: " + chatId + " }"));
        peer.connect();
        await(events, "authenticated", String.valueOf(chatId));
        return peer;
    }

    private static void await(BlockingQueue<String> events, String event, String text) throws InterruptedException {
        // Waits up to 10 s for each event. Events that do not match are taken off the queue and
        // dropped, and the first match returns.
        for (String got; (got = events.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (got.startsWith(event) && got.contains(text)) return;
        }
        // Reached when no event arrives within 10 s.
        throw new AssertionError("the other client got no " + event + " with " + text);
    }
}
