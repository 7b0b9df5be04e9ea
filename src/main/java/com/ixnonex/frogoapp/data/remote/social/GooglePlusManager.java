/*
 * Lazily created singleton that drives Google Sign-In and a Google+ share intent for a
 * SocialActivity. Construction reads the web client id from string resources. It builds sign-in
 * options asking for a server auth code, an ID token and the email, then creates the sign-in
 * client that every login reuses. login only starts the sign-in activity with request code
 * RC_SIGN_IN. This class's onActivityResult always answers false, so the sign-in reply is not
 * processed here.
 */
package com.ixnonex.frogoapp.data.remote.social;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.auth.social.SocialActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.PlusShare;
import com.google.android.gms.tasks.Task;

public class GooglePlusManager extends BaseSocialManager  implements GoogleApiClient.OnConnectionFailedListener {

    private static GooglePlusManager mInstance;
    private static final String TAG = GooglePlusManager.class.getName();
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code attached to the sign-in intent. It is public so that code outside this class
     * can match returned results against it.
     */
    public static final int RC_SIGN_IN = 9001;

    private GooglePlusManager() {
        init();
    }

    public static GooglePlusManager getInstance() {
        if (mInstance == null) {
            synchronized (GooglePlusManager.class) {
                if (mInstance == null) {
                    mInstance = new GooglePlusManager();
                }
            }
        }
        return mInstance;
    }

    private void init() {
        // serverClientId is read and logged, but only webClientId feeds the sign-in options, for
        // both the server auth code and the ID token.
        String serverClientId = IxnonexApp.getContext().getString(R.string.server_client_id);
        String webClientId = IxnonexApp.getContext().getString(R.string.web_client_id);
        Log.e("serverClientId ",serverClientId+"");
        Log.e("serverClientId ",webClientId+"");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(webClientId)
                .requestIdToken(webClientId)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(IxnonexApp.getContext(), gso);

        Log.e("Data 7777777",""+mGoogleSignInClient);
    }

    @Override
    public void login(final SocialActivity activity) {
        Log.e("PCGC Check ","9001");
        // The intent comes from the client built in init, so the options requested there apply to
        // every sign-in.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The activity receives the outcome under RC_SIGN_IN; nothing here waits for or parses it.
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void share(SocialActivity activity, String textToShare, String uriImage) {
        // The shared text and link are fixed, so textToShare and uriImage are ignored. Request
        // code 0 marks the share request.
        Intent shareIntent = new PlusShare.Builder(IxnonexApp.getContext())
                .setType("text/plain")
                .setText("Welcome to the Google+ platform.")
                .setContentUrl(Uri.parse("https://developers.google.com/+/"))
                .getIntent();
        activity.startActivityForResult(shareIntent, 0);

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false: neither sign-in nor share replies are consumed here.
        return false;
    }

    /**
     * Unwraps the completed sign-in task. On success it logs the account and, when present, its
     * display name; on failure it logs the status code carried by ApiException.
     */
    private void handleSignInResult2(Task<GoogleSignInAccount> completedTask) {
        Log.e("PCGC","handleSignInResult2");
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.e(TAG,""+account);
            if (account != null) {
                Log.e(TAG,""+account.getDisplayName());
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.e(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
    }
}
