/*
 * Checks the main screen's drawer and the logout path. Chat messages are seeded on the server, the
 * user signs in, and the drawer's ListView adapter is read directly to inspect the header, each
 * row's title and the unread badge. Adapter position 0 is the header, so a NavMenu item sits at
 * its ordinal plus one. After each test, cleanup ends the host and clears server state.
 */
package com.ixnonex.frogoapp.main;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.auth.SignInFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.main.NavMenu;
import com.ixnonex.frogoapp.ui.quest.QuestionsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: the main screen's drawer (header, rows, unread chat count), toolbar titles, logout. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void cleanup() {
        Host.end();
        Server.cleanup();
    }

    private static void send(Server.Account from, Server.Account to, String text) {
        // Looks up the chat id between the two accounts, then posts the text into that chat as
        // from, giving to one more unread message.
        long chat = Server.call(from, "GET", "chat/" + to.id, null).get("result").getAsLong();
        Server.call(from, "PUT", "chat/message/" + chat, Server.json("message", "'" + text + "'"));
    }

    private static String badge(ListView menu) {
        // The chat row is built fresh from the adapter rather than read from a laid-out child, so
        // it reflects the adapter's current count.
        View chat = menu.getAdapter().getView(NavMenu.CHAT.ordinal() + 1, null, menu);
        View count = chat.findViewById(R.id.tvMessagesCount);
        // An empty string means the badge is hidden.
        return count.getVisibility() == View.VISIBLE ? Screen.text(chat, R.id.tvMessagesCount) : "";
    }

    @Test
    public void drawerShowsUserAndUnreadCountAndOpensEachScreenUnderItsTitle() {
        Server.Account me = Server.me("drawer");
        Server.Account pal = Server.partner("pal");
        send(pal, me, "hi");
        final MainActivity main = Screen.signIn(me);
        final ListView menu = main.findViewById(R.id.lvMenu);
        View header = menu.getAdapter().getView(0, null, menu);
        assertEquals("drawer", Screen.text(header, R.id.tvUsername));
        assertEquals("30, Munich, Germany", Screen.text(header, R.id.tvDescription));
        // The unread count arrives after sign in, hence the wait.
        Host.waitUntil(() -> badge(menu).equals("1"));
        StringBuilder rows = new StringBuilder();
        // Position 0 is the header, so rows start at 1. Only the chat row should carry a badge, so
        // any visible badge is written as (1).
        for (int i = 1; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            rows.append(Screen.text(row, R.id.tvTitle)).append(row.findViewById(R.id.tvMessagesCount).getVisibility() == View.VISIBLE ? "(1) " : " ");
        }
        assertEquals("Home Chat(1) Matches History Payment About Terms Logout ", rows.toString());

        send(pal, me, "still there?");
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // With the drawer opened again, the badge must follow the second message to 2.
        drawer.openDrawer(GravityCompat.START, false);
        Host.waitUntil(() -> badge(menu).equals("2"));

        assertTrue(Screen.shown(main) instanceof QuestionsFragment);
        for (NavMenu item : NavMenu.values()) {
            // Logout is skipped because it would leave MainActivity.
            if (item == NavMenu.LOGOUT) continue;
            drawer.openDrawer(GravityCompat.START, false);
            Screen.open(main, item);
            assertEquals(item.fragmentClass, Screen.shown(main).getClass());
            assertEquals(main.getString(item.titleId), Screen.title(main));
        }
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToSignIn() {
        Server.Account me = Server.me("bye");
        MainActivity main = Screen.signIn(me);
        Screen.open(main, NavMenu.LOGOUT);
        // Host.follow returns the activity that was just started, here the sign-in screen.
        final AuthActivity auth = (AuthActivity) Host.follow();
        assertTrue(main.isFinishing());
        assertTrue(auth.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SignInFragment);
        // The keep-logged flag is cleared only after the activity switch, hence the wait.
        Host.waitUntil(() -> !Host.prefs().isKeepLogged());
        // The server reports status 3 for user/me once the session is gone, and a launch with no
        // extras goes to AuthActivity.
        assertEquals(3, Host.api("GET", "user/me", null).get("status").getAsInt());
        assertTrue(Host.launch(null) instanceof AuthActivity);
    }
}
