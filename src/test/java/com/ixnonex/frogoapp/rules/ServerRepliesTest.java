/*
 * Checks, under Robolectric and against the live server, how each reply status reaches the user: a
 * connection failure, a client error, a lost session, a suspended user, busy, an expired token and
 * a status with no reaction of its own. Some tests drive whole screens through Host, and the
 * dialog helpers read Robolectric's latest AlertDialog. The others feed hand-made BaseResponse
 * observables from reply and first into Screen, a BasePresenter that is its own view and records
 * one tagged string per reaction. Network replaces the process-wide ProxySelector, so the test
 * that installs it must put the old one back.
 */
package com.ixnonex.frogoapp.rules;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.social.Setup;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.DataManager;
import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.BaseView;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.profile.ProfileDetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: each server reply status (BaseResponse, Constants) leads to its reaction in BasePresenter. */
@RunWith(RobolectricTestRunner.class)
public class ServerRepliesTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void end() {
        Host.end();
    }

    /** Setup only: registers a fresh user through the API (password "password1") and returns its e-mail. */
    static String register(String name) {
        // Setup.register throws IllegalStateException when the server's status is not 1, so a
        // failed registration stops the test here.
        return Setup.register(name).get("email").getAsString();
    }

    /**
     * Null when no dialog was recorded or the latest one has been dismissed, so a dialog that was
     * already closed never matches.
     */
    static String dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
    }

    /** Waits for an error dialog with this text (the splash leaves one of its own: no Play services here). */
    static void waitForDialog(final String text) {
        // The expected text is the receiver of equals, so a null from dialog gives false rather
        // than a NullPointerException.
        Host.waitUntil(() -> text.equals(dialog()));
    }

    /**
     * Formats a string resource with its arguments; for example, text(R.string.system_busy, 5)
     * puts the 5-second delay into the busy message.
     */
    static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The phone's network: off sends every connection to a closed port. */
    static class Network extends ProxySelector {
        /**
         * Read when Network is built, before it becomes the default, so this is the earlier
         * selector that the test restores.
         */
        final ProxySelector base = ProxySelector.getDefault();
        final Proxy dead;
        /**
         * Volatile because the test thread flips it while the threads that open connections read
         * it.
         */
        volatile boolean off;

        Network() throws IOException {
            // Port 0 binds any free port, and try-with-resources closes the socket at once, so
            // dead points at a known local port with nothing listening on it.
            try (ServerSocket s = new ServerSocket(0)) {
                dead = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", s.getLocalPort()));
            }
        }

        @Override
        public List<Proxy> select(URI uri) {
            // While the network is on, each choice is left to the earlier selector.
            return off ? Collections.singletonList(dead) : base.select(uri);
        }

        /**
         * Left empty because the failures are the expected result when the network is off.
         */
        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException e) {
        }
    }

    /**
     * The network goes off only after the first screen is up, so the launch itself still reaches
     * the server.
     */
    @Test
    public void connectionErrorOffersRetry() throws IOException {
        String email = register("offline");
        Network network = new Network();
        ProxySelector.setDefault(network);
        try {
            Activity auth = Host.launch(null);
            network.off = true;
            Host.type(auth, R.id.etEmail, email);
            Host.type(auth, R.id.etPassword, "password1");
            Host.click(auth, R.id.bSignIn);
            waitForDialog(text(R.string.connection_error));
            assertFalse(Host.follow() instanceof MainActivity);
            // The network must be back on before retry is pressed, or the repeated sign-in would
            // fail again.
            network.off = false;
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.waitUntil(() -> Host.follow() instanceof MainActivity);
            assertEquals(email, Host.prefs().getUser().email);
        } finally {
            // Restored in finally so a failed assertion cannot leave later tests routed to the
            // dead port.
            ProxySelector.setDefault(network.base);
        }
    }

    @Test
    public void clientErrorShowsTheServersText() {
        // The recovery request uses an address that was never registered, and the dialog must show
        // the server's own wording.
        Activity auth = Host.launch(null);
        Host.click(auth, R.id.tvForgotPassword);
        Host.type(auth, R.id.etEmailRecover, Host.newEmail("nobody"));
        Host.click(auth, R.id.bNextCode);
        waitForDialog("We can't find a user with that e-mail address.");
    }

    @Test
    public void lostSessionLeadsToSignIn() {
        // token invalid (3): the server dropped the session; one retry, then sign-in
        String email = register("lost");
        Activity main = Host.signIn(email, "password1");
        // Logging out through the API ends the session on the server while the app still holds its
        // token.
        Host.api("POST", "logout", new JsonObject());
        Host.click(main, R.id.bYes);
        Host.waitUntil(() -> Host.follow() instanceof AuthActivity);
        // Unlike the two later cases, the stored user survives this status.
        assertEquals(email, Host.prefs().getUser().email);
        // blacklisted (6): the stored user is removed, a fresh sign-in screen, no error shown
        final Activity auth = Host.top();
        // Captured before signing in, so assertSame below proves that no new dialog was shown.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        Host.type(auth, R.id.etEmail, "erin@example.com");
        Host.type(auth, R.id.etPassword, "password1");
        Host.click(auth, R.id.bSignIn);
        // The wait is for any change of screen, because a new AuthActivity is expected rather than
        // MainActivity.
        Host.waitUntil(() -> Host.follow() != auth);
        assertTrue(Host.top() instanceof AuthActivity);
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(Host.prefs().getUser());
        // user deleted (5): the same
        main = Host.signIn(register("deleted"), "password1");
        // Deleting the account through the API leaves the app holding a user the server no longer
        // has.
        Host.api("DELETE", "user", null);
        Host.click(main, R.id.bYes);
        Host.waitUntil(() -> Host.follow() instanceof AuthActivity);
        assertNull(Host.prefs().getUser());
    }

    @Test
    public void suspendedProfileShowsNotice() {
        // The user is signed in first, so the launch with push extras opens MainActivity.
        Host.signIn(register("visitor"), "password1");
        Bundle push = new Bundle();
        push.putString("action", "2");
        push.putString("user_id", "7");
        MainActivity main = (MainActivity) Host.launch(push);
        waitForDialog(text(R.string.user_suspended));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's work finish before the fragment container is inspected.
        Host.idle();
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProfileDetailsFragment);
    }

    /** A screen with one server call whose replies the test hands in; it records what it is told to show. */
    static class Screen extends BasePresenter<BaseView> implements BaseView {
        /**
         * Copy-on-write lists because replies may be recorded on another thread while the test
         * reads them.
         */
        final List<String> shown = new CopyOnWriteArrayList<>();
        final List<Object> results = new CopyOnWriteArrayList<>();

        /**
         * Sets the inherited dataManager directly and attaches itself as the view, so the
         * presenter's reactions come back into the show methods below.
         */
        Screen(DataManager dataManager) {
            this.dataManager = dataManager;
            attachView(this);
        }

        <M> void call(Observable<? extends BaseResponse<M>> replies) {
            // Each successful result is appended to results; errors reach only the show methods.
            subscribe(true, replies, new Action1<M>() {
                @Override
                public void call(M result) {
                    results.add(result);
                }
            });
        }

        /**
         * Each reaction is stored as a tagged string so the tests can compare the exact sequence,
         * for example "busy: " followed by the formatted message.
         */
        public void showError(String message) { shown.add("error: " + message); }
        public void showServerError() { shown.add("server error"); }
        public void showBusyError(String message) { shown.add("busy: " + message); }
        public void showConnectionError(View.OnClickListener click) { shown.add("connection"); }
        /**
         * Progress changes are not recorded, so they never appear among the shown reactions.
         */
        public void setProgress(boolean visible) { }
        public void showSuspendedError(String message) { shown.add("suspended: " + message); }
    }

    static <T> BaseResponse<T> reply(int status, String token, T result, String... message) {
        BaseResponse<T> r = new BaseResponse<>();
        r.status = status;
        r.token = token;
        r.result = result;
        // The varargs become the message list; a call with no messages gives an empty list.
        r.message = Arrays.asList(message);
        return r;
    }

    /** Replies first with the given one, then with what the second observable gives. */
    static <T> Observable<BaseResponse<T>> first(final BaseResponse<T> reply, final Observable<BaseResponse<T>> then) {
        // A one-element array serves as a mutable counter in the lambda. Because defer runs once
        // per subscription, the first subscription gets reply and every later one, such as a
        // retry, gets then.
        final int[] calls = {0};
        return Observable.defer(() -> calls[0]++ == 0 ? Observable.just(reply) : then);
    }

    @Test
    public void busyAndExpiredRepliesAreRetried() {
        String email = register("retry");
        Host.signIn(email, "password1");
        // Built on the prefs that the sign-in wrote, so the profile call and the token saved on
        // expiry go through the same storage.
        DataManager data = new DataManager(Host.prefs(), null);
        final Screen screen = new Screen(data);
        // busy (7): told to wait reconnectDelay (settings: 5 s), then asked again
        screen.call(first(reply(7, null, (String) null), Observable.just(reply(1, null, "done"))));
        Host.waitUntil(() -> !screen.shown.isEmpty());
        assertEquals(Collections.singletonList("busy: " + text(R.string.system_busy, 5)), screen.shown);
        // 4500 ms plus the 300 ms settle comes to 4.8 s, short of the 5 s delay, so no result may
        // exist yet; the 600 ms that follow bring the total to 5.4 s, past the delay.
        Host.runFor(4500);
        Host.settle(300);
        assertTrue(screen.results.isEmpty());
        Host.runFor(600);
        Host.waitUntil(() -> !screen.results.isEmpty());
        assertEquals("done", screen.results.get(0));
        // expired (2): the fresh token in the reply is saved and the call repeated with it
        String fresh = Host.api("POST", "login", login(email)).get("token").getAsString();
        Host.prefs().saveServerToken("expired");
        screen.results.clear();
        screen.call(first(reply(2, fresh, (User) null), data.getUserProfile()));
        Host.waitUntil(() -> !screen.results.isEmpty());
        assertEquals(email, ((User) screen.results.get(0)).email);
        assertEquals(fresh, Host.prefs().getServerToken());
        // The expired reply added nothing to shown; the single entry is still the busy message.
        assertEquals(1, screen.shown.size());
    }

    /**
     * Uses the same password that register sets.
     */
    static JsonObject login(String email) {
        JsonObject o = new JsonObject();
        o.addProperty("email", email);
        o.addProperty("password", "password1");
        return o;
    }

    @Test
    public void clientAndUnexpectedErrorsAreShownAndLogged() {
        Host.signIn(register("logged"), "password1");
        final List<Map<String, Object>> logs = new CopyOnWriteArrayList<>();
        final List<BaseResponse<Object>> replies = new CopyOnWriteArrayList<>();
        // The override records the parameters of each log request and passes the server's replies
        // on, so the test sees both what was sent and how the server answered.
        final Screen screen = new Screen(new DataManager(Host.prefs(), null) {
            @Override
            public Observable<BaseResponse<Object>> sendLog(Map<String, Object> params) {
                logs.add(params);
                return super.sendLog(params).doOnNext(replies::add);
            }
        });
        // client error (0): the messages joined; one naming "identifier" is a server error
        screen.call(Observable.just(reply(0, null, null, "The name field is required.", "The email has already been taken.")));
        screen.call(Observable.just(reply(0, null, null, "The identifier field is required.")));
        // a status with no reaction of its own (4): server error, and the error goes to log/add
        screen.call(Observable.just(reply(Constants.STATUS_NOT_PROVIDED, null, null, "Not provided.")));
        // Also waits for the server's answer to the log request, not only for the three reactions.
        Host.waitUntil(() -> screen.shown.size() == 3 && !replies.isEmpty());
        // Copied and sorted because the three calls may finish in any order.
        List<String> shown = new ArrayList<>(screen.shown);
        Collections.sort(shown);
        assertEquals(Arrays.asList("error: The name field is required., The email has already been taken.", "server error", "server error"), shown);
        // Only the status without a reaction of its own produced a log request; the two client
        // errors did not.
        assertEquals(1, logs.size());
        assertEquals("Not provided.", logs.get(0).get("exception_message"));
        assertEquals(Host.prefs().getUser().id, logs.get(0).get("user_id"));
        assertEquals(Constants.STATUS_SUCCESS, replies.get(0).status);
    }
}
