// Stand-in for Twitter Kit's TweetComposer (not served here): with no Twitter app, show() opens a
// plain send intent with the text and image.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {

    public static class Builder {
        private final Context mContext;
        private final Intent mIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * No null or set-twice checks, unlike Twitter Kit's.
         */
        public Builder text(String text) {
            mIntent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Builder image(Uri imageUri) {
            mIntent.setType("image/*").putExtra(Intent.EXTRA_STREAM, imageUri);
            return this;
        }

        public void show() {
            mContext.startActivity(mIntent);
        }
    }
}
