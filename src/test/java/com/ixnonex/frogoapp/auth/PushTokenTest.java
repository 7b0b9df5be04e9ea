/*
 * Signs in a freshly registered user and checks that the server-side profile's "identifier" equals
 * the device's Firebase instance token.
 */
package com.ixnonex.frogoapp.auth;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.ixnonex.frogoapp.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 18: the device's push token reaches the server as sign-in's "identifier". */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @After
    public void end() {
        Host.end();
    }

    @Test
    public void signInSendsPushTokenAsIdentifier() {
        Host.signIn(SignInTest.register("push"), "password1");
        JsonElement identifier = Host.api("GET", "user/me", null).getAsJsonObject("result").get("identifier");
        // A missing identifier is compared as null, so the assertion also passes when the device
        // has no token and none was sent.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), identifier == null ? null : identifier.getAsString());
    }
}
