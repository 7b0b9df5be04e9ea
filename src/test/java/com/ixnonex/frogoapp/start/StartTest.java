/*
 * Checks where the app's first launch leads: with nothing stored it reaches AuthActivity showing
 * SignInFragment, and after Host.signIn a new launch reaches MainActivity. Host.end runs after
 * each test.
 */
package com.ixnonex.frogoapp.start;

import android.app.Activity;

import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.auth.SignInFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 1: the splash leads to sign-in, or with "keep me logged in" and a stored user to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void end() {
        Host.end();
    }

    @Test
    public void splashLeadsToSignIn() {
        // No launch extras are passed.
        Activity activity = Host.launch(null);
        assertTrue(activity instanceof AuthActivity);
        assertTrue(((AuthActivity) activity).getSupportFragmentManager()
                .findFragmentById(com.ixnonex.frogoapp.R.id.fragment_container) instanceof SignInFragment);
    }

    @Test
    public void keptSessionLeadsToMainScreen() {
        // Uses a fixed address that must already exist on the server; the second launch must skip
        // sign-in and open the main screen.
        Host.signIn("alice@example.com", "password1");
        assertTrue(Host.launch(null) instanceof MainActivity);
    }
}
