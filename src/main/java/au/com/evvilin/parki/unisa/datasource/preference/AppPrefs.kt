/*
 * Wraps one private SharedPreferences file behind typed properties for remember-me, username,
 * password, cookie and last zone session id. Each getter reads the store directly, and each setter
 * writes with apply, so the new value is visible in memory at once but may not be on disk yet.
 */
package au.com.evvilin.parki.unisa.datasource.preference

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

class AppPrefs @Inject constructor(private val context: Context) {

    /**
     * Mode 0 is Context.MODE_PRIVATE, and the file name is fixed, so every instance shares the
     * same store.
     */
    private val sharedPrefs: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, 0)

    var IS_REMEMBER_ME: Boolean
        get() = sharedPrefs.getBoolean(KEY_IS_REMEMBER_ME, false)
        set(value) {
            val editor = sharedPrefs.edit()
            editor.putBoolean(KEY_IS_REMEMBER_ME, value)
            editor.apply()
        }

    var PREF_USER: String? // for username
        get() = sharedPrefs.getString(KEY_USER, "")
        set(value) {
            sharedPrefs.edit().putString(KEY_USER, value).apply()
        }

    var PREF_PASSWORD: String? // for password
        get() = sharedPrefs.getString(KEY_PASSWORD, "")
        set(value) {
            sharedPrefs.edit().putString(KEY_PASSWORD, value).apply()
        }

    var PREF_COOKIE: String? // auth tokens from api call
        get() = sharedPrefs.getString(KEY_COOKIE, "")
        set(value) {
            sharedPrefs.edit().putString(KEY_COOKIE, value).apply()
        }

    /**
     * This reads 0 when the key was never written, so callers cannot tell an unset value from a
     * stored 0.
     */
    var PREF_LAST_ZONE_SESSION_ID: Long
        get() = sharedPrefs.getLong(KEY_LAST_ZONE_SESSION_ID, 0)
        set(value) {
            sharedPrefs.edit().putLong(KEY_LAST_ZONE_SESSION_ID, value).apply()
        }

    companion object {
        private const val PREFS_FILENAME = "sample-mvi-pref"
        val KEY_IS_REMEMBER_ME = "is_remember_me"
        val KEY_USER = "user"
        val KEY_PASSWORD = "password"
        val KEY_COOKIE = "cookies"
        val KEY_LAST_ZONE_SESSION_ID = "last_zone_session"

    }
}
