/*
 * Tests profile editing reached from the main screen's drawer header. The header opens
 * AuthActivity on the gender screen in edit mode, which must survive a recreate. Next then leads
 * to the sign-up form filled with the stored account. Accounts, sign-in and view reads go through
 * Server and Screen, and cleanup calls Host.end before Server.cleanup. One test saves edits and
 * checks the result intent and the refreshed header; the other suspends, unsuspends and deletes
 * the account.
 */
package com.ixnonex.frogoapp.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.auth.GenderSelectFragment;
import com.ixnonex.frogoapp.ui.auth.SignInFragment;
import com.ixnonex.frogoapp.ui.auth.SignUpFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: edit the profile from the drawer header (gender screen, then the form in edit mode); suspend, unsuspend, delete. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @After
    public void cleanup() {
        Host.end();
        Server.cleanup();
    }

    private static View header(MainActivity main) {
        ListView menu = main.findViewById(R.id.lvMenu);
        // Position 0 of the menu adapter is the header view, matching the one-position offset
        // SignInTest applies to menu items.
        return menu.getAdapter().getView(0, null, menu);
    }

    /** Taps the drawer header, checks the gender screen in edit mode, taps Next, returns the loaded form. */
    private static View openForm(MainActivity main, final Server.Account me) {
        header(main).findViewById(R.id.root).performClick();
        Host.follow();
        // a rotation: the gender screen and its edit mode stay
        final AuthActivity auth = (AuthActivity) Host.recreate();
        final View gender = auth.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // spGenders becomes visible only once the profile data is loaded, so the location checks
        // below run on filled placeholders.
        Host.waitUntil(() -> gender.findViewById(R.id.spGenders).getVisibility() == View.VISIBLE);
        assertEquals("Edit profile", Screen.text(gender, R.id.tvTitle));
        assertEquals("Germany", Screen.text(gender, R.id.vLocationCountry));
        assertEquals("Munich", Screen.text(gender, R.id.vLocationCity));
        Screen.tap(gender, R.id.bNext);
        final View form = auth.getSupportFragmentManager().findFragmentByTag(SignUpFragment.class.getName()).getView();
        // The form is filled asynchronously; the e-mail matching the account marks it as loaded.
        Host.waitUntil(() -> Screen.text(form, R.id.etEmail).equals(me.email));
        return form;
    }

    private static JsonObject stored() {
        return Host.api("GET", "user/me", null).getAsJsonObject("result");
    }

    @Test
    public void editsTheProfileAndTheHeaderShowsIt() {
        Server.Account me = Server.me("edit");
        MainActivity main = Screen.signIn(me);
        final View form = openForm(main, me);
        final AuthActivity auth = (AuthActivity) Host.top();
        assertTrue(auth.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SignUpFragment);
        assertEquals("Edit profile", Screen.text(form, R.id.tvTitle));
        assertEquals("Save", Screen.text(form, R.id.bSubmit));
        assertEquals(View.GONE, form.findViewById(R.id.vTerms).getVisibility());
        assertEquals("Your account is active", Screen.text(form, R.id.tvAccountState));
        assertEquals("EDIT", Screen.text(form, R.id.etName));
        assertEquals(stored().get("birthday").getAsString(), Screen.text(form, R.id.tvBirthday));

        // An address the server already knows must be refused with its message, and the stored
        // e-mail stays unchanged.
        Host.type(auth, R.id.etEmail, "alice@example.com");
        Screen.tap(form, R.id.bSubmit);
        Host.waitUntil(() -> "The email has already been taken.".equals(Screen.dialogMessage()));
        assertEquals(me.email, stored().get("email").getAsString());

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        Host.type(auth, R.id.etEmail, me.email);
        Host.type(auth, R.id.etNickname, "edited");
        Screen.tap(form, R.id.bSubmit);
        // A successful save finishes the activity with RESULT_OK and UPDATE_DONE set to true in
        // the result intent.
        Host.waitUntil(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        Intent result = shadowOf(auth).getResultIntent();
        assertTrue(result.getBooleanExtra(AuthActivity.UPDATE_DONE, false));
        JsonObject user = stored();
        assertEquals("edited", user.get("nickname").getAsString());
        assertEquals(me.email, user.get("email").getAsString());
        assertEquals(1, user.get("preferred_gender").getAsInt());
        // Preferences the edit did not touch keep their stored values, e.g. both age bounds still
        // equal Server.age.
        assertEquals(Server.age, user.get("preferred_age_from").getAsInt());
        assertEquals(Server.age, user.get("preferred_age_to").getAsInt());
        assertEquals("Munich", user.getAsJsonObject("preferred_city").get("name").getAsString());

        // Robolectric does not deliver the result to the caller on its own, so it is handed to the
        // main screen here, and the header then shows the new nickname.
        shadowOf(main).receiveResult(auth.getIntent(), Activity.RESULT_OK, result);
        assertEquals("edited", Screen.text(header(main), R.id.tvUsername));
    }

    @Test
    public void suspendsUnsuspendsAndDeletesTheAccount() {
        Server.Account me = Server.me("gone");
        final View form = openForm(Screen.signIn(me), me);
        Screen.tap(form, R.id.bSuspend);
        // The button text changes only after the server answers, so the test waits for it; the
        // stored status is then expected to be 2, and 1 after unsuspending.
        Host.waitUntil(() -> Screen.text(form, R.id.bSuspend).equals("Unsuspend account"));
        assertEquals("Your account is suspended", Screen.text(form, R.id.tvAccountState));
        assertEquals(2, stored().get("status").getAsInt());

        Screen.tap(form, R.id.bSuspend);
        Host.waitUntil(() -> Screen.text(form, R.id.bSuspend).equals("Suspend account"));
        assertEquals("Your account is active", Screen.text(form, R.id.tvAccountState));
        assertEquals(1, stored().get("status").getAsInt());

        Screen.tap(form, R.id.bDelete);
        // Deletion waits for confirmation in a dialog, and its positive button carries out the
        // delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitUntil(() -> Host.follow() instanceof AuthActivity && ((AuthActivity) Host.top()).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof SignInFragment);
        // After deletion a login with the same account must answer status 5.
        assertEquals(5, Server.login(me));
    }
}
