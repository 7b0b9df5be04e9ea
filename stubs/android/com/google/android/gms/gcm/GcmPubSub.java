// Stand-in for play-services-gcm's GcmPubSub, not served here. There is no push server, so a
// topic subscription is accepted and goes nowhere.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class GcmPubSub {

    private static final GcmPubSub INSTANCE = new GcmPubSub();

    public static GcmPubSub getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Does nothing here; the real GcmPubSub sends the subscription to the GCM server.
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
    }
}
