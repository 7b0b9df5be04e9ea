/*
 * IntentService that reads the current Firebase instance token, logs it and hands it to the
 * injected DataManager to store.
 */
package com.ixnonex.frogoapp.data.remote.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.data.DataManager;

import javax.inject.Inject;

/**
 * Stores the current push token, which sign-in and sign-up send as "identifier".
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    @Inject
    DataManager mDataManager;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens in onCreate, so mDataManager is set before onHandleIntent runs.
        IxnonexApp.getComponent().inject(this);
    }

    /**
     * Runs on the service's worker thread, keeping token work off the main thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.i(TAG, "GCM Registration Token: " + token);
        mDataManager.saveGcmToken(token);
    }
}
