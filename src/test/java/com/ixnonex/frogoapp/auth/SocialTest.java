/*
 * Tests the three social sign-in buttons. It catches the activity each button starts and answers
 * it through Robolectric's receiveResult with a result built in the test. A new Twitter user is
 * sent to profile completion. A complete Facebook user reaches the main screen, with its
 * package-private result object created by reflection. A Google account without a server auth code
 * brings up an error dialog and leaves the sign-in screen in place.
 */
package com.ixnonex.frogoapp.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.auth.GenderSelectFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.twitter.sdk.android.core.identity.OAuthActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: social sign-in; a new social user completes the profile, a complete one reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    @After
    public void end() {
        Host.end();
    }

    /** The screen the sign-in button asked for (the provider's own sign-in screen). */
    static Intent providerScreen() {
        // getNextStartedActivity takes the next recorded started intent, or null when none was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newTwitterUserIsSentToCompleteProfile() {
        Activity auth = Host.launch(null);
        Host.click(auth, R.id.bTwitter);
        Intent oauth = providerScreen();
        assertEquals(OAuthActivity.class.getName(), oauth.getComponent().getClassName());
        // The nanoTime suffix makes the token new on each run, so the server sees an unknown
        // social user.
        String token = "tw-" + System.nanoTime();
        shadowOf(auth).receiveResult(oauth, Activity.RESULT_OK,
                new Intent().putExtra(OAuthActivity.EXTRA_TOKEN, token).putExtra(OAuthActivity.EXTRA_TOKEN_SECRET, "secret"));
        // The wait accepts any activity other than the original; the cast and the two checks below
        // then pin it to AuthActivity showing the gender screen with the edit-profile text.
        Host.waitUntil(() -> Host.follow() != auth);
        AuthActivity profile = (AuthActivity) Host.top();
        assertTrue(profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof GenderSelectFragment);
        assertTrue(Host.texts(profile).contains(profile.getString(R.string.edit_profile)));
        // The stored social_id must equal the token the Twitter result carried.
        assertEquals(token, Host.api("GET", "user/me", null).getAsJsonObject("result").get("social_id").getAsString());
    }

    /** Facebook's login screen answers with its LoginClient.Result (package-private, so built by reflection). */
    @Test
    @SuppressWarnings("unchecked")
    public void completeFacebookUserReachesMainScreen() throws Exception {
        Activity auth = Host.launch(null);
        Host.click(auth, R.id.bFacebook);
        Intent login = providerScreen();
        // The login request sits inside a nested bundle; its permissions are read through the
        // private getPermissions method.
        Parcelable request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Method permissions = request.getClass().getDeclaredMethod("getPermissions");
        permissions.setAccessible(true);
        assertEquals(new HashSet<>(Arrays.asList("email", "user_birthday", "user_location", "user_hometown")), permissions.invoke(request));
        // The token carries exactly the requested permissions and the app's own Facebook app id.
        AccessToken token = new AccessToken("henry-facebook-token", auth.getString(R.string.facebook_app_id), "11",
                (Collection<String>) permissions.invoke(request), null, null, null, null, null);
        // createTokenResult is static, so it is invoked below with a null receiver.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        try {
            shadowOf(auth).receiveResult(login, Activity.RESULT_OK,
                    new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
            Host.waitUntil(() -> Host.follow() instanceof MainActivity);
        } finally {
            // The static current access token is reset even when the wait fails, so it does not
            // carry over into later tests.
            AccessToken.setCurrentAccessToken(null);
        }
        assertEquals("Henry", Host.prefs().getUser().name);
        assertEquals("henry-facebook-token", Host.api("GET", "user/me", null).getAsJsonObject("result").get("social_id").getAsString());
    }

    /** Issue 12 slip 2: an account without a server auth code (createDefault has none) is a failed sign-in. */
    @Test
    public void googleAccountWithoutAuthCodeFails() {
        Activity auth = Host.launch(null);
        Host.click(auth, R.id.bGooglePlus);
        Intent signIn = providerScreen();
        // GoogleSignInAccount.createDefault supplies the account under the "googleSignInAccount"
        // extra.
        shadowOf(auth).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault()));
        Host.idle();
        // The error text is the unable_to_connect string followed by " Google+", and the original
        // activity stays on top.
        assertEquals(auth.getString(R.string.unable_to_connect) + " Google+", SignInTest.dialogMessage());
        assertTrue(Host.follow() == auth);
    }
}
