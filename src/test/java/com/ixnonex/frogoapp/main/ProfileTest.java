/*
 * Walks through a match's profile. A friend with mutual likes who is already frogged, and a
 * stranger, are seeded on the server. The profile is opened from the matches row, and its fields,
 * photo, chat button and frog button are checked, along with how Back moves through chat, profile
 * and matches. The package-visible profile helper waits for profileDetailsContent to become
 * visible, which marks a loaded profile. After each test, cleanup ends the host and clears the
 * server.
 */
package com.ixnonex.frogoapp.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.chat.ChatFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.matches.MatchesFragment;
import com.ixnonex.frogoapp.ui.profile.ProfileDetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 10: the profile of a match: photo, match percent, categories, chat button, frog / unfrog; Back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void cleanup() {
        Host.end();
        Server.cleanup();
    }

    /** Taps the match's row and waits for the loaded profile. */
    static View profile(final MainActivity main, RecyclerView rv, String nickname) {
        // The fragment switch happens on the tap, but the content shows only once the profile has
        // loaded.
        Screen.row(rv, nickname).performClick();
        Host.idle();
        assertTrue(Screen.shown(main) instanceof ProfileDetailsFragment);
        final View profile = Screen.shown(main).getView();
        Host.waitUntil(() -> profile.findViewById(R.id.profileDetailsContent).getVisibility() == View.VISIBLE);
        return profile;
    }

    private static boolean frogs(Server.Account me, Server.Account other) {
        // The word boundaries make the id match only as a whole number.
        return Server.call(me, "GET", "user/social", null).getAsJsonObject("result").getAsJsonArray("frogs").toString()
                .matches(".*\\b" + other.id + "\\b.*");
    }

    @Test
    public void showsTheMatchOpensChatAndUnfrogs() {
        Server.Account me = Server.me("prof");
        // me answers questions 1 to 3 with 3. The friend differs on one answer and shows 83%,
        // while the stranger matches on one of three.
        for (int q = 1; q <= 3; q++) Server.answer(me, q, 3);
        Server.Account friend = Server.partner("frnd", 3, 3, 2);
        Server.partner("strng", 3, 0, 0);
        // The likes are mutual for the friend only, and only the friend's chat button is enabled
        // below.
        Server.call(friend, "PATCH", "like/" + me.id, null);
        Server.call(me, "PATCH", "like/" + friend.id, null);
        // The purchase gives me category 4, which the frog on the next line uses.
        Server.call(me, "POST", "subscriptions/add", Server.json("bundle_id", "1", "token", "'sub-" + me.id + "'",
                "categories", "[4,5,6]", "platform", "'Google'"));
        Server.call(me, "POST", "user/frog", Server.json("frog_id", "" + friend.id, "categories", "[4]"));
        final MainActivity main = Screen.signIn(me);
        final RecyclerView rv = Screen.matches(main);
        assertEquals("Unfrog", Screen.text(Screen.row(rv, "frnd"), R.id.tvFrog));

        final View profile = profile(main, rv, "frnd");
        assertEquals("Profile", Screen.title(main));
        // On the profile, the toolbar has no background.
        assertNull(main.findViewById(R.id.toolbar).getBackground());
        assertEquals("frnd", Screen.text(profile, R.id.tvUsername));
        // Server.age is the age seeded for partners.
        assertEquals(Server.age + ", Munich, Germany", Screen.text(profile, R.id.tvDescription));
        assertEquals("83%", Screen.text(profile, R.id.tvPercent));
        assertEquals(83, ((ProgressBar) profile.findViewById(R.id.prPercent)).getProgress());
        ViewGroup categories = profile.findViewById(R.id.categoriesView);
        assertEquals("sports", ((TextView) categories.getChildAt(0)).getText().toString());
        assertEquals("travel", ((TextView) categories.getChildAt(1)).getText().toString());
        // The photo is set later, so each poll runs the clock 50 ms forward before checking for a
        // drawable.
        Host.waitUntil(() -> {
            Host.runFor(50);
            return ((ImageView) profile.findViewById(R.id.ivPhoto)).getDrawable() != null;
        });

        assertTrue(profile.findViewById(R.id.bChat).isEnabled());
        Screen.tap(profile, R.id.bChat);
        assertTrue(Screen.shown(main) instanceof ChatFragment);
        assertEquals("frnd", Screen.title(main));
        // Back from the chat returns to the profile under its own title.
        main.onBackPressed();
        Host.idle();
        assertTrue(Screen.shown(main) instanceof ProfileDetailsFragment);
        assertEquals("Profile", Screen.title(main));

        assertEquals("Unfrog", Screen.text(profile, R.id.bFrog));
        // Unfrogging updates both the button and the server's frogs list.
        Screen.tap(profile, R.id.bFrog);
        Host.waitUntil(() -> Screen.text(profile, R.id.bFrog).equals("Frog"));
        assertFalse(frogs(me, friend));

        main.onBackPressed();
        Host.idle();
        assertTrue(Screen.shown(main) instanceof MatchesFragment);
        assertEquals("Matches", Screen.title(main));
        // The matches row shows the change made on the profile.
        assertEquals("Frog", Screen.text(Screen.row(rv, "frnd"), R.id.tvFrog));

        View stranger = profile(main, rv, "strng");
        // Without mutual likes, the stranger's chat button is disabled.
        assertFalse(stranger.findViewById(R.id.bChat).isEnabled());
        assertEquals("Frog", Screen.text(stranger, R.id.bFrog));
        // The first Back returns to the matches, and the second finishes MainActivity.
        main.onBackPressed();
        Host.idle();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
