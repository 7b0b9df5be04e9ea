/*
 * Wraps the Facebook SDK as a lazily created singleton that logs users in and opens share dialogs
 * for a SocialActivity. Construction initializes the SDK with the application context, fixes the
 * requested read permissions and creates one CallbackManager, which login and result handling
 * share. login hands an existing access token straight to the activity; otherwise it registers a
 * callback and launches the permission request. The activity must then pass its result data to
 * onActivityResult so the CallbackManager can deliver the outcome to that callback.
 */
package com.ixnonex.frogoapp.data.remote.social;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.ui.auth.social.SocialActivity;

import java.util.Arrays;
import java.util.List;

public class FacebookManager extends BaseSocialManager {

    private static FacebookManager mInstance;
    private final String TAG = FacebookManager.class.getSimpleName();
    public CallbackManager mCallbackManager;
    private LoginManager mLoginManager;
    private List<String> mPermissions;

    private FacebookManager() {
        init();
    }

    /**
     * Double-checked locking creates the instance on the first call, so later calls get the same
     * object and the same CallbackManager.
     */
    public static FacebookManager getInstance() {
        if (mInstance == null) {
            synchronized (FacebookManager.class) {
                if (mInstance == null) {
                    mInstance = new FacebookManager();
                }
            }
        }
        return mInstance;
    }

    private void init() {
        FacebookSdk.sdkInitialize(IxnonexApp.getContext());
        mPermissions = Arrays.asList("email", "user_birthday", "user_location", "user_hometown");
        mCallbackManager = CallbackManager.Factory.create();
        mLoginManager = LoginManager.getInstance();
    }

    @Override
    public void login(final SocialActivity activity) {

        // Any non-null current token counts as logged in, so no dialog is shown and the activity
        // receives that token directly.
        if (isLoggedIn()) {
            activity.onFacebookAlreadyLogged(AccessToken.getCurrentAccessToken());
        } else {
            // A callback is registered on each login call that finds no token. Cancellation is
            // ignored, so the activity then hears neither success nor failure.
            mLoginManager.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    activity.onFacebookLoginSuccess(loginResult);
                }

                @Override
                public void onCancel() {
                    // Do nothing
                }

                @Override
                public void onError(FacebookException error) {
                    activity.onFacebookLoginFailed(error);
                }


            });
            mLoginManager.logInWithReadPermissions(activity, mPermissions);
        }
    }

    public boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

    @Override
    public void share(SocialActivity activity, String textToShare, String uriImage) {
        // A non-null uriImage is read as a local file path and shared as a photo, with textToShare
        // left out. Otherwise the text becomes the description of link content.
        if (uriImage != null) {
            SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(getSharePhoto(uriImage)).build();
            ShareDialog dialog = new ShareDialog(activity);
            dialog.show(content);
        } else {
            ShareLinkContent content = new ShareLinkContent.Builder().setContentDescription(textToShare).build();
            ShareDialog dialog = new ShareDialog(activity);
            dialog.show(content);
        }


    }

    private SharePhoto getSharePhoto(String stringURL) {
        SharePhoto.Builder builder = new SharePhoto.Builder();
        // decodeFile returns null when the path cannot be decoded, which leaves the photo without
        // a bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(stringURL);
        builder.setBitmap(bitmap);
        return builder.build();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The return value tells the caller whether the CallbackManager recognised the request
        // code.
        return mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
