/*
 * Stand-in for the com.franmontiel PersistentCookieJar library, which no registry here serves.
 * Written for this app from its callers (NetworkModule, PersistentCookieJar); it keeps only what
 * they use.
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in the "CookiePersistence" SharedPreferences file. Each entry is keyed by the
 * cookie's scheme, domain, path and name, and holds a URL the cookie belongs to, a newline, and
 * the cookie in Set-Cookie form; loading parses that line back with Cookie.parse on that URL.
 */
public class SharedPrefsCookiePersistor {

    private static final String PREFS_NAME = "CookiePersistence";

    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every stored cookie that still parses; entries that no longer do are skipped.
     */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (!(value instanceof String)) {
                continue;
            }
            Cookie cookie = decode((String) value);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path()
                + "|" + cookie.name();
    }

    /**
     * This text form differs from the library, which stores a serialized cookie object, so entries
     * it wrote fail to decode and loadAll skips them.
     */
    private static String encode(Cookie cookie) {
        return url(cookie) + "\n" + cookie;
    }

    private static Cookie decode(String value) {
        int newline = value.indexOf('\n');
        if (newline < 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(value.substring(0, newline));
        if (url == null) {
            return null;
        }
        return Cookie.parse(url, value.substring(newline + 1));
    }

    /**
     * A URL on the cookie's own domain and path, so that Cookie.parse accepts its domain attribute
     * and a host-only cookie gets its host back. IPv6 hosts need brackets in a URL.
     */
    private static String url(Cookie cookie) {
        String host = cookie.domain().contains(":") ? "[" + cookie.domain() + "]" : cookie.domain();
        return (cookie.secure() ? "https" : "http") + "://" + host + cookie.path();
    }
}
