/*
 * Turns a page URL into a pass-through auth URL when its host belongs to one of two known domains,
 * and otherwise hands the URL back unchanged. getAuthUrlFormat picks the format string from the
 * host, and generateAuthUrl percent-encodes the whole page URL into that format's path parameter.
 */
package com.galratix.games.android.webview.impl;

import android.net.Uri;

import com.galratix.games.android.webview.DmmGamesAuthUrlGenerator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class DmmGamesServiceAuthUrlGenerator implements DmmGamesAuthUrlGenerator {

    private static final String HOST_GENERAL_SUFFIX = "galratix.com";
    private static final String HOST_ADULT_SUFFIX = "dmm.co.jp";

    private static final String AUTH_URL_FORMAT_GENERAL = "https://www.galratix.com/my/-/through/?path=%s";
    private static final String AUTH_URL_FORMAT_ADULT = "https://www.dmm.co.jp/my/-/through/?path=%s";

    /**
     * Returns null for a null URL, a URL with no host, or a host that is neither suffix's domain nor under it.
     */
    private static String getAuthUrlFormat(String pageUrl) {
        if (pageUrl == null) return null;
        Uri uri = Uri.parse(pageUrl);
        if (uri == null) return null;
        String host = uri.getHost();
        if (host == null) return null;

        // Only the exact host or a dot-separated subdomain matches; a host ending in the same
        // letters with no dot before them falls through to null.
        if (host.equals(HOST_GENERAL_SUFFIX) || host.endsWith("." + HOST_GENERAL_SUFFIX)) {
            return AUTH_URL_FORMAT_GENERAL;
        } else if (host.equals(HOST_ADULT_SUFFIX) || host.endsWith("." + HOST_ADULT_SUFFIX)) {
            return AUTH_URL_FORMAT_ADULT;
        }

        return null;
    }

    @Override
    public String generateAuthUrl(String pageUrl) {
        String authUrlFormat = getAuthUrlFormat(pageUrl);
        // With no known domain or a null URL, the input comes straight back, null included.
        if (authUrlFormat == null) return pageUrl;

        try {
            // UrlEncode
            String url = URLEncoder.encode(pageUrl, "UTF-8");

            return String.format(Locale.ENGLISH, authUrlFormat, url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return pageUrl;
        }
    }

}
