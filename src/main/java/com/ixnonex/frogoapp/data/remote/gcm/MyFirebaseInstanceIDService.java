package com.ixnonex.frogoapp.data.remote.gcm;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ixnonex.frogoapp.data.DataManager;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.io.IOException;

import javax.inject.Inject;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService   {

    private static final String TAG = "MyFirebaseIIDService";
    @Inject
    DataManager mDataManager = new DataManager();
    private static final String[] TOPICS = {"global"};
    private static final String GCM_TOKEN = "gcm_token";
    private SharedPreferences prefs;
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Get updated InstanceID token.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            // apply() writes asynchronously, so a read right after this may still see the old
            // value in storage, though not in memory.
            prefs.edit().putString(GCM_TOKEN, refreshedToken).apply();
            Log.d(TAG, "Refreshed token 123: " + refreshedToken);
            Log.i(TAG, "GCM Registration Token: " + refreshedToken);
        }catch (Exception e){
            Log.e(TAG,""+e);
        }
    }

    /**
     * Persist registration token through the data manager.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        mDataManager.saveGcmToken(token);
        Log.d("GCM123","Token123:= "+token);
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        // Subscribes the token to every entry in TOPICS; one IOException stops the loop and skips
        // the rest.
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

}
