/*
 * Signs a freshly registered user in, opens About from the nav menu and compares the data its
 * WebView loaded with the content of the server's "pages/about". It checks that the version text
 * matches the installed package's versionName. It then opens Terms and waits until the description
 * text equals the rendered HTML of "pages/terms". Host.end runs after the test.
 */
package com.ixnonex.frogoapp.pay;

import android.app.Activity;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.social.Setup;
import com.ixnonex.frogoapp.ui.main.NavMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: the About and Terms pages show the server's pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * JUnit runs this after each test, even a failing one, so Host.end is called once per test.
     */
    @After
    public void end() {
        Host.end();
    }

    /**
     * Reads "pages/<name>" with a bodyless GET and returns the string at result.content; a reply
     * without that shape makes the Gson getters throw.
     */
    private static String page(String name) {
        return Host.api("GET", "pages/" + name, null).getAsJsonObject("result").get("content").getAsString();
    }

    @Test
    public void aboutAndTermsShowTheServersPages() throws Exception {
        Activity main = Host.signIn(Setup.register("Abe").get("email").getAsString(), "password1");
        Setup.open(main, NavMenu.ABOUT);
        WebView about = (WebView) main.findViewById(R.id.wvDescription);
        // The WebView holds no loaded data until the app loads the page, so reading
        // getLastLoadDataWithBaseURL before this wait would give null.
        Host.waitUntil(() -> shadowOf(about).getLastLoadDataWithBaseURL() != null);
        assertEquals(page("about"), shadowOf(about).getLastLoadDataWithBaseURL().data);
        assertEquals(main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName,
                ((TextView) main.findViewById(R.id.tvAppVersion)).getText().toString());

        Setup.open(main, NavMenu.TERMS);
        // The TextView shows rendered HTML, so the expected text is the plain text of
        // Html.fromHtml and not the raw markup; it is computed once, before the wait.
        String terms = Html.fromHtml(page("terms")).toString();
        // The null check comes first because the Terms view may not exist yet right after the menu
        // tap, and the condition must not throw while polling.
        Host.waitUntil(() -> main.findViewById(R.id.tvDescription) != null
                && terms.equals(((TextView) main.findViewById(R.id.tvDescription)).getText().toString()));
    }
}
