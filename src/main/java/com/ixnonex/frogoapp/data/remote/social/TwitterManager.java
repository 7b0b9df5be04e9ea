/*
 * Lazily created singleton around one TwitterAuthClient. It authorizes a SocialActivity, hands the
 * session or error back to it, and opens the tweet composer for sharing. The activity's result
 * must reach onActivityResult here so the auth client can finish authorization and fire the
 * callback registered in login.
 */
package com.ixnonex.frogoapp.data.remote.social;

import android.content.Intent;
import android.net.Uri;

import com.ixnonex.frogoapp.ui.auth.social.SocialActivity;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;

public class TwitterManager extends BaseSocialManager {

    private static TwitterManager mInstance;
    public TwitterAuthClient mTwitterAuthClient;

    private TwitterManager() {
        init();
    }

    public static TwitterManager getInstance() {
        if (mInstance == null) {
            synchronized (TwitterManager.class) {
                if (mInstance == null) {
                    mInstance = new TwitterManager();
                }
            }
        }
        return mInstance;
    }

    private void init() {
        mTwitterAuthClient = new TwitterAuthClient();
    }

    @Override
    public void login(final SocialActivity activity) {
        // Success and failure both go back to the same activity that started the login.
        mTwitterAuthClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                activity.onTwitterLoginResult(result);
            }

            @Override
            public void failure(TwitterException exc) {
                activity.onTwitterLoginFailed(exc);
            }
        });
    }

    @Override
    public void share(SocialActivity activity, String textToShare, String uriImage) {
        TweetComposer.Builder builder = new TweetComposer.Builder(activity).text(textToShare);
        if (uriImage != null) {
            // uriImage is a local file path turned into a file Uri; without it only the text is
            // shared.
            builder.image(Uri.fromFile(new File(uriImage)));
        }
        builder.show();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        // Returns true for every request code, even ones the auth client did not handle.
        return true;
    }
}
