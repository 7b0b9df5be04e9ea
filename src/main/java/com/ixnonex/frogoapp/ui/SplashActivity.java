/*
 * Launch screen. It reads push-notification extras and, if an action is present, opens
 * MainActivity with them at once. It then injects DataManager and starts push registration when
 * Google Play services are usable. After a fixed delay it opens MainActivity or AuthActivity
 * depending on the stored login, and onStop finishes it, so it does not stay in the back stack
 * once another screen covers it.
 */
package com.ixnonex.frogoapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.DataManager;
import com.ixnonex.frogoapp.data.remote.gcm.RegistrationIntentService;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends AppCompatActivity {

    @Inject
    DataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Push notification extras
        Bundle bundle = getIntent().getExtras();

        // Each value is null when the intent has no extras or the key is missing.
        String action = bundle != null ? bundle.getString("action") : null;
        String user_id = bundle != null ? bundle.getString("user_id") : null;
        String user_action = bundle != null ? bundle.getString("user_action") : null;

        Log.e("PCGCv2-G", "-----------------------------------");
        Log.e("PCGCv2-G", "action: " + action);
        Log.e("PCGCv2-G", "user_id: " + user_id);
        Log.e("PCGCv2-G", "user_action: " + user_action);
        Log.e("PCGCv2-G", "user_action: " + user_action + " | " + "user_id: " + user_id);

        // Only action and user_id are forwarded; user_action is logged but not passed on.
        if (getIntent().getExtras() != null) {
            if (bundle != null) {
                if (action != null) {
                    Log.e("PCGCv2-G", "Statring MainActivity INTENT ");
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.putExtra("action", action);
                    intent.putExtra("user_id", user_id);
                    startActivity(intent);
                }
            }
        }
        setContentView(R.layout.activity_splash);
        // Injection must happen before the delayed runnable below reads dataManager.
        IxnonexApp.getComponent().inject(this);

        if (checkPlayServices()) {
            // Start IntentService to register this application with GCM.
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

        // The Handler is created on the main thread, so the runnable runs there after
        // Constants.DELAY_SPLASH ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isFinishing() is true once onStop has called finish(), so a splash the user
                // already left opens no second screen. MainActivity needs both the keep-logged
                // flag and a stored user; otherwise AuthActivity opens.
                if (!isFinishing())
                    startActivity(new Intent(SplashActivity.this, dataManager.isKeepLogged() && dataManager.getUser() != null ? MainActivity.class : AuthActivity.class));
            }
        }, Constants.DELAY_SPLASH);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop removes the splash from the back stack, so Back from the next screen
        // does not return here.
        finish();
    }

    /**
     * Returns true only when Play services report SUCCESS. Otherwise it shows either the
     * platform's resolution dialog or an error message, and push registration is skipped.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, Constants.RC_PLAY_SERVICES_RESOLUTION)
                        .show();
            } else {
                Utils.showError(this, "This device is not supported");
            }
            return false;
        }
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its custom fonts to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
