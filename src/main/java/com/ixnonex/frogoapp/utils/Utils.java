/*
 * Gathers static helpers the screens share: input checks, list-to-string conversions, Picasso
 * image loading, MIME type and request body helpers, a network check, keyboard hiding and
 * AlertDialog builders. The dialogs whose buttons take listeners route taps through click, which
 * turns a dialog button tap into a View.OnClickListener call.
 */
package com.ixnonex.frogoapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Utils {

    /**
     * Raised while a chat is open.
     */
    public static boolean Disable = false;

    /**
     * A password needs at least this many characters: "12345" fails and "123456" passes, whatever
     * they contain.
     */
    private static final int MIN_PSW_LENGTH = 6;

    /**
     * The emptiness check comes first, so null or empty input is rejected before the address
     * pattern runs.
     */
    public static boolean validateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean validatePsw(String psw) {
        return psw != null && psw.length() >= MIN_PSW_LENGTH;
    }

    /**
     * Only non-empty, all-digit codes pass: "0042" passes, while "12a" and null fail.
     */
    public static boolean validateCode(String code) {
        return !TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code);
    }

    /**
     * False when psw is null; a null pswRepeat also gives false through equals.
     */
    public static boolean comparePsw(String psw, String pswRepeat) {
        return psw != null && psw.equals(pswRepeat);
    }

    /**
     * The ages from..to, both included, as strings.
     */
    public static List<String> getAge(int from, int to) {
        List<String> ages = new ArrayList<>();
        // For example, 18 to 20 gives "18", "19", "20", and a from greater than to gives an empty
        // list.
        for (int age = from; age <= to; age++) {
            ages.add(String.valueOf(age));
        }
        return ages;
    }

    public static List<String> getStringList(List<?> list) {
        return getStringList(list, Integer.MAX_VALUE);
    }

    /**
     * The items' names (toString), at most maxSize of them; a null list gives an empty one.
     */
    public static List<String> getStringList(List<?> list, int maxSize) {
        List<String> result = new ArrayList<>();
        if (list != null) {
            // Stops at the smaller of the list size and maxSize, so a zero or negative maxSize
            // gives an empty list; String.valueOf turns a null item into "null".
            for (int i = 0; i < list.size() && i < maxSize; i++) {
                result.add(String.valueOf(list.get(i)));
            }
        }
        return result;
    }

    public static void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, false);
    }

    /**
     * A large image is fitted and cropped to the view.
     */
    public static void loadImage(String url, ImageView imageView, boolean large) {
        RequestCreator request = Picasso.with(imageView.getContext()).load(url);
        // fit() resizes the image to the view's measured bounds, and centerCrop fills the view
        // without distortion by trimming the overflow.
        if (large) request.fit().centerCrop();
        request.into(imageView);
    }

    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        // Lower-casing before the lookup makes "photo.JPG" map like "photo.jpg", to "image/jpeg";
        // an unknown extension gives null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    public static RequestBody toRequestBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    public static boolean hasConnection() {
        // Uses the application context, so it can be called without an activity.
        ConnectivityManager cm = (ConnectivityManager) IxnonexApp.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when there is no active network, or when that network is not yet connected.
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token works whichever view holds focus; flags 0 asks for no
        // special hiding behaviour.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showError(Context context, String message) {
        // The OK button has no listener, so a tap on it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.oops)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showServerError(Context context) {
        showError(context, context.getString(R.string.server_error));
    }

    public static void showConnectionError(Activity activity, View.OnClickListener retryListener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.oops)
                .setMessage(R.string.connection_error)
                .setPositiveButton(R.string.retry, click(retryListener))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Built but not shown; the caller shows it and dismisses the previous one.
     */
    public static Dialog showBusyError(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.oops)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static void showSimpleMessage(Activity activity, String message, String title,
                                         View.OnClickListener okListener) {
        // The dialog cannot be cancelled, so back or an outside tap cannot close it; OK is the
        // only way out, and it runs okListener.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, click(okListener))
                .show();
    }

    public static void showSuspendedDialog(Activity activity, String message, View.OnClickListener okListener) {
        showSimpleMessage(activity, message, activity.getString(R.string.attention), okListener);
    }

    /**
     * Passes a dialog button's tap to a view listener, with the button as the view.
     */
    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped button's id, and getButton maps it back to that Button. The
                // cast holds because both callers build an AlertDialog. listener is called without
                // a null check, so callers must pass one.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
