/*
 * Exercises the matches list. Partners with different answers get different match percents, and
 * the list is read row by row after sign in. The first page holds three rows and the rest arrive
 * later. Pull to refresh is triggered by calling SwipeRefreshLayout's private listener through
 * Robolectric reflection. The second test covers liking and unliking through a row's label, the
 * server's likes list, a disabled Like on a poor match and the Refine toolbar action. After each
 * test, cleanup ends the host and clears the server.
 */
package com.ixnonex.frogoapp.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.premium.PremiumAccountFragment;
import com.ixnonex.frogoapp.ui.quest.QuestionsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 9: the matches list with paging and pull to refresh, like / unlike, refine, the premium button. */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest {

    @After
    public void cleanup() {
        Host.end();
        Server.cleanup();
    }

    /** Each row's nickname and match percent, scrolling through the list as the user does. */
    private static String rows(RecyclerView rv, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Scrolling and idling binds row i before its holder is fetched, so rows off screen
            // can be read too.
            rv.scrollToPosition(i);
            Host.idle();
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            rows.append(Screen.text(row, R.id.tvUsername)).append(' ').append(Screen.text(row, R.id.tvPercent)).append(", ");
        }
        return rows.toString();
    }

    private static boolean likes(Server.Account me, Server.Account other) {
        // The word boundaries make the id match only as a whole number, so id 1 does not match 12.
        return Server.call(me, "GET", "user/social", null).getAsJsonObject("result").getAsJsonArray("likes").toString()
                .matches(".*\\b" + other.id + "\\b.*");
    }

    @Test
    public void listsMatchesPageByPageAndRefreshesOnPull() {
        Server.Account me = Server.me("pages", 3, 3, 3);
        Server.partner("pa", 3, 3, 3);
        // Against me's three answers of 3, each partner's answers set its percent. For example, pb
        // with one answer off reads 83% and pe with none matching reads 0%, as asserted below.
        Server.partner("pb", 3, 3, 2);
        Server.partner("pc", 3, 0, 0);
        Server.partner("pd", 0, 3, 2);
        Server.partner("pe", 0, 0, 0);
        final MainActivity main = Screen.signIn(me);
        final RecyclerView rv = Screen.matches(main);
        assertEquals("Matches", Screen.title(main));
        // Only the first page is loaded at first: three rows, highest percent first.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("pa 100%, pb 83%, pd 50%, ", rows(rv, 3));
        // The remaining two rows load as a further page.
        Host.waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals("pa 100%, pb 83%, pd 50%, pc 33%, pe 0%, ", rows(rv, 5));

        // pf is added after the first load, so it can only appear through the refresh.
        Server.partner("pf", 3, 3, 3);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        // mListener is SwipeRefreshLayout's private field, and calling it directly stands in for a
        // swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // After the refresh, pf is listed after pa, both at 100%.
        Host.waitUntil(() -> rows(rv, 3).equals("pa 100%, pf 100%, pb 83%, "));
        Host.waitUntil(() -> rv.getAdapter().getItemCount() == 6);
        assertEquals("pa 100%, pf 100%, pb 83%, pd 50%, pc 33%, pe 0%, ", rows(rv, 6));

        View premium = main.findViewById(R.id.bGetPremiumAccount);
        // Without premium, the premium label is hidden and the button is shown.
        assertEquals(View.GONE, main.findViewById(R.id.tvPremiumAccount).getVisibility());
        assertEquals(View.VISIBLE, premium.getVisibility());
        premium.performClick();
        Host.idle();
        assertTrue(Screen.shown(main) instanceof PremiumAccountFragment);
        // The premium screen hides the toolbar.
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void likesAndUnlikesAGoodMatchAndRefinesByAnsweringMore() {
        final Server.Account me = Server.me("liker", 3, 3, 3);
        // Premium is enabled on the server before sign in, so the screen starts with the label
        // shown and the button hidden.
        Server.call(me, "PATCH", "subscriptions/premium/enable", Server.json("token", "'premium-" + me.id + "'"));
        final Server.Account good = Server.partner("good", 3, 3, 3);
        Server.partner("poor", 0, 0, 0);
        MainActivity main = Screen.signIn(me);
        final RecyclerView rv = Screen.matches(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvPremiumAccount).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bGetPremiumAccount).getVisibility());

        assertEquals("Like", Screen.text(Screen.row(rv, "good"), R.id.tvLike));
        // Each tap on the label toggles the like. The label text and the server's likes list must
        // agree after each toggle.
        Screen.tap(Screen.row(rv, "good"), R.id.tvLike);
        Host.waitUntil(() -> Screen.text(Screen.row(rv, "good"), R.id.tvLike).equals("Unlike"));
        assertTrue(likes(me, good));
        Screen.tap(Screen.row(rv, "good"), R.id.tvLike);
        Host.waitUntil(() -> Screen.text(Screen.row(rv, "good"), R.id.tvLike).equals("Like"));
        assertFalse(likes(me, good));
        // 0% is under the server's min_match_to_like (25)
        assertFalse(Screen.row(rv, "poor").findViewById(R.id.tvLike).isEnabled());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Refine is the toolbar's first menu item, and performing it returns to the questions
        // under the Home title.
        MenuItem refine = toolbar.getMenu().getItem(0);
        assertEquals("Refine", refine.getTitle().toString());
        toolbar.getMenu().performIdentifierAction(refine.getItemId(), 0);
        Host.idle();
        assertTrue(Screen.shown(main) instanceof QuestionsFragment);
        assertEquals("Home", Screen.title(main));
    }
}
