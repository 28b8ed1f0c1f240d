/*
 * Reads string settings from the app's default SharedPreferences. The tests write keys such as
 * LANGUAGE_DEFAULT and SUBSCRIBED into that same store before the screen starts.
 */
package com.pelnelor.statusvideo.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Gives "" for a key never set, so callers can call equals on the answer.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
