/*
 * Base activity that runs social sign-in through one of three manager singletons and turns each
 * provider's outcome into a SocialActionResult for the subclass's handleSocialResult. login or
 * share stores the chosen Social in currentSocialType and picks the matching BaseSocialManager.
 * The provider later returns through onActivityResult, which uses that same field to route the
 * data to the Facebook callback manager, the Twitter auth client or the Google sign-in task. login
 * or share must therefore run before the result arrives, because the routing and the casts depend
 * on the stored type and manager. The public onTwitter and onFacebook methods map each outcome to
 * a success result with tokens, or to a generic login failure.
 */
package com.ixnonex.frogoapp.ui.auth.social;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.ixnonex.frogoapp.data.remote.social.BaseSocialManager;
import com.ixnonex.frogoapp.data.remote.social.FacebookManager;
import com.ixnonex.frogoapp.data.remote.social.GooglePlusManager;
import com.ixnonex.frogoapp.data.remote.social.Social;
import com.ixnonex.frogoapp.data.remote.social.TwitterManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class SocialActivity extends AppCompatActivity {
    private static final String TAG = "SocialActivity";
    /**
     * Manager for the provider last passed to login or share. It stays null until one of them
     * runs, and onActivityResult casts it to the concrete manager class.
     */
    private BaseSocialManager mSocialManager;
    /**
     * Provider chosen by the latest login or share call. onActivityResult and the int-based
     * handleSocialResult branch on it.
     */
    private Social currentSocialType;

    private void initSocialManager() {
        switch (currentSocialType) {
            case FACEBOOK:
                mSocialManager = FacebookManager.getInstance();
                break;
            case TWITTER:
                mSocialManager = TwitterManager.getInstance();
                break;
            case GOOGLE:
                mSocialManager = GooglePlusManager.getInstance();
                break;
        }
    }

    /**
     * Stores the provider before delegating, so the later onActivityResult call routes the
     * returned intent to the same manager.
     */
    public void login(Social social) {
        currentSocialType = social;
        initSocialManager();
        mSocialManager.login(SocialActivity.this);
    }

    /**
     * Same setup as login, but asks the manager to share text. Any activity result is still routed
     * by currentSocialType.
     */
    public void share(Social social) {
        currentSocialType = social;
        initSocialManager();
        mSocialManager.share(SocialActivity.this, "test", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log(requestCode, resultCode, data);

        // Facebook and Twitter results go to the SDK objects held by their managers, while for
        // Google the intent is parsed here. Each cast holds only because login and share set
        // mSocialManager together with currentSocialType.
        if (currentSocialType == Social.FACEBOOK) {

            ((FacebookManager) mSocialManager).mCallbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (currentSocialType == Social.TWITTER) {
            ((TwitterManager) mSocialManager).mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        } else if (currentSocialType == Social.GOOGLE) {
            Log.e("Data 666666", "" + currentSocialType);
            // getSignedInAccountFromIntent wraps the intent in a Task, and handleSignInResult
            // reads that task at once.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * A Twitter session carries both an auth token and its secret, so both go into the success
     * result.
     */
    public void onTwitterLoginResult(Result<TwitterSession> result) {
        Log.d(TAG, result.toString());
        handleSocialResult(Social.TWITTER, createDefaultLoginSuccessSocialActionResult(result.data.getAuthToken().token, result.data.getAuthToken().secret));
    }

    public void onTwitterLoginFailed(TwitterException exception) {
        Log.d(TAG, exception.getMessage());
        handleSocialResult(Social.TWITTER, createDefaultLoginFailSocialActionResult());
    }

    /**
     * Facebook supplies only an access token, so the secret slot is null.
     */
    public void onFacebookLoginSuccess(LoginResult loginResult) {
        Log.d(TAG, loginResult.toString());
        handleSocialResult(Social.FACEBOOK, createDefaultLoginSuccessSocialActionResult(loginResult.getAccessToken().getToken(), null));
    }

    /**
     * An existing Facebook access token is reported the same way as a fresh login.
     */
    public void onFacebookAlreadyLogged(AccessToken accessToken) {
        Log.d(TAG, "onFacebookAlreadyLogged");
        handleSocialResult(Social.FACEBOOK, createDefaultLoginSuccessSocialActionResult(accessToken.getToken(), null));
    }

    public void onFacebookLoginFailed(FacebookException error) {
        Log.d(TAG, error.getMessage());
        handleSocialResult(Social.FACEBOOK, createDefaultLoginFailSocialActionResult());
    }


    /**
     * Success requires an account with a server auth code, which becomes the token. An account
     * without one, or an ApiException, yields a failure. A null account sends nothing to the
     * subclass.
     */
    public void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        Log.e("PCGC", "handleSignInResult");
        try {
            // getResult rethrows a failed sign-in as ApiException, so control jumps to the catch
            // block below.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            Log.e(TAG, "" + account);
            if (account != null) {

                Log.e("getDisplayName", "" + account.getDisplayName());
                Log.e("getIdToken", "" + (account.getIdToken() != null));
                // The server auth code, not the ID token, is what gets forwarded as the token.
                String mToken = account.getServerAuthCode();
                Log.e("getServerAuthCode", "" + (account.getServerAuthCode() != null));

                if (mToken != null) {
                    handleSocialResult(Social.GOOGLE, createDefaultLoginSuccessSocialActionResult(mToken, null));
                } else {
                    handleSocialResult(Social.GOOGLE, createDefaultLoginFailSocialActionResult());
                }
            }
        } catch (ApiException e) {
            Log.e(TAG, "signInResult:failed code=" + e.getStatusCode());
            Log.e(TAG, "signInResult:failed message=" + e.getMessage());
            handleSocialResult(Social.GOOGLE, createDefaultLoginFailSocialActionResult());
        }
    }

    /**
     * Reads a GoogleSignInResult from the intent, but only when currentSocialType is GOOGLE and
     * requestCode equals GooglePlusManager.RC_SIGN_IN. It requires a non-null ID token, yet
     * forwards the server auth code as the token.
     */
    private void handleSocialResult(int requestCode, int resultCode, Intent data) {
        switch (currentSocialType) {
            case GOOGLE:
                Log.d("Data 1", "" + currentSocialType);
                if (requestCode == GooglePlusManager.RC_SIGN_IN) {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    Log.d("Data 2", "" + result.isSuccess());
                    if (result.isSuccess()) {
                        Log.e("Data 0000000", "" + currentSocialType);
                        GoogleSignInAccount acct = result.getSignInAccount();
                        Log.e("Data aaaaaaaaaa", "" + currentSocialType);
                        Log.e("Data", "" + acct);

                        if (acct == null || acct.getIdToken() == null) {
                            handleSocialResult(Social.GOOGLE, createDefaultLoginFailSocialActionResult());
                        } else {
                            Log.e("Data bbbbbbbbbb", "" + currentSocialType);
                            // String.valueOf turns a missing server auth code into the text "null"
                            // rather than a null reference.
                            String mToken = String.valueOf(result.getSignInAccount().getServerAuthCode());
                            Log.e("Data 33333", "" + (result.getSignInAccount().getServerAuthCode() != null));

                            handleSocialResult(Social.GOOGLE, result.getStatus().isSuccess() ?
                                    createDefaultLoginSuccessSocialActionResult(mToken, null) : createDefaultLoginFailSocialActionResult());

                        }
                    } else {
                        handleSocialResult(Social.GOOGLE, createDefaultLoginFailSocialActionResult());
                    }
                }
                break;
            default:
        }
    }

    /**
     * Single outlet for every login outcome built in this class. The subclass receives the
     * provider and a result whose token and secret are null on failure.
     */
    protected abstract void handleSocialResult(Social social, SocialActionResult result);


    private SocialActionResult createDefaultLoginSuccessSocialActionResult(String accessToken, String accessTokenSecret) {
        return new SocialActionResult(ResultType.SUCCESS, "OK", ResultAction.LOGIN, accessToken, accessTokenSecret);
    }

    /**
     * Uses the three-argument constructor, so mToken and mSecret stay null.
     */
    private SocialActionResult createDefaultLoginFailSocialActionResult() {
        return new SocialActionResult(ResultType.FAIL, "FAIL", ResultAction.LOGIN);
    }


    /**
     * Mutable holder for one social action outcome. It is an inner class, so each instance is tied
     * to an enclosing SocialActivity.
     */
    public class SocialActionResult {
        public ResultType mResultType;
        public String mResultMessage;
        public ResultAction mAction;
        public String mToken;
        public String mSecret;

        public SocialActionResult(ResultType resultType, String resultMessage, ResultAction action) {
            mResultType = resultType;
            mResultMessage = resultMessage;
            mAction = action;
        }

        public SocialActionResult(ResultType resultType, String resultMessage, ResultAction action, String token, String tokenSecret) {
            mResultType = resultType;
            mResultMessage = resultMessage;
            mAction = action;
            mToken = token;
            mSecret = tokenSecret;
        }

        /**
         * mSecret is left out of the text. The log call dereferences mResultMessage, which both
         * factory methods above set.
         */
        @Override
        public String toString() {

            Log.e("mtdatafromfacebook", mResultMessage.toString());
            return "SocialActionResult{" +
                    "mResultType=" + mResultType +
                    ", mResultMessage='" + mResultMessage + '\'' +
                    ", mAction=" + mAction +
                    ", mToken='" + mToken + '\'' +
                    '}';
        }
    }

    /**
     * Only LOGIN is produced by the methods in this class.
     */
    public enum ResultAction {
        LOGIN, SHARE;
    }

    public enum ResultType {
        SUCCESS, FAIL;
    }

    /**
     * Debug dump of an activity result: the codes, the intent, then each non-null extra with its
     * key, value and class name.
     */
    private void log(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "" + requestCode + " " + resultCode + " " + ((data == null) ? "null" : data));
        if (data != null && data.getExtras() != null) {
            for (String key : data.getExtras().keySet()) {
                Object value = data.getExtras().get(key);
                if (value != null) {
                    Log.e(TAG, String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
                }
            }
        }
    }

    /**
     * Wraps the base context with Calligraphy so its fonts apply to views that subclasses inflate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
