package com.ixnonex.frogoapp;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnonex.frogoapp.data.local.PrefsManager;
import com.ixnonex.frogoapp.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part under Robolectric: starts the app as a launcher does, starts the activities and
 * services the app asks for, and runs the main thread while the app waits on the network.
 */
public final class Host {

    /**
     * Activities in the order they were started; the last one not finishing is the top.
     */
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    private Host() {
    }

    /** Starts the manifest's launcher activity with the given extras and lets the splash run. */
    public static Activity launch(Bundle extras) {
        // Anything from an earlier launch is closed first, so top() and follow() see only this
        // run.
        end();
        Application app = RuntimeEnvironment.getApplication();
        // a phone has a device id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c0d9a7b1e4c36");
        // The same intent a phone's launcher uses. It is null if the manifest has no launcher
        // activity, and the next lines then throw.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        Activity splash = start(intent);
        // Runs past the splash delay with 200 ms to spare, so work posted with that delay runs.
        runFor(Constants.DELAY_SPLASH + 200);
        return follow();
    }

    /**
     * Ends every activity started here, as a phone does when the app's process ends. Each test
     * ends them (@After) before the next begins, so no screen of it is left to draw or to get
     * events.
     */
    public static void end() {
        // Closed in reverse start order, as a back stack unwinds.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).close();
        }
        activities.clear();
        // Runs the work that closing posted to the main thread.
        idle();
    }

    /** Starts every activity the app asked for, and returns the last one. */
    public static Activity follow() {
        // If nothing new was asked for, the current top is returned (null if there is none).
        Activity last = top();
        Intent next;
        // Each start may ask for another activity; the loop drains the requests, so a chain of
        // screens is followed in one call.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = start(next);
        }
        return last;
    }

    /** Recreates the top activity, as a phone does on a configuration change such as a rotation. */
    public static Activity recreate() {
        Activity current = top();
        // Only the top is recreated. The controller then holds the new instance, which is
        // returned.
        for (ActivityController<? extends Activity> c : activities) {
            if (c.get() == current) {
                c.recreate();
                idle();
                return c.get();
            }
        }
        // Also reached when every activity is finishing, because top() is then null.
        throw new IllegalStateException("no activity");
    }

    public static Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            // Finishing activities are skipped, so the one beneath a finished screen becomes the
            // top.
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        // Read before the new activity is added, so this is the one being covered.
        Activity current = top();
        try {
            ComponentName component = intent.getComponent();
            // The intent must name a component; an implicit intent has none and throws here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // Pause comes before the new activity's setup and stop comes after, the order a phone
            // uses when one screen covers another.
            if (current != null) {
                for (ActivityController<? extends Activity> c : activities) {
                    if (c.get() == current) {
                        c.pause();
                    }
                }
            }
            // setup runs create, start, postCreate, resume and visible.
            controller.setup();
            for (ActivityController<? extends Activity> c : activities) {
                if (c.get() == current) {
                    c.stop();
                }
            }
            activities.add(controller);
            // Lets work posted during setup run before the caller looks at the screen.
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main thread and the started services until nothing is left to do now. */
    public static void idle() {
        // The looper runs first, then each service the app started, idling again after each
        // because a service may post work or start another.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while ((service = app.getNextStartedService()) != null) {
            // a service of another app (no component here) is not this app's to run
            if (service.getComponent() == null) {
                continue;
            }
            runService(service);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // An IntentService's work runs through handleIntent on this thread. Other services get
            // one onStartCommand with flags 0 and startId 1.
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<IntentService>) type, intent).create().handleIntent();
            } else {
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the given time pass on the main thread's clock. */
    public static void runFor(long millis) {
        // Advances the looper's clock and runs tasks as they fall due; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        idle();
    }

    /** Runs the main thread until the condition holds (network replies arrive on it). */
    public static void waitUntil(Callable<Boolean> condition) {
        // A 20 s wall-clock limit. Replies come from real network threads, so the looper clock
        // alone cannot bring them.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting; screen: " + texts(top()));
                }
                // Short real sleeps let background threads deliver; idle then runs what they
                // posted.
                Thread.sleep(20);
                idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app finish its network calls: runs the main thread for a while. */
    public static void settle(long millis) {
        // Real time, not looper time: unlike runFor, this waits for background threads.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
    }

    /** Signs in through the sign-in screen the start reaches, and returns the main screen. */
    public static Activity signIn(String email, String password) {
        Activity auth = launch(null);
        // Needs the start to reach a screen with these fields; otherwise findViewById gives null
        // and setText throws.
        type(auth, R.id.etEmail, email);
        type(auth, R.id.etPassword, password);
        click(auth, R.id.bSignIn);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // follow() is called each round so the screen the app opens after signing in gets
                // started.
                return follow() instanceof MainActivity;
            }
        });
        // Half a second more for the main screen's first loads.
        settle(500);
        return top();
    }

    /**
     * Sets the text without key events; TextWatchers on the field still fire.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // idle runs what the click posted.
        activity.findViewById(id).performClick();
        idle();
    }

    /** The stored session, as the app keeps it. */
    public static PrefsManager prefs() {
        // Built on the test application on every call.
        return new PrefsManager(RuntimeEnvironment.getApplication());
    }

    /** Asks the server stand-in directly, as the signed-in user, to check what it stored. */
    public static JsonObject api(String method, String path, JsonObject body) {
        // A real HTTP call that blocks this thread until the reply arrives. GET needs a null body;
        // POST, PUT and PATCH need one, or OkHttp rejects the request.
        Request.Builder request = new Request.Builder().url(Constants.BASE_URL + path)
                .header(Constants.HEADER_TOKEN, Constants.TOKEN_PREFIX + prefs().getServerToken())
                .method(method, body == null ? null : RequestBody.create(MediaType.parse("application/json"), body.toString()));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The reply must be a JSON object; an array or an empty body throws.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An e-mail address no other test uses. */
    public static String newEmail(String name) {
        return name + System.nanoTime() + "@example.com";
    }

    /** The texts shown on the activity's screen, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // A null activity, as top() may give, yields an empty list.
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and input are included.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
