/*
 * Checks that a signed-in main screen stays open while it is touched and logs the user out once a
 * full inactivity timeout passes with no touch. It signs in a fresh user and advances the
 * simulated clock to one minute short of the timeout. It then touches the screen, advances the
 * same amount again and then one more minute. After that it checks the sign-in screen, the timeout
 * dialog, the cleared preferences and the server's answer to the old token.
 */
package com.ixnonex.frogoapp.auth;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.main.MainActivity;

import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixnonex.frogoapp.auth.SignInTest.dialogMessage;
import static com.ixnonex.frogoapp.auth.SignInTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 20: the main screen left untouched for Settings.userInactivityTimeoutMinutes logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class InactivityTest {

    @After
    public void end() {
        Host.end();
    }

    @Test
    public void untouchedMainScreenLogsOutAfterTimeout() {
        Activity main = Host.signIn(SignInTest.register("idle"), "password1");
        String token = Host.prefs().getServerToken();
        // The setting is in minutes and 60000L turns it into milliseconds in long arithmetic, e.g.
        // 5 minutes gives 300000 ms, so runFor(timeout - 60000) stops one minute early.
        long timeout = Host.prefs().getSettings().userInactivityTimeoutMinutes * 60000L;
        Host.runFor(timeout - 60000);
        long now = SystemClock.uptimeMillis();
        // The touch uses the current simulated uptime and restarts the countdown; without it the
        // second runFor would take the total past the timeout and log out too early.
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Host.runFor(timeout - 60000);
        assertTrue(Host.follow() == main && !main.isFinishing());

        // Only this last minute completes a whole timeout counted from the touch.
        Host.runFor(60000);
        assertTrue(main.isFinishing());
        assertTrue(Host.follow() instanceof AuthActivity);
        assertEquals(string(R.string.logout_on_timeout), dialogMessage());
        // The token is cleared after the screen change, so the test polls rather than asserting at
        // once.
        Host.waitUntil(() -> Host.prefs().getServerToken() == null);
        assertNull(Host.prefs().getUser());
        assertFalse(Host.prefs().isKeepLogged());
        // The token captured before logout is sent straight to the server, and the test expects
        // status 3 for it.
        assertEquals(3, SignInTest.call(token, new Request.Builder().url(Constants.BASE_URL + "user/me")).get("status").getAsInt());
    }
}
