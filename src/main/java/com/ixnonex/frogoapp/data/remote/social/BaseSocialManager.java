/*
 * Abstract contract for a social network manager: it starts login from a SocialActivity, shares
 * text or an image path, and takes activity results back from the activity.
 */
package com.ixnonex.frogoapp.data.remote.social;

import android.content.Intent;

import com.ixnonex.frogoapp.ui.auth.social.SocialActivity;

public abstract class BaseSocialManager {

    public abstract void login(SocialActivity activity);

    public abstract void share(SocialActivity activity, String textToShare, String uriImage);

    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

}
