/*
 * Drives the Payment screen through small helpers. openPayment signs in, opens Payment and sets
 * main and packages, so it must run before choose, categoriesOf and checkout. choose taps the
 * 3-category row, ticks categories in its list and taps Done. The tests cover the listing of
 * packages and owned subscriptions, an unpaid checkout that buys nothing, a purchase granted
 * through IabHelper that becomes a server subscription and is consumed, the exact-count dialogs,
 * and the premium cancel link.
 */
package com.ixnonex.frogoapp.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.remote.billing.IabHelper;
import com.ixnonex.frogoapp.data.remote.billing.models.Inventory;
import com.ixnonex.frogoapp.social.Setup;
import com.ixnonex.frogoapp.ui.main.NavMenu;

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

/** Job 14: packages, own subscriptions, choosing a package's categories, checkout (billing stand-in), cancel premium. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @After
    public void end() {
        Host.end();
    }

    /**
     * Displayed text of the 3-category package row, which Setup.row uses to find it; every helper
     * below looks the row up by this text.
     */
    private static final String THREE = "3 categories for 2.99";

    private Activity main;
    private RecyclerView packages;

    /** Signs the user in and opens Payment from the drawer. */
    private void openPayment(JsonObject user) {
        main = Host.signIn(user.get("email").getAsString(), "password1");
        Setup.open(main, NavMenu.PAYMENT);
        packages = (RecyclerView) main.findViewById(R.id.rvPackages);
        // Returns only once the package list shows the row, so later lookups of THREE do not come
        // back null.
        Host.waitUntil(() -> Setup.row(packages, THREE) != null);
    }

    /** Taps the 3-category package, ticks the named categories and taps Done. */
    private void choose(String... names) {
        Setup.row(packages, THREE).performClick();
        // Lets the tap's work run so that rvCategories exists before it is looked up.
        Host.idle();
        RecyclerView categories = (RecyclerView) main.findViewById(R.id.rvCategories);
        // Names are matched as shown in the list, capitalized (for example "Sports"), while the
        // package row later lists them lowercase.
        for (String name : names) Setup.row(categories, name).findViewById(R.id.cbCategory).performClick();
        Host.click(main, R.id.tvDone);
    }

    /**
     * Returns the categories line of a package row, for example "sports, travel, food" after
     * choose("Sports", "Travel", "Food").
     */
    private String categoriesOf(String row) {
        return ((TextView) Setup.row(packages, row).findViewById(R.id.tvCategories)).getText().toString();
    }

    private void checkout() {
        Setup.row(packages, THREE).findViewById(R.id.bCheckout).performClick();
        // Runs pending work so the checkout's dialog or reload is in place before the caller
        // asserts.
        Host.idle();
    }

    private static String dialog() {
        // Returns the message of the newest alert dialog; this fails if no dialog has been shown.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void showsPackagesAndOwnSubscriptionsAndCheckoutUnpaidBuysNothing() {
        JsonObject user = Setup.register("Pam");
        // Puts a 5-category subscription for bundle 2 on the server before the screen opens, so a
        // "Your 5 categories" row is listed; nanoTime makes each run's purchase token distinct.
        Setup.call(user, "POST", "subscriptions/add", "{\"bundle_id\":2,\"token\":\"p" + System.nanoTime() + "\",\"categories\":[1,2,3,4,5],\"platform\":\"Google\"}");
        openPayment(user);
        assertTrue(Setup.has(main.findViewById(R.id.tvAccountType), "Regular user"));
        assertTrue(Setup.row(packages, "5 categories for 3.99") != null);
        assertTrue(Setup.has(Setup.row(packages, "Your 5 categories"), "sports, travel, food, music, movies"));

        choose("Sports", "Travel", "Food");
        assertEquals("sports, travel, food", categoriesOf(THREE));
        checkout();
        // Unpaid: the screen comes back reloaded from the server (the choice gone), nothing bought.
        Host.waitUntil(() -> packages.getVisibility() == View.VISIBLE && Setup.row(packages, THREE) != null && categoriesOf(THREE).isEmpty());
        // Still one subscription, the one seeded above, so the unpaid checkout added none.
        assertEquals(1, Host.api("GET", "subscriptions", null).getAsJsonArray("result").size());
    }

    @Test
    public void grantedPurchaseIsValidatedOnTheServerAndConsumed() {
        openPayment(Setup.register("Gil"));
        IabHelper.grantPurchase("bundle_3_categories");
        choose("Music", "Movies", "Books");
        checkout();
        Host.waitUntil(() -> Setup.row(packages, "Your 3 categories") != null);
        assertTrue(Setup.has(Setup.row(packages, "Your 3 categories"), "music, movies, books"));
        JsonArray subs = Host.api("GET", "subscriptions", null).getAsJsonArray("result");
        assertEquals(1, subs.size());
        assertEquals(1, subs.get(0).getAsJsonObject().getAsJsonObject("bundle").get("id").getAsInt());
        // Bundle 1 is the 3-category package, and the ids of Music, Movies and Books come back as
        // 4, 5 and 6.
        assertEquals("[4,5,6]", ids(subs.get(0).getAsJsonObject().getAsJsonArray("categories")));
        Inventory[] inventory = new Inventory[1];
        // The callback must already have run when this call returns, because inventory[0] is read
        // on the next line; a null purchase shows that the product was consumed after validation.
        new IabHelper(main, "").queryInventoryAsync((result, inv) -> inventory[0] = inv);
        assertNull(inventory[0].getPurchase("bundle_3_categories"));
    }

    /**
     * Collects each entry's category_id into a JsonArray, whose compact toString gives for example
     * "[4,5,6]".
     */
    private static String ids(JsonArray categories) {
        JsonArray ids = new JsonArray();
        for (int i = 0; i < categories.size(); i++) ids.add(categories.get(i).getAsJsonObject().get("category_id"));
        return ids.toString();
    }

    @Test
    public void aPackageNeedsExactlyItsCountOfCategories() {
        openPayment(Setup.register("Cat"));
        checkout();
        // Checking out with nothing chosen shows the count rule and keeps the package list on
        // screen.
        assertEquals("Please choose 3 categories.", dialog());
        assertEquals(View.VISIBLE, packages.getVisibility());

        choose("Sports", "Travel", "Food", "Music");
        // The fourth tick is refused with the cap message, so only the first three stay chosen.
        assertEquals("You can choose at most 3 categories.", dialog());
        assertEquals("sports, travel, food", categoriesOf(THREE));

        choose("Food");
        // Tapping Food again unticks it, and Done with two chosen shows the exact-count message.
        assertEquals("Please choose 3 categories.", dialog());
        assertFalse(((CheckBox) Setup.row((RecyclerView) main.findViewById(R.id.rvCategories), "Food").findViewById(R.id.cbCategory)).isChecked());
    }

    @Test
    public void cancelPremiumOpensTheStoreAccountPage() {
        JsonObject user = Setup.register("Pia");
        // Makes the user premium on the server before the screen loads; the token is made distinct
        // per run with nanoTime.
        Setup.call(user, "PATCH", "subscriptions/premium/enable", "{\"token\":\"x" + System.nanoTime() + "\"}");
        openPayment(user);
        assertTrue(Setup.has(main.findViewById(R.id.tvAccountType), "Premium user"));
        // The get-premium button is hidden for a premium user.
        assertEquals(View.GONE, main.findViewById(R.id.bGetPremiumAccount).getVisibility());
        View premium = Setup.row(packages, "Premium account: 4.99");
        premium.findViewById(R.id.bCancelSubscription).performClick();
        // Takes the intent the activity started when cancel was tapped.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://account", intent.getDataString());
    }
}
