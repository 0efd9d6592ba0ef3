/*
 * String helpers: one strips HTML markup from server text, the other builds a URL query string
 * from a map.
 */
package com.game.btsy.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlHelper {

    private static final String HDSLB_HOST = "http://i2.hdslb.com";

    /**
     * Removes div tags and the nbsp, middot, quot, ldquo and rdquo entities, and turns &amp; into
     * &. Because &amp; is replaced after &nbsp;, "&amp;nbsp;" ends as "&nbsp;"; for example
     * "<div>a&nbsp;b&amp;c</div>" becomes "ab&c". A null url throws NullPointerException.
     */
    public static String getGameFuliUrl(String url) {
        String newUrl = url;
        if (newUrl.contains("<div>")) {
            newUrl = newUrl.replace("<div>", "");
        }
        if (newUrl.contains("</div>")) {
            newUrl = newUrl.replace("</div>", "");
        }
        if (newUrl.contains("&nbsp;")) {
            newUrl = newUrl.replace("&nbsp;", "");
        }
        if (newUrl.contains("&middot;")) {
            newUrl = newUrl.replace("&middot;", "");
        }
        if (newUrl.contains("&amp;")) {
            newUrl = newUrl.replace("&amp;", "&");
        }
        if (newUrl.contains("&quot;")) {
            newUrl = newUrl.replace("&quot;", "");
        }
        if (newUrl.contains("&ldquo;")) {
            newUrl = newUrl.replace("&ldquo;", "");
        }
        if (newUrl.contains("&rdquo;")) {
            newUrl = newUrl.replace("&rdquo;", "");
        }

        return newUrl;
    }

    /**
     * @return "k1=v1&k2=v2" in the map's order, values URL-encoded
     */
    public String MapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Null values become empty and keys are not encoded, so {a:"x y", b:null} gives
            // "a=x+y&b="; if encoding fails the raw value is appended.
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }
}
