/*
 * Drives the frog flow under Robolectric. Each test seeds accounts and purchases through Server
 * and signs in through Screen. It then taps through the matches list, the category picker and the
 * payment screen, checking both the rows on screen and the server's own records. The rows and
 * check helpers find the picker's list as the first child of descriptionContainer, so they only
 * work while FrogCategoriesFragment is shown. After each test, cleanup ends the host and clears
 * the server, so accounts from one test do not reach the next.
 */
package com.ixnonex.frogoapp.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.frog.FrogCategoriesFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.matches.MatchesFragment;
import com.ixnonex.frogoapp.ui.payment.PaymentFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11: frog a match with categories picked in FrogCategoriesFragment, or go to payment to buy more. */
@RunWith(RobolectricTestRunner.class)
public class FrogTest {

    @After
    public void cleanup() {
        Host.end();
        Server.cleanup();
    }

    /**
     * Buys bundle 1 for category ids given as a JSON array literal such as "[4,5,6]". The token
     * embeds System.nanoTime(), so two purchases in one test, as in the first test, carry
     * different tokens.
     */
    private static void buy(Server.Account me, String categories) {
        Server.call(me, "POST", "subscriptions/add", Server.json("bundle_id", "1", "token", "'sub-" + System.nanoTime() + "'",
                "categories", categories, "platform", "'Google'"));
    }

    /** Each category row as the user sees it: its name and its state (a check box, "Answered" or "Buy again"). */
    private static String rows(MainActivity main) {
        // The cast assumes the picker is on screen, since its list is the first child of
        // descriptionContainer.
        RecyclerView rv = (RecyclerView) ((ViewGroup) main.findViewById(R.id.descriptionContainer)).getChildAt(0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolling to row i and idling lets the RecyclerView bind that row, so the lookup
            // below finds a holder even for rows that start off screen.
            rv.scrollToPosition(i);
            Host.idle();
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // A visible check box wins over a visible Answered label, and a row with neither reads
            // as buy again. So Music answered, Movies tickable and Books used up yields "Music
            // answered, Movies [ ], Books buy again, ".
            rows.append(Screen.text(row, R.id.tvName)).append(row.findViewById(R.id.check).getVisibility() == View.VISIBLE ? " [ ]"
                    : row.findViewById(R.id.tvAnswered).getVisibility() == View.VISIBLE ? " answered" : " buy again").append(", ");
        }
        return rows.toString();
    }

    private static void check(MainActivity main, String name) {
        RecyclerView rv = (RecyclerView) ((ViewGroup) main.findViewById(R.id.descriptionContainer)).getChildAt(0);
        // Only rows already laid out (getChildCount) are searched, so the named row must be on
        // screen. Each tap toggles its check box, which is why calling this twice unticks it.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Screen.text(rv.getChildAt(i), R.id.tvName).equals(name)) Screen.tap(rv.getChildAt(i), R.id.check);
        }
    }

    /**
     * Asks the server, as me, for other's categories and returns the use_count of the given
     * category id, or -1 when that id is absent.
     */
    private static int uses(Server.Account me, Server.Account other, int category) {
        for (JsonElement c : Server.call(me, "GET", "user/categories/" + other.id, null).getAsJsonArray("result")) {
            if (c.getAsJsonObject().get("category_id").getAsInt() == category) return c.getAsJsonObject().get("use_count").getAsInt();
        }
        return -1;
    }

    private static void openPicker(final MainActivity main, RecyclerView matches, String nickname) {
        // The picker must replace the matches at once and hide the toolbar.
        Screen.tap(Screen.row(matches, nickname), R.id.tvFrog);
        assertTrue(Screen.shown(main) instanceof FrogCategoriesFragment);
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void frogsAMatchWithThePickedCategories() {
        final Server.Account me = Server.me("frogr", 3, 3, 3);
        buy(me, "[4,5,6]");
        final Server.Account pal = Server.partner("fpal", 3, 3, 3);
        Server.answer(pal, 7, 3);
        Server.Account other = Server.partner("other", 0, 0, 0);
        // Five frogs with category 6 on another partner drain it, which is why Books first reads
        // buy again.
        for (int i = 0; i < 5; i++) Server.call(me, "POST", "user/frog", Server.json("frog_id", "" + other.id, "categories", "[6]"));
        final MainActivity main = Screen.signIn(me);
        RecyclerView matches = Screen.matches(main);
        assertEquals("Frog", Screen.text(Screen.row(matches, "fpal"), R.id.tvFrog));
        openPicker(main, matches, "fpal");
        Host.waitUntil(() -> rows(main).equals("Music answered, Movies [ ], Books buy again, "));
        assertEquals("Frog your match", Screen.text(Screen.shown(main).getView(), R.id.tvTitle));

        // Movies is ticked, and the secondary action then opens Payment instead of frogging.
        check(main, "Movies");
        Screen.tap(Screen.shown(main).getView(), R.id.tvSecondaryAction);
        assertTrue(Screen.shown(main) instanceof PaymentFragment);
        assertEquals("Payment", Screen.title(main));
        // The purchase goes straight to the server while Payment is shown. Returning to the picker
        // must reload the rows, so Books becomes tickable and Sports and Travel appear.
        buy(me, "[1,2,6]");
        main.onBackPressed();
        Host.idle();
        assertTrue(Screen.shown(main) instanceof FrogCategoriesFragment);
        Host.waitUntil(() -> rows(main).equals("Music answered, Movies [ ], Books [ ], Sports answered, Travel answered, "));

        // Movies, ticked before Payment and unticked after it, is not spent
        final View picker = Screen.shown(main).getView();
        check(main, "Movies");
        // With no box ticked, the frog action is refused with a dialog and the picker stays.
        Screen.tap(picker, R.id.bAction);
        Host.waitUntil(() -> "Please choose at least one category.".equals(Screen.dialogMessage()));
        check(main, "Books");
        // Frogging with Books alone succeeds and returns to the matches.
        Screen.tap(picker, R.id.bAction);
        Host.waitUntil(() -> Screen.shown(main) instanceof MatchesFragment);
        assertEquals("Matches", Screen.title(main));
        assertEquals("Unfrog", Screen.text(Screen.row(matches, "fpal"), R.id.tvFrog));
        // Movies (5) keeps 5 uses while Books (6) reads 4 after the one frog, which confirms that
        // only ticked categories are spent.
        assertEquals(5, uses(me, pal, 5));
        assertEquals(4, uses(me, pal, 6));
        assertTrue(Server.call(me, "GET", "user/social", null).getAsJsonObject("result").getAsJsonArray("frogs").toString()
                .contains("" + pal.id));
    }

    @Test
    public void withNothingToPickPaymentTakesThePickersPlace() {
        // This account buys nothing, so the picker has nothing to offer.
        Server.Account me = Server.me("nocat", 3, 3, 3);
        Server.partner("npal", 3, 3, 3);
        final MainActivity main = Screen.signIn(me);
        openPicker(main, Screen.matches(main), "npal");
        // Payment takes the picker's place, and Back therefore lands on the matches rather than on
        // the picker.
        Host.waitUntil(() -> Screen.shown(main) instanceof PaymentFragment);
        assertEquals("Payment", Screen.title(main));
        main.onBackPressed();
        Host.idle();
        assertTrue(Screen.shown(main) instanceof MatchesFragment);
        assertEquals("Matches", Screen.title(main));
    }
}
