/*
 * Tests the history screen's three lists, frogs, likes and chats. The server state is built
 * through Setup as "Hal", who answers question 1 and adds a subscription. match creates a user
 * with the same answer whom Hal likes and frogs and who writes to Hal in a chat, while frog adds
 * only the frog. setUp must run first because those helpers act as me. openHistory runs once the
 * server data exists, then signs in, opens History and keeps the three lists for the assertions.
 */
package com.ixnonex.frogoapp.social;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.main.NavMenu;
import com.ixnonex.frogoapp.ui.profile.ProfileDetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: history of frogs, likes and chats with paging; unfrog, unlike; open a profile or a chat. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @After
    public void end() {
        Host.end();
    }

    private JsonObject me;
    private Activity main;
    private RecyclerView frogs;
    private RecyclerView likes;
    private RecyclerView chats;

    /** A fresh user who answered like me (match 100 %), whom I like and frog, and who writes to me in a chat of theirs. */
    private JsonObject match(int i) {
        // Registers the user and gives the same answer that setUp gives me, the basis of the 100%
        // match checked later.
        JsonObject user = Setup.register("Tia");
        Setup.call(user, "PUT", "question/set", "{\"question_id\":1,\"answer\":3}");
        Setup.call(me, "PATCH", "like/" + user.get("id"), "{}");
        frog(user);
        // The user opens the chat with me and writes "hi " followed by the index, so each chat row
        // shows a different message.
        long chat = Setup.call(user, "GET", "chat/" + me.get("id"), null).get("result").getAsLong();
        Setup.call(user, "PUT", "chat/message/" + chat, "{\"message\":\"hi " + i + "\"}");
        return user;
    }

    private void frog(JsonObject user) {
        Setup.call(me, "POST", "user/frog", "{\"frog_id\":" + user.get("id") + ",\"categories\":[2]}");
    }

    private void setUp() {
        me = Setup.register("Hal");
        Setup.call(me, "PUT", "question/set", "{\"question_id\":1,\"answer\":3}");
        // The nanoTime suffix gives every run a different subscription token.
        Setup.call(me, "POST", "subscriptions/add", "{\"bundle_id\":1,\"token\":\"h" + System.nanoTime() + "\",\"categories\":[2,3,4],\"platform\":\"Google\"}");
    }

    private void openHistory() {
        main = Host.signIn(me.get("email").getAsString(), "password1");
        Setup.open(main, NavMenu.HISTORY);
        frogs = (RecyclerView) main.findViewById(R.id.rvFrogs);
        likes = (RecyclerView) main.findViewById(R.id.rvLikes);
        chats = (RecyclerView) main.findViewById(R.id.rvChats);
    }

    private static String nick(JsonObject user) {
        return user.get("nickname").getAsString();
    }

    @Test
    public void listsPageAndOpenProfileOrChat() {
        setUp();
        JsonObject[] users = new JsonObject[4];
        for (int i = 0; i < users.length; i++) users[i] = match(i);
        openHistory();
        // 3 a page: the second pages come as the lists reach their ends.
        Host.waitUntil(() -> frogs.getAdapter().getItemCount() == 4 && likes.getAdapter().getItemCount() == 4
                && chats.getAdapter().getItemCount() == 4);
        for (JsonObject user : users) {
            assertTrue(Setup.row(frogs, nick(user)) != null && Setup.row(likes, nick(user)) != null && Setup.row(chats, nick(user)) != null);
        }

        Setup.row(frogs, nick(users[1])).performClick();
        Host.idle();
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProfileDetailsFragment);
        // The profile must show the user's nickname and the 100% match.
        Host.waitUntil(() -> Host.texts(main).contains(nick(users[1])) && Host.texts(main).contains("100%"));
        main.onBackPressed();
        // After going back, the chat row is looked up again, since the list was rebuilt.
        Host.waitUntil(() -> Setup.row(chats, nick(users[0])) != null);
        Setup.row(chats, nick(users[0])).performClick();
        Host.idle();
        Host.waitUntil(() -> main.findViewById(R.id.rvChat) != null && Setup.row((RecyclerView) main.findViewById(R.id.rvChat), "hi 0") != null);
    }

    @Test
    public void profileOfAUserWithNoMatchDoesNotOpen() {
        setUp();
        // The stranger never answers the question, so there is no match, yet the stranger still
        // appears among my frogs.
        JsonObject stranger = Setup.register("Sid");
        frog(stranger);
        openHistory();
        Host.waitUntil(() -> Setup.row(frogs, nick(stranger)) != null);
        Setup.row(frogs, nick(stranger)).performClick();
        Host.idle();
        assertFalse("the profile of a user with no match opened",
                ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProfileDetailsFragment);
        // The tap must raise the not-matching dialog instead.
        assertEquals(main.getString(R.string.error_not_matching), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void unfrogAndUnlikeReachTheServerAndTheLists() {
        setUp();
        JsonObject user = match(0);
        openHistory();
        Host.waitUntil(() -> Setup.row(chats, nick(user)) != null);

        Setup.row(frogs, nick(user)).findViewById(R.id.tvAction).performClick();
        // Waits for the server first, then lets the list update before checking its rows.
        Host.waitUntil(() -> Host.api("GET", "user/social", null).getAsJsonObject("result").getAsJsonArray("frogs").size() == 0);
        Host.idle();
        assertNull(Setup.row(frogs, nick(user)));
        // Unfrogging leaves the like in place.
        assertTrue(Setup.row(likes, nick(user)) != null);

        Setup.row(likes, nick(user)).findViewById(R.id.tvAction).performClick();
        Host.waitUntil(() -> Host.api("GET", "user/social", null).getAsJsonObject("result").getAsJsonArray("likes").size() == 0);
        // The unliked user's chat leaves the list once the server confirms.
        Host.waitUntil(() -> Setup.row(chats, nick(user)) == null);
        assertNull(Setup.row(likes, nick(user)));
    }
}
