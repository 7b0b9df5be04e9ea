/*
 * Drives sign-up through GenderSelectFragment and then SignUpFragment. The first test then checks
 * the stored profile over the API, and the second triggers each step's validation error in turn.
 * Fragments are found by their class-name tag. Spinners are chosen by touching their placeholder
 * view and then selecting a position. Taps are followed by Host.idle. Countries and cities load
 * asynchronously, so the helpers wait on adapter counts before picking. The camera is answered
 * with an in-memory bitmap in the "data" extra.
 */
package com.ixnonex.frogoapp.auth;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.auth.GenderSelectFragment;
import com.ixnonex.frogoapp.ui.auth.SignUpFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.ixnonex.frogoapp.auth.SignInTest.dialogMessage;
import static com.ixnonex.frogoapp.auth.SignInTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: sign up through the gender screen and the form, then the main screen with the "thanks" banner. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @After
    public void end() {
        Host.end();
    }

    static View view(Fragment fragment, int id) {
        // getView is null until the fragment's view is created, so callers first wait until the
        // fragment is on screen.
        return fragment.getView().findViewById(id);
    }

    static Spinner spinner(Fragment fragment, int id) {
        return (Spinner) view(fragment, id);
    }

    /**
     * Touches a placeholder as a finger does (it swaps in its spinner), then picks the item from the
     * list; the two-argument setSelection reports the choice once, at layout, as on a phone.
     */
    static void pick(Fragment fragment, int placeholder, int spinner, int position) {
        // A placeholder of 0 means the spinner is already showing, as for the second country
        // choice and the cities, and the touch is skipped.
        if (placeholder != 0) {
            long now = SystemClock.uptimeMillis();
            view(fragment, placeholder).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        // The 100 ms runs before and after give the placeholder swap and the layout-time selection
        // callback simulated time to happen.
        Host.runFor(100);
        spinner(fragment, spinner).setSelection(position, false);
        Host.runFor(100);
    }

    /** Taps the view; Host.idle lets Butter Knife's one-tap-per-frame guard open again. */
    static void click(Fragment fragment, int id) {
        view(fragment, id).performClick();
        Host.idle();
    }

    static void expectError(Fragment fragment, int button, String message) {
        click(fragment, button);
        // There is no wait here, so this helper suits only checks that show their dialog
        // synchronously within the click and idle.
        assertEquals(message, dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    static Fragment fragment(Activity activity, Class<?> type) {
        // Returns null when no fragment with that tag has been added yet.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** Opens sign-up from the sign-in screen and waits for the gender screen's countries. */
    static Fragment genderScreen(Activity auth) {
        Host.click(auth, R.id.tvSignUp);
        final Fragment gender = fragment(auth, GenderSelectFragment.class);
        // The country adapter is null until the countries arrive.
        Host.waitUntil(() -> spinner(gender, R.id.spLocationCountry).getAdapter() != null);
        return gender;
    }

    /** Ages from 25 to 30 (items 7 and 5 of their lists), in the United Kingdom, Manchester. */
    static void chooseAgesAndPlace(final Fragment gender) {
        // Positions 7 and 5 are later asserted as ages 25 and 30, so the two lists do not start at
        // the same age.
        pick(gender, R.id.vAgeFrom, R.id.spAgeFrom, 7);
        pick(gender, R.id.vAgeTo, R.id.spAgeTo, 5);
        pick(gender, R.id.vLocationCountry, R.id.spLocationCountry, 0);
        // The first country gives three cities and the second gives two; waiting on each count
        // shows the city list has reloaded before the next pick.
        Host.waitUntil(() -> spinner(gender, R.id.spLocationCity).getCount() == 3);
        pick(gender, 0, R.id.spLocationCountry, 1);
        Host.waitUntil(() -> spinner(gender, R.id.spLocationCity).getCount() == 2);
        pick(gender, 0, R.id.spLocationCity, 1);
    }

    /** Picks the birthday (17 May) through the form's date picker. */
    static void birthday(Fragment form, int year) {
        click(form, R.id.tvBirthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May, and the saved birthday is asserted as
        // "1990-05-17".
        date.updateDate(year, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Fills the form's fields, the birthday and the city (Chicago). */
    static Fragment fillForm(Activity auth, String email, int birthYear) {
        final Fragment form = fragment(auth, SignUpFragment.class);
        // The city spinner is loaded once it holds three entries; position 2 is later asserted as
        // Chicago.
        Host.waitUntil(() -> spinner(form, R.id.spCity).getCount() == 3);
        int[] fields = {R.id.etName, R.id.etSurname, R.id.etNickname, R.id.etEmail, R.id.etPassword, R.id.etPasswordRepeat};
        String[] texts = {"Sam", "Reed", "sammy", email, "secret1", "secret1"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) view(form, fields[i])).setText(texts[i]);
        }
        birthday(form, birthYear);
        pick(form, 0, R.id.spCity, 2);
        return form;
    }

    @Test
    public void signUpReachesMainScreenWithThanks() {
        Activity auth = Host.launch(null);
        Fragment gender = genderScreen(auth);
        click(gender, R.id.vMale);
        pick(gender, R.id.vInterested, R.id.spGenders, 1);
        chooseAgesAndPlace(gender);
        click(gender, R.id.bNext);
        // nanoTime in base 36 gives each run a new address, so the registration does not collide
        // with an earlier account.
        String email = "su" + Long.toString(System.nanoTime(), 36) + "@example.com";
        Fragment form = fillForm(auth, email, 1990);
        // With the permission already granted, the camera button starts the camera intent
        // directly, and that intent is captured next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(form, R.id.bCamera);
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff336699);
        // The bitmap goes back as the camera's result under "data"; the later photo assertion
        // expects an https URL to have been stored.
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        click(form, R.id.cbTerms);
        click(form, R.id.bSubmit);
        // Waiting for either the main screen or a dialog lets a failed submit surface as the
        // assertNull on the dialog text instead of a timeout.
        Host.waitUntil(() -> Host.follow() instanceof MainActivity || dialogMessage() != null);
        assertNull(dialogMessage());
        Host.waitUntil(() -> Host.texts(Host.top()).contains(string(R.string.thanks)));

        JsonObject me = Host.api("GET", "user/me", null).getAsJsonObject("result");
        assertEquals(email, me.get("email").getAsString());
        assertEquals("sammy", me.get("nickname").getAsString());
        assertEquals(1, me.get("gender").getAsInt());
        assertEquals("1990-05-17", me.get("birthday").getAsString());
        assertEquals("Chicago", me.getAsJsonObject("city").get("name").getAsString());
        assertEquals(2, me.get("preferred_gender").getAsInt());
        assertEquals(25, me.get("preferred_age_from").getAsInt());
        assertEquals(30, me.get("preferred_age_to").getAsInt());
        assertEquals("Manchester", me.getAsJsonObject("preferred_city").get("name").getAsString());
        assertTrue(me.get("photo").getAsString().startsWith("https://"));
    }

    @Test
    public void eachStepNamesWhatIsMissing() {
        Activity auth = Host.launch(null);
        // Here the gender fragment is reached without Host.click's wait, so the tap below happens
        // before the countries load.
        auth.findViewById(R.id.tvSignUp).performClick();
        ((FragmentActivity) auth).getSupportFragmentManager().executePendingTransactions();
        final Fragment gender = fragment(auth, GenderSelectFragment.class);
        // a tap before the countries have come does nothing
        view(gender, R.id.vMale).performClick();
        Host.waitUntil(() -> spinner(gender, R.id.spLocationCountry).getAdapter() != null);
        // The errors come in a fixed order: gender, then interested gender, then ages, each fixed
        // before the next check.
        expectError(gender, R.id.bNext, string(R.string.error_gender));
        click(gender, R.id.vFemale);
        expectError(gender, R.id.bNext, string(R.string.error_interested_gender));
        pick(gender, R.id.vInterested, R.id.spGenders, 0);
        expectError(gender, R.id.bNext, string(R.string.error_age));
        chooseAgesAndPlace(gender);
        click(gender, R.id.bNext);
        // A birth year 17 years before the current one triggers the birthday error; birthday(form,
        // 1990) then clears it.
        Fragment form = fillForm(auth, "young@example.com", Calendar.getInstance().get(Calendar.YEAR) - 17);
        expectError(form, R.id.bSubmit, string(R.string.signup_error_birthday));
        birthday(form, 1990);
        ((TextView) view(form, R.id.etPasswordRepeat)).setText("secret2");
        expectError(form, R.id.bSubmit, string(R.string.error_pass_not_match));
        ((TextView) view(form, R.id.etPasswordRepeat)).setText("secret1");
        // With the passwords matching again, the unticked terms box is the last error left.
        expectError(form, R.id.bSubmit, string(R.string.signup_error_terms));
    }
}
