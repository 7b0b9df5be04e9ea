/*
 * Exercises the premium page reached from Payment. upgrade taps get-premium, waits for the price
 * line with "4.99", checks that the rendered "pages/premium_text" is among the texts and taps the
 * action button. The test upgrades once without a purchase and expects Payment again as a regular
 * user with no premium_to. It then grants "premium_monthly", upgrades again and expects a premium
 * user whose premium_to is later than the stored user's createdAt.
 */
package com.ixnonex.frogoapp.pay;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;

import com.google.gson.JsonElement;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.remote.billing.IabHelper;
import com.ixnonex.frogoapp.social.Setup;
import com.ixnonex.frogoapp.ui.main.NavMenu;
import com.ixnonex.frogoapp.ui.payment.PaymentFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 15: the premium account page and its upgrade through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @After
    public void end() {
        Host.end();
    }

    private Activity main;

    /**
     * Returns the raw element, so the caller can accept both a missing field (Java null) and a
     * JSON null as "not premium".
     */
    private JsonElement premiumTo() {
        return Host.api("GET", "user/me", null).getAsJsonObject("result").get("premium_to");
    }

    /** From Payment's "get premium" button: the page shows the server's premium text and price; Upgrade then returns to Payment. */
    private void upgrade() {
        Host.click(main, R.id.bGetPremiumAccount);
        // The expected premium text is fetched from the server, so the check follows whatever
        // content the server holds.
        String text = Host.api("GET", "pages/premium_text", null).getAsJsonObject("result").get("content").getAsString();
        Host.waitUntil(() -> Host.texts(main).contains(main.getString(R.string.premium_price_in_month, "4.99")));
        assertTrue(Host.texts(main).contains(Html.fromHtml(text).toString()));
        Host.click(main, R.id.bAction);
    }

    private boolean paymentShows(String accountType) {
        View type = main.findViewById(R.id.tvAccountType);
        // Used as a polling condition, so it must not throw: it is true only once the container
        // holds a PaymentFragment and the account type view exists, is visible and shows the given
        // text.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PaymentFragment
                && type != null && type.getVisibility() == View.VISIBLE && Setup.has(type, accountType);
    }

    @Test
    public void upgradeUnpaidKeepsTheUserRegularAndPaidMakesThemPremium() {
        main = Host.signIn(Setup.register("Uma").get("email").getAsString(), "password1");
        Setup.open(main, NavMenu.PAYMENT);
        Host.waitUntil(() -> paymentShows("Regular user"));

        upgrade();
        Host.waitUntil(() -> paymentShows("Regular user"));
        assertTrue(premiumTo() == null || premiumTo().isJsonNull());

        IabHelper.grantPurchase("premium_monthly");
        upgrade();
        Host.waitUntil(() -> paymentShows("Premium user"));
        // This is a string comparison, which orders by time only while both values use the same
        // fixed-width date format.
        assertTrue(premiumTo().getAsString().compareTo(Host.prefs().getUser().createdAt) > 0);
    }
}
