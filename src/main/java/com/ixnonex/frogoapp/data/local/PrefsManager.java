/*
 * Persists app state in the default SharedPreferences: the GCM and server tokens, the keep-logged
 * flag, the last match text and, as Gson JSON strings, the saved User and the Settings. Each save
 * method writes one key with apply(), which updates the in-memory map at once and writes to disk
 * in the background. Getters read the key back and return null when nothing is stored, or -1 for
 * the user id.
 */
package com.ixnonex.frogoapp.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnonex.frogoapp.data.models.Settings;
import com.ixnonex.frogoapp.data.models.User;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PrefsManager {

    private static final String GCM_TOKEN = "gcm_token";
    private static final String SRV_TOKEN = "srv_token";
    private static final String KEEP_LOGGED = "keep_logged";
    private static final String SAVED_USER = "saved_user";
    private static final String LAST_MATCH = "last_match";
    private static final String SETTINGS = "settings";

    /**
     * Shared by every method; assigned once in the constructor.
     */
    private SharedPreferences prefs;

    @Inject
    public PrefsManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveGcmToken(String token) {
        prefs.edit().putString(GCM_TOKEN, token).apply();
    }

    public String getGcmToken() {
        return prefs.getString(GCM_TOKEN, null);
    }

    public void setKeepLogged(boolean b) {
        prefs.edit().putBoolean(KEEP_LOGGED, b).apply();
    }

    public boolean isKeepLogged() {
        // Defaults to true when the flag has never been written.
        return prefs.getBoolean(KEEP_LOGGED, true);
    }

    public void saveUser(User user) {
        prefs.edit().putString(SAVED_USER, User.toJson(user)).apply();
    }

    public void removeUser() {
        // Putting null into SharedPreferences removes the key, so getUser then returns null.
        prefs.edit().putString(SAVED_USER, null).apply();
    }

    /**
     * Parses the stored JSON on each call, so each call returns a new User; changes to it persist
     * only through saveUser.
     */
    public synchronized User getUser() {
        String json = prefs.getString(SAVED_USER, null);
        return json != null ? User.fromJson(json) : null;
    }

    public long getUserId() {
        // Returns -1 when no user is saved.
        return getUser() != null ? getUser().id : -1;
    }

    public void saveLastMatch(String percents) {
        prefs.edit().putString(LAST_MATCH, percents).apply();
    }

    public void removeLastMatch() {
        prefs.edit().putString(LAST_MATCH, null).apply();
    }

    public String getLastMatch() {
        return prefs.getString(LAST_MATCH, null);
    }

    public void saveServerToken(String token) {
        prefs.edit().putString(SRV_TOKEN, token).apply();
    }

    public void removeServerToken() {
        prefs.edit().putString(SRV_TOKEN, null).apply();
        // Clearing the server token also drops the cached last match.
        removeLastMatch();
    }

    public String getServerToken() {
        return prefs.getString(SRV_TOKEN, null);
    }

    public void saveSettings(Settings settings) {
        prefs.edit().putString(SETTINGS, Settings.toJson(settings)).apply();
    }

    public synchronized Settings getSettings() {
        String json = prefs.getString(SETTINGS, null);
        return json != null ? Settings.fromJson(json) : null;
    }

}
