/*
 * Stand-in for the com.franmontiel PersistentCookieJar library, which no registry here serves.
 * Written for this app from its callers (NetworkModule, PersistentCookieJar); it keeps only what
 * they use.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * The in-memory cookies. A cookie with the same name, domain, path, secure and host-only flags as
 * one already held replaces it, as RFC 6265 says a browser should.
 */
public class SetCookieCache implements Iterable<Cookie> {

    /**
     * Keeps arrival order; the library's cache is an unordered HashSet.
     */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = identity(cookie);
            // Removed first so a replaced cookie moves to the end, keeping arrival order.
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    /**
     * Iterates the held cookies; its remove() drops the current one from the cache.
     */
    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }

    private static String identity(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|"
                + cookie.secure() + "|" + cookie.hostOnly();
    }
}
