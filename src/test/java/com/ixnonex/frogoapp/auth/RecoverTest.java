/*
 * Drives password recovery on the auth screen: the e-mail, the code the server mailed, a new
 * password, the success dialog, then sign-in with the new password. The code never appears in the
 * app, so mailedCode scans the server's log file for it. The second test walks the same steps with
 * bad input and checks each step's error dialog. It then confirms over the API that the original
 * password still signs in. The helpers next and expectError are shared by both tests.
 */
package com.ixnonex.frogoapp.auth;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.main.MainActivity;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.ixnonex.frogoapp.auth.SignInTest.dialogMessage;
import static com.ixnonex.frogoapp.auth.SignInTest.string;
import static org.junit.Assert.assertEquals;

/** Job 4: password recovery: e-mail, the code the server sent, a new password, then sign in with it. */
@RunWith(RobolectricTestRunner.class)
public class RecoverTest {

    @After
    public void end() {
        Host.end();
    }

    /**
     * The code "mailed" to the address. The app never sees it (password/email answers only a
     * message), and the server stand-in writes its mail to its log, target/server.log, where
     * ./frogo starts it.
     */
    static String mailedCode(String email) {
        // Pattern.quote keeps dots and other regex characters in the address literal; the one
        // capture group is the run of digits after the fixed phrase.
        Pattern mail = Pattern.compile("\\[mail to " + Pattern.quote(email) + "\\] Your password reset code is (\\d+)");
        String code = null;
        Path log = Paths.get("target", "server.log");
        try {
            if (Files.exists(log)) {
                for (String line : Files.readAllLines(log)) {
                    Matcher m = mail.matcher(line);
                    // Every matching line overwrites code, so the last mail to the address wins,
                    // e.g. after two reset requests the newer code is returned.
                    if (m.find()) code = m.group(1);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Null when the log file is absent or has no mail to this address yet; callers poll on
        // that with waitUntil.
        return code;
    }

    /** Shows the screen with the given field, and types the text into it. */
    static void next(final Activity auth, int button, final int field, String text) {
        Host.click(auth, button);
        // The next screen is swapped in asynchronously, so typing waits until the field exists in
        // the activity.
        Host.waitUntil(() -> auth.findViewById(field) != null);
        Host.type(auth, field, text);
    }

    static void expectError(Activity auth, int button, final String message) {
        Host.click(auth, button);
        Host.waitUntil(() -> message.equals(dialogMessage()));
        // dialogMessage treats a dismissed dialog as none, so dismissing here makes the next wait
        // match only a newly shown dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    @Test
    public void recoverPasswordThenSignInWithIt() {
        final String email = SignInTest.register("rc");
        final Activity auth = Host.launch(null);
        next(auth, R.id.tvForgotPassword, R.id.etEmailRecover, email);
        Host.click(auth, R.id.bNextCode);
        // Both conditions are awaited because the server writes the mail independently of the
        // screen change.
        Host.waitUntil(() -> auth.findViewById(R.id.etCode) != null && mailedCode(email) != null);
        Host.type(auth, R.id.etCode, mailedCode(email));
        next(auth, R.id.bNextNewPsw, R.id.etNewPassword, "newpass7");
        Host.type(auth, R.id.etNewPasswordRepeat, "newpass7");
        Host.click(auth, R.id.bNextLogin);
        Host.waitUntil(() -> string(R.string.success_recover).equals(dialogMessage()));
        // Confirming the success dialog and then idling leaves the same activity showing the
        // sign-in fields typed into below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        Host.type(auth, R.id.etEmail, email);
        Host.type(auth, R.id.etPassword, "newpass7");
        Host.click(auth, R.id.bSignIn);
        Host.waitUntil(() -> Host.follow() instanceof MainActivity);
    }

    @Test
    public void recoveryErrorsKeepTheUserOnTheStep() {
        final String email = SignInTest.register("rc");
        final Activity auth = Host.launch(null);
        next(auth, R.id.tvForgotPassword, R.id.etEmailRecover, "nobody" + email);
        expectError(auth, R.id.bNextCode, "We can't find a user with that e-mail address.");
        Host.type(auth, R.id.etEmailRecover, email);
        // "12ab" contains letters and is rejected with the app's own string resource, while the
        // all-digit "000000" gets through to the server, whose message is checked next.
        next(auth, R.id.bNextCode, R.id.etCode, "12ab");
        expectError(auth, R.id.bNextNewPsw, string(R.string.error_code));
        Host.type(auth, R.id.etCode, "000000");
        expectError(auth, R.id.bNextNewPsw, "This password reset code is invalid.");
        // The invalid attempt does not end the flow; the real code is read from the log once it
        // has been written.
        Host.waitUntil(() -> mailedCode(email) != null);
        Host.type(auth, R.id.etCode, mailedCode(email));
        next(auth, R.id.bNextNewPsw, R.id.etNewPassword, "short");
        Host.type(auth, R.id.etNewPasswordRepeat, "short");
        expectError(auth, R.id.bNextLogin, string(R.string.error_pass));
        Host.type(auth, R.id.etNewPassword, "newpass7");
        Host.type(auth, R.id.etNewPasswordRepeat, "newpass8");
        expectError(auth, R.id.bNextLogin, string(R.string.error_pass_not_match));
        // A direct login with the original password must still answer status 1, so none of the
        // failed steps changed the password.
        assertEquals(1, SignInTest.call(null, new Request.Builder().url(Constants.BASE_URL + "login").post(RequestBody.create(
                MediaType.parse("application/json"), "{\"email\":\"" + email + "\",\"password\":\"password1\"}"))).get("status").getAsInt());
    }
}
