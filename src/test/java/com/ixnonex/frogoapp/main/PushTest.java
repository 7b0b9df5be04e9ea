/*
 * Simulates opening the app from a push notification by launching it with extras. The push helper
 * puts action, and user_id when given, into a Bundle and passes it to Host.launch, casting the
 * result to MainActivity. Each test signs in first so the launch lands on the main screen, then
 * checks the fragment and title shown. After each test, cleanup ends the host and clears the
 * server.
 */
package com.ixnonex.frogoapp.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.chat.ChatListFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.matches.MatchesFragment;
import com.ixnonex.frogoapp.ui.payment.PaymentFragment;
import com.ixnonex.frogoapp.ui.profile.ProfileDetailsFragment;
import com.ixnonex.frogoapp.ui.quest.QuestionsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 17: a push notification's launcher extras "action" and "user_id" open the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void cleanup() {
        Host.end();
        Server.cleanup();
    }

    private static MainActivity push(String action, String userId) {
        Bundle extras = new Bundle();
        extras.putString("action", action);
        // A null user_id is left out of the extras entirely rather than stored.
        if (userId != null) extras.putString("user_id", userId);
        return (MainActivity) Host.launch(extras);
    }

    @Test
    public void newMatchOpensThatUsersProfileOverTheMatches() {
        Server.Account me = Server.me("push");
        Server.Account pal = Server.partner("ppal", 3);
        Screen.signIn(me);
        // Action "2" with a user id opens that user's profile directly.
        final MainActivity main = push("2", "" + pal.id);
        assertTrue(Screen.shown(main) instanceof ProfileDetailsFragment);
        final View profile = Screen.shown(main).getView();
        Host.waitUntil(() -> profile.findViewById(R.id.profileDetailsContent).getVisibility() == View.VISIBLE);
        assertEquals("ppal", Screen.text(profile, R.id.tvUsername));
        assertEquals("Profile", Screen.title(main));
        // Once handled, user_id is gone from the intent.
        assertFalse(main.getIntent().hasExtra("user_id"));

        // The profile sits over the matches, so Back shows the list, with ppal as its only row.
        main.onBackPressed();
        Host.idle();
        assertTrue(Screen.shown(main) instanceof MatchesFragment);
        assertEquals("Matches", Screen.title(main));
        final RecyclerView rv = main.findViewById(R.id.rvMatches);
        Host.waitUntil(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertEquals("ppal", Screen.text(rv.getChildAt(0), R.id.tvUsername));
    }

    @Test
    public void otherActionsOpenChatPaymentOrHome() {
        Screen.signIn(Server.me("acts"));
        // Action "4" opens the chat list, "6" opens Payment and "3" opens Home, each under its own
        // title.
        MainActivity main = push("4", null);
        assertTrue(Screen.shown(main) instanceof ChatListFragment);
        assertEquals("Chat", Screen.title(main));
        main = push("6", null);
        assertTrue(Screen.shown(main) instanceof PaymentFragment);
        assertEquals("Payment", Screen.title(main));
        main = push("3", null);
        assertTrue(Screen.shown(main) instanceof QuestionsFragment);
        assertEquals("Home", Screen.title(main));
    }
}
