/*
 * Tests e-mail sign-in, the keep-logged-in checkbox and the sign-in error dialogs. It also
 * provides helpers that the other auth tests import statically. dialogMessage reads the alert on
 * screen, string resolves a resource, register creates a user through Setup, and call sends a raw
 * OkHttp request, optionally with a session token, and parses the JSON answer. Each test ends with
 * Host.end.
 */
package com.ixnonex.frogoapp.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.social.Setup;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.main.NavMenu;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: sign in with email and password, "keep me logged in", errors for a bad email or password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @After
    public void end() {
        Host.end();
    }

    /** The message of the error dialog on screen, or null when none is showing. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns the CharSequence message into text; a dialog that exists but is no
        // longer showing counts as none.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Setup only: registers a fresh user (password "password1") through the API and returns its e-mail. */
    static String register(String prefix) {
        // Returns only the "email" field of the JSON object Setup.register answers with.
        return Setup.register(prefix).get("email").getAsString();
    }

    /** Asks the server as the holder of the given session token. */
    static JsonObject call(String token, Request.Builder request) {
        if (token != null) {
            // The header value is TOKEN_PREFIX followed by the token; with a null token the
            // request goes out without it, as for the login call in RecoverTest.
            request.header(Constants.HEADER_TOKEN, Constants.TOKEN_PREFIX + token);
        }
        // try-with-resources closes the response; an IOException is rethrown unchecked so test
        // methods need no throws clause, and a body that is not a JSON object fails in
        // getAsJsonObject.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void signInReachesMainScreenAndKeepsSession() {
        Activity main = Host.signIn("carl@example.com", "password1");
        assertTrue(main instanceof MainActivity);
        assertEquals("carl@example.com", Host.prefs().getUser().email);
        assertEquals("carl@example.com", Host.api("GET", "user/me", null).getAsJsonObject("result").get("email").getAsString());

        // after logout the box shows the stored (cleared) preference, and a sign-in as shown keeps no session
        ListView menu = main.findViewById(R.id.lvMenu);
        // The menu adapter's position 0 is the drawer header, so each NavMenu entry sits one past
        // its ordinal, e.g. ordinal 3 is position 4.
        int logout = NavMenu.LOGOUT.ordinal() + 1;
        menu.performItemClick(menu.getAdapter().getView(logout, null, menu), logout, 0);
        final Activity auth = Host.follow();
        // The preference is cleared after the screen change, so the test waits before reading the
        // checkbox that mirrors it.
        Host.waitUntil(() -> !Host.prefs().isKeepLogged());
        assertFalse(((CheckBox) auth.findViewById(R.id.cbKeepLogged)).isChecked());
        Host.type(auth, R.id.etEmail, "carl@example.com");
        Host.type(auth, R.id.etPassword, "password1");
        Host.click(auth, R.id.bSignIn);
        Host.waitUntil(() -> Host.follow() instanceof MainActivity);
        // A relaunch lands on the sign-in screen because the unchecked box kept no session.
        assertTrue(Host.launch(null) instanceof AuthActivity);
    }

    @Test
    public void uncheckedKeepLoggedInAsksToSignInAgain() {
        Activity auth = Host.launch(null);
        // A fresh launch shows the box checked, so the single click below unchecks it.
        assertTrue(((CheckBox) auth.findViewById(R.id.cbKeepLogged)).isChecked());
        Host.click(auth, R.id.cbKeepLogged);
        Host.type(auth, R.id.etEmail, "carl@example.com");
        Host.type(auth, R.id.etPassword, "password1");
        Host.click(auth, R.id.bSignIn);
        Host.waitUntil(() -> Host.follow() instanceof MainActivity);
        assertFalse(Host.prefs().isKeepLogged());
        assertTrue(Host.launch(null) instanceof AuthActivity);
    }

    @Test
    public void badEmailOrPasswordShowsErrorAndStaysOnSignIn() {
        Activity auth = Host.launch(null);
        // Each row is email, password and the expected message: a malformed address and a short
        // password get app string resources, while a wrong password gets the server's text.
        String[][] cases = {
                {"carl@example", "password1", string(R.string.error_email)},
                {"carl@example.com", "pass", string(R.string.error_pass)},
                {"carl@example.com", "wrong-password", "These credentials do not match our records."}};
        for (final String[] c : cases) {
            Host.type(auth, R.id.etEmail, c[0]);
            Host.type(auth, R.id.etPassword, c[1]);
            Host.click(auth, R.id.bSignIn);
            Host.waitUntil(() -> c[2].equals(dialogMessage()));
            // Dismissing lets the next case's wait match only a newly shown dialog.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        assertTrue(Host.follow() instanceof AuthActivity);
        // After all three failures there is still no stored token or user.
        assertNull(Host.prefs().getServerToken());
        assertNull(Host.prefs().getUser());
    }
}
